package com.torvenix.pellanix.basecommons.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest

/**
 * The running app's own package facts that requests carry: package name, label, version and the
 * signing certificate's MD5 (lower-case hex, sent as "packageSign").
 */
object AppInfoUtil {

    @JvmStatic
    fun getPackageName(context: Context): String = context.packageName

    @JvmStatic
    fun getAppName(context: Context): String? = try {
        context.packageManager.getApplicationLabel(context.applicationInfo).toString()
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun getVersionName(context: Context): String? = AppChannelUtils.getVersionName(context)

    @JvmStatic
    fun getVersionCode(context: Context): Int = AppChannelUtils.getVersionCode(context)

    /** MD5 of the first signing certificate, null when the package info cannot be read. */
    @JvmStatic
    fun getSignMd5(context: Context): String? {
        val signature = firstSignature(context) ?: return null
        val digest = MessageDigest.getInstance("MD5").digest(signature.toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    @JvmStatic
    fun getPackageSign(context: Context): String? = getSignMd5(context)

    @JvmStatic
    fun getSign(context: Context): String? = getSignMd5(context)

    @JvmStatic
    fun getSignature(context: Context): String? = getSignMd5(context)

    @SuppressLint("PackageManagerGetSignatures")
    @Suppress("DEPRECATION")
    private fun firstSignature(context: Context): Signature? = try {
        val pm = context.packageManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo?.apkContentsSigners?.firstOrNull()
        } else {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures?.firstOrNull()
        }
    } catch (e: Exception) {
        null
    }
}
