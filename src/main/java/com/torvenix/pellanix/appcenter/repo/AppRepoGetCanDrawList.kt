/*
 * Requests the available gift bags with the given parameters and emits the response payload to the
 * flow's collector.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.gift.AvailableGiftBagEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<AvailableGiftBagEntity?>.getCanDrawList(map: Map<String, Any>) {
    // The API service is looked up again on every call, not held by this function.
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    val response = apiService.getAvailableGiftBags(map)
    emit(response.data())
}
