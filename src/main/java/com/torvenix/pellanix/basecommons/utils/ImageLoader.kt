package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Loads images (a URL, file, Uri, resource id or drawable) into views with Glide, centre-cropped,
 * with rounded corners when a radius in dp above 0 is given and with an optional placeholder
 * (a drawable or colour resource) shown while loading and on error; avatars are cut to a circle.
 * Also builds the plain colour backgrounds of tags and buttons. A null view or a context of a
 * destroyed activity loads nothing.
 */
object ImageLoader {

    private fun canLoad(context: Context?, view: ImageView?): Boolean =
        context != null && view != null && !ActivityUtils.isDestroyed(context)

    private fun px(context: Context, dp: Float): Int = DensityUtils.dpToPx(context, dp)

    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context?, url: Any?, view: ImageView?, radius: Int = 0, placeholder: Int = 0) {
        if (!canLoad(context, view)) return
        val options = if (radius > 0) {
            RequestOptions().transform(CenterCrop(), RoundedCorners(px(context!!, radius.toFloat())))
        } else {
            RequestOptions().centerCrop()
        }
        if (placeholder != 0) options.placeholder(placeholder).error(placeholder)
        Glide.with(context!!).load(url).apply(options).into(view!!)
    }

    /** Loads [url] with the placeholder resource [placeholder] and no rounding. */
    @JvmStatic
    fun loadImageWithPlaceholder(context: Context?, url: Any?, view: ImageView?, placeholder: Int) =
        loadImage(context, url, view, 0, placeholder)

    @JvmStatic
    fun loadResourceImage(context: Context?, @DrawableRes resId: Int, view: ImageView?) =
        loadImage(context, resId, view)

    /** A round avatar; [placeholder] (e.g. the not-logged-in head) shows while loading and on error. */
    @JvmStatic
    @JvmOverloads
    fun loadAvatar(context: Context?, url: Any?, view: ImageView?, placeholder: Int = 0) {
        if (!canLoad(context, view)) return
        val options = RequestOptions().transform(CircleCrop())
        if (placeholder != 0) options.placeholder(placeholder).error(placeholder)
        Glide.with(context!!).load(url).apply(options).into(view!!)
    }

    /** Rounded corners of [radius] dp with a border of [borderWidth] dp in [borderColor]. */
    @JvmStatic
    fun displayUrl(context: Context?, url: Any?, view: ImageView?, radius: Float, borderWidth: Float, @ColorInt borderColor: Int) {
        if (!canLoad(context, view)) return
        view!!.background = GradientDrawable().apply {
            cornerRadius = px(context!!, radius).toFloat()
            setStroke(px(context, borderWidth), borderColor)
        }
        val inset = px(context!!, borderWidth)
        view.setPadding(inset, inset, inset, inset)
        loadImage(context, url, view, radius.toInt())
    }

    @JvmStatic
    fun roundedBackground(context: Context, @ColorInt color: Int, cornerRadiusDp: Int): Drawable =
        GradientDrawable().apply {
            setColor(color)
            cornerRadius = px(context, cornerRadiusDp.toFloat()).toFloat()
        }

    /** A rounded background whose radius is the dimension resource [radiusRes]. */
    @JvmStatic
    fun getRoundBackground(context: Context, @ColorInt color: Int, @DimenRes radiusRes: Int): Drawable =
        GradientDrawable().apply {
            setColor(color)
            cornerRadius = context.resources.getDimension(radiusRes)
        }

    @JvmStatic
    fun solidBackground(context: Context, @ColorInt color: Int): Drawable =
        GradientDrawable().apply { setColor(color) }
}
