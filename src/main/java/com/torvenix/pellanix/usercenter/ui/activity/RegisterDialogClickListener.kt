/*
 * Handles the buttons of the post-registration dialog. View id 2 hands the credentials back
 * through EventBus and closes the page, and id 3 logs in with them. Other ids do nothing.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import com.torvenix.pellanix.basecommons.utils.PasswordUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.usercenter.event.RegisterEvent
import org.greenrobot.eventbus.EventBus

/**
 * @describe 2：带回账号密码并关闭页面；3：用该账号密码登录
 */
class RegisterDialogClickListener( private val activity: RegisterByUserNameActivity, private val accountNumber : String, private val password : String ) : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
        when(viewId){
            2 -> {
                // Sends the unencrypted account and password out through the EventBus before this page
                // finishes.
                EventBus.getDefault().post(RegisterEvent(accountNumber,password))
                activity.finish()
            }
            3 -> {
                // Starts from the common request params and adds the account and the encrypted
                // password. A null encryption result is sent as an empty string.
                val params = PublicParams.create(activity)
                params["accountNumber"] = accountNumber
                params["password"] = PasswordUtils.encrypt(password) ?: ""
                // Login runs only if the view model exists. Each non-null user-info emission turns
                // on the register loading state and passes the info on.
                activity.registByNameVM?.newLogin(params)?.observe(activity, FunctionObserver {
                    it?.let {
                        activity.setRegisterLoading(true)
                        activity.handleUserInfo(it)
                    }
                })
            }
        }
    }

}
