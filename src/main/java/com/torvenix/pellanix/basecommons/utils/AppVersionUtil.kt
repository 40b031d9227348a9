package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import java.security.MessageDigest

/**
 * 应用自身的包名与签名证书的 MD5（大写十六进制，以冒号分隔，如 "A6:29:…"），广告厂商的选择按它们区分渠道包。
 */
object AppVersionUtil {

    fun getAppPackageName(context: Context): String = context.packageName

    /** Null when the signing certificate cannot be read. */
    fun getSignatureMd5(context: Context): String? {
        val lowerHex = AppInfoUtil.getSignMd5(context) ?: return null
        return lowerHex.uppercase().chunked(2).joinToString(":")
    }
}
