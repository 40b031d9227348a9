/*
 * Sends a cancel-collect request for a game via ApiDomainRetrofit, repeating the call and emitting
 * its data() once on each collection.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun cancelCollectFlow(map: Map<String, String>): Flow<String?>  = flow {
    val apiService =
        ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    emit(apiService.cancelCollectGame(map).data())
}
