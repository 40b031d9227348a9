package game

import android.content.Context
import android.widget.Toast
import com.torvenix.downframework.utils.AppInstallUtils

/**
 * Starting a downloaded game again from the download screens (for example when the user keeps
 * the installed version instead of updating).
 */
object GameUtil {

    /**
     * Opens the installed game [packageName]; when it cannot be opened a toast names [appName].
     * [appId] and [openFloatBall] describe the game for the in-game tools, which the game's own
     * launch sets up.
     */
    @JvmStatic
    fun gameResume(context: Context, appId: String, packageName: String?, appName: String?, openFloatBall: Int): Boolean {
        val started = AppInstallUtils.launchApp(context, packageName)
        if (!started) {
            Toast.makeText(context, "${appName ?: ""}未安装", Toast.LENGTH_SHORT).show()
        }
        return started
    }
}
