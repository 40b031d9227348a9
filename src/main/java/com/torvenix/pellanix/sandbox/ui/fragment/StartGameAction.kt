/*
 * Deferred game launch that holds a context and a PackageAppData, and when invoked passes the
 * package name, the app id as a string and the app name to the shared FloatCommonStart instance.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.Context
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart
import com.solrotro.virtualbox_core.bean.PackageAppData

internal class StartGameAction(
    private val context: Context,
    private val data: PackageAppData
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        startGame()
    }

    private fun startGame() {
        val d = data
        val packageName = d.packageName
        // The numeric appId is turned into a string before it reaches gameStart.
        val appId = d.appId.toString()
        val appName = d.name
        FloatCommonStart.instance.gameStart(
            context,
            appId,
            packageName,
            appName
        )
    }
}
