/*
 * Opens the login route only when no user is logged in; otherwise does nothing.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import cq.Constants
import fq.LoginSession
import ro.Navigator

class NavigateIfAllowedAction(
    private val activity: BmAppDetailActivity,
) : () -> Unit {

    override fun invoke() {
        if (LoginSession.isLoggedIn()) return
        Navigator.open(activity, Constants.LOGIN_ROUTE, null)
    }
}
