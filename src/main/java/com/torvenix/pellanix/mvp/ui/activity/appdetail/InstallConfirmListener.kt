/*
 * Dialog click handler that passes the held package entity to the activity's installPackage when
 * the click code is 3, and otherwise does nothing.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class InstallConfirmListener(
    private val activity: BmAppDetailActivity,
    private val entity: AppPackageEntity
) : BmCommonDialog.ViewClickListener {

    override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
        if (which == 3) {
            activity.installPackage(entity)
        }
    }
}
