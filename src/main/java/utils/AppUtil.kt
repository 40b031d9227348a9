package utils

import android.content.Context
import com.torvenix.pellanix.basecommons.utils.DensityUtils

/** Screen measures as the UP search page asks for them. */
object AppUtil {

    /** [dp] density-independent pixels in pixels, rounded. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Double): Int = DensityUtils.dpToPx(context, dp.toFloat())
}
