package com.torvenix.pellanix.appcenter.ui.fragment

import permissionkit.PermissionListener

/**
 * 预约提醒的日历权限回调: once calendar access is granted, the choices made in the reminder dialog
 * are submitted; a refusal sends no reservation.
 */
internal class TipDialogPermissionCallback(
    private val fragment: MyCollectFragment,
    private val download: Boolean,
    private val weixin: Boolean,
) : PermissionListener {

    override fun onResult(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) TipDialogSelectionHandler(fragment).invoke(download, weixin)
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
    }
}
