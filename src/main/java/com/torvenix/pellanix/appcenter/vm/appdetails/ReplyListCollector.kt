/*
 * Feeds reply results from a coroutine flow into CommentDetailsVM: each emitted value clears the
 * view model's loading flag and goes to one of its LiveData channels depending on vm.page.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import app.config.AppConfig
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ReplyListCollector<T>(
    private val vm: CommentDetailsVM,
    private val scope: CoroutineScope
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        handleReplyInfo(value as CommentReplyInfo?)
    }

    private suspend fun handleReplyInfo(info: CommentReplyInfo?) {
        if (vm.page == 1) {
            vm.isLoading = false
            if (info != null) {
                vm.loadLiveData.postValue(info)
            } else {
                vm.errorLiveData.postValue("数据加载失败，请稍后再试~")
            }
        } else {
            vm.isLoading = false
            // Null info or a null reply list falls back to AppConfig.sortMode, which fails the
            // strict check below, so the page ends paging instead of being posted.
            val size = if (info != null && info.replyList != null) info.replyList!!.size else AppConfig.sortMode
            if (size > AppConfig.sortMode) {
                vm.loadLiveData.postValue(info)
            } else {
                vm.loadMoreEndLiveData.postValue(Unit)
            }
        }
    }

}
