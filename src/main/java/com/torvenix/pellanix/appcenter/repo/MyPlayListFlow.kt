/*
 * Requests the played-games list for the given parameters and emits the possibly null result once
 * through a cold flow.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

suspend fun myPlayList(map: Map<String, Any>): Flow<MutableList<AppInfoEntity>?> {
    return flow {
        // Each collector triggers its own request.
        val data = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
            .getPlayedGames(map).data()
        emit(data)
    }
}
