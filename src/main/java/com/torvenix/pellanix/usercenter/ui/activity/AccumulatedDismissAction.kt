/*
 * Dismisses the given dialog only when the click reports index 3; other indexes and a null dialog
 * do nothing.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

object AccumulatedDismissAction : (BmCommonDialog?, Int) -> Unit {

    override fun invoke(dialog: BmCommonDialog?, index: Int) {
        if (index == 3){
            dialog?.dismiss()
        }
    }
}
