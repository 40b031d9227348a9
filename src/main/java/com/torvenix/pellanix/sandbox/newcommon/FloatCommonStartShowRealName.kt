/*
 * Opens the real-name screen through a route when invoked with an anti-addiction dialog; the
 * dialog argument is ignored and only the stored context is used.
 */
package com.torvenix.pellanix.sandbox.newcommon

import android.content.Context
import android.os.Bundle
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.view.dialog.AntiAddictionDialog
import com.torvenix.pellanix.download.utils.SystemUserCache

class FloatCommonStartShowRealName(
    private val content:Context,
) : (AntiAddictionDialog)->Unit{
    override fun invoke(it: AntiAddictionDialog) {
        val bundle = Bundle().apply {
            putString("moduleCode", "common_real_name_type")
            // The cached authentication type is force-unwrapped, so a null value throws before any
            // navigation happens.
            putInt("authentication_type", SystemUserCache.getAuthenticationType()!!)
            putBoolean("stand_alone_game_real_name", true)
        }
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity", content)
    }
}
