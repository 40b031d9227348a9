package com.torvenix.pellanix.appcenter.vm.appdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyListInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentSuccessInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.appcenter.repo.addAppReply
import com.torvenix.pellanix.appcenter.repo.addSpecialReply
import com.torvenix.pellanix.appcenter.repo.appReplyList
import com.torvenix.pellanix.appcenter.repo.specialPraiseFlow
import com.torvenix.pellanix.appcenter.repo.specialReplyListFlow
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 评论详情：一条游戏评论（或专题评论，isThematic）与它的回复，一页 PAGE_SIZE 条；
 * 回复评论本身或其中一条回复，点赞与取消点赞。
 */
class CommentDetailsVM : BaseViewModel() {

    private val repo by lazy { AppRepo() }

    var commentId = 0
    var isThematic = false
    var page = 1
    var isLoading = false

    /** The reply being answered; null while the answer goes to the comment itself. */
    var replyTarget: CommentReplyListInfo? = null

    /** A page of replies (page 1 also carries the comment). */
    val loadLiveData = MutableLiveData<CommentReplyInfo?>()
    val errorLiveData = MutableLiveData<String?>()
    val loadMoreEndLiveData = MutableLiveData<Unit>()
    val uploadErrorLiveData = MutableLiveData<Unit>()

    /** The server took the reply (null: it failed). */
    val submitLiveData = MutableLiveData<CommentSuccessInfo?>()

    fun isCommentMode(): Boolean = replyTarget == null

    fun loadReplies(page: Int) {
        if (isLoading) return
        isLoading = true
        this.page = page
        val map = PublicParams.getPublicParams(BaseApplication.getInstance())
        map["commentId"] = commentId
        map["pageNum"] = page
        map["pageSize"] = PAGE_SIZE
        val request: Flow<CommentReplyInfo?> = if (isThematic) specialReplyListFlow(map) else flow<CommentReplyInfo?> { appReplyList(map) }
        viewModelScope.launch {
            request.catch {
                isLoading = false
                errorLiveData.postValue((it as? ApiException)?.errorMsg ?: "数据加载失败，请稍后再试~")
            }.collect(ReplyListCollector(this@CommentDetailsVM, this))
        }
    }

    /** Answers the comment itself. */
    fun submitComment(map: MutableMap<String, Any>) = submit(map)

    /** Answers [replyTarget], naming it and its writer. */
    fun submitReply(map: MutableMap<String, Any>) {
        replyTarget?.let {
            map["replyId"] = it.id
            map["replyUserId"] = it.userId
        }
        submit(map)
    }

    private fun submit(map: MutableMap<String, Any>) {
        map["commentId"] = commentId
        viewModelScope.launch {
            (if (isThematic) addSpecialReply(map) else addAppReply(map))
                .catch {
                    handlerError(it)
                    submitLiveData.postValue(null)
                }
                .collect { submitLiveData.postValue(it ?: CommentSuccessInfo()) }
        }
    }

    /** Likes a reply of a game comment; the list shows the new count at once, so the reply is not read ([showLoading] is false from the list). */
    fun commentPraise(map: Map<String, Any>, showLoading: Boolean) {
        viewModelScope.launch { repo.appPraise(map).catch { handlerError(it) }.collect { } }
    }

    /** Likes a reply of a topic comment. */
    fun thematicPraise(map: Map<String, Any>, showLoading: Boolean) {
        viewModelScope.launch { specialPraiseFlow(map).catch { handlerError(it) }.collect { } }
    }

    fun cancelPraise(map: Map<String, Any>, showLoading: Boolean) {
        viewModelScope.launch { repo.praiseCancel(map).catch { handlerError(it) }.collect { } }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
