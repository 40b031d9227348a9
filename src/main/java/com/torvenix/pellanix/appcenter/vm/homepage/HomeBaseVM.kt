package com.torvenix.pellanix.appcenter.vm.homepage

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * What every home page asks for: a page of its templates, the apps of one row's data set, and
 * saving the first page's templates for the next start.
 */
abstract class HomeBaseVM : BaseViewModel() {

    protected val repo by lazy(HomeBaseRepoProvider)

    /** Page "pageNum" of home page [type]; a failure posts null. */
    fun getHomeContent(type: String, params: MutableMap<String, String>): MutableLiveData<DataHomeContentBean> {
        val homeData = MutableLiveData<DataHomeContentBean>()
        val collector = homeCollector(homeData)
        viewModelScope.launch {
            repo.fetchHomeData(type, params)
                .catch { HomeDataErrorHandler(this@HomeBaseVM, homeData).handle(it) }
                .collect(collector)
        }
        return homeData
    }

    /** Where a page's templates go (made as the request starts): [homeData]; a page may note more on the way. */
    protected open fun homeCollector(homeData: MutableLiveData<DataHomeContentBean>): FlowCollector<DataHomeContentBean?> =
        FlowCollector { homeData.postValue(it) }

    /** The apps of a row's data set; a failure posts null. [position] is the row's. */
    fun fetchAppInfoList(position: Int, params: MutableMap<String, String>): MutableLiveData<MutableList<AppInfoEntity?>?> {
        val apps = MutableLiveData<MutableList<AppInfoEntity?>?>()
        viewModelScope.launch {
            repo.fetchAppInfoList(params)
                .catch {
                    handlerError(it)
                    apps.postValue(null)
                }
                .collect { apps.postValue(it) }
        }
        return apps
    }

    /** Saves a first page's templates under the page's key, for LoadingVM to read back at start. */
    fun saveHomeTemplates(application: Application, key: String, templates: List<BmHomeNewTemplates?>) {
        viewModelScope.launch(Dispatchers.IO) {
            CacheSaver(application, key, templates).save()
        }
    }
}
