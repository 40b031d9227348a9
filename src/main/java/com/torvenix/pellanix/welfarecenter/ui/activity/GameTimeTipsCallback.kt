/*
 * Stores true under the game_time_statistics_tips key only when the dialog's no-more option is
 * checked; otherwise the stored setting is left as it was.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.view.dialog.GameTimeTipsDialog

internal object GameTimeTipsCallback : (GameTimeTipsDialog) -> Unit {
    override fun invoke(dialog: GameTimeTipsDialog) {
        if (dialog.getNoMoreChecked()) {
            ConfigManager.put("game_time_statistics_tips", true)
        }
    }
}
