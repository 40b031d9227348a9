package com.torvenix.pellanix.basecommons.utils

import com.torvenix.resource.Provider
import java.security.MessageDigest
import java.util.TreeMap

/**
 * MD5 digests and the request signature the app's servers check.
 */
object Md5Utils {

    /** The lower-case 32-digit hex MD5 of the text's UTF-8 bytes. */
    @JvmStatic
    fun md5(text: String?): String {
        val bytes = MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) sb.append(String.format("%02x", b.toInt() and 0xff))
        return sb.toString()
    }

    @JvmStatic
    fun getMd5(text: String?): String = md5(text)

    /** The upper-case form of [md5]. */
    @JvmStatic
    fun MD5(text: String?): String = md5(text).uppercase()

    /**
     * The request signature: the params sorted by key (leaving out "sign" and "key") as
     * "k1=v1&k2=v2&", then "key=" and the access secret, upper-case MD5 of that.
     * Example: {userId=7, time=100} hashes "time=100&userId=7&key=<secret>".
     */
    @JvmStatic
    fun getSrcSign(params: Map<String, *>): String {
        val sb = StringBuilder()
        for ((key, value) in TreeMap(params)) {
            if (key != "sign" && key != "key") sb.append(key).append('=').append(value).append('&')
        }
        sb.append("key=").append(Provider.getValue("ACCESS_SECRET"))
        return MD5(sb.toString())
    }

    @JvmStatic
    fun getSign(params: Map<String, *>): String = getSrcSign(params)

    @JvmStatic
    fun createSign(params: Map<String, *>): String = getSrcSign(params)
}
