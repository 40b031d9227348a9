/*
 * Marks a game as collected via ApiDomainRetrofit; nothing is sent until the flow is collected,
 * then data() is emitted once.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun collectFlow(map: Map<String, String>): Flow<String?> = flow {
    val apiService =
        ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    emit(apiService.collectGame(map).data())
}
