package com.torvenix.pellanix.basecommons.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * How this launch came about. A self start is one the user did not make from the launcher icon
 * (a shortcut, a push, another app or the app's own restart opened the screen).
 */
object AppStateUtils {

    @JvmStatic
    fun isSelfStart(context: Context): Boolean {
        val intent = (context as? Activity)?.intent ?: return true
        val fromLauncher = intent.action == Intent.ACTION_MAIN &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER)
        return !fromLauncher
    }
}
