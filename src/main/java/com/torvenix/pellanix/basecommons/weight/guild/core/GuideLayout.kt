package com.torvenix.pellanix.basecommons.weight.guild.core

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.torvenix.pellanix.basecommons.weight.guild.model.GuidePage
import com.torvenix.pellanix.basecommons.weight.guild.model.HighLight

/**
 * One guide page: a dimmed layer with a clear hole for each highlighted view, the page's own
 * layout, and each highlight's relative guide placed beside its hole.
 */
@SuppressLint("ViewConstructor")
class GuideLayout(context: Context, private val page: GuidePage, private val controller: Controller) : FrameLayout(context) {

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        isClickable = true
        setOnClickListener { controller.showNextPage() }
        if (page.layoutRes != 0) {
            LayoutInflater.from(context).inflate(page.layoutRes, this, true)
        }
        post { addRelativeGuides() }
    }

    private fun addRelativeGuides() {
        for (highLight in page.getPages()) {
            val guide = highLight.options?.relativeGuide ?: continue
            val rect = highLight.getRectF(this)
            val view = LayoutInflater.from(context).inflate(guide.layout, this, false)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            when (guide.gravity) {
                Gravity.LEFT -> {
                    params.gravity = Gravity.END
                    params.rightMargin = (width - rect.left + guide.padding).toInt()
                    params.topMargin = rect.top.toInt()
                }
                Gravity.TOP -> {
                    params.gravity = Gravity.BOTTOM
                    params.bottomMargin = (height - rect.top + guide.padding).toInt()
                    params.leftMargin = rect.left.toInt()
                }
                Gravity.RIGHT -> {
                    params.leftMargin = (rect.right + guide.padding).toInt()
                    params.topMargin = rect.top.toInt()
                }
                else -> {
                    params.topMargin = (rect.bottom + guide.padding).toInt()
                    params.leftMargin = rect.left.toInt()
                }
            }
            addView(view, params)
            guide.onLayoutInflated(view, controller)
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(page.backgroundColor)
        for (highLight in page.getPages()) {
            val rect = highLight.getRectF(this)
            when (highLight.shape) {
                HighLight.Shape.CIRCLE -> canvas.drawCircle(rect.centerX(), rect.centerY(), maxOf(rect.width(), rect.height()) / 2, clearPaint)
                HighLight.Shape.OVAL -> canvas.drawOval(rect, clearPaint)
                HighLight.Shape.ROUND_RECTANGLE -> canvas.drawRoundRect(rect, highLight.round.toFloat(), highLight.round.toFloat(), clearPaint)
                HighLight.Shape.RECTANGLE -> canvas.drawRect(rect, clearPaint)
            }
        }
        super.onDraw(canvas)
    }
}
