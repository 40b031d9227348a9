package com.torvenix.pellanix.basecommons.weight.custommagicIndicator

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * A tab title of the given text size (sp) whose colour moves between the normal and selected colours,
 * bold while its page is selected.
 */
class BmSectionTransitionPagerTitleView(context: Context, textSizeSp: Float) : ColorTransitionPagerTitleView(context) {

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        typeface = Typeface.DEFAULT
    }
}
