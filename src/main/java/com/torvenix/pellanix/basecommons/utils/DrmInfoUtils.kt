package com.torvenix.pellanix.basecommons.utils

import android.media.MediaDrm
import java.io.File
import java.util.UUID

/**
 * Device identifiers sent with the device params: the kernel's boot id and the Widevine DRM
 * device id. Either read may throw where the source is missing; callers catch.
 */
object DrmInfoUtils {

    private val WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")

    /** The id the kernel gives this boot (/proc/sys/kernel/random/boot_id). */
    @JvmStatic
    fun getBootId(): String = File("/proc/sys/kernel/random/boot_id").readText().trim()

    /** The Widevine device unique id as lower-case hex. */
    @JvmStatic
    fun getDrmIdWide(): String {
        val drm = MediaDrm(WIDEVINE_UUID)
        try {
            val id = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            return id.joinToString("") { String.format("%02x", it.toInt() and 0xff) }
        } finally {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) drm.close() else @Suppress("DEPRECATION") drm.release()
        }
    }
}
