package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

/**
 * [StickyDecoration] whose headers carry a pointer: a dot before the group's name, marking the
 * group on a time line (the dates of a list of upcoming games).
 */
abstract class StickyWithPointerDecoration(context: Context?) : StickyDecoration(context) {

    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF2F8CFF.toInt() }

    override fun drawHeader(canvas: Canvas, name: String, left: Float, right: Float, bottom: Float) {
        super.drawHeader(canvas, name, left, right, bottom)
        canvas.drawCircle(left + textPadding / 2f, bottom - headerHeight / 2f, textPadding / 4f, pointerPaint)
    }
}
