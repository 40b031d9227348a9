package display

import android.content.Context

/**
 * 屏幕尺寸（像素）
 */
object ScreenUtils2 {

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
