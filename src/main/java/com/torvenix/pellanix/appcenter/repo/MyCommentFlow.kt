/*
 * Requests the comment list from getMyComments with the given parameters and emits it, possibly
 * null, once from a cold flow.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

suspend fun myComment(map: Map<String, Any>): Flow<MutableList<CommentListInfo>?> {
    return flow {
        // A failed request throws into the collector, since nothing here catches it.
        val data = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
            .getMyComments(map).data()
        emit(data)
    }
}
