package com.torvenix.pellanix.download.utils

import android.content.Context

/**
 * The user's switches on the settings screens: the unread-message count display and hiding the
 * bill in one preferences file; Wi-Fi-only downloading is BmSetting's, which the download engine reads.
 */
object SettingsPrefs {

    private const val PREFS = "settings_prefs"
    private const val KEY_MESSAGE_DISPLAY_ON = "message_display_on"
    private const val KEY_BILL_SWITCH_ON = "bill_switch_on"

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun isDownloadOverWifiOnly(context: Context): Boolean = BmSetting.isDownloadOnWifi(context)

    @JvmStatic
    fun setDownloadOverWifiOnly(context: Context, on: Boolean) = BmSetting.setDownloadOnWifi(context, on)

    /** Whether unread counts show as numbers; on until the user turns it off. */
    @JvmStatic
    fun isMessageDisplayOn(context: Context): Boolean =
        prefs(context).getBoolean(KEY_MESSAGE_DISPLAY_ON, true)

    @JvmStatic
    fun setMessageDisplayOn(context: Context, on: Boolean) {
        prefs(context).edit().putBoolean(KEY_MESSAGE_DISPLAY_ON, on).apply()
    }

    @JvmStatic
    fun isBillSwitchOn(context: Context): Boolean =
        prefs(context).getBoolean(KEY_BILL_SWITCH_ON, false)

    @JvmStatic
    fun setBillSwitchOn(context: Context, on: Boolean) {
        prefs(context).edit().putBoolean(KEY_BILL_SWITCH_ON, on).apply()
    }
}
