package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.view.View
import mainapp.MainAppApi

/**
 * Holds at most one MainAppApi. Every query returns false or null until setMainApp or
 * updateMainApp supplies one.
 */
object MainAppHolder {
    private var mainApp: MainAppApi? = null

    fun setMainApp(app: MainAppApi) {
        mainApp = app
    }

    fun isMainAppShowing(): Boolean = mainApp?.isShowing() ?: false

    fun isMainAppReady(): Boolean = mainApp?.isReady() ?: false

    fun getBannerView(): View? = mainApp?.getBannerView()

    fun isEnabledFor(context: Context): Boolean = mainApp?.isEnabledFor(context) ?: false

    fun getMainView(): View? = mainApp?.getMainView()

    fun updateMainApp(app: MainAppApi?) {
        mainApp = app
    }

    fun getMainApp(): MainAppApi? = mainApp

}
