package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.torvenix.pellanix.basecommons.view.CustomHorizontalScrollView

/**
 * A horizontal row that, once a scroll comes to rest, reports the item that shows most of itself
 * (the item to play), when that item changed since the last report.
 */
class AutoPlayHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CustomHorizontalScrollView(context, attrs) {

    interface OnBestItemChangedListener {
        fun onBestItemChanged(position: Int, itemView: View)
    }

    private var listener: OnBestItemChangedListener? = null
    private var bestPosition = -1
    private val settleCheck = Runnable { reportBestItem() }

    fun setOnBestItemChangedListener(listener: OnBestItemChangedListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)
        // A scroll counts as at rest when no further scroll comes within SETTLE_MS.
        removeCallbacks(settleCheck)
        postDelayed(settleCheck, SETTLE_MS)
    }

    private fun reportBestItem() {
        val row = getChildAt(0) as? ViewGroup ?: return
        val visible = Rect()
        var best = -1
        var bestWidth = 0
        for (i in 0 until row.childCount) {
            val child = row.getChildAt(i)
            if (child.visibility != View.VISIBLE || !child.getLocalVisibleRect(visible)) continue
            if (visible.width() > bestWidth) {
                bestWidth = visible.width()
                best = i
            }
        }
        if (best >= 0 && best != bestPosition) {
            bestPosition = best
            listener?.onBestItemChanged(best, row.getChildAt(best))
        }
    }

    companion object {
        private const val SETTLE_MS = 150L
    }
}
