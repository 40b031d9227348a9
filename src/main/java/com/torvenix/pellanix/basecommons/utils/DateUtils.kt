package com.torvenix.pellanix.basecommons.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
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

    /** A server date-time text as a Date; null when it is empty or not in that form. */
    @JvmStatic
    fun parseDate(time: String?): Date? {
        if (time.isNullOrEmpty()) return null
        return try {
            SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(time)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun parse(time: String?): Date? = parseDate(time)

    @JvmStatic
    fun toDate(time: String?): Date? = parseDate(time)

    /** The date written with [pattern] ("yyyy-MM-dd HH:mm" when none is given); "" for null. */
    @JvmStatic
    @JvmOverloads
    fun format(date: Date?, pattern: String = "yyyy-MM-dd HH:mm"): String =
        if (date == null) "" else SimpleDateFormat(pattern, Locale.CHINA).format(date)

    /**
     * How long ago, as the feeds show it: 刚刚 under a minute, n分钟前 under an hour, n小时前 the same
     * day, 昨天 HH:mm the day before, MM-dd earlier this year, yyyy-MM-dd before that; "" for null.
     */
    @JvmStatic
    fun formatDate(date: Date?): String {
        if (date == null) return ""
        val now = System.currentTimeMillis()
        val diff = now - date.time
        return when {
            diff < 60_000L -> "刚刚"
            diff < 3_600_000L -> "${diff / 60_000L}分钟前"
            isSameDay(date.time, now) -> "${diff / 3_600_000L}小时前"
            isSameDay(date.time + 86_400_000L, now) -> "昨天 " + format(date, "HH:mm")
            format(date, "yyyy") == format(Date(now), "yyyy") -> format(date, "MM-dd")
            else -> format(date, "yyyy-MM-dd")
        }
    }

    @JvmStatic
    fun formatTime(date: Date?): String = formatDate(date)

    /** Whether the two instants fall on the same calendar day in local time. */
    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }
}
