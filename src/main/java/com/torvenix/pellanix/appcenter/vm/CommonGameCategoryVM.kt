package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppCenterApi2
import com.torvenix.pellanix.appcenter.data.bean.search.screen.FilterCriteriaCollectionEntity
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.data.appdetails.GameCategoryEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 分类筛选页：自定义分类（requestCollection）、分类的筛选条件（requestList：特征、标签、大小区间）、
 * 换分类或特征后的标签（requestCharacteristics）与按规则的游戏列表。请求失败时回 null。
 */
class CommonGameCategoryVM : BaseViewModel() {

    val categoryListData = MutableLiveData<List<GameCategoryEntity>?>()
    val filterCriteriaData = MutableLiveData<FilterCriteriaCollectionEntity?>()
    val gameTagsData = MutableLiveData<FilterCriteriaCollectionEntity?>()

    private val api get() = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi2::class.java)

    fun requestCollection(params: Map<String, Any>) {
        val query = params.toMap()
        viewModelScope.launch {
            flow { emit(api.getCustomCategoryList(query).data()) }
                .catch { categoryListData.value = null }
                .collect { categoryListData.value = it }
        }
    }

    fun requestList(params: Map<String, Any>) = requestFilters(params, filterCriteriaData)

    fun requestCharacteristics(params: Map<String, Any>) = requestFilters(params, gameTagsData)

    private fun requestFilters(params: Map<String, Any>, target: MutableLiveData<FilterCriteriaCollectionEntity?>) {
        val query = params.toMap()
        viewModelScope.launch {
            flow { emit(api.getGameTagList(query).data()) }
                .catch { target.value = null }
                .collect { target.value = it }
        }
    }
}
