/*
 * Fetches game duration comment info for the given parameters and emits the payload to the flow.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentGameDurationInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * The map is passed to getGameDuration unchanged.
 */
suspend fun FlowCollector<CommentGameDurationInfo?>.getDurationComment(map: Map<String, Any>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    val response = apiService.getGameDuration(map)
    emit(response.data())
}
