/*
 * Ticks the activity's agreement checkbox each time it is invoked.
 */
package com.torvenix.pellanix.usercenter.ui.activity

/**
 * @describe checkbox同意协议的回调
 */
class AgreementCheckAction (private val activity : RegisterByUserNameActivity) : () -> Unit {
    override fun invoke() {
        activity.binding?.agreeCheckBox?.isChecked = true
        // The flag is set before the dialog shows, so later invocations only tick the box.
        if(!activity.isAgreeChecked){
            activity.isAgreeChecked = true
            activity.showAgreementDialog()
        }
    }
}
