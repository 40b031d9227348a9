package com.torvenix.community.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.community.bean.PostReplyComment
import com.torvenix.community.http.CommunityRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 帖子的评论列表：PostCommentFragment 把 postId、orderType、viewType 放进 params()，
 * 每页 10 条；点赞结果经回调给出 (1, 文案) 成功或 (0, 文案) 失败。
 */
class PostCommentVM : BasePageLoadViewModel<PostReplyComment>() {

    private val repo: CommunityRepo by lazy { CommunityRepoProvider() }

    private val params: MutableMap<String, Any> = hashMapOf()

    /** The request keys of the list; pageNum and pageSize are set for each page. */
    fun params(): MutableMap<String, Any> = params

    override suspend fun loadRequest(): Flow<List<PostReplyComment>?> = loadRequest(page)

    private suspend fun loadRequest(pageNum: Int): Flow<List<PostReplyComment>> {
        val map = HashMap<String, Any?>(params)
        map["pageNum"] = pageNum
        map["pageSize"] = 10
        return repo.postDetailCommentList(map)!!
    }

    /** One page again (a located comment's page), handed to callback; null when it fails. */
    fun loadPage(pageNum: Int, callback: (List<PostReplyComment>?) -> Unit) {
        viewModelScope.launch {
            loadRequest(pageNum)
                .catch { callback(null) }
                .collect { callback(it) }
        }
    }

    /** 评论点赞 / 取消点赞：同一个请求，服务端按当前状态切换。 */
    fun postUpvote(targetId: Long, targetType: Int, callback: (Pair<Int, String>) -> Unit) {
        val map = PublicParams.getCommonParams()
        map["targetId"] = targetId
        map["targetType"] = targetType
        viewModelScope.launch {
            repo.postUpvote(map)
                .catch {
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        callback(0 to it.errorMsg)
                    } else {
                        callback(0 to "抱歉,点赞失败")
                    }
                }
                .collect { data ->
                    if (data?.status == ApiResponse.SUCCESS_CODE) {
                        callback(1 to "点赞成功")
                    } else if (data != null && data.msg.isNotEmpty()) {
                        callback(0 to data.msg)
                    } else {
                        callback(0 to "抱歉,点赞失败")
                    }
                }
        }
    }
}
