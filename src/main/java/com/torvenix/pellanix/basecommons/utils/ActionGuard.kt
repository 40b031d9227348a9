package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

/**
 * 未勾选用户协议与隐私政策时的强引导：弹窗请用户同意，点“同意”才执行操作，其他按钮只关闭弹窗。
 */
object ActionGuard {

    @JvmStatic
    fun runGuarded(context: Context, action: () -> Unit) {
        BmCommonDialog.create(context, 1)
            .setTitleText(context.getString(R.string.warm_prompt))
            .setContentText(context.getString(R.string.found_guard_agreement))
            .setCancelText(context.getString(R.string.found_guard_disagree))
            .setConfirmText(context.getString(R.string.found_guard_agree))
            .withListener(object : BmCommonDialog.ViewClickListener {
                override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
                    if (position == BmCommonDialog.POSITION_CONFIRM) action()
                }
            })
            .show()
    }
}
