/*
 * Network confirmation click listener: runs the optional start callback, then the tool's
 * download-dismiss routine. The clicked dialog and the view index are unused.
 */
package com.torvenix.pellanix.sandbox.newcommon

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

/**
 * 网络确认的点击事件
 */
class GoogleAppsToolNetworkListener(
    private val startAppGame:(() -> Unit)?,
    private val tool: GoogleAppsTool,
) : BmCommonDialog.ViewClickListener{
    override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
        startAppGame?.invoke()
        tool.googleDownloadDismiss()
    }

}
