/*
 * Runs login and registration requests from LoginRepo in viewModelScope, so they are cancelled
 * when the view model is cleared, and hands the results to the UI as LiveData. Each method
 * collects one repository flow and posts its values, and errors from any flow go to handlerError.
 * byTokenGetUserInfo and registerName post to shared fields. The check, login and one-key methods
 * return a new LiveData on each call, so each caller observes only its own request.
 */
package com.torvenix.pellanix.usercenter.vm

import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class RegistByNameVM : BaseViewModel() {
    /**
     * Created on first use, then shared by every request.
     */
    private val repo: LoginRepo by lazy { LoginRepo() }
    val bmNewUserInfoLD = MutableLiveData<BmNewUserInfo>()
    val success = MutableLiveData<Int>()
    val fail = MutableLiveData<Message>()


    fun byTokenGetUserInfo(params: Map<String, String>) {
        viewModelScope.launch {
            repo.byTokenGetUserInfo(params)
                .catch { handlerError(it) }
                .collect { bmNewUserInfoLD.postValue(it) }
        }
    }

    /**
     * On error nothing is posted, so an observer of the returned LiveData never gets a value.
     */
    fun checkUser(params: Map<String, String>) = MutableLiveData<Int>().apply {
        viewModelScope.launch {
            repo.checkUser(params)
                .catch { handlerError(it) }
                .collect { this@apply.postValue(it) }
        }
    }

    fun checkUsername(params: Map<String, String>) = MutableLiveData<Boolean>().apply {
        viewModelScope.launch {
            repo.checkUsername(params)
                .catch { handlerError(it) }
                .collect { this@apply.postValue(it) }
        }
    }

    fun newLogin(params: Map<String, String>) = MutableLiveData<BmUserInfo>().apply {
        viewModelScope.launch {
            repo.newLogin(params)
                .catch {
                    // Posting null after the error still gives the observer a value, and the
                    // observer must treat null as a failed login.
                    handlerError(it)
                    this@apply.postValue(null)
                }
                .collect { this@apply.postValue(it) }
        }
    }

    fun oneKeyRegister(params: Map<String, String>) = MutableLiveData<OnekeyRegisterEntity>().apply {
        viewModelScope.launch {
            repo.oneKeyRegister(params)
                .catch {
                    // Same error handling as newLogin: observers get null on failure.
                    handlerError(it)
                    this@apply.postValue(null)
                }
                .collect { this@apply.postValue(it) }
        }
    }


    /**
     * A refusal goes to handlerError and to fail; success is left unchanged.
     */
    fun registerName(params: Map<String, String>) {
        viewModelScope.launch {
            repo.registerName(params)
                .catch {
                    handlerError(it)
                    // The Message carries no data; posting it only signals the refusal.
                    fail.postValue(Message.obtain())
                }
                .collect { success.postValue(it) }
        }
    }

    // The result of this request is not used; only errors are handled.
    fun sendPushClientId(params: Map<String, String>) {
        viewModelScope.launch {
            // The empty collect is still needed because the flow only runs when it is collected.
            repo.sendPushClientId(params)
                .catch { handlerError(it) }
                .collect { }
        }
    }

}
