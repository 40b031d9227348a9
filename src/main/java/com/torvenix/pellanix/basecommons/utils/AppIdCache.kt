package com.torvenix.pellanix.basecommons.utils

import java.util.concurrent.ConcurrentHashMap

/**
 * The app-store id of each game package that a list has shown (package name to app id), so that
 * a package met later (installed, launched) can be told apart by its store id.
 */
object AppIdCache {
    private val ids = ConcurrentHashMap<String, Int>()

    @JvmStatic
    fun putAppId(packageName: String, appId: Int) {
        ids[packageName] = appId
    }

    @JvmStatic
    fun getAppId(packageName: String?): Int? = packageName?.let { ids[it] }
}
