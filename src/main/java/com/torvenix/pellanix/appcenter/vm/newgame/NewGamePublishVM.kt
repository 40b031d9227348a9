package com.torvenix.pellanix.appcenter.vm.newgame

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.NewGamePublishEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 单机新品: the newly published single-player games, page by page (20 a page). Each reply, or null
 * for a failed request, is posted to loadLiveData; page is the page asked for last.
 */
class NewGamePublishVM : BaseViewModel() {

    var page = 1

    val loadLiveData = MutableLiveData<NewGamePublishEntity?>()

    fun requestNewGameList(context: Context?) {
        val params: MutableMap<String, String> = PublicParamsUtils.getPublicParams(context)
        params["pageNum"] = page.toString()
        params["pageSize"] = "20"
        viewModelScope.launch {
            flow {
                emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).getSingleGamePublish(params).data())
            }.catch {
                handlerError(it)
                loadLiveData.postValue(null)
            }.collect { loadLiveData.postValue(it) }
        }
    }
}
