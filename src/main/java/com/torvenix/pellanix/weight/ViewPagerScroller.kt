/*
 * Replaces the duration of every scroll with its own value. It can be put into a ViewPager in
 * place of the pager's own scroller, so page changes animate at that pace.
 */
package com.torvenix.pellanix.weight

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class ViewPagerScroller : Scroller {
    private var scrollDuration = 2000

    constructor(context: Context?) : super(context)
    constructor(context: Context?, interpolator: Interpolator?) : super(
        context,
        interpolator
    )

    constructor(
        context: Context?,
        interpolator: Interpolator?,
        flywheel: Boolean
    ) : super(context, interpolator, flywheel)

    fun setScrollDuration(duration: Int) {
        scrollDuration = duration
    }

    /**
     * The caller's duration is ignored. With the default value, every page change takes 2000 ms.
     */
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, scrollDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, scrollDuration)
    }

    fun attachToPager(pager: ViewPager?) {
        try {
            // Writes the pager's private mScroller field by reflection. Any failure, including a
            // null pager, is caught and only printed, and the pager keeps its own scroller.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            mScroller[pager] = this
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
