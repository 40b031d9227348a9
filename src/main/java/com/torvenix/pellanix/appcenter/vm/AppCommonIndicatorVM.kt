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
 * The tabs of a layout page (the rankings' "top"): each call asks the layout server again and
 * answers on a new live data; a failed request answers null, and the page shows its default tabs.
 */
class AppCommonIndicatorVM : BaseViewModel() {

    fun getIndicator(pageCode: String?): LiveData<BmIndicatorEntity?> {
        val indicator = MutableLiveData<BmIndicatorEntity?>()
        viewModelScope.launch {
            HomeLayoutApiModule.getTabIndicatorList(pageCode)
                .catch { emit(null) }
                .collect { indicator.value = it }
        }
        return indicator
    }
}
