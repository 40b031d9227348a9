/*
 * Reads the telephony device identifier and returns an empty string when the phone-state
 * permission is missing, the lookup throws, or no identifier comes back. Both getDeviceInfo and
 * getDeviceId route through getDeviceId2.
 */
package com.torvenix.pellanix.basecommons.utils

import android.Manifest
import android.content.Context
import android.telephony.TelephonyManager
import permissionkit.PermissionRequester

object DeviceUtils {

    /**
     * 获取设备号ID
     */
    fun getDeviceInfo(context: Context): String {
        val deviceInfo = StringBuffer()
        try {
            deviceInfo.append(getDeviceId2(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return deviceInfo.toString()
    }

    @JvmStatic
    fun getDeviceId(context: Context): String = getDeviceId2(context)

    /**
     * 获取设备Id，无权限或获取不到时返回空串
     */
    fun getDeviceId2(context: Context): String {
        var deviceId = ""
        if (PermissionRequester.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // A SecurityException can still arise after the permission check passes, so it is
            // mapped to null and the result stays empty.
            val id: String? = try { telephonyManager.deviceId } catch (e: SecurityException) { null }
            if (id != null) {
                deviceId = id
            }
        }
        return deviceId
    }
}
