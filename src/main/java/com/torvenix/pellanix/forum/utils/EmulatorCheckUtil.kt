package com.torvenix.pellanix.forum.utils

import android.content.Context
import android.os.Build

/**
 * 模拟器检测：按系统的构建信息（指纹、型号、硬件、厂商）判断是否运行在模拟器上，命中的依据交给回调。
 */
class EmulatorCheckUtil private constructor() {

    /** True on an emulator; the callback hears which build value gave it away. */
    fun isEmulator(context: Context?, callback: ((String?) -> Unit)?): Boolean {
        val signs = listOf(
            "fingerprint" to Build.FINGERPRINT,
            "model" to Build.MODEL,
            "hardware" to Build.HARDWARE,
            "manufacturer" to Build.MANUFACTURER,
            "product" to Build.PRODUCT
        )
        val hit = signs.firstOrNull { (_, value) ->
            val v = value.orEmpty().lowercase()
            v.startsWith("generic") || v.contains("emulator") || v.contains("goldfish") || v.contains("ranchu") ||
                v.contains("sdk_gphone") || v.contains("genymotion") || v.contains("vbox")
        }
        if (hit != null) {
            callback?.invoke("emulator: ${hit.first}=${hit.second}")
        }
        return hit != null
    }

    companion object {
        private val INSTANCE = EmulatorCheckUtil()

        @JvmStatic
        fun getInstance(): EmulatorCheckUtil = INSTANCE
    }
}
