package com.torvenix.pellanix.appcenter.widget.banner.cyclebanner

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * The banner's page change effect: the pages beside the current one are drawn a little smaller.
 * It is made for the pager it is set on.
 */
class CyclePageTransformer(private val pager: ViewPager) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val scale = if (abs(position) >= 1f) MIN_SCALE else 1f - (1f - MIN_SCALE) * abs(position)
        page.scaleX = scale
        page.scaleY = scale
    }

    companion object {
        private const val MIN_SCALE = 0.9f
    }
}
