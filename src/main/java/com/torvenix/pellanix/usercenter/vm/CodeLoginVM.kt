package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** The code login: the code sent to the phone, and the login with it. */
class CodeLoginVM : BaseViewModel() {

    private val repo by lazy { LoginRepo() }

    /** True once the server has sent the code; false (and the error toast) when it has not. */
    fun sendCode(params: Map<String, Any>) = MutableLiveData<Boolean>().apply {
        viewModelScope.launch {
            repo.send2Mobile(params)
                .catch {
                    handlerError(it)
                    postValue(false)
                }
                .collect { postValue(true) }
        }
    }

    /** The user of the phone and code; null when the login failed. */
    fun smsCaptchaLogin(params: Map<String, String>) = MutableLiveData<BmUserInfo>().apply {
        val data = this
        viewModelScope.launch {
            repo.smsCaptcha(params)
                .catch { onSmsCaptchaError(this, it, data) }
                .collect { data.postValue(it) }
        }
    }
}
