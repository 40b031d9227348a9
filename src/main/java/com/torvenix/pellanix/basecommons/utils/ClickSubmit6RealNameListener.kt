/*
 * Handles the real-name action of the anti-addiction dialog. It fills a Bundle with a module code,
 * an authentication type and a stand-alone-game flag. It then routes to RealNameActivity by its
 * class-name string through ARouterUtils using the given context, and finally runs the optional
 * close callback.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.os.Bundle
import com.torvenix.pellanix.basecommons.view.dialog.AntiAddictionDialog
import com.torvenix.pellanix.download.utils.SystemUserCache
import app.config.AppConfig

/**
@Description:防沉迷弹窗的去实名事件监听
 */
class ClickSubmit6RealNameListener(
    private val context: Context,
    private val closeDialog: (() -> Unit)?,
) : (AntiAddictionDialog) -> Unit{

    override fun invoke(it: AntiAddictionDialog) {
        val bundle = Bundle()
        bundle.putString("moduleCode", "common_real_name_type")
        // The authentication type falls back to AppConfig.sortMode when no cached real-name
        // type exists.
        bundle.putInt(
            "authentication_type",
            SystemUserCache.getCommonRealNameType() ?: AppConfig.sortMode
        )
        bundle.putBoolean("stand_alone_game_real_name", true)
        ARouterUtils.navigate(
            bundle,
            "com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity",
            context
        )
        // The close callback runs only after navigate returns, so if navigate throws, the dialog
        // is not closed.
        closeDialog?.invoke()
    }
}
