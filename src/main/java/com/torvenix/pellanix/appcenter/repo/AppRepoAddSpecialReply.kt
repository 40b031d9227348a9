/*
 * Replies to a topic comment through a cold flow, passing the caller's map straight to the service
 * call.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentSuccessInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun addSpecialReply(map: Map<String, Any>): Flow<CommentSuccessInfo?> = flow {
    ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).replyTopicComment(map).run {
        // Emits once per collection, with a value that may be null.
        emit(data())
    }
}
