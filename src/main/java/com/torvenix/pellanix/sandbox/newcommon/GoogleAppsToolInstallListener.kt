/*
 * Click listener for the install dialog. Only view index 3 dismisses and clears the tool's tracked
 * dialog, resets its download flag and starts the game. Every click dismisses the clicked dialog.
 */
package com.torvenix.pellanix.sandbox.newcommon

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

/**
 * 谷歌安装弹窗的点击事件
 */
class GoogleAppsToolInstallListener(
    private val tool: GoogleAppsTool,
    private val startAppGame:(() -> Unit)?,
) : BmCommonDialog.ViewClickListener{
    override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
        if (sum == 3) {
            tool.dialog?.dismiss()
            tool.googleDonwloadIng = false
            tool.dialog = null
            /**
             * 还要自动进入游戏
             */
            startAppGame?.invoke()
        }
        dialog?.dismiss()
    }

}
