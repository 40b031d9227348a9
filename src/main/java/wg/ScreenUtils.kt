package wg

import android.content.Context

/**
 * Screen measures for laying out the default pages.
 */
object ScreenUtils {

    /** The screen width in pixels (0 without a context). */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0
}
