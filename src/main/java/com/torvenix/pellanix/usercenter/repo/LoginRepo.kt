/*
 * Wraps account-related network calls as cold Flows: slider captcha, SMS codes, registration,
 * login, third-party binding, privacy settings, real-name checks, tokens and game-time reports.
 * Most methods build a flow that makes one service call, unwraps the reply with data() and emits
 * it once. flowOn(Dispatchers.IO) runs that call off the collector's dispatcher. Nothing is sent
 * when a method is called, even though each is marked suspend; every collection sends the request
 * again. The only state is three service proxies, which are created when the repo is constructed.
 */
package com.torvenix.pellanix.usercenter.repo

import app.api3.AppServiceApi
import app.usercenter.UserCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LoginRepo {

    /**
     * UserCenterApi proxy from the ApiDomainRetrofit holder, used here only for slider captcha,
     * SMS sending and privacy settings. Being internal, code elsewhere in the module can reach it.
     */
    internal val apiService =
        ApiDomainRetrofit.getInstance1().getApiService(UserCenterApi::class.java)
    /**
     * The same UserCenterApi interface built from the BmUserDomanRetrofit holder; most account
     * calls go through this one. Moving a call between this field and apiService changes which
     * Retrofit holder serves it.
     */
    internal val bmUserApiService =
        BmUserDomanRetrofit.getInstance1().getApiService(UserCenterApi::class.java)
    /**
     * AppServiceApi proxy, used only for reporting play time and reading the last reported time.
     */
    private val forumApiService = ApiDomainRetrofit.getInstance1().getApiService(AppServiceApi::class.java)

    //获取滑块验证信息
    suspend fun getSliderImage(params: MutableMap<String, Any>) = flow {
        // There is no catch on this or any other flow, so a failed request or a throwing data()
        // reaches the collector as an exception.
        emit(apiService.getSliderImageCode(params).data())
    }.flowOn(Dispatchers.IO)

    //校验滑块
    suspend fun checkSliderImage(params: MutableMap<String, Any>) = flow {
        emit(apiService.checkSliderImageCode(params).data())
    }.flowOn(Dispatchers.IO)

    //发送手机验证
    suspend fun send2Mobile(params: Map<String, Any>) = flow {
        emit(apiService.sendVerifyCode(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Only the map contents differ between these calls; the caller must supply whatever keys each
     * endpoint expects.
     */
    suspend fun checkUsername(map: Map<String, String>) = flow {
        emit(bmUserApiService.checkUsername(map).data())
    }.flowOn(Dispatchers.IO)

    //注册
    suspend fun registerPhone(map: Map<String, String>) = flow {
        emit(bmUserApiService.registerByPhone(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun registerName(map: Map<String, String>) = flow {
        emit(bmUserApiService.registerByUsername(map).data())
    }.flowOn(Dispatchers.IO)


    //上报游戏时长
    suspend fun reportUserGameDuration(map: MutableMap<String, Any>) = flow {
        emit(forumApiService.durationReport(map).data())
    }.flowOn(Dispatchers.IO)

    //登录
    suspend fun checkUser(map: Map<String, String>) = flow {
        emit(bmUserApiService.checkUser(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun newLogin(map: Map<String, String>) = flow {
        emit(bmUserApiService.loginByPhoneOrUsername(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun weChatAuthentication(map: Map<String, Any>) = flow {
        // Unlike its neighbours, this emits the whole response without calling data(), so
        // collectors receive the wrapper object.
        emit(bmUserApiService.authenticateWechat(map))
    }.flowOn(Dispatchers.IO)

    //绑定<<<
    suspend fun bindPhone(map: Map<String, Any>) = flow {
        emit(bmUserApiService.bindPhone(map).data())
    }.flowOn(Dispatchers.IO)


    suspend fun bindSina(map: Map<String, Any>) = flow {
        // The safe call means a null return from bindWeibo emits null rather than throwing.
        // bindQQ, moreBinding, realName, getIdCardNumber and smsCaptcha do the same, so their
        // collectors must handle null.
        emit(bmUserApiService.bindWeibo(map)?.data())
    }.flowOn(Dispatchers.IO)

    suspend fun bindQQ(map: Map<String, Any>) = flow {
        emit(bmUserApiService.bindQq(map)?.data())
    }.flowOn(Dispatchers.IO)

    suspend fun moreBinding(map: Map<String, Any>) = flow {
        emit(bmUserApiService.bindMorePhones(map)?.data())
    }.flowOn(Dispatchers.IO)
    //>>>

    suspend fun getPrivacySetting(map: MutableMap<String, Any>) = flow {
        emit(apiService.getPrivacySettings(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun updatePrivacySetting(map: MutableMap<String, Any>) = flow {
        emit(apiService.updatePrivacySettings(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun modifyUsernamePassword(map: Map<String, Any>) = flow {
        emit(bmUserApiService.modifyUsernamePassword(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun unbindPhone(map: MutableMap<String, Any>) = flow {
        emit(bmUserApiService.unbindPhone(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun byTokenGetUserInfo(params: Map<String, String>)= flow{
        emit(bmUserApiService.getUserDetailByToken(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * identityType is passed as its own argument alongside the params map.
     */
    suspend fun configuration(identityType: String, params: Map<String, String>) = flow {
        emit(bmUserApiService.getThirdPartyConfiguration(identityType,params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun sendPushClientId(map: Map<String, String>) = flow {
        emit(bmUserApiService.saveGetuiInfo(map).data())
    }.flowOn(Dispatchers.IO)

    //注册
    suspend fun oneKeyRegister(params: Map<String, String>)= flow {
        emit(bmUserApiService.registerAutomatic(params).data())
    }.flowOn(Dispatchers.IO)
    /**
     * Uses the same single-emission pattern; the caller decides what to do with the security check
     * result.
     */
    suspend fun checkSecurity(params: Map<String, String>)= flow {
        emit(bmUserApiService.checkLoginSecurity(params).data())
    }.flowOn(Dispatchers.IO)
    suspend fun checkPhone(params: Map<String, Any>)= flow {
        emit(bmUserApiService.checkPhone(params).data())
    }.flowOn(Dispatchers.IO)
    //实名认证
    suspend fun realName(params: MutableMap<String, Any>)= flow {
        emit(bmUserApiService.submitRealName(params)?.data())
    }.flowOn(Dispatchers.IO)
    //重置密码: LoginRepo.resetPassword(status, map) in LoginRepoResetPassword.kt

    suspend fun getFollowBinding(params: MutableMap<String, Any>)= flow {
        emit(bmUserApiService.getFollowBinding(params).data())
    }.flowOn(Dispatchers.IO)

    //获取游戏最后游玩上报的游戏时长
    suspend fun requestUserGameLastTimeReport(map: Map<String, String>)= flow {
        emit(forumApiService.getLastTime(map).data())
    }.flowOn(Dispatchers.IO)


    suspend fun setPassword(params: Map<String, Any>) = flow {
        emit(bmUserApiService.setPassword(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun countryIdentity(map: Map<String, String>)= flow {
        emit(bmUserApiService.loginByCountryIdentity(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun countryIdentityBind(map: MutableMap<String, Any>)= flow {
        emit(bmUserApiService.bindCountryIdentity(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getIdCardNumber(map: Map<String, Any>)= flow {
        emit(bmUserApiService.getRealName(map)?.data())
    }.flowOn(Dispatchers.IO)

    /**
     * The caller chooses path, so the target endpoint depends on that argument and is forwarded
     * unchanged to loginWithPath.
     */
    suspend fun bindGoogle(path: String,params: Map<String, String>) = flow {
        emit(bmUserApiService.loginWithPath(path,params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun phoneFlash(map: Map<String, Any>) = flow {
        emit(bmUserApiService.loginByPhoneFlash(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun smsCaptcha(map: Map<String, String>)= flow {
        emit(bmUserApiService.loginBySmsCaptcha(map)?.data())
    }.flowOn(Dispatchers.IO)

    suspend fun loginRecords(params: MutableMap<String, Any>) = flow {
        emit(bmUserApiService.getLoginRecords(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun bindTiktok(params: MutableMap<String, Any>) = flow {
        emit(bmUserApiService.bindTiktok(params).data())
    }.flowOn(Dispatchers.IO)


    suspend fun refreshToken(params: Map<String, String>)= flow {
        emit(bmUserApiService.refreshToken(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the others, this declares its return type as Flow<Any?> and builds the request map
     * itself. A null argument becomes an empty string: stype fills "mobile" and or fills
     * "verifyCode". For example, (null, "1234") sends {"mobile": "", "verifyCode": "1234"}.
     */
    suspend fun checkIdentifyingCodeBlock(stype:String?,or:String?):Flow<Any?>{
        return  flow {
            emit(bmUserApiService.checkVerifyCode(mapOf("mobile" to (stype ?: ""), "verifyCode" to (or ?: ""))).data())
        }.flowOn(Dispatchers.IO)
    }

}
