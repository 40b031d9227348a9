/*
 * Starts QQ login by ticking the agreement box, showing a wait dialog and recording a login-page
 * tracking event, then hands off to LoginActivity.loginWithPlatform with the activity's
 * loginSource.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.usercenter.R
import com.umeng.socialize.bean.SHARE_MEDIA

internal class QqLoginAction(private val loginActivity: LoginActivity) : Function0<Unit> {
    override fun invoke() {
        val it = loginActivity.binding
        it?.agreementCheckBox?.isChecked = true
        // The dialog is shown before the platform call, so it is already up when control passes to
        // the platform login.
        loginActivity.showProgressDialog(loginActivity.getString(R.string.please_wait), true)
        TrackUtils.onEvent(
            loginActivity,
            loginActivity.getString(R.string.login_page),
            loginActivity.getString(R.string.qq_login),
        )
        LoginActivity.loginWithPlatform(loginActivity, SHARE_MEDIA.QQ, loginActivity.loginSource)
    }
}
