/*
 * Requests a gift CDK with the given parameters and emits the response payload into the calling
 * flow.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<AppGiftCdkEntity?>.getCdk(map: Map<String, Any>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    val response = apiService.getGiftCdk(map)
    // Reached only if getGiftCdk returns; a thrown error skips emit and propagates to the
    // collector.
    emit(response.data())
}
