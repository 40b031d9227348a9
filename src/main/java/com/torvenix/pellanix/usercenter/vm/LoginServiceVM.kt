package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellanix.greendaolib.bean.BmUserToken
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import com.torvenix.pellanix.usercenter.repo.refreshToken
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The requests of LoginService (auto-login, one-key register, token refresh, user detail, push
 * binding). Each result is posted to its LiveData; a failed request posts null, which the service
 * takes as "retry" or "fall back".
 */
class LoginServiceVM : BaseViewModel() {

    private val repo = LoginRepo()

    private val tokenLiveData = MutableLiveData<BmUserToken?>()
    private val userInfoLiveData = MutableLiveData<BmUserInfo?>()
    private val authenticationLiveData = MutableLiveData<Int?>()
    private val registerLiveData = MutableLiveData<OnekeyRegisterEntity?>()
    private val newUserInfoLiveData = MutableLiveData<BmNewUserInfo?>()
    private val switchLiveData = MutableLiveData<Boolean>()

    fun getTokenLiveData(): LiveData<BmUserToken?> = tokenLiveData
    fun getUserInfoLiveData(): LiveData<BmUserInfo?> = userInfoLiveData
    fun getAuthenticationLiveData(): LiveData<Int?> = authenticationLiveData
    fun getRegisterLiveData(): LiveData<OnekeyRegisterEntity?> = registerLiveData
    fun getNewUserInfoLiveData(): LiveData<BmNewUserInfo?> = newUserInfoLiveData
    fun getSwitchLiveData(): LiveData<Boolean> = switchLiveData

    /** A channel switch of the app's configuration (for example "mod_switch"). */
    fun loadSwitch(key: String) {
        switchLiveData.value = ConfigManager.getBoolean(key)
    }

    /** 用户名密码登录 */
    fun loginByPassword(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.newLogin(params.asStrings())
                .catch { userInfoLiveData.postValue(null) }
                .collect { userInfoLiveData.postValue(it) }
        }
    }

    /** token登录: the saved token is refreshed; null when it is no longer valid. */
    fun loginByToken(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.refreshToken(params.asStrings())
                .catch { tokenLiveData.postValue(null) }
                .collect { tokenLiveData.postValue(it) }
        }
    }

    /** The user's detail for a token. */
    fun requestTokenInfo(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.byTokenGetUserInfo(params.asStrings())
                .catch { newUserInfoLiveData.postValue(null) }
                .collect { newUserInfoLiveData.postValue(it) }
        }
    }

    /** 一键注册 */
    fun oneKeyRegister(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.oneKeyRegister(params.asStrings())
                .catch { registerLiveData.postValue(null) }
                .collect { registerLiveData.postValue(it) }
        }
    }

    /** Binds the push client id to the user. */
    fun bindPushClient(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.sendPushClientId(params.asStrings()).catch { }.collect { }
        }
    }

    /**
     * Sends the new token to the push record (the API has one push record call, saveOrUpadate, for
     * both the client id and the token).
     */
    fun uploadToken(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.sendPushClientId(params.asStrings()).catch { }.collect { }
        }
    }

    /** The request's values as the user API takes them (all strings). */
    private fun Map<String, Any>.asStrings(): Map<String, String> = mapValues { it.value.toString() }
}
