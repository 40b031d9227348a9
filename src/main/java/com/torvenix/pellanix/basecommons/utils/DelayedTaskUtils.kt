package com.torvenix.pellanix.basecommons.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Posts work to the main thread, now or after a delay in milliseconds. */
object DelayedTaskUtils {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmField
    val mainThreadExecutor: Executor = MainThreadExecutor

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }
}
