/*
 * Starts Weibo login through the SINA platform: ticks the agreement box, shows a wait dialog, logs
 * a tracking event, then calls loginWithPlatform with the activity's loginSource.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.usercenter.R
import com.umeng.socialize.bean.SHARE_MEDIA

internal class WeiboLoginAction(private val loginActivity: LoginActivity) : Function0<Unit> {
    override fun invoke() {
        val it = loginActivity.binding
        // A null binding skips only the checkbox step, and the login still goes ahead.
        it?.agreementCheckBox?.isChecked = true
        loginActivity.showProgressDialog(loginActivity.getString(R.string.please_wait), true)
        TrackUtils.onEvent(
            loginActivity,
            loginActivity.getString(R.string.login_page),
            loginActivity.getString(R.string.weibo_login),
        )
        LoginActivity.loginWithPlatform(loginActivity, SHARE_MEDIA.SINA, loginActivity.loginSource)
    }
}
