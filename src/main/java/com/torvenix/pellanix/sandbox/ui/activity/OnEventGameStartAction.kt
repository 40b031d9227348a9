/*
 * Callback that hands the activity's app details to the shared FloatCommonStart instance's
 * gameStart, along with a callback that finishes the activity.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import android.text.TextUtils
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart

internal class OnEventGameStartAction(private val activity: ShaheDefaultOpenActivity) : () -> Unit {
    override fun invoke() {
        FloatCommonStart.getInstance().gameStart(
            activity,
            if (TextUtils.isEmpty(activity.appId)) "0" else activity.appId,
            activity.strpackageName,
            activity.appName,
            3,
            false,
            false,
            true,
            0,
            OnEventGameStartFinish(activity)
        )
    }
}
