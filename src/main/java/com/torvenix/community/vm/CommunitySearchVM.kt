package com.torvenix.community.vm

import androidx.lifecycle.viewModelScope
import com.torvenix.community.http.CommunityRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 社区搜索页：离开页面时把输入框里未搜索的关键词上报（post/report-search）。
 */
class CommunitySearchVM : BaseViewModel() {

    private val repo by lazy { CommunityRepo() }

    fun search(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.reportSearch(map).catch { it.printStackTrace() }.collect { }
        }
    }
}
