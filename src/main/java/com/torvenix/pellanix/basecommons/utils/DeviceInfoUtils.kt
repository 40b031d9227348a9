/*
 * Reads the Android release string and the manufacturer from Build. The version keeps only the
 * text before the first dot, so "13.0.1" gives "13" and "14" stays "14"; each brand check compares
 * the manufacturer case-insensitively with one fixed name.
 */
package com.torvenix.pellanix.basecommons.utils

import android.os.Build

/**
 * 设备信息工具类
 */
object DeviceInfoUtils {

    /**
     * 获取安卓系统的主版本号
     */
    fun getOsReleaseVersion(): String {
        var currVersion = Build.VERSION.RELEASE
        if (currVersion.contains(".")) {
            currVersion = currVersion.split(".")[0]
        }
        return currVersion
    }

    /**
     * 判断是否为华为手机
     */
    fun isHuawei(): Boolean {
        return "HUAWEI".equals(Build.MANUFACTURER, ignoreCase = true)
    }

    /**
     * 判断是否为小米手机
     */
    fun isXiaomi(): Boolean {
        return "xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)
    }

    /**
     * 判断是否为OPPO
     */
    fun isOppo(): Boolean {
        return "OPPO".equals(Build.MANUFACTURER, ignoreCase = true)
    }

    /**
     * 判断是否为vivo
     */
    fun isVivo(): Boolean {
        return "vivo".equals(Build.MANUFACTURER, ignoreCase = true)
    }

}
