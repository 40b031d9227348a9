/*
 * Anti-addiction dialog close listener. It invokes the nullable close callback when present and
 * does not use the dialog argument.
 */
package com.torvenix.pellanix.basecommons.utils

import com.torvenix.pellanix.basecommons.view.dialog.AntiAddictionDialog

/**
@Description:防沉迷弹窗的关闭事件监听
 */
class ClickSubmit7CloseListener(
    private val closeDialog: (() -> Unit)?,
) : (AntiAddictionDialog) -> Unit {

    override fun invoke(it: AntiAddictionDialog) {
        closeDialog?.invoke()
    }
}
