package com.torvenix.pellanix.appcenter.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Fills [layout] with [count] views of the named class for a list row, reusing the ones the row
 * already holds (isWrap = true) and adding the missing ones (isWrap = false); views past [count]
 * are hidden, so a recycled row keeps its views from one bind to the next.
 */
class MultiplexHelper {

    fun addViews(
        context: Context,
        layout: ViewGroup?,
        count: Int,
        viewClassName: String,
        bind: (view: View, position: Int, isWrap: Boolean) -> Unit,
    ) {
        layout ?: return
        for (position in 0 until count) {
            val existing = layout.getChildAt(position)
            if (existing != null) {
                existing.visibility = View.VISIBLE
                bind(existing, position, true)
            } else {
                val view = Class.forName(viewClassName).getConstructor(Context::class.java).newInstance(context) as View
                layout.addView(view)
                bind(view, position, false)
            }
        }
        for (position in count until layout.childCount) {
            layout.getChildAt(position).visibility = View.GONE
        }
    }
}
