/*
 * Fetches the game gift list for the given parameters, emitting one nullable GameGiftEntity; the
 * request is sent only when the Flow is collected.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.data.appdetails.GameGiftEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun listByAppId(map: Map<String, Any>): Flow<GameGiftEntity?> {
    return flow { emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        .getGameGiftList(map).data()) }
}
