/*
 * Dismisses the first-upload tip and its arrow, skipping either view when the binding is missing,
 * then records true under a fixed cache key.
 */
package com.torvenix.upcloud.ui

import android.view.View
import com.torvenix.pellanix.basecommons.utils.CacheUtils

internal class ToastDismissClick(
    private val activity: MainPickerActivity
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        activity.binding?.tvFirstUploadTip
            ?.visibility = View.GONE
        activity.binding?.ivFirstUploadArrow
            ?.visibility = View.GONE
        CacheUtils.putBoolean(
            "zfork.com_first_upload",
            true
        )
    }
}
