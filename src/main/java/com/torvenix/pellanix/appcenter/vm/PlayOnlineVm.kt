package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.network.home.HomeLayoutApiModule
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 在线玩（H5 游戏）：版面页 pageCode 的分类标签；请求失败时回 null。
 */
class PlayOnlineVm : BaseViewModel() {

    fun getIndicatorData(pageCode: String?): LiveData<BmIndicatorEntity?> {
        val indicator = MutableLiveData<BmIndicatorEntity?>()
        viewModelScope.launch {
            HomeLayoutApiModule.getTabIndicatorList(pageCode)
                .catch { indicator.value = null }
                .collect { indicator.value = it }
        }
        return indicator
    }
}
