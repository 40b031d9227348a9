package com.torvenix.community.utils

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torvenix.community.R

/**
 * 帖子标题：在文字前加上“官方”“置顶”“精华”“审核中”标签，有链接、游戏或引用时在末尾加链接图标。
 */
object CommunityTRichText {

    private const val FLAG_ON = 1

    /**
     * Badges come first in the order official, top, essence, under review (a flag of 1 shows it);
     * then the text in [textColor]; [hasLink] appends the link icon. A null view does nothing.
     */
    @JvmStatic
    fun setRichText(
        context: Context?, officialPostStatus: Int, topPostStatus: Int, essencePostStatus: Int,
        approveStatus: Int, hasLink: Boolean, text: String?, textView: TextView?, textColor: Int,
    ) {
        if (context == null || textView == null) return
        val builder = SpannableStringBuilder()
        if (officialPostStatus == FLAG_ON) appendBadge(context, builder, "官方", R.color.community_badge_official)
        if (topPostStatus == FLAG_ON) appendBadge(context, builder, "置顶", R.color.community_badge_top)
        if (essencePostStatus == FLAG_ON) appendBadge(context, builder, "精华", R.color.community_badge_essence)
        if (approveStatus == FLAG_ON) appendBadge(context, builder, "审核中", R.color.community_badge_approve)
        val start = builder.length
        builder.append(text ?: "")
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, textColor)), start, builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (hasLink) {
            ContextCompat.getDrawable(context, R.drawable.icon_post_link)?.let { icon ->
                val size = (textView.textSize).toInt()
                icon.setBounds(0, 0, size, size)
                builder.append(" ")
                val at = builder.length
                builder.append("\u200b")
                builder.setSpan(ImageSpan(icon), at, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = builder
        textView.visibility = View.VISIBLE
    }

    /** 帖子详情页的标题 */
    @JvmStatic
    fun setPostTitle(
        context: Context?, officialPostStatus: Int, topPostStatus: Int, essencePostStatus: Int,
        approveStatus: Int, hasLink: Boolean, text: String?, textView: TextView?, textColor: Int,
    ) = setRichText(context, officialPostStatus, topPostStatus, essencePostStatus, approveStatus, hasLink, text, textView, textColor)

    /** 只有标签（如“审核中”）的一行 */
    @JvmStatic
    fun setLabel(
        context: Context?, officialPostStatus: Int, topPostStatus: Int, essencePostStatus: Int,
        approveStatus: Int, hasLink: Boolean, text: String?, textView: TextView?, textColor: Int,
    ) = setRichText(context, officialPostStatus, topPostStatus, essencePostStatus, approveStatus, hasLink, text, textView, textColor)

    private fun appendBadge(context: Context, builder: SpannableStringBuilder, label: String, color: Int) {
        val start = builder.length
        builder.append(" ").append(label).append(" ")
        builder.setSpan(BackgroundColorSpan(ContextCompat.getColor(context, color)), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.WHITE), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(" ")
    }
}
