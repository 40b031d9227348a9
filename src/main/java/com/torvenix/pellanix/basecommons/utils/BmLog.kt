package com.torvenix.pellanix.basecommons.utils

import com.torvenix.pellanix.basecommons.base.BaseApplication
import eb.f_2
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmStatic
import oa.h_2

class BmLog {

    companion object {

        //全局标识
        val tag = "BmLog"
        //控制台日志
        private var consoleLogger: oa.f_2.a_2
        //文件日志
        private val fileLogger: oa.f_2.a_2


        private val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA)
        /**
         * Log files go under the app's external files dir plus "/bmsq/log". If getExternalFilesDir
         * returns null, the path string begins with "null". The retention value is 5*24*60*60*1000
         * = 432,000,000 ms, i.e. five days. The date format above must be declared first, because
         * the line formatter uses it.
         */
        private val fileSink: db.a_2 = db.a_2.b_2(BaseApplication.baseApplication.getExternalFilesDir("")?.path + "/bmsq/log")
            .d(object : gb.b_2() {
                override fun b(logLevel: Int, timestamp: Long): String {
                    // Each file name is the parent class's generated name with ".log" appended.
                    return super.b(logLevel, timestamp) + ".log"
                }
            })
            .a(f_2())
            .c(fb.b_2(5 * 24 * 60 * 60 * 1000L))
            //配置文件log格式
            .f { timeMillis, level, tag, msg -> "${dateFormat.format(timeMillis)} / ${oa.d_2.a(level)} / $tag / $msg" }
            .b()

        /**
         * Companion initializers run in textual order, so fileSink exists before fileLogger is
         * built from it.
         */
        init {
            h_2.H(oa.b_2.a_2().E(Int.MIN_VALUE).N(tag).t(), cb.a_2(true))
            // The "syvimex_log" flag defaults to false, which gives Int.MAX_VALUE. This uses the
            // same mapping as setConsoleEnabled: Int.MIN_VALUE when enabled.
            consoleLogger = h_2.Q(
                if (!CacheUtils.getBoolean(BaseApplication.baseApplication, "syvimex_log", false)
                ) Int.MAX_VALUE else Int.MIN_VALUE
            )
            fileLogger = h_2.U(fileSink)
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
        @JvmStatic
        fun logDebug(message: String?) {
            // A null message is logged as the text "null".
            consoleLogger.k0(tag).z(message.toString())
        }

        @JvmStatic
        fun logDebugWithTag(tag: String?, message: String?) {
            consoleLogger.k0(tag).z(message)
        }

        //控制台日志
        @JvmStatic
        fun logInfo(message: String?) {
            consoleLogger.k0(tag).H(message.toString())
        }

        @JvmStatic
        fun logInfoWithTag(tag: String?, message: String?) {
            consoleLogger.k0(tag).H(message.toString())
        }

        //文件日志
        @JvmStatic
        fun logFileDebugWithTag(tag: String, message: String?) {
            fileLogger.k0(tag).z(message)
        }

        @JvmStatic
        fun logFileException(tag: String?, exception: Throwable, msg: String = "") {
            fileLogger.k0(tag).I(msg, exception)
        }


        //控制台日志
        @JvmStatic
        fun logWarn(message: String?) {
            consoleLogger.k0(tag).Q(message.toString())
        }

        @JvmStatic
        fun logWarnWithTag(tag: String?, message: String?) {
            consoleLogger.S(tag, message.toString(),)
        }

        //控制台日志
        @JvmStatic
        fun logError(message: String?) {
            consoleLogger.k0(tag).U(message.toString())
        }

        @JvmStatic
        fun logErrorWithTag(tag: String, message: String?) {
            consoleLogger.k0(tag).U(message.toString())
        }

        @JvmStatic
        fun logErrorValue(tag: String?, value: Any?) {
            // This goes to the file logger, not the console.
            fileLogger.k0(tag).U(GsonUtils.toJson(value))
        }

        fun setConsoleEnabled(enabled: Boolean) {
            consoleLogger = h_2.Q(if (enabled) Int.MIN_VALUE else Int.MAX_VALUE)
        }

        @JvmStatic
        fun logVerbose(message: String?) {
            consoleLogger.k0(tag).o0(message.toString())
        }

        @JvmStatic
        fun logVerboseWithTag(tag: String?, message: String?) {
            consoleLogger.k0(tag).o0(message.toString())
        }

        @JvmStatic
        fun logFileVerbose(message: String?) {
            consoleLogger.k0(tag).t0(message.toString())
        }

        @JvmStatic
        fun logFileVerboseWithTag(tag: String?, message: String?) {
            consoleLogger.k0(tag).t0(message.toString())
        }

    }

}
