/*
 * Reads per-app foreground time from the system usage statistics, tests whether that query returns
 * anything, and opens the settings screen where usage access is granted. Both query methods fetch
 * UsageStatsManager and ask for daily buckets; hasUsageAccess treats an empty result as no access,
 * so a caller can check it first and call openUsageAccessSettings when it is false. The class
 * keeps no state between calls.
 */
package com.torvenix.pellanix.basecommons.utils

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import java.util.Calendar

/*
 * 描述　　: 获取APP使用时间工具类
 */

class AppUsageTimeUtils {

    /**
     * 获取应用最近一天的前台使用时长
     */
    fun getAppUsageTime(context: Context, packageName: String): Long {
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val calendar = Calendar.getInstance()
        val endTime = calendar.timeInMillis
        // The window is the last 24 hours counted back from now, using the device's default
        // calendar and time zone.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val startTime = calendar.timeInMillis

        val usageStatsList = usageStatsManager.queryUsageStats(
            UsageStatsManager.INTERVAL_DAILY, startTime, endTime
        )
        if (usageStatsList != null) {
            // The foreground time of every daily bucket for the package is added together.
            // The result is 0 when nothing matches.
            var totalTime = 0L
            for (usageStats in usageStatsList) {
                if (usageStats.packageName == packageName) {
                    totalTime += usageStats.totalTimeInForeground
                }
            }
            return totalTime
        }
        return 0
    }

    /**
     * 检查是否有使用统计的权限
     */
    fun hasUsageAccess(context: Context): Boolean {
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val endTime = System.currentTimeMillis()
        // A 10-second window is enough because only the presence of some entry matters; an empty
        // or null list counts as missing usage access.
        val startTime = endTime - 10000
        val usageStatsList = usageStatsManager.queryUsageStats(
            UsageStatsManager.INTERVAL_DAILY, startTime, endTime
        )
        return usageStatsList != null && usageStatsList.isNotEmpty()
    }

    /**
     * 跳转到权限设置页面
     */
    fun openUsageAccessSettings(context: Context) {
        val intent = Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS)
        context.startActivity(intent)
    }
}
