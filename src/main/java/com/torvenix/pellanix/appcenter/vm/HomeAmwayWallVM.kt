package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.network.home.HomeLayoutApiModule
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 安利墙：版面页 pageCode 的一页（pageNum/pgeSize），取第一个模板的帖子；请求失败时回 null。
 */
class HomeAmwayWallVM : BaseViewModel() {

    private val amwayWallLiveData = MutableLiveData<List<BmHomeAppInfoEntity>?>()

    fun getAmwayWallLiveData(): LiveData<List<BmHomeAppInfoEntity>?> = amwayWallLiveData

    fun requestAmwayWall(pageCode: String?, params: Map<String, Any>) {
        viewModelScope.launch {
            HomeLayoutApiModule.getHomeTabPageData(pageCode, params.mapValues { it.value.toString() })
                .catch { amwayWallLiveData.value = null }
                .collect { page -> amwayWallLiveData.value = page?.templates?.let { it.firstOrNull()?.data ?: emptyList() } }
        }
    }
}
