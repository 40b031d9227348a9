package com.torvenix.pellanix.basecommons.utils

import android.annotation.SuppressLint
import android.text.TextUtils
import app.api3.CommonApi
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class SendGiftsUtils {

    private lateinit var apiService: CommonApi
    /**
     * Both services must be assigned before any call; an unassigned one throws
     * UninitializedPropertyAccessException inside the flow, which ends as callbaclk(false).
     */
    private lateinit var bmUserApiService: CommonApi

    companion object {
        val INSTANCE: SendGiftsUtils by lazy { SendGiftsUtils() }
    }

    /**
     * 绑定手机领取生日礼包的接口
     */
    fun bindPhone(map: Map<String, Any?>, callbaclk: (Boolean) -> Unit) {
        // GlobalScope is not tied to a caller's lifecycle, so the callback can still run after the
        // caller is gone.
        GlobalScope.launch {
            flow {
                emit(bmUserApiService.bindPhone(map).data())
            }.catch { e ->
                e.printStackTrace()
                if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
                    DelayedTaskUtils.post { ToastUtils.showToast(e.errorMsg) }
                }
                // Every failure, not only ApiException, reports false exactly once.
                DelayedTaskUtils.post { callbaclk(false) }
            }.collect(BindPhoneCallbackCollector(callbaclk))
        }
    }

    /**
     * 验证码校验接口
     */
    fun checkCode(telOrEmail: String, code: String, callbaclk: (Boolean) -> Unit) {
        GlobalScope.launch {
            flow<Any?> {
                emit(apiService.checkVerifyCode(telOrEmail, code).data())
            }.catch { e ->
                e.printStackTrace()
                if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
                    DelayedTaskUtils.post { ToastUtils.showToast(e.errorMsg) }
                }
                DelayedTaskUtils.post { callbaclk(false) }
            }.collect(CheckCodeCallbackCollector(callbaclk))
        }
    }

    /**
     * 检验用户是否已领取过奖励
     */
    fun rewardCheck(map: Map<String, Any>): Flow<String?> = flow {
        // Cold flow: the request runs only when collected, again on each collection, and errors
        // reach the caller uncaught.
        emit(apiService.checkReward(map).data())
    }

    /**
     * Reports true for any emitted value, null included; the value itself is ignored.
     */
    class CheckCodeCallbackCollector(private val callbaclk: (Boolean) -> Unit) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            DelayedTaskUtils.post { callbaclk(true) }
        }
    }

    class BindPhoneCallbackCollector(private val callbaclk: (Boolean) -> Unit) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            DelayedTaskUtils.post { callbaclk(true) }
        }
    }
}
