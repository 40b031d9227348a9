package com.torvenix.pellanix.basecommons.ext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A vertical list. The pages call it under several names. */
fun RecyclerView.setLinearLayoutManager(): RecyclerView = apply {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
}

fun RecyclerView.setupLinearLayout(): RecyclerView = setLinearLayoutManager()

fun RecyclerView.setLinearLayout(): RecyclerView = setLinearLayoutManager()

/** A vertical grid of [spanCount] columns, bottom-up when [reverseLayout]. */
fun RecyclerView.setGridLayoutManager(spanCount: Int = 1, reverseLayout: Boolean = false): RecyclerView = apply {
    layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, reverseLayout)
}

fun RecyclerView.setupLayoutManager(spanCount: Int = 1, reverseLayout: Boolean = false): RecyclerView =
    setGridLayoutManager(spanCount, reverseLayout)

fun RecyclerView.setupGridLayout(spanCount: Int = 1): RecyclerView = setGridLayoutManager(spanCount)

fun RecyclerView.setSpanLayout(spanCount: Int = 1): RecyclerView = setGridLayoutManager(spanCount)

/**
 * A [size] px gap of [color] after every item but the last: below it in a vertical list, to its
 * right in a horizontal one.
 */
fun RecyclerView.addDivider(color: Int, size: Int): RecyclerView = apply {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        private val paint = Paint().apply { this.color = color }

        private fun vertical(parent: RecyclerView) =
            (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL

        private fun isLast(view: View, parent: RecyclerView): Boolean {
            val position = parent.getChildAdapterPosition(view)
            return position == RecyclerView.NO_POSITION || position >= (parent.adapter?.itemCount ?: 0) - 1
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (isLast(view, parent)) return
            if (vertical(parent)) outRect.bottom = size else outRect.right = size
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (isLast(child, parent)) continue
                if (vertical(parent)) {
                    c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(),
                        (child.bottom + size).toFloat(), paint)
                } else {
                    c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + size).toFloat(),
                        child.bottom.toFloat(), paint)
                }
            }
        }
    })
}
