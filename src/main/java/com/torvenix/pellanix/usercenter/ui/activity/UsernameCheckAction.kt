package com.torvenix.pellanix.usercenter.ui.activity

import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.usercenter.R

/**
 * @describe 注册 逻辑
 */
class UsernameCheckAction(
    private val activity: RegisterByUserNameActivity,
    private val username: String,
    private val password: String
) : () -> Unit {
    override fun invoke() {
        activity.binding?.agreeCheckBox?.isChecked = true
        val params = PublicParams.create(activity)
        params["username"] = username
        // Nothing in this class dismisses this dialog.
        activity.showProgressDialog(activity.resources.getString(R.string.loading))
        // The Boolean from the check is never inspected. Every emission encrypts the password into
        // the same params map and calls submitRegister (PasswordRegisterCallback).
        activity.registByNameVM?.checkUsername(params)?.observe(
            activity,
            FunctionObserver(PasswordRegisterCallback(params, password, activity))
        )

    }

}
