package com.torvenix.pellanix.basecommons.utils

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.widget.TextView

/**
 * How many lines a TextView's text takes at a given width (in pixels) with the view's paint and
 * line spacing, whatever maxLines the view has now; 0 for a missing view, no text or no width.
 */
object TextLineUtils {

    @JvmStatic
    fun getLineCount(textView: TextView?, width: Int): Int {
        val text = textView?.text
        if (text.isNullOrEmpty() || width <= 0) return 0
        val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, width)
                .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
                .setIncludePad(textView.includeFontPadding)
                .build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(text, textView.paint, width, Layout.Alignment.ALIGN_NORMAL,
                textView.lineSpacingMultiplier, textView.lineSpacingExtra, textView.includeFontPadding)
        }
        return layout.lineCount
    }
}
