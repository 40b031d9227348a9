package com.torvenix.pellanix.appcenter.ui.view.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * 分割线基类：子类按条目位置给出 [left, top, right, bottom] 四边是否画线，
 * 每条线宽 lineWidthDp，颜色 colorRGB；画线的边同时留出线宽的间距。
 */
abstract class CommonDividerItemDecoration(context: Context, lineWidthDp: Int, @ColorInt colorRGB: Int) :
    RecyclerView.ItemDecoration() {

    private val lineWidth = (lineWidthDp * context.resources.displayMetrics.density + 0.5f).toInt()
    private val paint = Paint().apply { color = colorRGB; style = Paint.Style.FILL }

    /** The sides of the item at [itemPosition] that get a line: left, top, right, bottom. */
    abstract fun getDividerFlags(itemPosition: Int): BooleanArray

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val flags = getDividerFlags(parent.getChildAdapterPosition(view))
        outRect.set(
            if (flags[0]) lineWidth else 0, if (flags[1]) lineWidth else 0,
            if (flags[2]) lineWidth else 0, if (flags[3]) lineWidth else 0
        )
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val flags = getDividerFlags(parent.getChildAdapterPosition(child))
            val l = child.left.toFloat()
            val t = child.top.toFloat()
            val r = child.right.toFloat()
            val b = child.bottom.toFloat()
            if (flags[0]) c.drawRect(l - lineWidth, t, l, b, paint)
            if (flags[1]) c.drawRect(l, t - lineWidth, r, t, paint)
            if (flags[2]) c.drawRect(r, t, r + lineWidth, b, paint)
            if (flags[3]) c.drawRect(l, b, r, b + lineWidth, paint)
        }
    }
}
