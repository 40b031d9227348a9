package com.torvenix.pellanix.basecommons.base

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 分页列表的视图模型：page 从 1 开始，refresh 取第一页，loadMore 取下一页；
 * 结果按页码分发到各 LiveData，由 BasePageLoadActivity / BasePageLoadNoRefreshFragment 观察。
 */
abstract class BasePageLoadViewModel<T> : BaseViewModel() {

    /** The page being requested; 1 is the first page. */
    var page = 1

    /** A page of data: page 1 replaces the list, a later page is appended. */
    val loadLiveData = MutableLiveData<List<T>?>()

    /** A later page came back empty: there is nothing more to load. */
    val loadMoreEndLiveData = MutableLiveData<Boolean>()

    /** A later page failed; loadMore asks for the same page again. */
    val loadMoreFailLiveData = MutableLiveData<Boolean>()

    /** The first page came back empty. */
    val emptyLiveData = MutableLiveData<Boolean>()

    /** The first page failed, with the server's message when it sent one. */
    val errorLiveData = MutableLiveData<String?>()

    val context: Context
        get() = BaseApplication.getContext()

    /** The request for the current [page]. */
    abstract suspend fun loadRequest(): Flow<List<T>?>

    private var loadMoreFailed = false

    fun refresh() {
        page = 1
        load()
    }

    fun loadMore() {
        // After a failed page the same page is asked for again.
        if (!loadMoreFailed) {
            page++
        }
        load()
    }

    private fun load() {
        val requestPage = page
        viewModelScope.launch {
            loadRequest()
                .catch {
                    it.printStackTrace()
                    if (requestPage == 1) {
                        errorLiveData.value = (it as? ApiException)?.errorMsg
                    } else {
                        loadMoreFailed = true
                        loadMoreFailLiveData.value = true
                    }
                }
                .collect { list ->
                    loadMoreFailed = false
                    when {
                        requestPage == 1 && list.isNullOrEmpty() -> emptyLiveData.value = true
                        list.isNullOrEmpty() -> loadMoreEndLiveData.value = true
                        else -> loadLiveData.value = list
                    }
                }
        }
    }
}
