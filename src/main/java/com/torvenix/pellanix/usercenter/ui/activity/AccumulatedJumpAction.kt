/*
 * Opens the stored url through PageJumpUtil from the given activity when a dialog click reports
 * index 3; it does not dismiss the dialog.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class AccumulatedJumpAction(private val activity: LeadingTheWayActivity,
                            private val url: String):  (BmCommonDialog?, Int) -> Unit {

    override fun invoke(dialog: BmCommonDialog?, index: Int) {
        if (3 == index){
            PageJumpUtil.jump(activity,url,null)
        }
    }
}
