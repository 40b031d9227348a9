package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import androidx.annotation.DimenRes

/**
 * dp to pixel conversions on a context's display metrics (the application's when none is given),
 * rounded to the nearest pixel; dimension resources read as pixel sizes.
 */
object DensityUtils {
    @JvmStatic
    fun dpToPxF(context: Context?, dp: Float): Float =
        dp * (context ?: appContext()).resources.displayMetrics.density

    @JvmStatic
    fun dpToPxFloat(context: Context?, dp: Float): Float = dpToPxF(context, dp)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = (dpToPxF(context, dp) + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int = dpToPx(context, dp.toFloat())

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(null, dp.toFloat())

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = dpToPx(context, dp)

    /** A pixel size in dp (px / density), e.g. a dimension read in px handed to setTextSize in sp. */
    @JvmStatic
    fun pxToDp(context: Context?, px: Float): Float =
        px / (context ?: appContext()).resources.displayMetrics.density

    /** The width of the display in pixels. */
    @JvmStatic
    fun screenWidth(context: Context?): Int = (context ?: appContext()).resources.displayMetrics.widthPixels

    /** The pixel size of a dimension resource. */
    @JvmStatic
    fun dimenToPx(@DimenRes resId: Int): Int = appContext().resources.getDimensionPixelSize(resId)
}

/** This many dp in pixels: 8.dp2px(). */
fun Int.dp2px(): Int = DensityUtils.dpToPx(this)
