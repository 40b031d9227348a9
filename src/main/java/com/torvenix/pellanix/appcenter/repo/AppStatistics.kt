/*
 * Requests comment score statistics with the given map and emits one nullable score object to the
 * collector.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.data.bean.comment.CommentScoreInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import app.api.AppCenterApi
import kotlinx.coroutines.flow.FlowCollector

/**
 * This extends FlowCollector, so it is called from a flow builder or another collector.
 */
suspend fun FlowCollector<CommentScoreInfo?>.appStatistics(map: Map<String, Any>) {
    val apiService =
            ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    val data = apiService.getAppCommentScore(map).data()
    emit(data)
}
