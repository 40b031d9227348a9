package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppCenterApi2
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.FilterCriteriaCollectionEntity
import com.torvenix.pellanix.appcenter.network.home.HomeLayoutApiModule
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.data.appdetails.GameCategoryEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 在线玩（H5 游戏）：版面页 pageCode 的分类标签；分类页的自定义分类、其标签与排序规则、按规则的游戏列表。
 * 请求失败时回 null。
 */
class PlayOnlineVm : BaseViewModel() {

    val gameCategoryLiveData = MutableLiveData<List<GameCategoryEntity>?>()
    val filterCriteriaLiveData = MutableLiveData<FilterCriteriaCollectionEntity?>()

    private val api get() = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi2::class.java)

    fun getIndicatorData(pageCode: String?): LiveData<BmIndicatorEntity?> {
        val indicator = MutableLiveData<BmIndicatorEntity?>()
        viewModelScope.launch {
            HomeLayoutApiModule.getTabIndicatorList(pageCode)
                .catch { indicator.value = null }
                .collect { indicator.value = it }
        }
        return indicator
    }

    fun requestGameCategories(params: Map<String, Any>) {
        viewModelScope.launch {
            flow { emit(api.getCustomCategoryList(params).data()) }
                .catch { gameCategoryLiveData.value = null }
                .collect { gameCategoryLiveData.value = it }
        }
    }

    fun requestFilterCriteria(params: Map<String, Any>) {
        viewModelScope.launch {
            flow { emit(api.getGameTagList(params).data()) }
                .catch { filterCriteriaLiveData.value = null }
                .collect { filterCriteriaLiveData.value = it }
        }
    }

    fun getAppsByRule(params: Map<String, Any>): LiveData<MutableList<AppInfoEntity>?> {
        val page = MutableLiveData<MutableList<AppInfoEntity>?>()
        viewModelScope.launch {
            flow { emit(api.getAppsByRule(params).data()) }
                .catch { page.value = null }
                .collect { page.value = it?.toMutableList() ?: mutableListOf() }
        }
        return page
    }
}
