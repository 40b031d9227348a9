package com.torvenix.pellanix.basecommons.utils

import android.content.Context

/** The guide record under the names part of the callers use: [GuideRecordUtils]. */
object NoviceGuideUtils {

    const val GUIDE_HOME_MENU = GuideRecordUtils.HOME_MENU_GUIDE

    @JvmStatic
    fun hasShown(context: Context?, label: String): Boolean = GuideRecordUtils.isShown(context, label)
}
