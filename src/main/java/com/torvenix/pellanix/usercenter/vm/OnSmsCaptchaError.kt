/*
 * Error path for SMS-captcha login: the view model handles the throwable, then observers are
 * cleared.
 */
package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.MutableLiveData

import com.torvenix.pellanix.basecommons.bean.BmUserInfo

import kotlinx.coroutines.flow.FlowCollector

/**
 * 验证码登录出错时交给 VM 处理错误，并发布空的用户信息
 */
@Suppress("UNUSED_PARAMETER")
suspend fun CodeLoginVM.onSmsCaptchaError(collector: FlowCollector<BmUserInfo>, e: Throwable, data: MutableLiveData<BmUserInfo>) {
    this.handlerError(e)
    // postValue delivers on the main thread later, so observers see null after handlerError has
    // returned.
    data.postValue(null)
}
