/*
 * Emits one nullable GiftDetailsEntity fetched with the given parameters.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun giftDetails(map: Map<String,Any>): Flow<GiftDetailsEntity?> = flow {
    // The request runs inside the flow builder, so nothing is sent until the Flow is collected.
    val data = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).getGiftDetails(map).data()
    emit(data)
}
