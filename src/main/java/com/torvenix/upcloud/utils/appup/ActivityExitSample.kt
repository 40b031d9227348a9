/*
 * Holds a callback that finishes the given activity, except that a MainPickerActivity is finished
 * only when no package name is passed; exceptions are printed.
 */
package com.torvenix.upcloud.utils.appup

import android.app.Activity
import com.torvenix.upcloud.ui.MainPickerActivity

object ActivityExitSample {
    val onExitActivity: (Activity, String?,Boolean) -> Unit =
        { aInst, pkg ,isFinish->
            try {
                if (aInst is MainPickerActivity) {
                    if (pkg == null) aInst.finish()
                } else aInst.finish()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
}
