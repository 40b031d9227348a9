package com.torvenix.pellanix.sandbox.newcommon

import android.content.Context
import com.torvenix.pellanix.basecommons.utils.ConfigManager

/**
 * 云存档下载完成后重新启动游戏：记下这次下载是否由启动游戏发起、是否已下载完；
 * broadcastStartGame 经 MOD 启动页再次启动当前游戏（FloatCommonStart 记着的那个）。
 */
class FileOperationRequestKepper private constructor() {

    var isCloudStartGame = false
    var isCloudDownLoadComplete = false

    fun broadcastStartGame(context: Context) {
        val start = FloatCommonStart.getInstance()
        val cloud = start.cloudEntity ?: return
        start.launchGame(false, context, cloud.appId, cloud.packagName, ConfigManager.getString("sh_appName"), true, true, 0)
    }

    companion object {
        private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FileOperationRequestKepper() }

        @JvmStatic
        fun getInstance(): FileOperationRequestKepper = holder
    }
}
