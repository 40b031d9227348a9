package com.torvenix.pellanix.usercenter.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/**
 * 分页圆点指示器：每页一个圆点，当前页拉长成 lineSelectWidth 宽的圆角条（尺寸单位为 px）
 */
class ScaleCircleNavigator(context: Context) : View(context), IPagerNavigator {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var radius = 0
    private var lineSelectWidth = 0
    private var lineNormalWidth = 0
    private var count = 0
    private var current = 0
    var selectColor = 0
    var normalColor = 0

    fun setRadius(radius: Int) {
        this.radius = radius
    }

    fun setLineSelectWidth(width: Int) {
        lineSelectWidth = width
    }

    fun setLineNormalWidth(width: Int) {
        lineNormalWidth = width
    }

    fun setViewPagerCount(count: Int) {
        this.count = count
    }

    private fun contentWidth(): Int =
        if (count == 0) 0 else lineSelectWidth + lineNormalWidth * (count - 1) + radius * (count - 1)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize(contentWidth(), widthMeasureSpec), resolveSize(radius * 2, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        var left = (width - contentWidth()) / 2f
        val top = (height - radius * 2) / 2f
        for (i in 0 until count) {
            val w = if (i == current) lineSelectWidth else lineNormalWidth
            paint.color = if (i == current) selectColor else normalColor
            rect.set(left, top, left + w, top + radius * 2)
            canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
            left += w + radius
        }
    }

    override fun onAttachToMagicIndicator() {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        current = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun notifyDataSetChanged() {
        requestLayout()
        invalidate()
    }
}
