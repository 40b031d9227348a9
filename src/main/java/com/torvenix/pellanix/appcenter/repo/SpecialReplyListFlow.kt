/*
 * Fetches a topic reply list through getTopicReplyList as a cold Flow, emitting one
 * CommentReplyInfo or null per collection.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Only code in this module can build this flow, because it is internal, and the map passes
 * straight through as the request input.
 */
internal fun specialReplyListFlow(map: Map<String,Any>):Flow<CommentReplyInfo?> =flow {
    val appcenterapi = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    emit(appcenterapi.getTopicReplyList(map).data())
}
