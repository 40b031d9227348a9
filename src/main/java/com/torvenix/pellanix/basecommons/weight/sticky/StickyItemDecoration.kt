package com.torvenix.pellanix.basecommons.weight.sticky

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import listener.StickyHeadListener

/**
 * Sticks group headers (the rows of view type [headViewType]) to the top of the list through a
 * [StickyHeadContainer]: while the list scrolls it tells the listener which header sticks (the
 * nearest at or above the first row) or that none does, and pushes the container up as the next
 * header reaches it.
 */
class StickyItemDecoration(
    private val container: StickyHeadContainer?,
    private val headViewType: Int
) : RecyclerView.ItemDecoration() {

    private var listener: StickyHeadListener? = null

    fun setStickyHeadListener(listener: StickyHeadListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val adapter = parent.adapter ?: return
        if (parent.childCount == 0) return
        val firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0))
        if (firstPosition == RecyclerView.NO_POSITION) return
        var headPosition = -1
        for (p in firstPosition downTo 0) {
            if (adapter.getItemViewType(p) == headViewType) {
                headPosition = p
                break
            }
        }
        if (headPosition < 0) {
            listener?.onStickyHide()
            return
        }
        listener?.onStickyShow(headPosition)
        // The next header below the first row pushes the stuck one up once it reaches it.
        var offset = 0
        val height = container?.height ?: 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == headViewType) {
                if (child.top in 1 until height) offset = child.top - height
                break
            }
        }
        container?.scrollChild(offset)
    }
}
