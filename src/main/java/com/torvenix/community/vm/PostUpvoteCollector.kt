/*
 * Turns an upvote response into a code and message pair for the callback: 1 with fixed success
 * text when status matches the success code, otherwise 0.
 */
package com.torvenix.community.vm

import com.torvenix.community.bean.BaseHttp
import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PostUpvoteCollector(
    private val callback: (Pair<Int, String>) -> Unit,
) : FlowCollector<BaseHttp<Any>?> {
    override suspend fun emit(value: BaseHttp<Any>?) = publishUpvoteResult(value)

    private fun publishUpvoteResult(http: BaseHttp<Any>?) {
        when {
            http != null && http.status == ApiResponse.SUCCESS_CODE -> callback(Pair(1, "点赞成功"))
            // Otherwise the server msg is used when present; for a null response, or an empty msg,
            // the fixed failure text is sent.
            http != null && http.msg.isNotEmpty() -> callback(Pair(0, http.msg))
            else -> callback(Pair(0, "抱歉,点赞失败"))
        }
    }
}
