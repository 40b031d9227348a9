package com.torvenix.pellanix.basecommons.utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 日期工具类: the server's date-time texts ("yyyy-MM-dd HH:mm:ss", local time).
 */
object DateUtils {

    private const val SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /** The epoch millis of a server date-time text; 0 when it is empty or not in that form. */
    @JvmStatic
    fun toTimeMillis(time: String?): Long {
        if (time.isNullOrEmpty()) return 0L
        return try {
            SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(time)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * [time] read with [fromPattern] and written with [toPattern], e.g. "2024-12-12 10:00:00" to
     * "12/12"; the text unchanged ("" for null) when it does not parse.
     */
    @JvmStatic
    fun formatEventTime(time: String?, fromPattern: String, toPattern: String): String {
        if (time.isNullOrEmpty()) return ""
        return try {
            val date = SimpleDateFormat(fromPattern, Locale.CHINA).parse(time) ?: return time
            SimpleDateFormat(toPattern, Locale.CHINA).format(date)
        } catch (e: Exception) {
            time
        }
    }
}
