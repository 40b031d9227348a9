/*
 * Sends a reply to an app comment as a cold flow, repeating the request whenever the flow is
 * collected again.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentSuccessInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun addAppReply(map: Map<String, Any>): Flow<CommentSuccessInfo?> = flow{
    ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).replyAppComment(map).run {
        // The emitted result may be null.
        emit(data())
    }
}
