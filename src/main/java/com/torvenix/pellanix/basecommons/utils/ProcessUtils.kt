/*
 * Finds and caches the name of the current process. A non-empty cached value is returned first.
 * Otherwise the code tries Application.getProcessName on Android P and later, and then scans the
 * running processes for this pid. setProcessName can overwrite the cache at any time, and
 * getCachedProcessName reads it without resolving anything.
 */
package com.torvenix.pellanix.basecommons.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils

/**
 * 进程名获取
 */
object ProcessUtils {

    private var processName: String? = null

    fun getCachedProcessName(): String? {
        return processName
    }

    fun getCurrentProcessName(context: Context?): String? {
        if (!TextUtils.isEmpty(processName)) {
            return processName
        }
        // 1) 通过Application的API获取当前进程名
        processName = getApplicationProcessName()
        if (!TextUtils.isEmpty(processName)) {
            return processName
        }
        // 2) 通过ActivityManager获取当前进程名
        processName = findProcessName(context)
        return processName
    }

    fun findProcessName(context: Context?): String? {
        context ?: return null
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list yields null here, the same result as finding no matching pid.
        val runningAppProcesses = manager.runningAppProcesses ?: return null
        for (processInfo in runningAppProcesses) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }

    fun setProcessName(procName: String?) {
        processName = procName
    }

    fun getApplicationProcessName(): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        return null
    }

    fun isMainProcess(context: Context): Boolean {
        // A process counts as main only when its name equals the package name exactly, so a null
        // or failed lookup gives false.
        return if (!TextUtils.isEmpty(context.packageName)) context.packageName == getCurrentProcessName(context) else false
    }

    /** Whether a process named [processName] of this app runs now. */
    @JvmStatic
    fun isProcessRunning(context: Context, processName: String): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Matches exact names in the process list the system returns, and a null list gives false.
        return am.runningAppProcesses?.any { it.processName == processName } ?: false
    }
}
