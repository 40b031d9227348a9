/*
 * Requests app info with the given parameter map from the app center API and emits the response
 * payload into the calling flow.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<AppInfoEntity?>.getByIdAppInfo(map: Map<String, Any>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    val response = apiService.getAppById(map)
    // The flow type admits null, so whatever data() returns is emitted as is.
    emit(response.data())
}
