package com.torvenix.pellanix.appcenter.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The scroll indicator under the home menu row: a rounded track with a slider whose width is the
 * visible share of the row ([setSlideWidth]) and whose offset follows the row's scroll
 * ([setmProgress]), both in pixels.
 */
class HorizontalMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E5E5E5") }
    private val slidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFC800") }
    private val rect = RectF()
    private var slideWidth = 0f
    private var progress = 0f

    fun setSlideWidth(width: Float) {
        slideWidth = width
        invalidate()
    }

    fun setmProgress(offset: Float) {
        progress = offset
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        rect.set(progress, 0f, progress + slideWidth, height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, slidePaint)
    }
}
