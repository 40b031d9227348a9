/*
 * Click listener that dismisses the clicked dialog, then runs the optional start callback for any
 * view index.
 */
package com.torvenix.pellanix.sandbox.newcommon

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

/**
 * 关闭弹窗后直接进入游戏
 */
class GoogleAppsToolCancelListener(
    private val startAppGame:(()-> Unit)?,
) : BmCommonDialog.ViewClickListener{
    override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
        dialog?.dismiss()
        startAppGame?.invoke()
    }

}
