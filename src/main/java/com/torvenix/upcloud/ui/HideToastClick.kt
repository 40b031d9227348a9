package com.torvenix.upcloud.ui

import android.view.View
import android.widget.ImageView

internal class HideToastClick(
    private val activity: MainPickerActivity
) : Function1<View, Unit> {
    /**
     * Hides the clicked view and the binding's u image, when a binding exists.
     */
    override fun invoke(v: View) {
        v.visibility = View.GONE
        val findViewById: ImageView? = activity.binding?.u
        if (findViewById != null) findViewById.visibility = View.GONE
    }
}
