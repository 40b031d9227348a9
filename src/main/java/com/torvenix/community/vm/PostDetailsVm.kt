package com.torvenix.community.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.community.bean.PostDetailsBean
import com.torvenix.community.bean.PostShareEntity
import com.torvenix.community.http.CommunityRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 帖子、评论、回复详情：请求结果（失败时为 null）经 LiveData 交给页面；点赞结果经回调给出
 * (1, 文案) 成功或 (0, 文案) 失败。
 */
class PostDetailsVm : BaseViewModel() {

    private val repo: CommunityRepo by lazy { CommunityRepoProvider() }

    val postDetailsLiveData = MutableLiveData<PostDetailsBean?>()
    val postReplyDetailsLiveData = MutableLiveData<PostDetailsBean?>()
    val postReplyReplyDetailsLiveData = MutableLiveData<PostDetailsBean?>()
    val postShareLiveData = MutableLiveData<PostShareEntity?>()

    /** The last server message of a failed detail request; null when there is none. */
    var errorMessage: String? = null
        private set

    fun postDetailsLiveData() = postDetailsLiveData
    fun postReplyDetailsLiveData() = postReplyDetailsLiveData
    fun postReplyReplyDetailsLiveData() = postReplyReplyDetailsLiveData
    fun postShareLiveData() = postShareLiveData

    fun setErrorMessage(message: String?) {
        errorMessage = message
    }

    private fun params(id: Long): MutableMap<String, Any?> =
        HashMap<String, Any?>(PublicParams.buildBaseObjectParams()).apply { put("id", id) }

    /** 帖子详情 */
    fun requestPostDetails(postId: Long) {
        viewModelScope.launch {
            repo.postDetails(params(postId))
                ?.catch { handlePostDetailsError(it) }
                ?.collect(PostDetailsCollector(this@PostDetailsVm))
        }
    }

    /** 评论详情 */
    fun getCommentDetails(postCommentId: Long) {
        viewModelScope.launch {
            repo.postReplyDetails(params(postCommentId))
                ?.catch { handlePostReplyDetailsError(it) }
                ?.collect(PostReplyDetailsCollector(this@PostDetailsVm))
        }
    }

    /** 回帖（评论的回复）详情 */
    fun getReplyDetails(postCommentReplyId: Long) {
        viewModelScope.launch {
            repo.postReplyReplyDetails(params(postCommentReplyId))
                ?.catch { handlePostReplyReplyDetailsError(it) }
                ?.collect(PostReplyReplyDetailsCollector(this@PostDetailsVm))
        }
    }

    /** 分享信息 */
    fun getPostShare(context: Context, postId: Long) {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            repo.postShare(params(postId) as Map<String, Any>)
                .catch { handlePostShareError(context, it) }
                .collect(PostShareCollector(this@PostDetailsVm))
        }
    }

    /**
     * 点赞 / 取消点赞：同一个请求，服务端按目标当前状态切换。
     */
    fun upvote(targetId: Long, targetType: Int, callback: (Pair<Int, String>) -> Unit) {
        val map = HashMap<String, Any>(PublicParams.buildBaseObjectParams())
        map["targetId"] = targetId
        map["targetType"] = targetType
        viewModelScope.launch {
            repo.postUpvote(map)
                .catch { handlePostUpvoteError(it, callback) }
                .collect(PostUpvoteCollector(callback))
        }
    }
}
