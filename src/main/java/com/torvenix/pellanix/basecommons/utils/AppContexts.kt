package com.torvenix.pellanix.basecommons.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

/**
 * The application context for the utilities whose callers pass none (ToastUtils.show(msg),
 * CacheUtils.getString(key), BmNetWorkUtils.isNetworkConnected(), ...). It is the running process's
 * Application, as the framework's ActivityThread reports it.
 */
@SuppressLint("PrivateApi", "DiscouragedPrivateApi")
internal fun appContext(): Context {
    val app = Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication").invoke(null) as Application?
    return app ?: throw IllegalStateException("no Application in this process yet")
}
