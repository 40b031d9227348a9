package com.torvenix.upcloud.ui

import android.view.View
import android.widget.ImageView

internal class HideToastClick(
    private val activity: MainPickerActivity
) : Function1<View, Unit> {
    /**
     * Hides the clicked view and the first-upload tip's arrow, when a binding exists.
     */
    override fun invoke(v: View) {
        v.visibility = View.GONE
        val findViewById: ImageView? = activity.binding?.ivFirstUploadArrow
        if (findViewById != null) findViewById.visibility = View.GONE
    }
}
