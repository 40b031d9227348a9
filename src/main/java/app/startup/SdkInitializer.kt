/*
 * Holds one-shot setup calls for third-party SDKs, mostly using the context from
 * BaseApplication.appHolder. initCrashReport takes its Application as a parameter, and
 * initPayPlugin also needs an Activity. The object keeps no state of its own, so callers choose
 * which init methods run and in what order. Some calls hand results on through callbacks: one-key
 * login init leads to a phone-info request, the device-id lookup writes identifiers into
 * SystemUserCache, and X5 loading reports through a private callback class. Exceptions from the
 * mini-game and X5 setup are caught and dropped.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.igexin.sdk.PushManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.oaid.MiitHelper
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.BmLog
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.ErrorLogUtils
import com.torvenix.pellanix.basecommons.utils.ProcessUtils
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.plugin.pay.JokePlugin
import com.torvenix.upcloud.R
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.tencent.qqmini.sdk.MiniSDK
import com.tencent.smtt.sdk.QbSdk
import com.tencent.tauth.Tencent
import com.tendcloud.tenddata.TalkingDataSDK
import com.tendcloud.tenddata.TalkingDataSDKConfig
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import x5.X5Loader
import douyin.DouyinSdkRegistry
import captcha.CaptchaConfig
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * 第三方SDK初始化
 */
object SdkInitializer {

    /**
     * 输出日志
     */
    private fun logMessage(message: String) {
        Log.i("OutsideSdkInitUtils", message)
    }

    /**
     * 保存设备标识
     */
    private fun storeDeviceIds(isSupport: Boolean, oaid: String, vaid: String, aaid: String) {
        // This runs from the MiitHelper callback set up in initDeviceIds, so the cache is filled
        // only when that callback fires.
        SystemUserCache.setSyvimexOaid(oaid)
        SystemUserCache.setSyvimexVaid(vaid)
        SystemUserCache.setSyvimexAaid(aaid)
    }

    /**
     * 请求手机信息
     */
    private fun requestPhoneInfo(code: Int, result: String){
        // This is the callback for OneKeyLoginManager.init. It logs the init code and result, then
        // asks for phone info, and the answer goes to logPhoneInfo.
        Log.i("OutsideSdkInitUtils", "code=$code result=$result")
        // The lambda's code and result shadow this method's parameters and hold the phone-info
        // response, not the init response.
        OneKeyLoginManager.getInstance().getPhoneInfo { code, result -> logPhoneInfo(code, result) }
    }

    private fun logPhoneInfo(code: Int, result: String){
        Log.i("openOneKey", "code1=$code result1=$result")
    }

    /**
     * 初始化错误日志收集
     */
    fun initErrorLogging() {
        // Error log collection is set up only when ConfigManager's errorSwitch value is false, so
        // turning that switch on skips setup.
        if (!ConfigManager.getBoolean("errorSwitch")) {
            ErrorLogUtils.setup(BaseApplication.appHolder.appContext)
        }
    }
    /**
     * 初始化Bugly异常上报
     */
    fun initCrashReport(appContext: Application){
        /**异常捕捉初始化 */
        val strategy = CrashReport.UserStrategy(appContext)
        strategy.appChannel = AppChannelUtils.getChannel(appContext) //设置渠道
        // The version is the name and code joined by an underscore; for example, name 2.3.1 with
        // code 231 gives 2.3.1_231.
        strategy.appVersion = "${AppChannelUtils.getVersionName(appContext)}_${AppChannelUtils.getVersionCode(appContext)}"//App的版本
        strategy.appPackageName = appContext.packageName
        strategy.deviceModel = "${SystemUtil.getManufacturer()}_${SystemUtil.getModel()}_${SystemUtil.getOsVersion()}" //手机厂商_型号_系统版本
        // 设置是否为上报进程
        strategy.isUploadProcess = ProcessUtils.getCachedProcessName() == null || ProcessUtils.getCachedProcessName().equals(appContext.packageName)
        // The third argument, false, turns off the crash SDK's debug mode.
        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    /**
     * 视频播放器配置
     */
    fun initVideoPlayer() {
        // This registers ijk as the global player factory in VideoViewManager, with player logging
        // enabled.
        val config: VideoViewConfig = VideoViewConfig.newBuilder()
            .setPlayerFactory(IjkPlayerFactory.create())
            .setLogEnabled(true)
            .build()
        VideoViewManager.setConfig(config)
    }

    /**
     * 初始化抖音登录
     */
    fun initDouyinSdk() {
        // The client key comes from string resources, and the built config is handed to
        // DouyinSdkRegistry.register.
        val config = DouYinOpenSDKConfig.Builder()
            .context(BaseApplication.appHolder.appContext)
            .clientKey(BaseApplication.appHolder.appContext.getString(R.string.client_key))
            .build()
        DouyinSdkRegistry.register(config)
    }

    /**
     * 初始化个推推送
     */
    fun initPush() {
        // init push service
        PushManager.getInstance().initialize(BaseApplication.appHolder.appContext)
    }

    /**
     * 初始化插件
     */
    fun initPayPlugin(activity: Activity) {
        // The plugin needs both the calling Activity and the Application held by
        // BaseApplication.appHolder.
        JokePlugin.init(activity,BaseApplication.appHolder.application)
    }

    /**
     * 初始化MMKV
     */
    fun initMmkv() {
        MMKV.initialize(BaseApplication.appHolder.appContext)
    }

    /**
     * 初始化移动安全联盟 - OAID
     */
    fun initDeviceIds() {
        // The OAID lookup runs only above Android 9 (API 28); on Android 9 and lower, nothing is
        // written to SystemUserCache.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            MiitHelper { isSupport, oaid, vaid, aaid -> storeDeviceIds(isSupport, oaid, vaid, aaid) }
            .getDeviceIds(BaseApplication.appHolder.appContext)
        }
    }

    /**
     * 闪验一键登录初始化
     */
    fun initOneKeyLogin() {
        OneKeyLoginManager.getInstance().setDebug(true) //初始化Debug开关：true=输出日志，false=屏蔽日志
        // The login app id comes from string resources. The init callback forwards to
        // requestPhoneInfo, which starts the phone-info request.
        OneKeyLoginManager.getInstance().init(BaseApplication.appHolder.appContext, BaseApplication.appHolder.appContext.getString(R.string.one_key_login_appid)) { code, result -> requestPhoneInfo(code, result) }
    }

    /**
     * 初始化小游戏
     */
    fun initMiniSdk() {
        //小游戏SDK初始化
        try {
            // Any Exception from init is caught and dropped, so startup continues without the
            // mini-game SDK.
            MiniSDK.init(BaseApplication.appHolder.appContext)
        } catch (ignore: Exception) {
        }
    }

    /**
     * inti TalkingData
     */
    fun initTalkingData() {
        val config = TalkingDataSDKConfig()
        // IMEI/MEID, MAC, app-list and location collection are turned off, and setConfig runs
        // before initSDK so these switches are in place when the SDK starts.
        config.setIMEIAndMEIDEnabled(false).setMACEnabled(false).setAppListEnabled(false).setLocationEnabled(false)
        TalkingDataSDK.setConfig(config)
        //初始化
        TalkingDataSDK.initSDK(BaseApplication.appHolder.appContext, AppChannelUtils.getTalkingDataAppId(BaseApplication.appHolder.appContext), AppChannelUtils.getChannel(
            BaseApplication.appHolder.appContext), "")
        TalkingDataSDK.startA(BaseApplication.appHolder.appContext)
        // Uncaught exceptions are not reported through TalkingData.
        TalkingDataSDK.setReportUncaughtExceptions(false)
    }

    /**
     * Receives QbSdk init results. Only onViewInitFinished acts: it logs whether the X5 core
     * loaded and the TBS version read at that moment.
     */
    private class X5PreInitCallback : QbSdk.PreInitCallback {
        override fun onCoreInitFinished() {}
        override fun onViewInitFinished(isX5: Boolean) {
            BmLog.logger.logInfoWithTag("X5Init", "加载X5是否成功：$isX5")
            BmLog.logger.logInfoWithTag("X5Init", "getTbsVersion：${QbSdk.getTbsVersion(BaseApplication.appHolder.appContext)}")
        }
    }

    /**
     * 初始化X5内核
     */
    fun initX5() {
        val callBack: QbSdk.PreInitCallback = X5PreInitCallback()
        try {
            // X5 is configured only when X5Loader reports it is not yet available; otherwise
            // nothing here runs and no callback is registered.
            if (!X5Loader.getInstance().isX5Available(BaseApplication.appHolder.appContext, null)) {
                BmLog.logger.logInfoWithTag("X5Init", "加载X5")
                //x5内核加载后初始化优化
                val map: MutableMap<String, Any> = HashMap()
                // Both TBS options are applied through initTbsSettings before initX5Environment
                // starts loading the core.
                map["use_speedy_classloader"] = true
                map["use_dexloader_service"] = true
                //允许非WiFi网络下载内核
                QbSdk.setDownloadWithoutWifi(true)
                QbSdk.initTbsSettings(map)
                QbSdk.initX5Environment(BaseApplication.appHolder.appContext, callBack)
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * 初始化友盟分享
     */
    fun initShareSdk() {
        /*
         * 设置微信的平台ID与密钥
         */
        /**********************umeng相关配置 */
        UMConfigure.init(
            BaseApplication.appHolder.appContext,
            BaseApplication.appHolder.appContext.getString(R.string.umeng_appkey),
            AppChannelUtils.getChannel(BaseApplication.appHolder.appContext),
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        // The WeChat secret from ConfigManager is used when non-empty; a null or empty value falls
        // back to the wx_share_appsecret resource.
        PlatformConfig.setWeixin(
            BaseApplication.appHolder.appContext.getString(R.string.wx_share_appid),
            if (TextUtils.isEmpty(ConfigManager.getString("wx_share_app_secret")))
                BaseApplication.appHolder.appContext.getString(R.string.wx_share_appsecret)
            else ConfigManager.getString("wx_share_app_secret")
        )
        //微信 appId appSecret
        //qq分享
        PlatformConfig.setWXFileProvider(AppChannelUtils.getPackageName(BaseApplication.appHolder.appContext) + ".fileprovider") //微信文件提供者
        // QQ and Weibo ids and secrets all come from string resources, not from ConfigManager.
        PlatformConfig.setQQZone(
            BaseApplication.appHolder.appContext.getString(R.string.qq_share_appid),
            BaseApplication.appHolder.appContext.getString(R.string.qq_share_appsecret)
        )
        // Each file-provider authority is the package name plus .fileprovider, for example
        // com.example.app.fileprovider. It has to match a FileProvider authority the app declares,
        // or sharing files through that platform fails.
        PlatformConfig.setQQFileProvider(AppChannelUtils.getPackageName(BaseApplication.appHolder.appContext) + ".fileprovider") //qq文件提供者
        // Tells the Tencent SDK that the user has granted permission.
        Tencent.setIsPermissionGranted(true)
        //新浪分享
        PlatformConfig.setSinaWeibo(
            BaseApplication.appHolder.appContext.getString(R.string.wb_share_appid),
            BaseApplication.appHolder.appContext.getString(R.string.wb_share_appsecret),
            BaseApplication.appHolder.appContext.getString(R.string.sina_redirect_url)
        )
        // UMShareAPI.get runs after every platform is configured, so it sees the WeChat, QQ and
        // Weibo settings above.
        PlatformConfig.setSinaFileProvider(AppChannelUtils.getPackageName(BaseApplication.appHolder.appContext) + ".fileprovider") //微博文件提供者
        //新浪应用标识 新浪微博 appId appSecret
        //默认跳转地址
        UMShareAPI.get(BaseApplication.appHolder.appContext)
    }

    /**
     * 初始化易盾滑动验证
     */
    fun initYiDunSdk() {
        // The captcha app id and secret come from string resources and are passed with the app
        // context to CaptchaConfig.setup.
        CaptchaConfig.setup(BaseApplication.appHolder.appContext, BaseApplication.appHolder.appContext.getString(R.string.yd_appid), BaseApplication.appHolder.appContext.getString(R.string.yd_appsecret))
    }
}
