package com.torvenix.pellanix.sandbox.utils

import android.content.Context

/**
 * 安装相关的判断。
 */
object PermissionUtil {

    /** 本应用是第一次安装（从未覆盖升级过）；没有 context 时按不是 */
    @JvmStatic
    fun isFirstInstall(context: Context?): Boolean {
        context ?: return false
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            info.firstInstallTime == info.lastUpdateTime
        } catch (e: Exception) {
            false
        }
    }
}
