/*
 * Fetches gift bag counts for the given map and emits one nullable tab entity to the flow
 * collector.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftTabEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import app.api.AppCenterApi
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<GiftTabEntity?>.bagCount(map: Map<String, Any>) {
    val apiService =
            ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    // If the request throws, nothing is emitted and the exception reaches whoever collects the
    // flow.
    val data = apiService.getGiftBagCount(map).data()
    emit(data)
}
