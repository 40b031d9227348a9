package com.torvenix.community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.community.bean.CommunityOSSBean
import com.torvenix.community.http.CommunityRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import okhttp3.RequestBody

/**
 * 发帖、修改帖子、回帖与回复评论：每个结果向 resultLiveData 发一条文本，"s" 为成功，其余为提示；
 * 回帖和回复还把同一条文本交给回调。
 */
class SendPostVM : BaseViewModel() {

    private val repo: CommunityRepo by lazy { CommunityRepoProvider() }

    private val resultLiveData = MutableLiveData<String>()

    fun resultLiveData() = resultLiveData

    /** 发帖 */
    fun sendPost(body: RequestBody) {
        viewModelScope.launch {
            repo.sendPost(body)
                .catch { handleSendPostError(this@SendPostVM, it) }
                .collect(SendPostCollector(this@SendPostVM))
        }
    }

    /** 修改帖子 */
    fun sendPostUpdate(body: RequestBody) {
        viewModelScope.launch {
            repo.sendPostUpdate(body)
                .catch { handleSendPostUpdateError(this@SendPostVM, it) }
                .collect(SendPostCollector(this@SendPostVM))
        }
    }

    /** 回帖（评论帖子） */
    fun replyPost(body: RequestBody, callBack: ((String) -> Unit)? = null) {
        viewModelScope.launch {
            repo.replyPost(body)
                .catch { handleReplyPostError(this@SendPostVM, callBack, it) }
                .collect(ReplyPostCollector(this@SendPostVM, callBack))
        }
    }

    /** 回复评论 */
    fun replyPostComment(body: RequestBody, callBack: ((String) -> Unit)? = null) {
        viewModelScope.launch {
            repo.replyPostComment(body)
                .catch { handleReplyPostCommentError(this@SendPostVM, callBack, it) }
                .collect(ReplyPostCommentCollector(this@SendPostVM, callBack))
        }
    }

    /** 图片内容安全检测：结果（违规时 isYellow）交给 callBack；检测失败按未违规处理。 */
    fun scanImage(map: Map<String, Any>, ossBean: CommunityOSSBean, callBack: ((CommunityOSSBean) -> Unit)?) {
        viewModelScope.launch {
            repo.scanImage(map)
                .catch { handleScanImageFailure(callBack, ossBean) }
                .collect(ScanImageCollector(ossBean, callBack))
        }
    }
}
