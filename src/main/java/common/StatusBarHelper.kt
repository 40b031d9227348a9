package common

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/** Status-bar colour and icon mode of an activity's window. */
object StatusBarHelper {

    /** Draws the status bar in [color], darkened by [alpha] (0 leaves the colour as it is, 255 is black). */
    @JvmStatic
    fun setColor(activity: Activity, color: Int, alpha: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = if (alpha == 0) color else {
            val scale = 1 - alpha / 255f
            Color.rgb((Color.red(color) * scale + 0.5).toInt(), (Color.green(color) * scale + 0.5).toInt(), (Color.blue(color) * scale + 0.5).toInt())
        }
    }

    /** Dark status-bar icons on a light background when [light] is true. */
    @JvmStatic
    fun setLightMode(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (light) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
