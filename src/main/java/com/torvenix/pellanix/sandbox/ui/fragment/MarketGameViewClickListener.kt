/*
 * Dialog click handler that remembers the dialog's no-more choice in the cache under
 * mod_market_game, then runs the addGame callback only when the click value sum is 3.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

class MarketGameViewClickListener(
    private val addGame: kotlin.jvm.functions.Function0<kotlin.Unit>
) : com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialog: com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog?, sum: Int) {
        // The flag is saved for any click value, so it persists even when addGame is not run.
        if (dialog?.isNoMoreChecked() == true) {
            com.torvenix.pellanix.basecommons.utils.CacheUtils.putBoolean(
                "mod_market_game",
                true
            )
        }
        if (sum == 3) {
            addGame()
        }
    }
}
