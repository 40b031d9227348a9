/*
 * Ticks the agreement checkbox when the binding exists, then switches the activity to password
 * login.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

internal class PasswordLoginAction(private val loginActivity: LoginActivity) : Function0<Unit> {
    override fun invoke() {
        val it = loginActivity.binding
        it?.agreementCheckBox?.isChecked = true
        LoginActivity.showPasswordLogin(loginActivity)
    }
}
