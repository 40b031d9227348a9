package com.torvenix.pellanix.appcenter.data.bean.thematic

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

/** A game of a topic row: its icon with corner marks over its name. */
class TopicsGameItem(context: Context) : LinearLayout(context) {

    private val icon = BmRoundCardImageView(context)
    private val name = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val size = (56 * resources.displayMetrics.density).toInt()
        addView(icon, LayoutParams(size, size))
        name.maxLines = 1
        name.textSize = 12f
        name.gravity = Gravity.CENTER
        addView(name, LayoutParams(size + size / 3, LayoutParams.WRAP_CONTENT))
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    fun setTopicsGameName(text: String) {
        name.text = text
    }

    fun setTopicsGameIcon(url: String) {
        icon.setIconImage(url)
    }

    fun setTagGameIcon(marks: List<AppCornerMarkEntity>?) {
        icon.setTagImage(marks)
    }
}
