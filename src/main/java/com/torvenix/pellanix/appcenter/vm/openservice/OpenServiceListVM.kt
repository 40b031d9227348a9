package com.torvenix.pellanix.appcenter.vm.openservice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTimeEntity
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import kotlinx.coroutines.launch

/**
 * 开服列表: the date tabs of an open-server type and the games opening a server on a date, page by
 * page. Each call answers on a new live data; a failed request answers null.
 */
class OpenServiceListVM : BaseViewModel() {

    private val api: AppCenterApi
        get() = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)

    fun getOpenServiceDate(map: MutableMap<String, Any>): LiveData<MutableList<OpenServiceTimeEntity?>?> {
        val dates = MutableLiveData<MutableList<OpenServiceTimeEntity?>?>()
        viewModelScope.launch {
            dates.value = try {
                api.getOpenServiceDateTabs(map).data()
            } catch (e: Exception) {
                null
            }
        }
        return dates
    }

    fun getOpenServiceList(map: MutableMap<String, Any>): LiveData<MutableList<AppInfoEntity?>?> {
        val games = MutableLiveData<MutableList<AppInfoEntity?>?>()
        viewModelScope.launch {
            games.value = try {
                api.getOpenServiceList(map).data() ?: mutableListOf()
            } catch (e: Exception) {
                null
            }
        }
        return games
    }
}
