package com.torvenix.pellanix.mvp.ui.activity

import android.app.Dialog
import com.torvenix.pellanix.basecommons.view.dialog.GameCommandDialog
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils

/**
 * 游戏口令弹框的回调：
 * 对当前应用调用 AppDownloadUtils.onDownloadAllStarted，
 * 若 appstatus 为 2 且 state 为 5，则关闭 MainActivity 当前的弹框。
 *
 * @property activity MainActivity
 * @property info 当前应用信息
 */
internal class GameCommandDismissCallback(
    private val activity: MainActivity,
    private val info: AppInfo,
) : (GameCommandDialog) -> Unit {
    override fun invoke(it: GameCommandDialog) {
        AppDownloadUtils.onDownloadAllStarted(activity, info, false)
        if (info.appstatus == 2 && info.state == 5) {
            val dialog: Dialog? = activity.getCurrentDialog()
            dialog?.dismiss()
        }
    }
}
