/*
 * Requests the comment list with the given query map and emits the single result into the
 * collecting flow.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import app.api.AppCenterApi
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<CommentListInfo>?>.appComment(map: Map<String, Any>) {
    val apiService =
        ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    val data = apiService.getAppCommentList(map).data()
    // The list type is nullable, so the collector must handle null.
    emit(data)
}
