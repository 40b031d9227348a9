/*
 * Fetches the favorite-games list via ApiDomainRetrofit and emits it as one value per collection,
 * or null when data() yields none.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun collectListFlow(map: Map<String, Any>): Flow<List<AppInfoEntity>?> = flow {
    val apiService =
        ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    emit(apiService.getFavoriteGames(map).data())
}
