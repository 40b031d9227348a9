package com.torvenix.pellanix.basecommons.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Whether a context can still show UI: a null context, or an activity (also one wrapped in a
 * ContextWrapper) that is finishing or destroyed, counts as destroyed. Other contexts are alive.
 */
object ActivityUtils {
    private fun activityOf(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    @JvmStatic
    fun isDestroyed(context: Context?): Boolean {
        if (context == null) return true
        val activity = activityOf(context) ?: return false
        return activity.isFinishing || activity.isDestroyed
    }

    @JvmStatic
    fun isAlive(context: Context?): Boolean = !isDestroyed(context)
}
