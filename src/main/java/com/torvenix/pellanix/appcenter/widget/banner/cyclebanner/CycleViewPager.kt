package com.torvenix.pellanix.appcenter.widget.banner.cyclebanner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * The home image banner: a pager over a CyclePagerAdapter that starts in the middle of its
 * repeated pages and, with auto play on, turns to the next page every [INTERVAL_MS] while it is
 * attached and not touched.
 */
class CycleViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var autoPlay = false

    private val turn = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (autoPlay && count > 1) {
                currentItem = (currentItem + 1) % count
                postDelayed(this, INTERVAL_MS)
            }
        }
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        val real = (adapter as? CyclePagerAdapter)?.getRealCount() ?: 0
        if (real > 1) {
            setCurrentItem(adapter!!.count / 2 / real * real, false)
        }
        restart()
    }

    fun setPageTransformer(transformer: PageTransformer) = setPageTransformer(false, transformer)

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        restart()
    }

    private fun restart() {
        removeCallbacks(turn)
        if (autoPlay && isAttachedToWindow) {
            postDelayed(turn, INTERVAL_MS)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> removeCallbacks(turn)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> restart()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restart()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turn)
        super.onDetachedFromWindow()
    }

    companion object {
        const val INTERVAL_MS = 4000L
    }
}
