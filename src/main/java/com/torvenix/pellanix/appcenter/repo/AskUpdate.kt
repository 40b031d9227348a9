/*
 * Submits an upgrade request with the given map and emits the returned string, possibly null, to
 * the collector.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import app.api.AppCenterApi
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String?>.askUpdate(map: Map<String, Any>) {
    val apiService =
            ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    val data = apiService.acceptUpgradingDemand(map).data()
    emit(data)
}
