package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 我的预约：预约的游戏（分页），官方取消了预约的游戏数，取消预约，与 WIFI 下自动下载的开关
 * （预约提醒类型 3，经 subscription-by-types 开、subscription-cancel-by-types 关）。
 */
class MyAppointmentViewModel : BasePageLoadViewModel<AppInfoEntity>() {

    private fun api(): AppCenterApi = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)

    private val cancelledCount = MutableLiveData<Int>()

    fun getCancelledCount(): LiveData<Int> = cancelledCount

    override suspend fun loadRequest(): Flow<List<AppInfoEntity>?> = flow {
        val params = PublicParams.getPublicParams(context)
        params["pageNum"] = page
        params["pageSize"] = BasePageLoadFragment.PAGE_SIZE
        emit(api().getUserSubscribedGames(params).data())
    }

    /** How many of the user's appointments the official side cancelled (the banner above the list). */
    fun loadAppointments() {
        viewModelScope.launch {
            flow { emit(api().getOfficialCancelCount(PublicParams.getPublicParams(context)).data()) }
                .catch { it.printStackTrace() }
                .collect { cancelledCount.value = it ?: 0 }
        }
    }

    /** Cancels the appointment of the game in [params] (appId); posts once the server accepted it. */
    fun cancelAppointment(params: Map<String, Any>): LiveData<String?> {
        val result = MutableLiveData<String?>()
        viewModelScope.launch {
            flow { emit(api().cancelSubscribeNewGame(params).data()) }
                .catch { handlerError(it) }
                .collect { result.value = it }
        }
        return result
    }

    /** Turns the game's download-on-WIFI reminder on or off; the list is reloaded to show it. */
    fun setWifiAutoDownload(appId: String, on: Boolean) {
        val params = PublicParams.getPublicParams(context)
        params["appId"] = appId
        params["subscriptionTypes"] = "3"
        viewModelScope.launch {
            flow { emit(if (on) api().subscribeByTypes(params).data() else api().cancelSubscribeByTypes(params).data()) }
                .catch { handlerError(it) }
                .collect {
                    ToastUtils.show(context, if (on) "已开启自动下载" else "已取消自动下载")
                    refresh()
                }
        }
    }
}
