/*
 * Posts an app comment through a cold flow: nothing is sent until collection, and each new
 * collection sends the request again.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentSuccessInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun addAppComment(map: Map<String, Any>): Flow<CommentSuccessInfo?> = flow {
    ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).commentApp(map).run {
        // If the request throws, the error reaches the collector and nothing is emitted.
        emit(data())
    }
}
