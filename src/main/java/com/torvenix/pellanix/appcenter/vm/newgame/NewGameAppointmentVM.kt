package com.torvenix.pellanix.appcenter.vm.newgame

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import com.torvenix.pellanix.appcenter.repo.getWechatOfficial
import com.torvenix.pellanix.appcenter.repo.newGameAppointmentCancelFlow
import com.torvenix.pellanix.appcenter.repo.newGameAppointmentFlow
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * A new game's appointment from a list row: the subscription request, and whether the user's
 * WeChat official account is there to send the launch reminder ([appointmentResult]). As a page
 * list it loads the games of one data set ([loadDetail]), the reservation page's list.
 */
class NewGameAppointmentVM : BasePageLoadViewModel<AppInfoEntity?>() {

    private var dataId = ""

    /** The data set whose games the page's loads ask for (app-data/list by dataId). */
    fun loadDetail(dataId: String) {
        this.dataId = dataId
    }

    override suspend fun loadRequest(): Flow<List<AppInfoEntity?>?> {
        val params = PublicParams.create(context)
        params["dataId"] = dataId
        params["pageNum"] = page.toString()
        params["pageSize"] = BasePageLoadFragment.PAGE_SIZE.toString()
        return HomeBaseRepo.instance.fetchAppInfoList(params)
    }

    /** True when the official account answered for this user, false when the request failed. */
    val appointmentResult = MutableLiveData<Boolean?>()

    /** Sends the game's subscription (appId in [map]); the returned data posts once it is accepted. */
    fun subscribe(map: Map<String, Any>): LiveData<String?> {
        val result = MutableLiveData<String?>()
        viewModelScope.launch {
            flow {
                emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).subscribeNewGame(map).data())
            }.catch { handlerError(it) }
                .collect { result.postValue(it) }
        }
        return result
    }

    /** Books the game in [map] (appId, subscriptionTypes); the reply posts once it is accepted. */
    fun makeAppointment(map: Map<String, Any>): LiveData<String?> = collectOnce(newGameAppointmentFlow(map))

    /** Books the game in [map] with the reminder types chosen in the reminder dialog (subscriptionTypes "1", "1,3", "1,4" or "1,3,4"). */
    fun subscribeTypes(map: Map<String, Any>): LiveData<String?> = collectOnce(AppRepo().subscribeByTypes(map))

    /** Cancels the booking of the game in [map] (appId); the reply posts once it is accepted. */
    fun cancelAppointment(map: Map<String, Any>): LiveData<String?> = collectOnce(newGameAppointmentCancelFlow(map))

    private fun collectOnce(request: Flow<String?>): LiveData<String?> {
        val result = MutableLiveData<String?>()
        viewModelScope.launch {
            request.catch { handlerError(it) }.collect { result.postValue(it) }
        }
        return result
    }

    fun requestAppointment(map: Map<String, Any>) {
        viewModelScope.launch {
            getWechatOfficial(map)
                .catch { appointmentResult.postValue(false) }
                .collect { appointmentResult.postValue(it != null) }
        }
    }
}
