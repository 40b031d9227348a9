/*
 * On dismissal, stores true under the game time tips key only when the dialog's no-more box is
 * checked; otherwise nothing is saved.
 */
package com.torvenix.downframework.ui.fragments

import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.view.dialog.GameTimeTipsDialog

/**
 * 游戏时长统计提示对话框的回调，勾选后记录不再提示
 */
object TipsDismissCallback : (GameTimeTipsDialog) -> Unit {
    
    override fun invoke(dialog: GameTimeTipsDialog) {
        if (dialog.getNoMoreChecked()) ConfigManager.put("game_time_statistics_tips", true)
    }
}
