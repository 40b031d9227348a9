package com.torvenix.pellanix.usercenter.utils

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 领取福利等改动了账户之后，从服务器重新取登录用户的资料和八门豆，写回用户缓存。
 */
object UserCenterHelper {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Nothing is asked while logged out (no saved token). */
    @JvmStatic
    fun refreshUserInfo() {
        val token = SystemUserCache.getSystemUserCache()?.token
        if (token.isNullOrEmpty()) return
        val context = BaseApplication.getApplication()
        val params = PublicParams.buildLoginParams(context).toMutableMap()
        params["token"] = token
        scope.launch {
            LoginRepo().byTokenGetUserInfo(params)
                .catch { }
                .collect { SystemUserCache.saveUserInfo(it) }
        }
        scope.launch {
            MineRepo().getUserExtend(PublicParams.getPublicParams(context))
                .catch { }
                .collect { wallet -> wallet?.points?.toIntOrNull()?.let { SystemUserCache.setPoints(it) } }
        }
    }

    /** A received welfare changes the beans and the user's state. */
    @JvmStatic
    fun onWelfareReceived() = refreshUserInfo()
}
