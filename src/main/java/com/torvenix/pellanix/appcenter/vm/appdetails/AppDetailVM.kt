package com.torvenix.pellanix.appcenter.vm.appdetails

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.appcenter.repo.getByIdAppInfo
import com.torvenix.pellanix.appcenter.repo.newGameAppointmentFlow
import com.torvenix.pellanix.appcenter.repo.surroundInfoFlow
import com.torvenix.pellanix.appcenter.data.bean.appdetails.SurpriseEntity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.EventInfoEntity
import com.torvenix.pellanix.basecommons.bean.RebateDetailsEntity
import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The game detail page's view model (activity_app_details binds it as vm). Its request collectors
 * post here: the surprise coupon offered on the page (null when there is none), whether the
 * WeChat official account can be followed, a changed new-game appointment, the share content and
 * the game's events.
 */
class AppDetailVM : BaseViewModel() {

    /** The page's requests (the surprise coupons' fetch goes through it). */
    val repo by lazy { AppRepo() }

    /** For the toasts of the request error handlers. */
    val context: Context
        get() = BaseApplication.getContext()

    val surpriseLiveData = MutableLiveData<SurpriseEntity?>()

    val wechatOfficialLiveData = MutableLiveData<Boolean>()

    val appointmentLiveData = MutableLiveData<Unit>()

    val shareInfoLiveData = MutableLiveData<ShareInfoEntity?>()

    /** The game's events (app-event/list), for the event row's GameEventDialog. */
    val appEventsLiveData = MutableLiveData<MutableList<EventInfoEntity>?>()

    /** The game's details (app, package, detail texts); a failed request posts null. */
    val appDetailLiveData = MutableLiveData<AppInfoEntity?>()

    /** The game's surroundings (app-surround/v5/app/info): the details tab's community and guess-you-like games. */
    val peripheralLiveData = MutableLiveData<PeripheralInformationEntity?>()

    /** The game's recharge rebate activity, for the details tab's rebate button. */
    val rebateLiveData = MutableLiveData<RebateDetailsEntity?>()

    fun loadPeripheralInfo(appId: Long) {
        val map = PublicParams.getPublicParams(context).mapValues { it.value.toString() }.toMutableMap()
        map["appId"] = appId.toString()
        viewModelScope.launch {
            surroundInfoFlow(map)
                .catch { handlerError(it) }
                .collect { peripheralLiveData.postValue(it) }
        }
    }

    fun loadRebateDetails(appId: Long) {
        val map = PublicParams.getPublicParams(context)
        map["appId"] = appId
        viewModelScope.launch {
            flow { emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).getRebateActivityDetails(map).data()) }
                .catch { handlerError(it) }
                .collect { rebateLiveData.postValue(it) }
        }
    }

    fun loadAppDetail(appId: Long) {
        val map = PublicParams.getPublicParams(context)
        map["appId"] = appId
        viewModelScope.launch {
            flow { getByIdAppInfo(map) }
                .catch {
                    handlerError(it)
                    appDetailLiveData.postValue(null)
                }
                .collect { appDetailLiveData.postValue(it) }
        }
    }

    fun loadAppEvents(appId: Long) {
        val map = PublicParams.getPublicParams(context)
        map["appId"] = appId
        viewModelScope.launch {
            flow { emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).getAppEvents(map).data()) }
                .catch { handlerError(it) }
                .collect { appEventsLiveData.postValue(it) }
        }
    }

    /**
     * Books the game's appointment reminders (appId, subscriptionTypes such as "1,3,4"); a success
     * posts appointmentLiveData.
     */
    fun subscribe(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            AppRepo().subscribeByTypes(map)
                .catch { handlerError(it) }
                .collect { appointmentLiveData.postValue(Unit) }
        }
    }

    /** Books the new game in [map] (appId, subscriptionTypes) on new-game/subscription; a success posts appointmentLiveData. */
    fun newGameAppointment(map: Map<String, Any>) {
        viewModelScope.launch {
            newGameAppointmentFlow(map)
                .catch { e -> NewGameAppointmentErrorHandler(this@AppDetailVM).run { this@catch.invoke(e) } }
                .collect(NewGameAppointmentCollector(this@AppDetailVM))
        }
    }
}
