/*
 * Sets up the whole process at startup. attachBaseContext installs multidex and starts the
 * sandbox. onCreate then fixes the global context and mode, loads libraries and SDK settings, and
 * branches on whether it runs in the main process. In the main process, third-party SDKs are
 * either brought up on an IO coroutine or only pre-initialized, depending on a cached flag, while
 * sandbox setup runs on a separate low-priority thread. Every process then runs module, download
 * and coroutine setup in a fixed order. Activity lifecycle events feed a stack manager and the
 * download manager, and an adapt listener gives AutoSize screen sizes by orientation.
 */
package com.torvenix.pellanix

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Process

import androidx.multidex.MultiDex

import app.config.AppConfig
import app.startup.SdkInitializer

import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.upcloud.utils.appup.AppUpdateManager
import com.bumptech.glide.request.target.ViewTarget
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ActivityStackManager
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.CoroutineManager
import com.torvenix.pellanix.basecommons.utils.ProcessUtils
import com.torvenix.pellanix.download.BmConstants
import com.torvenix.pellanix.download.utils.SPUtils
import com.torvenix.pellanix.sandbox.utils.SandboxUtils
import com.torvenix.pellanix.sandbox.utils.SandboxImpl
import com.torvenix.pellanix.basecommons.sandbox.SandBox32And64Util
import com.torvenix.downframework.data.AppCache
import com.qq.e.ads.LandscapeADActivity
import com.qq.e.ads.RewardvideoLandscapeADActivity
import com.umeng.commonsdk.UMConfigure

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import library.LoadStateHelper
import library.ModuleInitializer
import library.ContextHolder

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils

import downloader.DownloadDelegate
import downloader.DownloadManager

import sdkconfig.SdkConfigApplier

import services.SdkServiceManager

open class BmApplication : BaseApplication() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        // MultiDex.install runs here, before anything else, so that classes in secondary dex files
        // can be loaded by the sandbox call below and by onCreate.
        MultiDex.install(this)

        // 启动沙盒
        base?.let {
            // The sandbox starts only when the framework passes a non-null base; a null base skips
            // sandbox startup without any error.
            SandboxUtils.initAttachSandbox(it)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // 初始化全局上下文
        BaseApplication.attach(this)
        AppConfig.appContext = this
        // Mode 2 is chosen only when platformCode, as text, equals the env_init string resource
        // and the cache has no "bm_http" key. For example, once "bm_http" has been stored, the
        // same platform code yields mode 1.
        BaseApplication.setMode(when {
            // 初始环境且未设置bm_http时为2，否则为1
            AppConfig.platformCode.toString() == getString(R.string.env_init) && !CacheUtils.hasKey("bm_http") -> 2
            else -> 1
        })

        // 初始化核心服务
        initAppCache()
        initLibraryState()
        // AutoSize is configured here, before any activity exists, so its adapt listener and
        // excluded activities apply from the first screen.
        initAutoSize()

        // 加载msaoaidsec库，失败时忽略
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // The load is tried only above API 28. The Throwable catch keeps a missing or
            // unloadable native library from failing startup, and nothing records the failure.
            try {
                System.loadLibrary("msaoaidsec")
            } catch (e: Throwable) {
            }
        }
        SdkConfigApplier.setup(BaseApplication.getSdkConfig())
        // Glide stores its request under this id in view tags, which leaves each view's default
        // tag free for app code.
        ViewTarget.setTagId(R.id.tag_glide)
        // The older points and task screens' rows load their icons with Universal Image Loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this))
        // MMKV is initialized in every process, before the main-process branch, unlike the SDKs
        // below.
        SdkInitializer.initMmkv()

        // 仅在主进程中初始化第三方SDK
        if (ProcessUtils.isMainProcess(this)) {
            // 延迟初始化策略
            if(CacheUtils.hasKey("sdk_in_main_activity")){
                // 在协程中初始化所有SDK
                CoroutineScope(Dispatchers.IO).launch {
                    // The SDKs start one after another on a single IO coroutine, so onCreate does
                    // not wait for them and they may still be running when activities open. A
                    // throw from one ends the coroutine, skipping the rest and initSdkServices.
                    // Without the cached flag, only the Umeng pre-init runs here.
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
                    // Crash reporting starts last of the SDKs and receives the Application itself
                    // rather than applicationContext.
                    SdkInitializer.initCrashReport(this@BmApplication)
                    // 在所有SDK初始化后统一调用
                    initSdkServices()
                }
            }else{
                // 友盟预初始化
                UMConfigure.preInit(
                    this,
                    getString(R.string.umeng_appkey),
                    AppChannelUtils.getChannel(this)
                )
            }
            // Sandbox setup runs on a plain thread in parallel with the rest of onCreate,
            // including the SandboxUtils calls in initModules, and this code imposes no order
            // between them.
            Thread(
                Runnable{
                    initSandboxInBackground()
                }
            ).start()
        }

        // 统一初始化模块
        initModules()

        // 下载组件初始化
        DownloadManager.getInstance().setDelegate(DownloadDelegate())
        // The delegate is set before init, and lifecycle callbacks are registered only after init,
        // so the callbacks below reach an initialized manager.
        DownloadManager.getInstance().init(this)
        // 注册Activity生命周期回调
        registerLifecycleCallbacks()

        // 协程管理器初始化
        CoroutineManager.init(this)
    }

    private fun registerLifecycleCallbacks() {
        // This runs in Application.onCreate, which comes before any activity of this process is
        // created, so every activity passes through these callbacks.
        registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
    }

    /**
     * Keeps ActivityStackManager in step with live activities, pushing each one on create and
     * removing it on destroy. It forwards create, resume, pause, stop and destroy to
     * DownloadManager, and ignores start and save-state events.
     */
    private class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            ActivityStackManager.push(activity)
            DownloadManager.getInstance().onActivityCreated(activity)
        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
            DownloadManager.getInstance().onActivityResumed(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            DownloadManager.getInstance().onActivityPaused(activity)
        }

        override fun onActivityStopped(activity: Activity) {
            DownloadManager.getInstance().onActivityStopped(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {
            ActivityStackManager.remove(activity)
            DownloadManager.getInstance().onActivityDestroyed(activity)
        }
    }

    companion object {
        /** 后台线程初始化沙箱 */
        private fun initSandboxInBackground() {
            // setThreadPriority without a thread id changes the calling thread, which is the
            // worker thread started in onCreate, so the main thread keeps its priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)

            SandboxUtils.initSandboxMethod()
        }
    }

    private fun initSdkServices() {
        // Runs on the IO coroutine, only after every SDK call before it has returned.
        SdkServiceManager.getInstance().init(applicationContext)
    }

    /** 初始化应用缓存 */
    private fun initAppCache() {
        AppCache.init(applicationContext)
    }
    
    /** 初始化第三方库状态管理 */
    private fun initLibraryState() {
        LoadStateHelper.setup()
    }
    /**
     * Called in every process after the main-process branch. SPUtils gets its context first, then
     * AppConfig and BmConstants receive the same environment from BaseApplication before the
     * database and other modules start.
     */
    private fun initModules() {
        SPUtils.setAppContext(this)
        // 初始化环境配置
        AppConfig.applyEnvironment(BaseApplication.getEnvironment())
        BmConstants.initEnvironment(BaseApplication.getEnvironment())
        // 初始化数据库
        SyvimexDBManager.getInstance().init(this)
        AppUpdateManager.instance.init()
        ModuleInitializer.init(applicationContext)
        ContextHolder.init(applicationContext)

        // 注册Hermes
        SandboxUtils.hermesRegister(this)
        // 初始化沙箱
        SandboxUtils.initOnCrateSandbox(this)
        // The 32/64-bit sandbox helper gets a new SandboxImpl after Hermes registration and the
        // onCreate sandbox setup have run.
        SandBox32And64Util.setSandbox(SandboxImpl())
    }

    /** 初始化屏幕适配 */
    private fun initAutoSize() {
        // The four listed ad activities are excluded from AutoSize adaptation, so AutoSize leaves
        // their layouts unadapted.
        AutoSizeConfig.getInstance()
            .setOnAdaptListener(AutoSizeAdaptListener())
            .getExternalAdaptManager()
            .addCancelAdaptOfActivity(RewardvideoLandscapeADActivity::class.java)
            .addCancelAdaptOfActivity(LandscapeADActivity::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity::class.java)
        AutoSizeConfig.getInstance().setCustomFragment(true)
        AutoSizeConfig.getInstance().setExcludeFontScale(true)
    }

    /**
     * Feeds AutoSize the screen size before each activity is adapted, swapping the two values for
     * landscape activities.
     */
    private class AutoSizeAdaptListener : onAdaptListener {
        override fun onAdaptBefore(target: Any, activity: Activity) {
            // Only SCREEN_ORIENTATION_LANDSCAPE takes the swap; reverse, sensor or unspecified
            // orientations use the other path. For a size array of [1080, 2340], a landscape
            // activity sets width 2340 and height 1080, while any other activity keeps 1080 and
            // 2340.
            if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // A zero or negative entry is skipped, leaving AutoSize's previous width or height
                // in place.
                if (ScreenUtils.getScreenSize(activity)[1] > 0)
                    AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[1])
                if (ScreenUtils.getScreenSize(activity)[0] > 0)
                    AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[0])
            } else {
                if (ScreenUtils.getScreenSize(activity)[0] > 0)
                    AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0])
                if (ScreenUtils.getScreenSize(activity)[1] > 0)
                    AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1])
            }
        }

        override fun onAdaptAfter(target: Any, activity: Activity) {

        }
    }
}
