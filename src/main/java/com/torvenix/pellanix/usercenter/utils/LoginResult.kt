package com.torvenix.pellanix.usercenter.utils

import android.content.Intent
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.pellanix.forum.http.bean.forum.UserPermissionInfo
import com.torvenix.forum.find.ui.fragments.FindFragment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.utils.EventBusHelper
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.forum.mvp.presenter.UserPermissionPresenterImpl
import com.torvenix.pellanix.forum.mvp.view.UserPermissionView
import com.torvenix.pellanix.usercenter.service.LoginService
import event.LoginStateEvent
import org.greenrobot.eventbus.EventBus

/**
 * A login the server answered with [user]: its token and detail go into SystemUserCache, the
 * account into the remembered accounts of the login form (with [password] when there is one), and
 * LoginStateEvent tells the open screens, the sticky LoginComplete those that listen for it (the
 * community tab), as the older login screen posted it. The user's forum permissions are then asked for anew, as
 * the older login screens did, for the post page's moderator menu. LoginService then saves the login as its own
 * (UserManager for the older screens, the saved account record).
 */
fun saveLoginResult(user: BmUserInfo, username: String?, password: String?) {
    SystemUserCache.setToken(user.userToken?.token)
    SystemUserCache.setPassword(password)
    SystemUserCache.saveUserInfo(user.userDetail)
    SystemUserCache.setLoginStatus(true)
    EventBusHelper.postSimpleUser(SimpleUser(user.userDetail?.username ?: username, password))
    EventBus.getDefault().post(LoginStateEvent(true))
    EventBus.getDefault().postSticky(LoginComplete(true))
    FindFragment.permissionMap = null
    UserPermissionPresenterImpl(BaseApplication.appContext, ForumPermissionView).loadData()
    BaseApplication.appContext.startService(Intent(BaseApplication.appContext, LoginService::class.java)
        .putExtra(LoginService.EXTRA_LOGIN, GsonUtils.gson.toJson(user)).putExtra(LoginService.EXTRA_PASSWORD, password))
}

/** Keeps the permissions the forum answers (state "0" is a refusal) under FindFragment.permissionMap. */
private object ForumPermissionView : UserPermissionView {
    override fun showUserPermissionInfo(info: UserPermissionInfo) {
        if (info.state == "0") return
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        FindFragment.permissionMap = gson.fromJson(gson.toJson(info.msg), object : TypeToken<Map<String, String>>() {}.type)
    }

    override fun showError(error: String?) {}
}
