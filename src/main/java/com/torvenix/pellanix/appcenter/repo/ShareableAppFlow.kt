/*
 * Exposes getShareableApp as a cold Flow that emits the response's data() string, which may be
 * null.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun shareableAppFlow(map: Map<String, Any>): Flow<String?> = flow {
    // This lookup sits inside the flow body, so it runs again on every collection, together with
    // the request.
    val appcenterapi = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    emit(appcenterapi.getShareableApp(map).data())
}
