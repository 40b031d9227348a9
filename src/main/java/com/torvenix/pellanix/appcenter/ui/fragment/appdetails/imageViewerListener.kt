package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.widget.ImageView
import com.lxj.xpopup.core.ImageViewerPopupView

/** Points the share detail tab's image viewer at the screenshot tile of the page it shows. */
class imageViewerListener(private val fragment: AppShareDetailsFragment) : (ImageViewerPopupView, Int) -> Unit {

    override fun invoke(popupView: ImageViewerPopupView, position: Int) {
        popupView.updateSrcView(fragment.baseBinding?.screenshotContainer?.getChildAt(position) as ImageView)
    }
}
