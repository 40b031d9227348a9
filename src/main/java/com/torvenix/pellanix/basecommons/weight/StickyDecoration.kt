package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Group headers for a vertical list: the subclass names each row's group (a date, a letter); the
 * first row of every group gets a header bar above it, and the current group's header sticks to the
 * top while its rows scroll under it, pushed up by the next group's header. Rows with an empty group
 * name get no header. headerHeightDp and textSizeSp: 0 keeps the default (32dp, 14sp).
 */
abstract class StickyDecoration @JvmOverloads constructor(
    context: Context?,
    headerHeightDp: Int = 0,
    textSizeSp: Int = 0,
) : RecyclerView.ItemDecoration() {

    private val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
    protected val headerHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, (if (headerHeightDp > 0) headerHeightDp else 32).toFloat(), metrics
    ).toInt()
    protected val textPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, metrics)
    private val backgroundPaint = Paint().apply { color = 0xFFF5F6F8.toInt() }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF333333.toInt()
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, (if (textSizeSp > 0) textSizeSp else 14).toFloat(), metrics
        )
    }

    /** The group the row at [position] belongs to; "" for none. */
    abstract fun getGroupName(position: Int): String

    private fun isFirstInGroup(position: Int): Boolean =
        position == 0 || getGroupName(position) != getGroupName(position - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && getGroupName(position).isNotEmpty() && isFirstInGroup(position)) {
            outRect.top = headerHeight
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        var stickyDrawn = false
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val name = getGroupName(position)
            if (name.isEmpty()) continue
            if (!stickyDrawn) {
                // The first visible row's group sticks to the top; the next group's header pushes
                // it up as it arrives.
                var bottom = maxOf(headerHeight, child.top).toFloat()
                val next = position + 1
                if (next < state.itemCount && getGroupName(next) != name && child.bottom < headerHeight) {
                    bottom = child.bottom.toFloat()
                }
                drawHeader(canvas, name, left, right, bottom)
                stickyDrawn = true
            } else if (isFirstInGroup(position)) {
                drawHeader(canvas, name, left, right, child.top.toFloat())
            }
        }
    }

    protected open fun drawHeader(canvas: Canvas, name: String, left: Float, right: Float, bottom: Float) {
        canvas.drawRect(left, bottom - headerHeight, right, bottom, backgroundPaint)
        val baseline = bottom - headerHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(name, left + textPadding, baseline, textPaint)
    }
}
