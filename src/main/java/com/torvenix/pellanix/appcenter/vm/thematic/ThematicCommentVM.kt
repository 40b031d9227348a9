package com.torvenix.pellanix.appcenter.vm.thematic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.repo.specialPraiseFlow
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 专题评论：一页专题评论（comment/special-topic/list）与评论点赞（praise/special-topic）。
 */
class ThematicCommentVM : BaseViewModel() {

    /** One page of the topic's comments; null when the request failed. */
    fun getCommentList(map: Map<String, Any>): LiveData<MutableList<CommentListInfo>?>? {
        val result = MutableLiveData<MutableList<CommentListInfo>?>()
        viewModelScope.launch {
            result.value = try {
                ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                    .getTopicCommentList(map.mapValues { it.value.toString() }.toMutableMap()).data() ?: mutableListOf()
            } catch (e: Exception) {
                null
            }
        }
        return result
    }

    fun praiseComment(map: Map<String, Any>) {
        viewModelScope.launch { specialPraiseFlow(map).catch { }.collect { } }
    }
}
