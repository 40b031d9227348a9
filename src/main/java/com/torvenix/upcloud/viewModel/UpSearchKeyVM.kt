package com.torvenix.upcloud.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppCenterApi2
import com.torvenix.pellanix.appcenter.data.bean.search.SearchDiscoverEntity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.search.FuzzySearchInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.upcloud.http.UpCloudStorageRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The UP search page's lists: the hot resources (one data collection's apps), the search-discover
 * words and the suggestions for a typed keyword. A failed request posts null, so the page hides
 * that part.
 */
class UpSearchKeyVM : BaseViewModel() {

    private val repo by lazy { UpCloudStorageRepo() }
    private val hotSearchData = MutableLiveData<MutableList<AppInfoEntity>?>()
    private val searchDiscoverData = MutableLiveData<List<SearchDiscoverEntity>?>()
    private val fuzzySearchData = MutableLiveData<MutableList<FuzzySearchInfo>?>()

    fun getHotSearchData(): LiveData<MutableList<AppInfoEntity>?> = hotSearchData

    fun getSearchDiscoverData(): LiveData<List<SearchDiscoverEntity>?> = searchDiscoverData

    fun getFuzzySearchData(): LiveData<MutableList<FuzzySearchInfo>?> = fuzzySearchData

    /** The apps of the data collection [dataId] (api/app-new/v1/app-data/list), first page. */
    fun requestHotSearch(dataId: Int) {
        val map = params()
        map["dataId"] = dataId
        map["pageNum"] = 1
        map["pageSize"] = 10
        viewModelScope.launch {
            repo.getCommonList(map)
                .catch {
                    it.printStackTrace()
                    emit(null)
                }
                .collect { hotSearchData.postValue(it?.toMutableList()) }
        }
    }

    fun requestSearchDiscover() {
        val map = params()
        viewModelScope.launch {
            flow { emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi2::class.java).getSearchDiscoverList(map).data()) }
                .flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    emit(null)
                }
                .collect { searchDiscoverData.postValue(it) }
        }
    }

    fun requestFuzzySearch(keyWord: String) {
        val map = params()
        map["keyword"] = keyWord
        viewModelScope.launch {
            repo.getFuzzySearchList(map)
                .catch {
                    it.printStackTrace()
                    emit(null)
                }
                .collect { fuzzySearchData.postValue(it) }
        }
    }

    private fun params(): MutableMap<String, Any> = PublicParams.getPublicParams(BaseApplication.getBaseApplication())
}
