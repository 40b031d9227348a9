/*
 * Reports a failed upvote as code 0, using a non-empty ApiException message, or otherwise the
 * collector's fixed failure text.
 */
package com.torvenix.community.vm

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.network.ApiException

internal suspend fun handlePostUpvoteError(
    e: Throwable,
    callback: (Pair<Int, String>) -> Unit,
) {
    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
        callback(Pair(0, e.errorMsg.orEmpty()))
    } else {
        callback(Pair(0, "抱歉,点赞失败"))
    }
}
