package com.torvenix.pellanix.sandbox.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torvenix.pellanix.sandbox.R

/**
 * 游戏要用悬浮球（游戏内工具）而盒子没有悬浮窗权限时询问：「去开启」打开本应用的悬浮窗权限设置，
 * 「取消」关上；callback 收到是否去开启。
 */
class PermissionRequestDialog(
    private val activity: Activity,
    private val callback: (Boolean) -> Unit
) {
    private val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.sandbox2_overlay_title)
        .setMessage(R.string.sandbox2_overlay_message)
        .setPositiveButton(R.string.sandbox2_overlay_open) { _, _ ->
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
            )
            callback(true)
        }
        .setNegativeButton(R.string.sandbox2_cancel) { _, _ -> callback(false) }
        .create()

    fun show() {
        dialog.show()
    }
}
