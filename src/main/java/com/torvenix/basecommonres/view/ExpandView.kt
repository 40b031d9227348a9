package com.torvenix.basecommonres.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A grid of tags, three to a row (a category's sub-tags). A list longer than [COLLAPSED_ROWS] rows
 * starts collapsed: the last cell shown is an expand cell, which shows every row; [collapse] folds
 * it again. Tapping any other cell reports the cell and its position in the list.
 */
class ExpandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnItemClickListener {
        fun onItemClick(itemView: View, parent: ViewGroup, position: Int)
    }

    private var tags: List<String> = emptyList()
    private var expanded = false
    private var listener: OnItemClickListener? = null

    init {
        orientation = VERTICAL
    }

    fun setTags(tags: List<String>) {
        this.tags = ArrayList(tags)
        expanded = false
        render()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun collapse() {
        expanded = false
        render()
    }

    private fun render() {
        removeAllViews()
        val collapsible = tags.size > COLUMNS * COLLAPSED_ROWS
        val shown = if (collapsible && !expanded) COLUMNS * COLLAPSED_ROWS else tags.size
        var row: LinearLayout? = null
        for (position in 0 until shown) {
            if (position % COLUMNS == 0) {
                row = LinearLayout(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
            }
            val cell = TextView(context).apply {
                gravity = Gravity.CENTER
                setPadding(0, PADDING, 0, PADDING)
            }
            if (collapsible && !expanded && position == shown - 1) {
                cell.text = EXPAND
                cell.setOnClickListener { expanded = true; render() }
            } else {
                cell.text = tags[position]
                cell.setOnClickListener { listener?.onItemClick(it, this, position) }
            }
            row?.addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private companion object {
        const val COLUMNS = 3
        const val COLLAPSED_ROWS = 4
        const val PADDING = 16
        const val EXPAND = "展开"
    }
}
