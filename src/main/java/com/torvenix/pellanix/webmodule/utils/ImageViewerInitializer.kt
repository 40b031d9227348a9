/*
 * Callback that, for any position, points the image viewer popup's source view at the one stored
 * ImageView.
 */
package com.torvenix.pellanix.webmodule.utils

import android.widget.ImageView
import com.lxj.xpopup.core.ImageViewerPopupView

internal class ImageViewerInitializer(private val imageView: ImageView) :
    (ImageViewerPopupView, Int) -> Unit {
    override fun invoke(popupView: ImageViewerPopupView, position: Int) {
        popupView.updateSrcView(imageView)
    }
}
