/*
 * Fetches comment replies using the caller's query map and emits the single nullable result into
 * the enclosing flow.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import app.api.AppCenterApi
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CommentReplyInfo?>.appReplyList(map: Map<String,Any>) {
    val apiService =
            ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    // The map goes to the API unchanged.
    val data = apiService.getAppReplyList(map).data()
    emit(data)
}
