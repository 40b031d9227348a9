/*
 * Routes a user-info result for the held activity: non-null values go to handleUserInfo, and null
 * is treated as a failed login with an empty message.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import com.torvenix.pellanix.basecommons.bean.BmUserInfo

internal class UmAuthUserInfoCallback(private val loginActivity: LoginActivity) :
    Function1<BmUserInfo?, Unit> {
    override fun invoke(it: BmUserInfo?) {
        if (it != null) {
            LoginActivity.handleUserInfo(loginActivity, it)
        } else {
            LoginActivity.showLoginFailure(loginActivity, "")
        }
    }
}
