/*
 * Image viewer popup callback that, whatever page index it receives, points the popup's source
 * view at the one AppCompatImageView given at construction.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import androidx.appcompat.widget.AppCompatImageView
import com.lxj.xpopup.core.ImageViewerPopupView

internal class ArchiveImageViewerCallback(
    private val view: AppCompatImageView
) : (ImageViewerPopupView, Int) -> Unit {

    override fun invoke(popupView: ImageViewerPopupView, index: Int) {
        popupView.updateSrcView(view)
    }
}
