package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ConfigManager

/**
 * 加速相关：手机上装的应用（可加速的本地应用从中挑选），以及游戏运行方式（是否加速）的记录。
 */
class AcceleratorUtils private constructor() {

    /**
     * 游戏所在的进程：在 64 位 MOD 应用里的游戏（is64Apk）是那个应用，其余在本应用的沙盒空间里。
     */
    fun getPackageName(context: Context?, is64Apk: Boolean): String? =
        if (is64Apk) AppConfig.VIRTUAL_APP_PACKAGE else context?.packageName

    /** 记下该进程里的游戏是否以加速方式运行 */
    fun checkGameStyle(accelerator: Boolean, packageName: String?, is64Apk: Boolean) {
        if (packageName.isNullOrEmpty()) return
        ConfigManager.put("game_style_accelerator_${if (is64Apk) 64 else 32}_$packageName", accelerator)
    }

    companion object {
        private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AcceleratorUtils() }

        @JvmStatic
        fun getInstance(): AcceleratorUtils = holder

        /** 手机上用户自己装的应用（系统应用与本应用除外），以包名为键 */
        @JvmStatic
        fun getLocalAppMap(): HashMap<String, PackageInfo>? {
            val context = BaseApplication.getContext() ?: return null
            val map = HashMap<String, PackageInfo>()
            try {
                for (info in context.packageManager.getInstalledPackages(0)) {
                    val flags = info.applicationInfo?.flags ?: 0
                    if (flags and ApplicationInfo.FLAG_SYSTEM != 0 || info.packageName == context.packageName) continue
                    map[info.packageName] = info
                }
            } catch (e: Exception) {
                return null
            }
            return map
        }
    }
}
