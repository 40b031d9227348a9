package com.torvenix.pellanix.basecommons.weight.guild.core

import android.content.Context
import android.view.ViewGroup
import com.torvenix.pellanix.basecommons.weight.guild.NewbieGuide

/** Shows a guide's pages in turn over the activity's content; a tap on a page moves to the next. */
class Controller(private val builder: NewbieGuide.Builder) {

    private var current: GuideLayout? = null
    private var index = -1

    /** Does nothing when the guide's label was shown before or the activity is finishing. */
    fun show() {
        val activity = builder.activity
        if (activity.isFinishing || builder.pages.isEmpty()) return
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getBoolean(builder.label, false)) return
        prefs.edit().putBoolean(builder.label, true).apply()
        showPage(0)
    }

    fun showPage(position: Int) {
        removeCurrent()
        if (position !in builder.pages.indices) return
        index = position
        val content = builder.activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val layout = GuideLayout(builder.activity, builder.pages[position], this)
        content.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        current = layout
    }

    /** The next page, or the end of the guide after the last one. */
    fun showNextPage() {
        if (index + 1 < builder.pages.size) showPage(index + 1) else remove()
    }

    fun remove() {
        removeCurrent()
        index = -1
    }

    private fun removeCurrent() {
        current?.let { (it.parent as? ViewGroup)?.removeView(it) }
        current = null
    }

    companion object {
        const val PREFS = "NewbieGuide"
    }
}
