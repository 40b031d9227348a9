/*
 * Runs when the game time tips dialog is confirmed: saves the no-more-reminders choice to
 * ConfigManager if it is checked, then requests usage stats permission.
 */
package com.torvenix.downframework.ui.fragments

import android.content.Context
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.view.dialog.GameTimeTipsDialog
import permission.PermissionHelper

/**
 * 游戏时长统计提示对话框的回调，记录提示状态并请求权限
 * @param context 上下文
 */
class TipsConfirmCallback(
    private val context: Context,
    private val fragment: BmDownloadManagerFragment
) : (GameTimeTipsDialog) -> Unit {

    override fun invoke(dialog: GameTimeTipsDialog) {
        // 更新不再提醒的标记位
        if (dialog.getNoMoreChecked()) {
            ConfigManager.put("game_time_statistics_tips", true)
        }

        // On grant the tips layout is hidden and game time is refreshed; on denial a no-op runs.
        PermissionHelper.requestUsageStats(
            context = context,
            onGranted = HideBaseViewAction(fragment),
            onDenied = EmptyAction
        )
    }
}
