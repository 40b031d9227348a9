package com.torvenix.pellanix.basecommons.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

/**
 * A game icon in a card with rounded corners (8dp unless the layout sets cardCornerRadius), with
 * the game's corner mark drawn over its top-left corner. An empty url shows default_icon.
 */
open class BmRoundCardImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    val iconImageView: ImageView = ImageView(context)
    private val tagImageView: ImageView = ImageView(context)

    init {
        if (attrs == null || context.obtainStyledAttributes(attrs, intArrayOf(androidx.cardview.R.attr.cardCornerRadius))
                .let { a -> (!a.hasValue(0)).also { a.recycle() } }
        ) {
            radius = 8 * resources.displayMetrics.density
        }
        cardElevation = 0f
        setCardBackgroundColor(0x00000000)
        iconImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(iconImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        tagImageView.adjustViewBounds = true
        tagImageView.visibility = GONE
        val tagSize = (24 * resources.displayMetrics.density).toInt()
        addView(tagImageView, LayoutParams(LayoutParams.WRAP_CONTENT, tagSize, Gravity.TOP or Gravity.START))
    }

    fun setIconImage(url: String?) {
        if (url.isNullOrEmpty()) {
            Glide.with(iconImageView).clear(iconImageView)
            iconImageView.setImageResource(R.drawable.default_icon)
            return
        }
        Glide.with(iconImageView).load(url).placeholder(R.drawable.default_icon)
            .error(R.drawable.default_icon).into(iconImageView)
    }

    fun setIconImage(resId: Int) {
        Glide.with(iconImageView).clear(iconImageView)
        iconImageView.setImageResource(resId)
    }

    fun setIconCenterCrop(url: String?) {
        iconImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        setIconImage(url)
    }

    /** Loads the icon with its own corners rounded by radiusPx. */
    fun setImageUrl(url: String?, radiusPx: Int) {
        loadRoundIcon(url, radiusPx)
    }

    fun loadRoundIcon(url: String?, radiusPx: Int) {
        if (url.isNullOrEmpty()) {
            loadRoundIconRes(R.drawable.default_icon, radiusPx)
            return
        }
        Glide.with(iconImageView).load(url).transform(CenterCrop(), RoundedCorners(radiusPx.coerceAtLeast(1)))
            .placeholder(R.drawable.default_icon).error(R.drawable.default_icon).into(iconImageView)
    }

    fun loadRoundIconRes(resId: Int, radiusPx: Int) {
        Glide.with(iconImageView).load(resId).transform(CenterCrop(), RoundedCorners(radiusPx.coerceAtLeast(1)))
            .into(iconImageView)
    }

    /** Shows the first corner mark that has a picture; an empty or null list hides the mark. */
    fun setTagImage(marks: List<AppCornerMarkEntity>?) {
        val url = marks?.firstOrNull { !it.cornerMarkUrl.isNullOrEmpty() }?.cornerMarkUrl
        if (url == null) {
            tagImageView.visibility = GONE
            tagImageView.setImageDrawable(null)
            return
        }
        tagImageView.visibility = VISIBLE
        Glide.with(tagImageView).load(url).into(tagImageView)
    }
}
