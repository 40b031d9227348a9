package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 举报页：举报原因列表（common/reason/list）、提交举报（accusation/add）与保存联系方式（modifyContact）。
 */
class AppReportVM : BaseViewModel() {

    /** The reasons to choose from; null when they could not be loaded. */
    val reasonList = MutableLiveData<MutableList<ReportReasonEntity>?>()

    /** true once the report is accepted, false when it failed. */
    val reportSuccess = MutableLiveData<Boolean>()

    fun reaSonList(map: Map<String, Any>) {
        viewModelScope.launch {
            com.torvenix.pellanix.appcenter.repo.reaSonList(map)
                .catch { reasonList.postValue(null) }
                .collect { reasonList.postValue(it) }
        }
    }

    fun submitReport(map: Map<String, Any>) {
        viewModelScope.launch {
            try {
                ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).addReport(map).data()
                reportSuccess.postValue(true)
            } catch (e: Exception) {
                reportSuccess.postValue(false)
            }
        }
    }

    /** Saves the contact the user typed, when there is one; the result is not shown. */
    fun modifyContact(contact: String?) {
        if (TextUtils.isEmpty(contact)) return
        val params: MutableMap<String, Any> = PublicParams.getParams(BaseApplication.getContext())
        params["contact"] = contact ?: ""
        viewModelScope.launch {
            com.torvenix.pellanix.appcenter.repo.modifyContact(params)
                .catch { }
                .collect { }
        }
    }
}
