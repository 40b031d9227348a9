package com.torvenix.pellanix.basecommons.utils

import com.torvenix.pellanix.utils.AESUtils

/**
 * The password as the login and register requests send it: AES-encrypted with the app key (or
 * with the given key), Base64 text; null when it cannot be encrypted.
 */
object PasswordUtils {

    @JvmStatic
    fun encrypt(password: String?): String? = password?.let { AESUtils.encode(it) }

    @JvmStatic
    fun encrypt(key: String, password: String?): String? = password?.let { AESUtils.encode(key, it) }

    @JvmStatic
    fun encode(password: String?): String? = encrypt(password)
}
