/*
 * Converts dp, sp and dimension resources to pixels and reads screen and status bar sizes from a
 * Context, an Activity or the application. The integer conversions add 0.5 before truncating,
 * which rounds positive values to the nearest pixel.
 */
package com.torvenix.pellanix.basecommons.utils

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics

import com.torvenix.pellanix.basecommons.base.BaseApplication

object ConvertUtils {

    /**
     * Uses the application's resources, so BaseApplication.baseApplication must already be set.
     */
    fun dimenIdToPx(id:Int):Int{
        return BaseApplication.baseApplication.resources.getDimensionPixelSize(id)
    }


    fun dpToPx(context: Context, dpValue: Float):Int{
        val scale = context.resources.displayMetrics.density
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (dpValue*scale+0.5f).toInt()
    }

    fun dpToPxInt(context: Context, dpValue: Float): Int = dpToPx(context, dpValue)

    fun dpToPxFloat(context: Context, dpValue: Float):Float{
        val scale = context.resources.displayMetrics.density
        return dpValue * scale
    }

    fun spToPx(context:Context,spValue:Float):Int{
        // scaledDensity includes the user's font scale, which density does not.
        val scale = context.resources.displayMetrics.scaledDensity
        return (spValue*scale+0.5f).toInt()
    }

    fun getScreenWidth(context: Activity): Int {
        val dm = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

    fun getScreenHeight(context: Activity): Int {
        val dm = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(dm)
        return dm.heightPixels
    }

    @JvmStatic
    fun dpToPxByApp(dpValue: Float):Int{
        val scale = BaseApplication.baseApplication.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // 获得状态栏高度
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is not found, so the result stays 0.
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
