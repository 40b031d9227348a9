/*
 * Predicts how many lines a TextView's text will take at a given width, without laying the view
 * out, by building a StaticLayout from the view's own paint, spacing, padding and ellipsize
 * settings. computeLimitedLineCount removes the compound padding from the width, uses the Builder
 * path on API 23 and up and the old constructor below that, and then caps the count at maxLines.
 */
package com.torvenix.pellanix.basecommons.utils

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.widget.TextView

import androidx.annotation.RequiresApi

object TextViewUtils {

    /**
     * 实例化layout
     */
    private fun createStaticLayout(textView: TextView, maxWidth: Int): StaticLayout {
        // Pre-API 23 path: the last argument is the ellipsized width, equal to the wrap width.
        // maxLines is not applied here, so the cap comes only from computeLimitedLineCount.
        return StaticLayout(
            textView.text, 0, textView.text.length, textView.paint, maxWidth,
            Layout.Alignment.ALIGN_NORMAL,
            textView.lineSpacingMultiplier,
            textView.lineSpacingExtra, textView.includeFontPadding, textView.ellipsize, maxWidth
        )
    }


    /**
     * 实例化layout
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun createLayoutBuilderApi23(textView: TextView, maxWidth: Int): StaticLayout {
        // A maxLines of -1 is treated as no limit (Int.MAX_VALUE), so the built layout is cut off
        // the same way the view would be.
        val staticLayoutBuilder = StaticLayout.Builder.obtain(
            textView.text, 0, textView.text.length,
            textView.paint, maxWidth
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
            .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
            .setIncludePad(textView.includeFontPadding)
            .setBreakStrategy(textView.breakStrategy)
            .setHyphenationFrequency(textView.hyphenationFrequency)
            .setMaxLines(if (textView.maxLines == -1) Int.MAX_VALUE else textView.maxLines)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            staticLayoutBuilder.setJustificationMode(textView.justificationMode)
        }
        // Ellipsizing is applied only to non-editable text (no key listener), and it uses the same
        // width as the wrap width.
        if (textView.ellipsize != null && textView.keyListener == null) {
            staticLayoutBuilder.setEllipsize(textView.ellipsize).setEllipsizedWidth(maxWidth)
        }
        return staticLayoutBuilder.build()
    }



    /**
     * 计算文本行数，有行数限制的textView，返回有行数限制的行数，否则返回实际行数
     * @param textView 目标textView
     * @param targetWidth textView目标宽度，textView已经进行测量布局后，可以直接传入textView.getMeasuredWidth()
     */
    fun computeLimitedLineCount(textView: TextView, targetWidth: Int): Int {
        //去除内边距的真实宽度
        val contentWidth = targetWidth - textView.compoundPaddingLeft - textView.compoundPaddingRight
        val build: StaticLayout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //StaticLayout.Builder
            build = createLayoutBuilderApi23(textView, contentWidth)
        } else {
            //StaticLayout
            build = createStaticLayout(textView, contentWidth)
        }
        val lineCount = build.lineCount
        val maxLines = textView.maxLines
        // Example: text that wraps to 5 lines with maxLines 3 gives 3. With maxLines -1 the check
        // fails and 5 is returned, and a text of 2 lines with maxLines 3 gives 2.
        return if (maxLines >= 0 && maxLines <= lineCount) {
            maxLines
        } else lineCount
    }


}
