package common

import app.config.AppConfig
import app.startup.SdkInitializer
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import services.SdkServiceManager

/**
 * The start-up work that waits for the user's consent: the splash runs it once the privacy policy
 * is agreed. Until then BmApplication only pre-initialises Umeng; the first run after consent starts
 * the third-party SDKs and sets "sdk_in_main_activity", so that later starts initialise them in
 * BmApplication itself.
 */
object StartupTasks {

    @JvmStatic
    fun run() {
        if (CacheUtils.hasKey(AppConfig.SDK_IN_MAIN_ACTIVITY_KEY)) return
        CacheUtils.putBoolean(AppConfig.SDK_IN_MAIN_ACTIVITY_KEY, true)
        val app = BaseApplication.appHolder.application
        CoroutineScope(Dispatchers.IO).launch {
            SdkInitializer.initShareSdk()
            SdkInitializer.initPush()
            SdkInitializer.initTalkingData()
            SdkInitializer.initOneKeyLogin()
            SdkInitializer.initX5()
            SdkInitializer.initErrorLogging()
            SdkInitializer.initMiniSdk()
            SdkInitializer.initVideoPlayer()
            SdkInitializer.initDouyinSdk()
            SdkInitializer.initYiDunSdk()
            SdkInitializer.initDeviceIds()
            SdkInitializer.initCrashReport(app)
            SdkServiceManager.getInstance().init(app.applicationContext)
        }
    }
}
