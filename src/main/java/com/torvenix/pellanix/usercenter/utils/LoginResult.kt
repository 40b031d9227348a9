package com.torvenix.pellanix.usercenter.utils

import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.utils.EventBusHelper
import com.torvenix.pellanix.download.utils.SystemUserCache
import event.LoginStateEvent
import org.greenrobot.eventbus.EventBus

/**
 * A login the server answered with [user]: its token and detail go into SystemUserCache, the
 * account into the remembered accounts of the login form (with [password] when there is one), and
 * LoginStateEvent tells the open screens.
 */
fun saveLoginResult(user: BmUserInfo, username: String?, password: String?) {
    SystemUserCache.setToken(user.userToken?.token)
    SystemUserCache.setPassword(password)
    SystemUserCache.saveUserInfo(user.userDetail)
    SystemUserCache.setLoginStatus(true)
    EventBusHelper.postSimpleUser(SimpleUser(user.userDetail?.username ?: username, password))
    EventBus.getDefault().post(LoginStateEvent(true))
}
