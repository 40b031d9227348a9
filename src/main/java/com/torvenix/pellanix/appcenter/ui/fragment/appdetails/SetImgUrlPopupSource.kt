/*
 * Points the image viewer popup at the ImageView in the fragment's linearLayout26 that matches the
 * shown position.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.widget.ImageView
import com.lxj.xpopup.core.ImageViewerPopupView

class SetImgUrlPopupSource(private val fragment: AppDetailsTailFragment) : (ImageViewerPopupView, Int) -> Unit {

    override fun invoke(popupView: ImageViewerPopupView, position: Int) {
        // An out-of-range position, a missing binding or a child that is not an ImageView makes
        // the cast throw.
        popupView.updateSrcView(fragment.baseBinding?.linearLayout26?.getChildAt(position) as ImageView)
    }
}
