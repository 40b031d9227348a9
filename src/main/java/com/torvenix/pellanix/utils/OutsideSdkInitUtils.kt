/*
 * Holds one-off setup for third-party SDKs: payment plugin, ads, push, device identifiers, one-tap
 * login, speech-to-text, analytics, the X5 web engine and social sharing. Each method is separate
 * and the caller decides which to run and when. Apart from initJokePlugin, which needs an
 * Activity, all of them use only the application from BaseApplication and keep no state in this
 * object.
 */
package com.torvenix.pellanix.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.chuanglan.shanyan_sdk.listener.InitListener
import com.igexin.sdk.PushManager
import com.torvenix.pellanix.BmApplication
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.oaid.MiitHelper
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.TTAdManagerHolder
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.utils.EmulatorCheckUtil
import com.torvenix.pellanix.ui.activity.BmPushDynamicActivity
import com.torvenix.plugin.pay.JokePlugin
import com.qq.e.comm.managers.GDTADManager
import com.tencent.smtt.sdk.QbSdk
import com.tendcloud.tenddata.TCAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.zhangkongapp.k.interfaces.STTSDK

object OutsideSdkInitUtils {

    fun initJokePlugin(activity: Activity){
        JokePlugin.init(activity, BmApplication.getInstance())
    }

    /**
     * GDT广点通广告-初始化
     */
    fun initGdt(){
        GDTADManager.getInstance().initWith(BaseApplication.getBaseApplication(), "YOUR_GDT_APP_ID")
    }


    /**
     * 个推
     */
    fun initPush(){
        //初始化个推配置
        try {
            // Finds registerPushActivity(Context, Class) by reflection and forces it accessible,
            // then invokes it on the PushManager singleton with the application and
            // BmPushDynamicActivity.
            val inventedMethod = PushManager::class.java!!.getDeclaredMethod("registerPushActivity", Context::class.java, Class::class.java!!)
            inventedMethod.isAccessible = true
            inventedMethod.invoke(PushManager.getInstance(), BaseApplication.getBaseApplication(), BmPushDynamicActivity::class.java)
        } catch (e: Throwable) {
            // Any Throwable from the lookup or the call is only printed, so initialize below still
            // runs.
            e.printStackTrace()
        }

        //初始化个推
        PushManager.getInstance().initialize(BaseApplication.getBaseApplication())
    }

    /**
     * MSA-初始化
     */
    fun initMsa(){
        // Device IDs are requested only on API 29 and above; on older systems the cache is left
        // untouched.
        if (Build.VERSION.SDK_INT > 28) {
            val helper = MiitHelper(object : MiitHelper.AppIdsUpdater {
                // The IDs are nullable and are stored as delivered, whatever the supported flag
                // says.
                override fun onIdsUpdated(supported: Boolean, oaid: String?, vaid: String?, aaid: String?) {
                    SystemUserCache.setOaid(oaid)
                    SystemUserCache.setVaid(vaid)
                    SystemUserCache.setAaid(aaid)
                }
            })
            helper.getDeviceIds(BaseApplication.getBaseApplication())
        }
    }

    /**
     * 闪验-初始化
     */
    fun initOneKeyLogin(){
        OneKeyLoginManager.getInstance().setDebug(true)
        // Once init reports back, phone info is prefetched whatever the init code was; both
        // results are ignored.
        OneKeyLoginManager.getInstance().init(BaseApplication.getBaseApplication(), BaseApplication.getBaseApplication().getString(R.string.one_key_login_appid),object : InitListener {
            override fun getInitStatus(code: Int, result: String) {
                OneKeyLoginManager.getInstance().getPhoneInfo(object : GetPhoneInfoListener {
                    override fun getPhoneInfoStatus(code: Int, result: String) {
                    }
                })
            }
        })
    }

    /**
     * stt语音转文字-初始化
     */
    fun initStt(){
        STTSDK.init(BaseApplication.getBaseApplication())
    }

    /**
     * TD数据统计
     */
    fun initTcAgent() {
        // LOG_ON is set before init, and uncaught-exception reporting is switched off right after
        // it.
        TCAgent.LOG_ON = false
        TCAgent.init(BaseApplication.getBaseApplication())
        TCAgent.setReportUncaughtExceptions(false);
    }

    /**
     * TBS初始化-腾讯浏览服务
     */
    fun initTbs(){
        try {
            // X5 is set up only when the device is not detected as an emulator; a
            // SecurityException from the check or the setup is swallowed.
            if (!EmulatorCheckUtil.getInstance().isEmulator(BaseApplication.getBaseApplication(), null)){
                Log.e("hyw", "加载X5")

                val map: MutableMap<String, Any> = HashMap<String, Any>()
                map["use_speedy_classloader"] = true
                map["use_dexloader_service"] = true
                // Lets the X5 core download over mobile data as well as Wi-Fi.
                QbSdk.setDownloadWithoutWifi(true)
                QbSdk.initTbsSettings(map)
                QbSdk.initX5Environment(BaseApplication.getBaseApplication(), object : QbSdk.PreInitCallback {
                    override fun onViewInitFinished(arg0: Boolean) {
                        // X5内核初始化完成的回调，为true表示x5内核加载成功
                        Log.e("hyw", "加载X5是否成功：$arg0")
                    }

                    override fun onCoreInitFinished() {}
                })
            }
        } catch (se: SecurityException) {}
    }

    /**
     * 友盟统计
     */
    fun initUmeng(){
        // The channel from AppChannelUtils tags the statistics per distribution channel. The push
        // secret is passed as empty.
        UMConfigure.init(BaseApplication.getBaseApplication(), BaseApplication.getBaseApplication().getString(R.string.umeng_appkey),
            AppChannelUtils.getChannel(BaseApplication.getBaseApplication()), UMConfigure.DEVICE_TYPE_PHONE, "")
        //微信
        PlatformConfig.setWeixin(BaseApplication.getBaseApplication().getString(R.string.wx_share_appid), BaseApplication.getBaseApplication().getString(R.string.wx_share_appsecret))
        //QQ
        PlatformConfig.setQQZone(BaseApplication.getBaseApplication().getString(R.string.qq_share_appid), BaseApplication.getBaseApplication().getString(R.string.qq_share_appsecret))
        //sina
        PlatformConfig.setSinaWeibo(BaseApplication.getBaseApplication().getString(R.string.wb_share_appid), BaseApplication.getBaseApplication().getString(R.string.wb_share_appsecret), BaseApplication.getBaseApplication().getString(R.string.sina_redirect_url))
        // Runs after all three PlatformConfig calls, so the keys are set by then; the returned
        // instance is not kept.
        UMShareAPI.get(BaseApplication.getBaseApplication())
    }

    fun initTtAd(){
        TTAdManagerHolder.init(BaseApplication.getBaseApplication())
    }

}
