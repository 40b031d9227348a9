/*
 * Handles a user-info result: non-null info goes to LoginActivity.handleUserInfo, while null is
 * reported through showLoginFailure with an empty message.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import com.torvenix.pellanix.basecommons.bean.BmUserInfo

internal class IdentityAuthCallback(private val loginActivity: LoginActivity) : Function1<BmUserInfo?, Unit> {
    override fun invoke(it: BmUserInfo?) {
        if (it != null) {
            LoginActivity.handleUserInfo(loginActivity, it)
        } else {
            LoginActivity.showLoginFailure(loginActivity, "")
        }
    }
}
