/*
 * Reacts to a button press in ShowUserPwDialog and then closes the login activity, whichever
 * button was pressed.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import android.os.Bundle
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.view.dialog.ShowUserPwDialog
import com.torvenix.pellanix.download.utils.SystemUserCache
import net.jalvovia.AppEnvironment

class PasswordDialogClickListener(
    val account: String,
    val loginActivity: LoginActivity,
) : ShowUserPwDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: ShowUserPwDialog?, which: Int) {
        // Button 1 saves a screenshot through the dialog, button 3 opens the account password
        // screen, and any other value does no extra work before finishing.
        if (which != 1) {
            if (which == 3) {
                val params = Bundle()
                params.putString(
                    AppEnvironment.USER_NAME_KEY,
                    SystemUserCache.getSystemUserCache()?.userName,
                )
                params.putString(AppEnvironment.ACCOUNT_KEY, account)
                ARouterUtils.navigate(
                    params,
                    "com.torvenix.pellanix.usercenter.ui.activity.SetAccountPwActivity",
                    loginActivity,
                )
            }
        } else {
            dialog?.saveScreenshot()
        }
        // Finishing is skipped only when the activity is already finishing.
        if (!loginActivity.isFinishing) {
            loginActivity.finish()
        }
    }
}
