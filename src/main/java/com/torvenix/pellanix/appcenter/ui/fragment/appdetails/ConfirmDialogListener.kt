/*
 * Passes a dialog click at position 3 to the fragment's onDialogConfirm and ignores every other
 * position.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

/**
 * 对话框事件监听
 */
class ConfirmDialogListener(private val fragment: AppDetailsTailFragment) : BmCommonDialog.ViewClickListener {

    override fun onViewClick(customDialog: BmCommonDialog?, position: Int) {

        // customDialog is never read, so it may be null.
        if (3 == position) fragment.onDialogConfirm()
    }
}
