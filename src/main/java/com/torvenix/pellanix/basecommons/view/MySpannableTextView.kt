package com.torvenix.pellanix.basecommons.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * A comment's text: at most [setMaxLine] lines, and a long text cut with a "...全文" link that
 * opens the whole of it.
 */
class MySpannableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setMaxLine(maxLine: Int) {
        maxLines = maxLine
    }

    /** Shows [text]; past [maxLength] characters it is cut and "全文" calls [onExpand]. */
    fun setCollapsibleText(text: String, maxLength: Int, textView: TextView, onExpand: (View) -> Unit) {
        if (text.length <= maxLength) {
            textView.text = text
            return
        }
        val shown = SpannableStringBuilder(text.substring(0, maxLength)).append("...")
        val start = shown.length
        shown.append("全文")
        shown.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onExpand(widget)
        }, start, shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = shown
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
