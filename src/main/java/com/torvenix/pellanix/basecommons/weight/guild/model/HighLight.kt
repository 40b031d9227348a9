package com.torvenix.pellanix.basecommons.weight.guild.model

import android.graphics.RectF
import android.view.View

/** A highlighted view: its shape, corner radius and the padding around it, in pixels. */
class HighLight(
    val view: View,
    val shape: Shape,
    val round: Int,
    val padding: Int,
    val options: HighlightOptions?
) {
    enum class Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }

    /** The view's area, widened by the padding, in the coordinates of [target]. */
    fun getRectF(target: View): RectF {
        val viewLocation = IntArray(2)
        val targetLocation = IntArray(2)
        view.getLocationInWindow(viewLocation)
        target.getLocationInWindow(targetLocation)
        val left = (viewLocation[0] - targetLocation[0]).toFloat()
        val top = (viewLocation[1] - targetLocation[1]).toFloat()
        return RectF(left - padding, top - padding, left + view.width + padding, top + view.height + padding)
    }
}
