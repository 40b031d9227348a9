/*
 * Sends the comment reward request in a cold flow, once per collection.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.flow

/**
 * <pre>
 * desc    : 应用评论点赞打赏
 * <pre/>
 */
fun rewardCommentFlow(
    map: Map<String, Any>
) = flow {
    // Emits the data() result; the caller's map is forwarded as the request parameters without
    // changes.
    emit(
        ApiDomainRetrofit
            .getInstance()
            .getApiService(AppCenterApi::class.java)
            .getRewardComment(map)
            .data()
    )
}
