package com.torvenix.pellanix.basecommons.utils

import android.app.Application
import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 协程管理器: the application-wide coroutine scope, made once from the application's onCreate.
 * One failed job neither cancels the others nor crashes the app; its error is logged.
 */
object CoroutineManager {

    lateinit var appScope: CoroutineScope
        private set

    @JvmStatic
    fun init(application: Application) {
        if (::appScope.isInitialized) return
        val handler = CoroutineExceptionHandler { _, e -> Log.e("CoroutineManager", "coroutine failed", e) }
        appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + handler)
    }
}
