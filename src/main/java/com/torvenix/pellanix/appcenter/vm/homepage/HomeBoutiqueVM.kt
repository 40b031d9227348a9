package com.torvenix.pellanix.appcenter.vm.homepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppCenterApi2
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.data.model.home.AdvListEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The boutique MOD page: its templates and rows (HomeBaseVM), its ads page by page, and the hot
 * WeChat mini games it mixes into the list.
 */
class HomeBoutiqueVM : HomeBaseVM() {

    private val wechatGames = MutableLiveData<List<AppInfoEntity>?>()

    /** A page of the ads of data set "dataSetId"; a failure posts null. */
    fun getAdvList(params: MutableMap<String, String>): MutableLiveData<AdvListEntity?> {
        val ads = MutableLiveData<AdvListEntity?>()
        viewModelScope.launch {
            repo.fetchAdvList(params)
                .catch {
                    handlerError(it)
                    ads.postValue(null)
                }
                .collect { ads.postValue(it) }
        }
        return ads
    }

    /** The boutique page's templates also note the request's time for the developer page ("app_mod_boutique"). */
    override fun homeCollector(homeData: MutableLiveData<DataHomeContentBean>): FlowCollector<DataHomeContentBean?> =
        BoutiqueCollector(StringBuilder(), System.currentTimeMillis(), homeData)

    fun getWechatGameList(): MutableLiveData<List<AppInfoEntity>?> = wechatGames

    /** Page [page] (10 a page) of the hot WeChat mini games; a failure posts an empty page. */
    fun requestWechatGames(page: Int) {
        viewModelScope.launch {
            flow {
                val map = mutableMapOf<String, Any>("pageNum" to page, "pageSize" to 10)
                emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi2::class.java).getWechatGameHotList(map).data())
            }.catch {
                handlerError(it)
                wechatGames.postValue(emptyList())
            }.collect { wechatGames.postValue(it ?: emptyList()) }
        }
    }
}
