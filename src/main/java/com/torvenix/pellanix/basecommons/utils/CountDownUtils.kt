package com.torvenix.pellanix.basecommons.utils

import android.os.CountDownTimer

/** One-second countdowns whose rest is reported as "[N天 ]HH:mm:ss" text. */
object CountDownUtils {

    interface CountDownCallback {
        /** [text] is the formatted rest, [millisLeft] the milliseconds left. */
        fun onTick(text: String?, millisLeft: Long)
        fun onFinish()
    }

    /** The same callback under the name part of the callers use. */
    interface CountDownListener : CountDownCallback

    /** The day part only when at least one whole day is left, e.g. 90061000 ms is "1天 01:01:01". */
    fun formatTime(millis: Long): String {
        val totalSeconds = if (millis > 0) millis / 1000 else 0
        val day = totalSeconds / (24 * 3600)
        val hours = totalSeconds % (24 * 3600) / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        val dayText = if (day > 0) "${day}天 " else ""
        return dayText + String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /** A timer (not started) that ticks every second with the formatted rest; null for no time left. */
    fun createTimer(millis: Long, listener: CountDownCallback?): CountDownTimer? {
        if (millis <= 0) return null
        return object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                listener?.onTick(formatTime(millisUntilFinished), millisUntilFinished)
            }

            override fun onFinish() {
                listener?.onFinish()
            }
        }
    }
}
