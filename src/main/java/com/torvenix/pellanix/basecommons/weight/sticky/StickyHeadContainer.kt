package com.torvenix.pellanix.basecommons.weight.sticky

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the header view that sticks to the top of a grouped list (laid out over the list). When a
 * group's header sticks, updateHead(position) asks the page, through the data callback, to fill the
 * view for that header; the same header is filled once. StickyItemDecoration moves it up while the
 * next group's header pushes it out.
 */
class StickyHeadContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var dataCallback: ((Int) -> Unit)? = null
    private var headPosition = -1

    fun setDataCallback(callback: (Int) -> Unit) {
        dataCallback = callback
    }

    fun updateHead(position: Int) {
        if (position != headPosition) {
            headPosition = position
            dataCallback?.invoke(position)
        }
    }

    /** Forgets the header shown, so the next updateHead fills it again. */
    fun reset() {
        headPosition = -1
        translationY = 0f
    }

    internal fun scrollChild(offset: Int) {
        translationY = offset.toFloat()
    }
}
