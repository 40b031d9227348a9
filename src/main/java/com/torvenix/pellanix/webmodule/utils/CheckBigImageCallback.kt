package com.torvenix.pellanix.webmodule.utils

import android.widget.ImageView
import com.lxj.xpopup.core.ImageViewerPopupView

/**
 * The big-image viewer of JavaScriptCallback.checkBigImage: while the user pages through the
 * images, the viewer keeps animating back to the one source view the page has.
 */
internal class CheckBigImageCallback(private val imageView: ImageView) : (ImageViewerPopupView, Int) -> Unit {
    override fun invoke(popupView: ImageViewerPopupView, position: Int) {
        popupView.updateSrcView(imageView)
    }
}
