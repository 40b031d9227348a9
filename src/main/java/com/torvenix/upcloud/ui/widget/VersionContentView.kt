package com.torvenix.upcloud.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.torvenix.pellanix.download.utils.CommonUtils

/**
 * The latest version's update notes on the UP introduction tab; the server sends them as HTML.
 */
class VersionContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setContent(content: String?) {
        text = CommonUtils.htmlToSpanned(content ?: "")
    }
}
