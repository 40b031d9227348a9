/*
 * Dialog click handler that routes to the phone-binding activity by its class path when the click
 * code equals 3; other click codes do nothing.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class BindTelPromptListener(
    private val activity: BmAppDetailActivity
) : BmCommonDialog.ViewClickListener {

    override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
        if (which == 3) {
            ARouterUtils.navigate("com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity", activity)
        }
    }
}
