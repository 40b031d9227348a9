/*
 * Stateless helpers used across the download module. They parse strings into numbers, booleans or
 * epoch milliseconds, falling back to a caller's default instead of throwing, and convert bitmaps
 * to PNG bytes and back. They also build random codes and strings, turn stored HTML into Spanned
 * text, and derive a posting threshold level from a JSON config entry read through ConfigManager
 * and parsed with Gson. Each random helper creates its own generator per call, so no state is
 * shared between calls.
 */
package com.torvenix.pellanix.download.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html
import android.text.Spanned
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.download.bean.PostingThresholdEntity
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.util.Random

object CommonUtils {

    /** The signed-in user's record as the cache holds it; null while no one is signed in. */
    fun getCurrent(): SystemUserCache? = SystemUserCache.getSystemUserCache()?.takeIf { it.loginStatus }

    /** Saves what a caller marked on the record from getCurrent: the menu's red point. */
    fun saveUpdateCurrent(user: SystemUserCache) =
        com.torvenix.pellanix.basecommons.utils.CacheUtils.putBoolean(SystemUserCache.KEY_RED_POINT, user.redPoint)

    /**
     * Java callers see this as getRandomPassword1; it gives "bm" followed by six decimal digits,
     * for example "bm042917".
     */
    @JvmName("getRandomPassword1")
    fun generateRandomCode(): String {
        val stringBuffer = StringBuffer()
        stringBuffer.append("bm")
        val random: Random = SecureRandom()
        val length = 6
        for (i in 0 until length) {
            // nextInt(10) yields 0..9, so each pass adds exactly one character and the result is
            // always 8 characters long.
            stringBuffer.append(random.nextInt(10))
        }
        return stringBuffer.toString()
    }

    @JvmStatic
    fun parseIntOrDefault(value: String?, defaultValue: Int): Int {
        if (value == null) return defaultValue
        if (value.trim().isEmpty()) return defaultValue
        // "12" parses directly; "12.7" fails toInt, so the retry gives 12.7 and truncates to 12;
        // "3000000000" overflows Int, and the double retry clamps to Int.MAX_VALUE; "abc" gives
        // the default.
        return try {
            value.toInt()
        } catch (e: NumberFormatException) {
            try {
                value.toDouble().toInt()
            } catch (e1: NumberFormatException) {
                defaultValue
            }
        }
    }

    @JvmStatic
    fun parseLongOrDefault(value: String?, defaultValue: Long): Long {
        if (value == null) return defaultValue
        if (value.trim().isEmpty()) return defaultValue
        // Same two-step fallback as parseIntOrDefault: a decimal such as "5.9" truncates to 5, and
        // text that is no number returns the default.
        return try {
            value.toLong()
        } catch (e: NumberFormatException) {
            try {
                value.toDouble().toLong()
            } catch (e1: NumberFormatException) {
                defaultValue
            }
        }
    }


    fun bitmapToPngBytes(bm: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }


    fun bytesToBitmap(b: ByteArray): Bitmap? {
        // An empty array returns null without attempting a decode; data that does not decode also
        // gives null.
        if (b.isEmpty()) return null
        return BitmapFactory.decodeByteArray(b, 0, b.size)
    }

    /**
     * 根据后台配置的发帖门槛计算等级
     * @return Int
     */
    fun getPostingThresholdLevel(): Int {
        // 从本地获取后台配置的阈值设置
        val postingThresholdEntity =
            GsonUtils.getGson().fromJson(
                ConfigManager.getString("release_post_threshold"),
                PostingThresholdEntity::class.java
            )
        // Level 1 when the config is missing or lists no codes, for example ["phone"] → 1,
        // ["realname"] → 2, ["realname", "phone"] → 3; "phone" alone never raises the level.
        var postingThresholdLevel = 1
        if (postingThresholdEntity != null && !postingThresholdEntity.thresholdCodes.isNullOrEmpty()) {
            //2.要求实名认证了
            postingThresholdLevel =
                if (postingThresholdEntity.thresholdCodes?.contains("realname") == true) 2 else 1
            if (postingThresholdEntity.thresholdCodes?.contains("phone") == true && postingThresholdEntity.thresholdCodes?.contains(
                    "realname"
                ) == true
            ) { //3.同时要求绑定手机和实名认证
                postingThresholdLevel = 3
            }
        }
        return postingThresholdLevel
    }

    /** The number in the text, or the default where it holds none (a game's average score). */
    fun stringToDouble(text: String?, default: Double): Double = text?.trim()?.toDoubleOrNull() ?: default

    /**
     * 解析存储的html富文本信息，把文本显示出来
     * @param text String
     * @return Spanned
     */
    fun htmlToSpanned(text: String?): Spanned? {
        // Null or empty text gives null rather than an empty Spanned, so callers must handle null.
        val spanned = if (!text.isNullOrEmpty()) {
            // From API 24 the mode-taking overload is used; older devices fall back to the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                @Suppress("DEPRECATION")//用于去除getFrom编译版本的警告
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")//用于去除getFrom编译版本的警告
                Html.fromHtml(text)
            }
        } else {
            null
        }
        return spanned
    }

    fun randomAlphanumeric(length: Int): String {
        // 62 symbols, so each nextInt(62) pick is uniform over them; length 0 returns "", and a
        // negative length makes the StringBuilder capacity throw.
        val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray()
        val sb = StringBuilder(length)
        val random: Random = SecureRandom()
        for (i in 0 until length) {
            sb.append(chars[random.nextInt(chars.size)])
        }
        return sb.toString()
    }

    /**
     * 得到一定范围的随机数
     * @param min Int
     * @param max Int
     * @return String
     */
    fun randomIntInRange(min: Int, max: Int): String {
        // max must not be below min or nextInt throws; e.g. min 1, max 5: nextInt(5) gives 0..4,
        // + 1 gives "1".."5".
        return (Random().nextInt(max - min + 1) + min).toString()
    }

    @JvmStatic
    val randomPassword: String
        get() {
            val stringBuffer = StringBuffer()
            stringBuffer.append("bm")
            val random: Random = SecureRandom()
            val length = 6
            for (i in 0 until length) {
                stringBuffer.append(random.nextInt(10))
            }
            return stringBuffer.toString()
        }

    fun parseBooleanOrDefault(value: String?, defaultValue: Boolean): Boolean {
        if (value == null) return defaultValue
        if (value.trim().isEmpty()) return defaultValue
        // Only "true" in any letter case gives true; "yes", "1" or " true" with padding all give
        // false, not the default.
        return value.toBoolean()
    }

    fun parseDoubleOrDefault(value: String?, defaultValue: Double): Double {
        if (value == null) return defaultValue
        if (value.trim().isEmpty()) return defaultValue
        return try {
            value.toDouble()
        } catch (e: NumberFormatException) {
            defaultValue
        }
    }

    fun parseFloatOrDefault(value: String?, defaultValue: Float): Float {
        if (value == null) return defaultValue
        if (value.trim().isEmpty()) return defaultValue
        return try {
            value.toFloat()
        } catch (e: NumberFormatException) {
            defaultValue
        }
    }

    fun parseDateToMillis(dateString: String?, defaultValue: Long = 0L): Long {
        // The text must match "yyyy-MM-dd HH:mm:ss" exactly and is read in the device's default
        // zone, so one string yields different millis in different zones; null or malformed input
        // lands in the catch and returns the default.
        return try {
            // 定义日期时间格式化器
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            // 解析字符串为 LocalDateTime
            val localDateTime = LocalDateTime.parse(dateString, formatter)
            // 将 LocalDateTime 转换为 Instant，再转换为毫秒时间戳
            localDateTime.atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()
        } catch (e: Exception) {
            // 如果解析失败，返回默认值
            defaultValue
        }
    }

}
