package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 错误日志收集: once set up, an uncaught exception's stack trace is written to a file under the
 * app's files dir ("error_log/<time>.log") before the previous handler runs.
 */
object ErrorLogUtils {

    @JvmStatic
    fun setup(context: Context) {
        val dir = File(context.applicationContext.filesDir, "error_log")
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            try {
                dir.mkdirs()
                val name = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(Date()) + ".log"
                val trace = StringWriter().also { e.printStackTrace(PrintWriter(it)) }.toString()
                File(dir, name).writeText("thread: ${thread.name}\n$trace")
            } catch (ignored: Exception) {
            }
            previous?.uncaughtException(thread, e)
        }
    }
}
