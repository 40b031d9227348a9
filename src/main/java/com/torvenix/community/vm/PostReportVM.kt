package com.torvenix.community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.community.http.CommunityRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** 举报帖子、评论或回复：原因列表（common/reason/list）与提交（post/complain）。 */
class PostReportVM : BaseViewModel() {

    private val repo: CommunityRepo by lazy { CommunityRepoProvider() }

    /** The reasons to choose from; an empty list when the request fails. */
    val reasons = MutableLiveData<List<ReportReasonEntity>>()

    /** A report's result: null when it was taken, otherwise the text to show. */
    val reportResult = MutableLiveData<String?>()

    fun reasonList(params: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.reaSonList(params)
                .catch { reasons.value = emptyList() }
                .collect { reasons.value = it }
        }
    }

    fun report(params: Map<String, Any?>) {
        viewModelScope.launch {
            repo.postReport(params)!!
                .catch { reportResult.value = (it as? ApiException)?.errorMsg?.takeIf { m -> m.isNotEmpty() } ?: "举报失败" }
                .collect { reportResult.value = null }
        }
    }
}
