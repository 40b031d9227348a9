/*
 * Posts a comment on a topic through a cold flow that issues the request only once it is
 * collected.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentSuccessInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun addSpecialComment(map: Map<String, Any>): Flow<CommentSuccessInfo?> = flow {
    ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).commentTopic(map).run {
        // The response is the `run` receiver, so `data()` is read from it.
        emit(data())
    }
}
