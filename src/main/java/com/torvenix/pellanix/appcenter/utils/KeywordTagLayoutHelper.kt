package com.torvenix.pellanix.appcenter.utils

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * Fills a row with [count] tag views for a list item: views the row already holds are reused
 * (the style callback gets updating = true), the missing ones are made of the named view class
 * with a rounded GradientDrawable background and added (updating = false); views past [count]
 * are hidden. Rows are recycled, so a row keeps its tag views from one bind to the next.
 */
class KeywordTagLayoutHelper {

    fun addTagViews(
        context: Context,
        layout: ViewGroup,
        count: Int,
        viewClassName: String,
        style: (view: View?, index: Int, updating: Boolean) -> Unit,
    ) {
        for (index in 0 until count) {
            val existing = layout.getChildAt(index)
            if (existing != null) {
                existing.visibility = View.VISIBLE
                style(existing, index, true)
            } else {
                val view = Class.forName(viewClassName).getConstructor(Context::class.java)
                    .newInstance(context) as View
                view.background = GradientDrawable().apply { cornerRadius = dp(context, 2f) }
                val padding = dp(context, 4f).toInt()
                view.setPadding(padding, 0, padding, 0)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.marginEnd = padding
                layout.addView(view, params)
                style(view, index, false)
            }
        }
        for (index in count until layout.childCount) {
            layout.getChildAt(index).visibility = View.GONE
        }
    }

    private fun dp(context: Context, value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)
}
