package com.torvenix.pellanix.sandbox.dialog

import android.app.AlertDialog
import android.content.Context
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion

/**
 * 插件（变速沙箱）有新版本时的说明弹窗：显示更新说明。只给一个回调时只有一个按钮；
 * 再给升级回调时有“立即升级”与“暂不升级”两个按钮，暂不升级走第一个回调。
 */
class DescriptionCommonDialog private constructor(context: Context) : AlertDialog(context) {

    companion object {
        /** type：调用处给弹窗的编号（1002 已装 32 位沙箱，1003 插件更新） */
        @JvmStatic
        @JvmOverloads
        fun createNewDialog(
            context: Context,
            info: ModUpdateVersion,
            cancelable: Boolean,
            type: Int,
            onConfirmClick: () -> Unit,
            onUpdateClick: (() -> Unit)? = null
        ): DescriptionCommonDialog {
            val dialog = DescriptionCommonDialog(context)
            dialog.setTitle("发现新版本")
            dialog.setMessage(info.updateContent ?: "")
            dialog.setCancelable(cancelable)
            if (onUpdateClick != null) {
                dialog.setButton(BUTTON_POSITIVE, "立即升级") { _, _ -> onUpdateClick() }
                dialog.setButton(BUTTON_NEGATIVE, "暂不升级") { _, _ -> onConfirmClick() }
            } else {
                dialog.setButton(BUTTON_POSITIVE, if (info.updateType == 1) "立即升级" else "确定") { _, _ -> onConfirmClick() }
            }
            return dialog
        }
    }
}
