package com.torvenix.pellanix.appcenter.vm.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppCenterApi2
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.MergeSearchEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * 搜索结果: one page of the merged keyword search (games, or a category / collection block), and
 * the hot WeChat mini games the result list mixes in. A failed search posts null; [isNetworkError]
 * then tells a missing network from a server error.
 */
class AppSearchVM : BaseViewModel() {

    /** The page the list asks for; the list sets it before each [search]. */
    var page = 1

    var isNetworkError = false
        private set

    val searchResult = MutableLiveData<MergeSearchEntity?>()

    val wechatList = MutableLiveData<List<AppInfoEntity>?>()

    private fun api(): AppCenterApi2 = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi2::class.java)

    fun search(map: Map<String, Any>) {
        viewModelScope.launch {
            flow { emit(api().mergeSearchByKeyword(map).data()) }
                .catch {
                    isNetworkError = it is IOException
                    searchResult.postValue(null)
                }
                .collect {
                    isNetworkError = false
                    searchResult.postValue(it)
                }
        }
    }

    fun loadWechatList(pageNum: Int) {
        val map = mutableMapOf<String, Any>("pageNum" to pageNum, "pageSize" to 10)
        viewModelScope.launch {
            flow { emit(api().getWechatGameHotList(map).data()) }
                .catch { wechatList.postValue(null) }
                .collect { wechatList.postValue(it) }
        }
    }
}
