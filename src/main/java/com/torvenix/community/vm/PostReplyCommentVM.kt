/*
 * Serves pages of replies under a reply comment and sends upvotes. Each load writes paging keys
 * into the shared appCommonParams map before asking the repository. An upvote uses its own
 * public-parameter map and reports back a pair of 1 or 0 and a message.
 */
package com.torvenix.community.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.community.bean.PostReplyReplyComment
import com.torvenix.community.http.CommunityRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class PostReplyCommentVM : BasePageLoadViewModel<PostReplyReplyComment>() {

    private val repo by lazy {
        CommunityRepo()
    }

    /**
     * Request map reused across loads: keys that callers set stay in it, while pageNum and
     * pageSize are overwritten on every load.
     */
    var appCommonParams: MutableMap<String, Any> = hashMapOf()

    /**
     * 点赞帖子
     */
    fun postUpvote(
        postId: Long,
        type: Int = 1,
        callback: (Pair<Int, String>) -> Unit
    ) {
        val map =
            PublicParams.helper.getPublicParams(BaseApplication.Companion.getBaseApplication())
        map["targetId"] = postId
        map["targetType"] = type
        viewModelScope.launch {
            repo.postUpvote(map)
                .catch {
                    // The server's error text is preferred. An exception of another type, or an
                    // empty errorMsg, gives the fixed failure message.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        callback.invoke(0 to it.errorMsg)
                    } else {
                        callback.invoke(0 to "抱歉,点赞失败")
                    }
                }
                .collect { data ->
                    if (data?.status == ApiResponse.SUCCESS_CODE) {
                        callback.invoke(1 to "点赞成功")
                    } else if (data != null && data.msg.isNotEmpty()) {
                        callback.invoke(0 to data.msg)
                    } else {
                        callback.invoke(0 to "抱歉,点赞失败")
                    }
                }
        }
    }

    override suspend fun loadRequest(): Flow<List<PostReplyReplyComment>?> {
        appCommonParams["pageNum"] = page.toString()
        appCommonParams["pageSize"] = "10"
        // The !! turns a null from the repository into a NullPointerException.
        return repo.postReplyCommentReplyList(appCommonParams)!!
    }
}
