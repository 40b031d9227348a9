package device

import android.content.Context
import android.os.Build

/**
 * Tells a real phone from an emulator by the build properties emulators report.
 * checkDeviceType answers true for a real device; the callback, when given, gets the same answer.
 */
class DeviceTypeChecker private constructor() {

    fun checkDeviceType(context: Context?, callback: ((Boolean) -> Unit)?): Boolean {
        val emulator = Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.startsWith("unknown") ||
            Build.MODEL.contains("google_sdk") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for x86") ||
            Build.MANUFACTURER.contains("Genymotion") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
            Build.PRODUCT == "google_sdk" ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"
        val real = !emulator
        callback?.invoke(real)
        return real
    }

    companion object {
        private val INSTANCE = DeviceTypeChecker()

        @JvmStatic
        fun getInstance(): DeviceTypeChecker = INSTANCE
    }
}
