/*
 * Holds one process-wide MainAppApi reference, set through setMainApp or updateMainApp, and
 * forwards queries to it. Before a reference is set, or after updateMainApp(null), every boolean
 * query returns false and the view getters return null.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.view.View
import api.MainAppApi

object MainAppHolder {
    private var mainApp: MainAppApi? = null

    fun setMainApp(app: MainAppApi) {
        mainApp = app
    }

    fun isMainAppShowing(): Boolean = mainApp?.isMainTargetViewVisible() ?: false

    fun isMainAppReady(): Boolean = mainApp?.isHomeTargetViewVisible() ?: false

    fun getBannerView(): View? = mainApp?.getHomeTargetView()

    fun isEnabledFor(context: Context): Boolean = mainApp?.isMainActivity(context) ?: false

    fun getMainView(): View? = mainApp?.getMainTargetView()

    fun updateMainApp(app: MainAppApi?) {
        mainApp = app
    }

    fun getMainApp(): MainAppApi? = mainApp

}
