/*
 * Returns, for each adapter position, four divider flags from a fixed position table for the base
 * decoration to draw.
 */
package com.torvenix.pellanix.appcenter.ui.view.divider

import android.content.Context

import androidx.annotation.ColorInt

/**
 * 通用的分割线
 */
class GridLayoutDivider(context: Context, lineWidthDp: Int, @ColorInt colorRGB: Int) : CommonDividerItemDecoration(context, lineWidthDp, colorRGB) {
    override fun getDividerFlags(itemPosition: Int): BooleanArray {
        val flags = booleanArrayOf(false, false, false, false)
        // For example, position 5 sets flags 0 and 1, position 2 only flag 0 and position 6 only
        // flag 1; position 0 and anything above 8 get none.
        when (itemPosition) {
            1, 2 ->
                flags[0] = true

            3, 6 ->
                flags[1] = true

            4, 5, 7, 8 -> {
                flags[0] = true
                flags[1] = true
            }

            else -> {}
        }
        return flags
    }
}
