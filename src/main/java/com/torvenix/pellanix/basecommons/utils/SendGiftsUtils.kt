/*
 * Runs the reward flow as a shared singleton, with showSendGifsDialog as the entry point. Each
 * step sends a request on a background coroutine and hands the next step to DelayedTaskUtils.post.
 * A user whose cached profile has a phone number goes straight to rewardCheck, whose success opens
 * an SMS popup; a correct code then triggers userReward with amount "0". A user without a number
 * first gets a popup that checks and binds a phone, and a successful bind dismisses it and
 * re-enters rewardCheck. The current popup lives in rewardSmsPopup, and sentFlags records per
 * module that a reward went through.
 */
package com.torvenix.pellanix.basecommons.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import app.api3.CommonApi
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.basecommons.weight.RewardPopup
import com.torvenix.pellanix.basecommons.weight.RewardSMSVerificationPopup
import com.torvenix.pellanix.download.utils.SystemUserCache
import constants.CommonConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class SendGiftsUtils {


    /**
     * Both services expose CommonApi but come from different Retrofit holders: send2Mobile and the
     * public bindPhone use bmUserApiService, and every other request here uses apiService.
     */
    private val apiService = ApiDomainRetrofit.getInstance().getApiService(CommonApi::class.java)
    private val bmUserApiService = BmUserDomanRetrofit.getInstance1().getApiService(CommonApi::class.java)
    /**
     * Holds whichever SMS popup was built last, by showVerificationDialog or by the no-phone
     * branch of showSendGifsDialog; later callbacks such as dismiss reach it through this field,
     * so a newer popup replaces the one they act on.
     */
    internal var rewardSmsPopup: RewardSMSVerificationPopup? = null
    internal var countdown: Int = 90

    var callback: ((Boolean) -> Unit)? = null
    private var loginRequired = false

    internal var rewardPopup: RewardPopup? = null
    /**
     * Keyed by systemModule; this code only ever writes true, once after a correct SMS code and
     * again when userReward returns 200.
     */
    internal var sentFlags: HashMap<String, Boolean> = HashMap()

    companion object {
        /** The same shared instance as getInstance(). */
        val INSTANCE: SendGiftsUtils
            get() = instance.value

        // Module keys sent as systemModule; rewardCheck maps them to status 0 to 3 in this order.
        const val APP_SHARE_MODULE = "APP_SHARE"
        const val UP_APP_MODULE = "UP_APP"
        const val POST_MODULE = "POST"
        const val POST_COMMENT_MODULE = "POST_COMMENT"

        fun getInstance(): SendGiftsUtils {
            return instance.value
        }

        // SYNCHRONIZED lazy builds the instance at most once, even when several threads ask for it
        // first; INSTANCE and getInstance both read this.
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SendGiftsUtils()
        }
    }

    /*
    *   手机号 注冊
    */
    private fun verifyPhoneReg(phone: String?, callbaclk: (Boolean) -> Unit) {
        val map = PublicParams.helper.buildBaseObjectParams(BaseApplication.getContext())
        map["phone"] = phone
        // A fresh scope per call, not tied to any screen, so the request keeps running after the
        // caller goes away.
        CoroutineScope(Dispatchers.IO).launch {
            // Success needs both code 200 and a true result flag; for example, code 200 with
            // result false shows the server message if there is one and reports false.
            flow { emit(apiService.verifyPhoneReg(map)) }
                .catch {
                    // catch only sees failures from the request inside flow { }; an exception
                    // thrown by callbaclk inside collect is not turned into false here.
                    callbaclk(false)
                }
                .collect { result ->
                    if (result.code == 200 && result.result) {
                        callbaclk(true)
                        return@collect
                    } else if (!result.msg.isNullOrEmpty()) {
                        showToast(result.msg)
                    }
                    callbaclk(false)
                }
        }
    }

    /*
               绑定手机号
     */
    private fun bindPhone(phone: String?, code: String?, callbaclk: (Boolean) -> Unit) {
        val map = PublicParams.helper.buildBaseObjectParams(BaseApplication.getContext())
        val userInfo = SystemUserCache.getSystemUserCache()
        map["token"] = "${userInfo?.token}"
        map["phone"] = phone
        map["smsCaptcha"] = code
        CoroutineScope(Dispatchers.IO).launch {
            flow { emit(apiService.bindPhone(map)) }
                .catch {
                    callbaclk(false)
                }
                .collect { result ->
                    if (result.code == 200) {
                        // Unlike verifyPhoneReg, code 200 alone counts as success, and a non-200
                        // reply calls showToast without checking the message.
                        callbaclk(true)
                        return@collect
                    } else {
                        showToast(result.msg)
                    }
                    callbaclk(false)
                }
        }
    }

    /*
              打赏校验
    */
    private fun rewardCheck(
        context: Context,
        systemModule: String,
        targetId: String,
        targetUserId: String
    ) {
        // status defaults to 0, so a module outside the four constants gets the same status as
        // APP_SHARE_MODULE; for example, POST_MODULE gives 2.
        var status = 0
        val map = PublicParams.helper.buildBaseObjectParams(context)
        when (systemModule) {
            APP_SHARE_MODULE -> status = 0

            UP_APP_MODULE -> status = 1

            POST_MODULE -> status = 2

            POST_COMMENT_MODULE -> status = 3
        }
        map["systemModule"] = systemModule
        map["targetUserId"] = targetUserId
        map["targetId"] = targetId
        CoroutineScope(Dispatchers.IO).launch {
            // With an empty catch, a failed request shows nothing and no dialog opens.
            flow { emit(apiService.rewardCheck(map)) }
                .catch {
                }
                .collect { result ->
                    if (result.code == 200) {
                        // The popup is built through DelayedTaskUtils.post, not directly in the IO
                        // coroutine that received the reply.
                        DelayedTaskUtils.post { showVerificationDialog(context, systemModule, targetUserId, targetId, status) }
                        return@collect
                    } else {
                        showToast(result.msg)
                    }
                }
        }
    }


    /*
              打赏图标
    */
    private fun rewardInfo(
        systemModule: String,
    ) {
        val map = PublicParams.helper.buildBaseObjectParams(BaseApplication.getContext())
        map["systemModule"] = systemModule
        CoroutineScope(Dispatchers.IO).launch {
            flow { emit(apiService.rewardInfo(map)) }
                .catch {
                }
                .collect { result ->
                    if (result.code == 200) {
                        // The icon only lands if rewardPopup is already set; when it is null the
                        // reply is dropped.
                        rewardPopup?.setIvData(result.rewardModuleIcon)
                        return@collect
                    } else {
                        showToast(result.msg)
                    }
                }
        }
    }

    /*
              接收手机号,发送绑定手机号信息
    */
    private fun send2Mobile(mobile: String?, callbaclk: (Boolean) -> Unit) {
        val map = PublicParams.helper.buildBaseObjectParams(BaseApplication.getContext())
        // A null mobile is sent as an empty string, and the IMEI from SystemUtil is sent with it.
        map["mobile"] = mobile ?: ""
        map["identityType"] = "pellanix"
        map["imei"] = SystemUtil.getImei(BaseApplication.getContext())
        CoroutineScope(Dispatchers.IO).launch {
            flow { emit(bmUserApiService.sendBandMobile(map)) }
                .catch {
                    callbaclk(false)
                }
                .collect { result ->
                    if (result.code == 200) {
                        callbaclk(true)
                        return@collect
                    } else {
                        showToast(result.msg)
                    }
                    callbaclk(false)
                }
        }
    }


    /*
              短信验证弹窗
    */
    private fun showVerificationDialog(
        context: Context,
        systemModule: String,
        targetUserId: String,
        targetId: String,
        status: Int
    ) {
        // This three-callback popup gets CommonConstants.loginType, unlike the four-callback one
        // in showSendGifsDialog, which gets platformCode.
        rewardSmsPopup = RewardSMSVerificationPopup(
            context,
            CommonConstants.loginType,
            {
                // Sends the code to the number already in the user cache; the result flag is
                // ignored, since send2Mobile shows its own toast on a non-200 reply.
                send2Mobile(
                    SystemUserCache.getSystemUserCache()?.tel
                ) {
                }
            },
            { phone, code ->
                checkCode(phone ?: "", code ?: "") {
                    if (it) {
                        // Amount "0" with an empty comment, so userReward leaves the comment key
                        // out.
                        userReward(systemModule, targetUserId, targetId, "0", "")
                        // The flag is set as soon as the code checks out, before userReward
                        // replies.
                        sentFlags[systemModule] = true
                    } else {
                        showToast("验证码错误，请重新输入")
                    }
                }
            }
        )
        em.b.b(context)
            .I(true)
            .f0(true)
            .Z(true)
            .r(
                rewardSmsPopup
            )
            .show()

    }

    /**
     * 展示礼物弹框
     */

    fun showSendGifsDialog(
        context: Context,
        systemModule: String,
        targetId: String,
        targetUserId: String,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        // When handleLoginExpired returns true nothing else runs, so neither the icon request nor
        // any popup starts.
        if (SystemUserCache.handleLoginExpired()) return
        // Fired without waiting; its reply arrives later and only affects rewardPopup.
        rewardInfo(systemModule)
        // Overwrites any earlier callback, including with null when none is passed.
        this.callback = callback

        val userInfo = SystemUserCache.getSystemUserCache()

        // A missing cache gives a null tel, so a null user and an empty number both take the
        // bind-phone branch.
        if (!userInfo?.tel.isNullOrEmpty()) {
            this.loginRequired = false
            rewardCheck(context, systemModule, targetId, targetUserId)
        } else {
            this.loginRequired = true
            // In this four-callback popup the first two callbacks are empty; the third checks the
            // typed number with verifyPhoneReg and the fourth binds it with the code.
            rewardSmsPopup = RewardSMSVerificationPopup(
                context,
                CommonConstants.platformCode,
                {
                },
                { _, _ ->
                },
                {
                    //绑定手机号发送验证码
                    verifyPhoneReg(it) {
                        if (it) {
                            // After the number passes, the popup moves to its binding step; the
                            // return skips the not-found toast below.
                            DelayedTaskUtils.post {
                                rewardSmsPopup?.setAreaTel()
                                rewardSmsPopup?.binDingPhone()
                            }
                            return@verifyPhoneReg
                        }
                        showToast("验证号不存在，请重新检查手机号")
                    }
                },
                { phoe, code ->
                    //软登錄绑定手机号，判断验证码是否正确
                    bindPhone(
                        phoe,
                        code
                    ) {
                        if (it) {
                            // A successful bind closes this popup and restarts at rewardCheck,
                            // which on a 200 reply opens the verification popup as for users who
                            // already had a number.
                            DelayedTaskUtils.post {
                                rewardSmsPopup?.dismiss()
                                rewardCheck(
                                    context,
                                    systemModule,
                                    targetId,
                                    targetUserId
                                )
                            }
                            return@bindPhone
                        }
                        showToast("验证码错误，请重新输入")
                    }
                }
            )
            em.b.b(context)
                .I(true)
                .f0(true)
                .Z(true)
                .r(
                    rewardSmsPopup
                )
                .show()
        }
    }

    /**
     * 礼物赏金接口
     */
    internal fun userReward(
        systemModule: String,
        targetUserId: String,
        targetId: String,
        amount: String,
        comment: String
    ) {
        // Uses the context-free buildBaseObjectParams overload, unlike the other requests here.
        val map = PublicParams.helper.buildBaseObjectParams()
        map["systemModule"] = systemModule
        map["targetId"] = targetId
        map["targetUserId"] = targetUserId
        map["amount"] = amount
        if (comment.isNotEmpty()) {
            map["comment"] = comment
        }
        CoroutineScope(Dispatchers.IO).launch {
            flow { emit(apiService.userReward(map)) }
                .catch { e ->
                    e.printStackTrace()
                    // Only an ApiException with a non-empty errorMsg shows the server text; any
                    // other failure shows the generic network message.
                    val msg = if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) e.errorMsg else "网络异常，请稍后重试"
                    DelayedTaskUtils.post { ToastUtils.showToast(msg) }
                }
                .collect { result ->
                    if (result.code == 200) {
                        sentFlags[systemModule] = true
                        // On success the current rewardSmsPopup is dismissed; on a non-200 reply
                        // it stays open and a toast is shown.
                        DelayedTaskUtils.post { rewardSmsPopup?.dismiss() }
                        return@collect
                    } else {
                        showToast(result.msg)
                    }
                }
        }
    }

    /**
     * 绑定手机领取生日礼包的接口
     */
    fun bindPhone(map: Map<String, Any?>, callbaclk: (Boolean) -> Unit) {
        // Public overload that takes a ready map; success means the request and data() finished
        // without throwing, whatever value was emitted.
        GlobalScope.launch {
            flow {
                emit(bmUserApiService.bindPhone(map).data())
            }.catch { e ->
                e.printStackTrace()
                if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
                    DelayedTaskUtils.post { ToastUtils.showToast(e.errorMsg) }
                }
                // callbaclk(false) follows every failure, with or without the toast.
                DelayedTaskUtils.post { callbaclk(false) }
            }.collect(BindPhoneCallbackCollector(callbaclk))
        }
    }

    /**
     * 验证码校验接口
     */
    fun checkCode(telOrEmail: String, code: String, callbaclk: (Boolean) -> Unit) {
        GlobalScope.launch {
            // The element type is declared Any? so the flow matches CheckCodeCallbackCollector,
            // which is a FlowCollector<Any?>.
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
        // Cold flow: no request is made until the caller collects it; it shares its name with the
        // private rewardCheck but has a different parameter list.
        emit(apiService.checkReward(map).data())
    }

    /**
     * Ignores the value; each emission posts callbaclk(true), so a flow that emits once reports
     * success once.
     */
    class CheckCodeCallbackCollector(private val callbaclk: (Boolean) -> Unit) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            DelayedTaskUtils.post { callbaclk(true) }
        }
    }

    /**
     * Works like CheckCodeCallbackCollector but is typed String? to match the public bindPhone
     * flow.
     */
    class BindPhoneCallbackCollector(private val callbaclk: (Boolean) -> Unit) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            DelayedTaskUtils.post { callbaclk(true) }
        }
    }
}
