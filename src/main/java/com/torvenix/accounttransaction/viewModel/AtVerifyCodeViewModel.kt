/*
 * Handles the verification-code steps of an account flow: sending a code to the cached user's
 * phone and checking a code the user entered. Each call launches in viewModelScope and collects a
 * flow from repo(). A failure shows a toast and posts a status to failLiveData, while success
 * posts the same status to successLiveData. Both steps share these two LiveData, so the posted int
 * tells which step finished.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AtVerifyCodeViewModel : AtBaseViewModel() {
    /**
     * Holds STATUS_MOBILE_SENT or STATUS_CODE_VERIFIED, so observers must compare the value to
     * know which step succeeded.
     */
    val successLiveData = MutableLiveData<Int>()
    val failLiveData = MutableLiveData<Int>()

    /**
     * 发送手机验证码
     */
    fun send2Mobile() {
        viewModelScope.launch {
            val params = PublicParams.getPublicParams(context)
            // With no cached user or no tel, an empty mobile is sent instead of skipping the
            // request.
            val tel = SystemUserCache.getSystemUserCache()?.tel ?: ""
            params["mobile"] = tel
            params["identityType"] = "pellanix"
            params["imei"] = SystemUtil.getImei(BaseApplication.context())
            repo().sendMobileCode(params).catch {
                // The server's message is shown only for an ApiException while the network is up;
                // any other failure gets a generic text.
                if (BmNetWorkUtils.isNetworkAvailable() && it is ApiException) {
                    ToastUtils.show(context, it.errorMsg)
                } else {
                    ToastUtils.show(context, "发送失败")
                }
                failLiveData.postValue(STATUS_MOBILE_SENT)
            }.collect {
                successLiveData.postValue(STATUS_MOBILE_SENT)
            }
        }
    }


    /**
     * @param [telOrEmail] 邮箱或手机号码
     * @param [code]   验证码
     */
    fun checkVerifyCode(telOrEmail: String, code: String) {
        viewModelScope.launch {
            repo().checkVerifyCode(telOrEmail, code).catch {
                //网络异常
                if (BmNetWorkUtils.isNetworkAvailable() && it is ApiException) {
                    ToastUtils.showMessage(it.errorMsg)
                } else {
                    ToastUtils.showMessage("网络开小差了,请稍候再试.")
                }
                failLiveData.postValue(STATUS_CODE_VERIFIED)
            }.collect {
                successLiveData.postValue(STATUS_CODE_VERIFIED)
            }
        }
    }

    companion object {
        const val STATUS_MOBILE_SENT = 1   //发送验证码
        const val STATUS_CODE_VERIFIED = 2  //校验当前验证码

    }

}
