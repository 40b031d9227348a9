/*
 * Sends a praise request for a comment with the given map and emits the returned string once.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import app.api.AppCenterApi
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String?>.appPraise(map: Map<String, Any>) {
    val apiService =
            ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    val data = apiService.praiseAppComment(map).data()
    // The string may be null, so collectors should check it.
    emit(data)
}
