package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import app.config.AppConfig
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.utils.AppInstallUtils

/*
 * 本地游戏时长上报（local-game/duration-report）：用户同意游戏时长统计（AppConfig.GAME_TIME_TIPS_KEY）
 * 并给了使用情况访问权限后，上报本机已安装的下载游戏最近一天的前台时长。
 */

/** 是否可以上报：已同意游戏时长统计且有使用情况访问权限。 */
fun isAgree(): Boolean =
    ConfigManager.getBoolean(AppConfig.GAME_TIME_TIPS_KEY) && AppUsageTimeUtils().hasUsageAccess(appContext())

/** 上报参数：公共参数，有时长数据时加 "appInfoList"（JSON：appId、packageName、duration 秒）。 */
fun getAppInfo(context: Context): MutableMap<String, Any> {
    val params = PublicParams.getPublicParams(context)
    val usage = AppUsageTimeUtils()
    val games = AppCache.getAppMap().values
        .filter { !it.apppackagename.isNullOrEmpty() && AppInstallUtils.isInstalled(context, it.apppackagename) }
        .mapNotNull { info ->
            val millis = usage.getAppUsageTime(context, info.apppackagename)
            if (millis <= 0) null
            else mapOf("appId" to info.appid, "packageName" to info.apppackagename, "duration" to millis / 1000)
        }
    if (games.isNotEmpty()) params["appInfoList"] = GsonUtils.getGson().toJson(games)
    return params
}

/** isAgree / getAppInfo 的另一种叫法（MyCollectFragment）。 */
fun shouldSyncLastTime(): Boolean = isAgree()

fun buildSyncParams(context: Context): MutableMap<String, Any> = getAppInfo(context)
