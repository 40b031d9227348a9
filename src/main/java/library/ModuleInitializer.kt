package library

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * Starts what the app's modules share at start: the ARouter routes, through which the modules
 * open each other's pages, and Fresco, whose SimpleDraweeView the splash ad and the modules' ad
 * views draw through.
 */
object ModuleInitializer {
    @JvmStatic
    fun init(context: Context) {
        ARouter.init(context.applicationContext as Application)
        Fresco.initialize(context)
    }
}
