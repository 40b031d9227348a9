/*
 * Fetches home content from a repository flow and publishes each result as LiveData, posting null
 * on failure; it also caches a template list under a key the caller supplies.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.download.utils.CacheUtils
import java.io.Serializable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class HomeNewTourVM : BaseViewModel() {

    private val repo by lazy { HomeBaseRepo() }


    /**
     * A null value means the fetch failed, so observers must treat null as an error state.
     */
    val homeNewTourData = MutableLiveData<DataHomeContentBean?>()


    fun loadHomeData(
        type: String,
        params: MutableMap<String, String>
    ) {
        viewModelScope.launch {
            repo.fetchHomeData(type, params)
                .catch {
                    handlerError(it)
                    homeNewTourData.postValue(null)
                }
                .collect {
                    // postValue hands the value to the main thread; if several items arrive before
                    // it runs, observers see only the last.
                    homeNewTourData.postValue(it)
                }
        }
    }

    fun saveCacheData(context: Context, gameLibraryCache: String, data: MutableList<BmHomeNewTemplates?>) {
        viewModelScope.launch {
            // The list is stored under the caller's key.
            CacheUtils.getInstance(context)
                .put(gameLibraryCache, data as Serializable)
        }
    }


}
