package com.torvenix.pellanix.basecommons.weight

import android.util.AttributeSet
import android.content.Context
import com.pellanix.basecommonlib.widget.FlowLineLayout

/**
 * 换行标签布局：子控件从左到右排，放不下换行；默认最多两行（如搜索历史），
 * setNoMaxLines(true) 后不限行数（如游戏详情的标签）。
 */
class FlowLineNewLinLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlowLineLayout(context, attrs) {

    init {
        maxLines = DEFAULT_MAX_LINES
    }

    fun setNoMaxLines(noMaxLines: Boolean) {
        maxLines = if (noMaxLines) Int.MAX_VALUE else DEFAULT_MAX_LINES
        requestLayout()
    }

    companion object {
        private const val DEFAULT_MAX_LINES = 2
    }
}
