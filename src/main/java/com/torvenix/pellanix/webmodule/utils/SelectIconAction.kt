/*
 * Opens the image picker for at most maxNumber images, with nothing preselected, camera and video
 * hidden, and 2000 passed on start.
 */
package com.torvenix.pellanix.webmodule.utils

import android.app.Activity
import picker.ImagePicker

internal class SelectIconAction(
    private val maxNumber: Int,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        ImagePicker.create().maxCount(maxNumber).showCamera(false).showVideo(false).selectedList(ArrayList()).showImage(true)
            .start(activity, 2000)
    }
}
