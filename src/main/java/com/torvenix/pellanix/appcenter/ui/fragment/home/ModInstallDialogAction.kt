/*
 * Dialog action that launches the app through AbiUtils, using the record's id, package name, name
 * and floating-ball flag. The dialog argument is unused, and a null package name launches nothing.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import abi.AbiUtils
import android.app.Activity
import com.torvenix.pellanix.basecommons.view.dialog.GameLoadedDialog
import com.torvenix.downframework.data.entity.AppInfo

internal class ModInstallDialogAction(
    private val info: AppInfo,
    private val activity: Activity,
) : (GameLoadedDialog) -> Unit {

    override fun invoke(t: GameLoadedDialog) {
        val apkPageName = info.apppackagename
        if (null != apkPageName) AbiUtils.startApp(
            activity, info.appid.toString(), apkPageName,
            info.appname, info.openFloatBall
        )
    }
}
