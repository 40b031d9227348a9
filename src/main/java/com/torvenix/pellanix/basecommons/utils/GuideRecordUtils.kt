package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import com.torvenix.pellanix.basecommons.weight.guild.core.Controller

/** Whether a first-run guide was shown: NewbieGuide records each label once it shows. */
object GuideRecordUtils {

    /** The home menu's MOD/BT guide (NewbieGuide label "homepage"). */
    const val HOME_MENU_GUIDE = "homepage"

    @JvmStatic
    fun isShown(context: Context?, label: String): Boolean =
        context?.getSharedPreferences(Controller.PREFS, Context.MODE_PRIVATE)?.getBoolean(label, false) ?: false
}
