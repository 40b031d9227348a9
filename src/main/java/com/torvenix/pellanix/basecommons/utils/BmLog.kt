/*
 * Wraps XLog in two static logging paths: a console logger whose level switches between passing
 * everything and passing nothing, and a file logger that writes each record to a date-named log
 * file. The companion's init configures XLog globally, then derives both builders from that
 * configuration, so the first use of any member needs BaseApplication.baseApplication already set.
 * Every call builds a fresh Logger from one of the two shared builders with the chosen tag. Short
 * aliases such as d, i, e and log only forward to the long-named methods.
 */
package com.torvenix.pellanix.basecommons.utils

import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.Logger
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmStatic

class BmLog {

    companion object {

        //全局标识
        val tag = "BmLog"
        //控制台日志
        private var consoleLogger: Logger.Builder
        //文件日志
        private val fileLogger: Logger.Builder


        /**
         * Used only by the file flattener, so each file line starts with a second-resolution
         * timestamp such as 2024-01-31-09-05-07.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA)
        /**
         * Files go under the app's external files directory in bmsq/log, are never backed up, and
         * are removed once last modified more than 5 days ago (5·24·60·60·1000 = 432,000,000 ms).
         */
        private val fileSink: FilePrinter = FilePrinter.Builder(BaseApplication.baseApplication.getExternalFilesDir("")?.path + "/bmsq/log")
            .fileNameGenerator(object : DateFileNameGenerator() {
                // Keeps the date-based name and only appends ".log", so records with the same
                // generated date name share one file.
                override fun generateFileName(logLevel: Int, timestamp: Long): String {
                    return super.generateFileName(logLevel, timestamp) + ".log"
                }
            })
            .backupStrategy(NeverBackupStrategy())
            .cleanStrategy(FileLastModifiedCleanStrategy(5 * 24 * 60 * 60 * 1000L))
            //配置文件log格式
            .flattener { timeMillis, level, tag, msg -> "${dateFormat.format(timeMillis)} / ${LogLevel.getShortLevelName(level)} / $tag / $msg" }
            .build()

        init {
            // The global level Int.MIN_VALUE lets every level through, leaving the filtering to
            // each builder.
            XLog.init(LogConfiguration.Builder().logLevel(Int.MIN_VALUE).tag(tag).build(), AndroidPrinter(true))
            // The "syvimex_log" flag defaults to false, which gives Int.MAX_VALUE. This uses the
            // same mapping as setConsoleEnabled: Int.MIN_VALUE when enabled.
            consoleLogger = XLog.logLevel(
                if (!CacheUtils.getBoolean(BaseApplication.baseApplication, "syvimex_log", false)
                ) Int.MAX_VALUE else Int.MIN_VALUE
            )
            // No level is set here, so the file logger keeps the global Int.MIN_VALUE and records
            // every level regardless of the console switch.
            fileLogger = XLog.printers(fileSink)
        }

        /*
            Verbose是全部都打印，
            Debug是调试状态下使用，
            Info是提示信息，
            Warn是警告信息，
            Error当程序发生错误的时候使用，
            Assert当断言（预期字符串）产生的时候使用。
        * */
        //控制台日志
        private fun tagged(builder: Logger.Builder, tag: String?): Logger =
            synchronized(builder) { builder.tag(tag).build() }

        /**
         * Each method goes through tagged, which sets the tag and builds while holding the
         * builder's lock, so two threads can't interleave a tag change between another's tag and
         * build.
         */
        @JvmStatic
        fun logDebug(message: String?) {
            // message.toString() turns a null message into the text "null".
            tagged(consoleLogger, tag).d(message.toString())
        }

        @JvmStatic
        fun logDebugWithTag(tag: String?, message: String?) {
            // Unlike logDebug, the message is passed as is, without toString().
            tagged(consoleLogger, tag).d(message)
        }

        //控制台日志
        @JvmStatic
        fun logInfo(message: String?) {
            tagged(consoleLogger, tag).i(message.toString())
        }

        @JvmStatic
        fun logInfoWithTag(tag: String?, message: String?) {
            tagged(consoleLogger, tag).i(message.toString())
        }

        //文件日志
        @JvmStatic
        fun logFileDebugWithTag(tag: String, message: String?) {
            tagged(fileLogger, tag).d(message)
        }

        @JvmStatic
        fun logFileException(tag: String?, exception: Throwable, msg: String = "") {
            // msg defaults to "", so a bare call records only the throwable's output under the
            // file sink.
            tagged(fileLogger, tag).e(msg, exception)
        }


        //控制台日志
        @JvmStatic
        fun logWarn(message: String?) {
            tagged(consoleLogger, tag).w(message.toString())
        }

        @JvmStatic
        fun logWarnWithTag(tag: String?, message: String?) {
            tagged(consoleLogger, tag).w(message.toString())
        }

        //控制台日志
        @JvmStatic
        fun logError(message: String?) {
            tagged(consoleLogger, tag).e(message.toString())
        }

        @JvmStatic
        fun logErrorWithTag(tag: String, message: String?) {
            tagged(consoleLogger, tag).e(message.toString())
        }

        @JvmStatic
        fun logErrorValue(tag: String?, value: Any?) {
            // The value is serialized with GsonUtils and goes to the file, not the console, at
            // error level.
            tagged(fileLogger, tag).e(GsonUtils.toJson(value))
        }

        /** The callers that write BmLog.logger.xxx reach these same members. */
        val logger: Companion get() = this

        @JvmStatic
        fun d(message: String?) = logDebug(message)

        @JvmStatic
        fun d(tag: String?, message: String?) = logDebugWithTag(tag, message)

        @JvmStatic
        fun debug(tag: String?, message: String?) = logDebugWithTag(tag, message)

        @JvmStatic
        fun log(tag: String?, message: String?) = logDebugWithTag(tag, message)

        @JvmStatic
        fun i(message: String?) = logInfo(message)

        @JvmStatic
        fun info(message: String?) = logInfo(message)

        @JvmStatic
        fun e(tag: String, message: String?) = logErrorWithTag(tag, message)

        @JvmStatic
        fun setLogEnabled(enabled: Boolean) = setConsoleEnabled(enabled)

        fun setConsoleEnabled(enabled: Boolean) {
            // Replaces the builder itself: Int.MIN_VALUE passes every level, Int.MAX_VALUE
            // suppresses all console output.
            consoleLogger = XLog.logLevel(if (enabled) Int.MIN_VALUE else Int.MAX_VALUE)
        }

        @JvmStatic
        fun logVerbose(message: String?) {
            tagged(consoleLogger, tag).v(message.toString())
        }

        @JvmStatic
        fun logVerboseWithTag(tag: String?, message: String?) {
            tagged(consoleLogger, tag).v(message.toString())
        }

        @JvmStatic
        fun logFileVerbose(message: String?) {
            // Uses the default tag "BmLog" and writes only to the file sink.
            tagged(fileLogger, tag).v(message.toString())
        }

        @JvmStatic
        fun logFileVerboseWithTag(tag: String?, message: String?) {
            tagged(fileLogger, tag).v(message.toString())
        }

    }

}
