package library

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Starts what the app's modules share at start: the ARouter routes, through which the modules
 * open each other's pages.
 */
object ModuleInitializer {
    @JvmStatic
    fun init(context: Context) {
        ARouter.init(context.applicationContext as Application)
    }
}
