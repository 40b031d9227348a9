/*
 * Runs three phone-number requests from LoginRepo in the view model's coroutine scope and reports
 * each outcome through two shared LiveData streams. Each operation posts its own code to success
 * or fail: 1 for sending a code, 2 for checking it, 13 for unbinding. On failure a toast shows the
 * server's message when the network is up and the error is an ApiException, and a generic network
 * error otherwise.
 */
package com.torvenix.pellanix.usercenter.vm.userinfo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import com.torvenix.pellanix.usercenter.repo.checkIdentifyingCode
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class IdentifyingCodeVM : BaseViewModel() {

    private val loginRepo = LoginRepo()

    /**
     * Shared by all three operations, so observers must switch on the posted Int to know which
     * request finished.
     */
    private val successLiveData = MutableLiveData<Int>()
    private val failLiveData = MutableLiveData<Int>()
    private val context: Application = BaseApplication.getBaseApplication()
    fun send2Mobile(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            loginRepo.send2Mobile(map).catch { e: Throwable ->
                if (BmNetWorkUtils.isNetworkAvailable() && e is ApiException) {
                    ToastUtils.showToast(context, e.errorMsg)
                } else {
                    ToastUtils.showToastRes(context, R.string.network_err)
                }
                // postValue works from any thread, but several posts before the main thread
                // delivers may reach observers as only the last value.
                failLiveData.postValue(1)
            }.collect {
                ToastUtils.showToastRes(context, R.string.send_identifying_code_to_tel_success)
                successLiveData.postValue(1)
            }
        }
    }

    fun checkIdentifyingCode(tel: String, identifyingCode: String) {
        viewModelScope.launch {
            // Unlike send2Mobile, a successful check shows no toast and leaves feedback to whoever
            // observes code 2.
            loginRepo.checkIdentifyingCode(tel, identifyingCode).catch { e: Throwable ->
                if (BmNetWorkUtils.isNetworkAvailable() && e is ApiException) {
                    //显示后台返回的错误信息
                    ToastUtils.showToast(context, e.errorMsg)
                } else {
                    ToastUtils.showToastRes(context, R.string.network_err)
                }
                failLiveData.postValue(2)
            }.collect {
                successLiveData.postValue(2)
            }
        }
    }

    /**
     * 解绑手机号
     */
    fun unbindPhone(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            loginRepo.unbindPhone(map).catch { e: Throwable ->
                if (BmNetWorkUtils.isNetworkAvailable() && e is ApiException) {
                    ToastUtils.showToast(context, e.errorMsg)
                } else {
                    ToastUtils.showToastRes(context, R.string.network_err)
                }
                failLiveData.postValue(13)
            }.collect {
                successLiveData.postValue(13)
            }
        }
    }

    /**
     * Hands out the mutable LiveData itself, so callers can also post to it.
     */
    fun getSuccessLiveData(): MutableLiveData<Int> {
        return successLiveData
    }

    fun getFailLiveData(): MutableLiveData<Int> {
        return failLiveData
    }
}
