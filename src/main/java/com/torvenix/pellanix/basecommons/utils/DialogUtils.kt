/*
 * Keeps at most one progress dialog in a shared field. showDialog first closes any current one,
 * then builds, configures and shows a new one. dismissDialog closes it and clears the field.
 */
package com.torvenix.pellanix.basecommons.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils

/**
 * 加载弹窗工具类
 * 注意：关闭页面时弹窗未关闭，则需要手动调用{@link #dismissDialog}
 */
 object DialogUtils {
    var dialog: Dialog? = null

    // 静态方法，展示对话框
    @JvmStatic
    fun showDialog(ctx: Context, s: String?) {
        dismissDialog()
        if (dialog == null) {
            // ctx must be an Activity; any other Context makes this cast throw.
            dialog = BMDialogUtils.showProgressDialog(ctx as Activity, s).create()
            dialog?.setCancelable(true)
            // Back press can cancel the dialog, but touches outside it cannot.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.show()
        }
    }

    // 静态方法，隐藏对话框
    @JvmStatic
    fun dismissDialog() {
        if (dialog != null) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Affects only the current dialog; the next showDialog creates a cancelable one again.
     */
    fun makeUncancelable() {
        dialog?.setCancelable(false)
    }
}
