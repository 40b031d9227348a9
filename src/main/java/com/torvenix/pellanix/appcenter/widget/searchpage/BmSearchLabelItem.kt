package com.torvenix.pellanix.appcenter.widget.searchpage

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R

/**
 * The label over search results that came from a tag or topic (the result's searchDataName):
 * "tag: name"; a tap on it (set by the list) searches the keyword across all games.
 */
class BmSearchLabelItem(context: Context?) : LinearLayout(context) {

    private val tvLabel = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        addView(tvLabel)
    }

    /** [keyWord] is the searched word the label stands under; [dataType] names the kind of block. */
    fun bind(searchDataName: String?, keyWord: String?, dataType: Int) {
        val kind = when (dataType) {
            4 -> "品类"
            5 -> "IP合集"
            6 -> "安利墙"
            else -> "标签"
        }
        tvLabel.text = context.getString(R.string.search_label_format, kind, searchDataName ?: "")
    }
}
