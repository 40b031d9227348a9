package cloud

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import app.ui.BaseFloatWindow
import app.util.DualCountDown
import app.util.FloatFlags
import app.util.SingleCountDown
import app.api3.UserAuthApi
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.AppInfoUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart
import com.torvenix.pellanix.sandbox.newcommon.SandboxAppDbUtils
import com.torvenix.pellanix.sandbox.network.SandboxApiService
import com.torvenix.virutalbox_floating.bean.AuthBean
import com.torvenix.virutalbox_floating.bean.GameBlacklistBean
import com.torvenix.virutalbox_floating.floatview.FloatAuthenticationLayoutView
import com.torvenix.virutalbox_floating.floatview.FloatAuthenticationTimeDialogView
import com.torvenix.virutalbox_floating.floatview.FloatStartScoreView
import com.torvenix.virutalbox_floating.floatview.FloatingMagnetView
import floating.MagnetFloatWindow
import floating.StartScoreFloatWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.PlayState

/**
 * 游戏内工具在游戏一侧的管理者：游戏启动后打开悬浮球，上报在线状态，
 * 查询防沉迷与实名状态并交给悬浮球弹出实名窗或倒计时条，未评分的游戏请玩家评分，
 * 退出游戏时收起全部悬浮窗。
 * 云存档的抓取时间配置（cloudConfig）来自沙盒黑名单接口。
 */
class CloudManager private constructor() {

    companion object {
        const val TAG = "CloudManager"

        private val holder: CloudManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CloudManager() }

        @JvmStatic
        fun getInstance(): CloudManager = holder
    }

    /** 盒子回给游戏的结果类型：云存档入口是否显示（"是否支持##是否可分享"） */
    @JvmField
    val RESPONSE_CLOUD_SHOW = "response_cloud_show"

    /** 盒子回给游戏的结果类型：抓取存档的时间配置（GameBlacklistBean 的 JSON） */
    @JvmField
    val RESPONSE_CLOUD_GRASP = "response_cloud_grasp"

    // 以下均为 "包名 + 后缀" 形式的存储键，与 PlaySession 读写的键一致
    /** 自动备份下载前是否已看过广告 */
    @JvmField
    val WATCH_ADS = "_watch_ads"

    /** 下载的存档已玩时长 */
    @JvmField
    val WATCH_DOWN_PLAY_TIME = "_download_play_time"

    /** 是否下载过自己的云存档 */
    @JvmField
    val WATCH_USER_CLOUD = "_download_user_cloud"

    /** 存档下载成功后清掉的三项：分享存档 id、分享存档时长、累计时长 */
    @JvmField
    val firstCacheKey = "_upload_share_id"

    @JvmField
    val secondCacheKey = "_upload_share_play_time"

    @JvmField
    val thirdCacheKey = "_accumulate"

    /** 存档下载成功后置为 true */
    @JvmField
    val downloadedFlagKey = "_download_user_cloud"

    /** 在线计时的间隔（秒） */
    @JvmField
    var onlineIntervalSeconds = 60

    /** 是否按时检查防沉迷（PlayState.checkIntervalMinutes 一次） */
    @JvmField
    var playTimeCheckEnabled = true

    /** 当前游戏的存档抓取配置；黑名单接口答复前为 null */
    @JvmField
    var cloudConfig: GameBlacklistBean? = null

    /** 自动备份的间隔配置（存档列表显示"每次间隔 N 分钟"） */
    @JvmField
    var archiveConfig: GameBlacklistBean = GameBlacklistBean()

    /** 有一条防沉迷结果在悬浮球出现之前到达，等悬浮球 show 时交付 */
    @JvmField
    var pendingShow = false

    private var pendingAuth: AuthBean? = null
    private var authCallback: AuthCallback? = null
    private var countdownCallback: CountdownCallback? = null

    private var appContext: Context? = null
    private var packageName: String? = null
    private var floatWindow: MagnetFloatWindow? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // 每次请求时取接口：域名设置改了（例如指向本机服务）就用新地址
    private fun sandboxApi(): SandboxApiService =
        BmLayoutDomainRetrofit.getInstance().getApiService(SandboxApiService::class.java)

    private fun userAuthApi(): UserAuthApi =
        ApiDomainRetrofit.getInstance().getApiService(UserAuthApi::class.java)

    /** 在 IO 线程发请求；失败只记日志 */
    private fun request(what: String, call: suspend () -> Unit) {
        scope.launch {
            try {
                withContext(Dispatchers.IO) { call() }
            } catch (e: Exception) {
                Log.w(TAG, "$what failed: ${e.message}")
            }
        }
    }

    fun setAuthCallback(callback: AuthCallback?) {
        authCallback = callback
    }

    fun getAuthCallback(): AuthCallback? = authCallback

    fun getCountdownCallback(): CountdownCallback? = countdownCallback

    /**
     * 虚拟空间报告游戏已启动：打开悬浮球（需悬浮窗权限），读取存档配置并检查一次防沉迷。
     */
    fun onGameLaunched(context: Context, packageName: String) {
        val app = context.applicationContext ?: context
        appContext = app
        this.packageName = packageName
        floatWindow?.recycle()
        floatWindow = null
        if (FloatCommonStart.getInstance().hasOverlayPermission(app)) {
            floatWindow = MagnetFloatWindow(app, packageName).also { it.show() }
        }
        loadCloudConfig(packageName)
        checkPlayTime()
        checkScore(packageName)
    }

    /** 这个游戏还没评过分（state 0）时，在游戏右上角请玩家打星 */
    private fun checkScore(packageName: String) {
        val context = appContext ?: return
        request("score check") {
            val params: MutableMap<String, Any> = PublicParams.getPublicParams(context)
            params["appId"] = SandboxAppDbUtils.getEntity(packageName).appId
            val info = sandboxApi().checkScore(params).data()
            if (info?.state == 0) {
                withContext(Dispatchers.Main) { showScore(context, packageName) }
            }
        }
    }

    private fun showScore(context: Context, packageName: String) {
        if (this.packageName != packageName || !FloatCommonStart.getInstance().hasOverlayPermission(context)) return
        val scoreView = FloatStartScoreView.getInstance(context)
        scoreView.setGameName(SandboxAppDbUtils.getEntity(packageName).name ?: ConfigManager.getString("sh_appName"))
        val window = StartScoreFloatWindow(context, packageName)
        scoreView.setStartTool(window)
        scoreView.visibility = View.VISIBLE
        window.show()
    }

    /** 悬浮球显示了：交付在它之前到达的防沉迷结果 */
    fun onFloatShow(activity: Activity) {
        pendingShow = false
        val bean = pendingAuth ?: return
        pendingAuth = null
        Log.i(TAG, "deliver pending auth to ${activity.localClassName}")
        authCallback?.onAuthResult(bean)
    }

    private fun deliverAuth(bean: AuthBean) {
        val callback = authCallback
        if (callback == null || floatWindow == null) {
            pendingAuth = bean
            pendingShow = true
        } else {
            callback.onAuthResult(bean)
        }
    }

    /** 黑名单接口给出是否可抓取存档与各抓取间隔 */
    private fun loadCloudConfig(packageName: String) {
        val context = appContext ?: return
        request("blacklist check") {
            val params = PublicParams.create(context)
            params["packageName"] = packageName
            val bean = sandboxApi().getAppPackageBlack(params).data()
            if (bean != null) {
                cloudConfig = bean
                archiveConfig = bean
            }
        }
    }

    /**
     * 查询防沉迷开关与当前用户的实名状态：需要实名而用户未通过时，交给悬浮球弹出实名窗
     * （认证中为 frameType 2）；否则收起实名窗。请求失败时不改变当前窗口。
     */
    fun checkPlayTime() {
        val context = appContext ?: return
        scope.launch {
            val bean = try {
                withContext(Dispatchers.IO) {
                    userAuthApi().getGameDownloadSwitch(
                        PublicParams.create(context), AppInfoUtil.getVersionCode(context)
                    ).data()
                }
            } catch (e: Exception) {
                Log.w(TAG, "anti-addiction check failed: ${e.message}")
                return@launch
            }
            val user = SystemUserCache.getSystemUserCache()
            val realName = user?.realNameAuthentication ?: 0
            val auth = AuthBean()
            auth.content = bean?.content
            auth.countdownSwitch = bean?.countdownSwitch
            auth.countdown = bean?.countdown?.toIntOrNull() ?: 0
            auth.gameDownloadSwitch = bean?.downloadLocationSwitch
            auth.commonRealNameStatus = SystemUserCache.commonRealNameStatus ?: 0
            auth.commonAdultStatus = SystemUserCache.commonAdultStatus ?: 0
            val required = "on" == bean?.modStartSwitch || auth.commonRealNameStatus == 1
            auth.isNeedAntiAddiction = required && realName != 1
            auth.frameType = if (realName == 2) 2 else 0
            // 实名提醒在一秒后弹出（零时长的倒计时会在悬浮球设好回调之前就结束）
            auth.popupTime = 1
            deliverAuth(auth)
        }
    }

    /** 在线状态上报：0 重新开始计时，1 在线，2 暂停 */
    fun reportOnlineState(packageName: String?, state: Int) {
        val context = appContext ?: return
        request("online report") {
            val params: MutableMap<String, Any> = PublicParams.getPublicParams(context)
            params["packageName"] = packageName ?: ""
            params["appId"] = SandboxAppDbUtils.getEntity(packageName).appId
            params["state"] = state
            params["onlineTime"] = PlayState.onlineSeconds
            sandboxApi().reportUsageLog(params)
        }
    }

    /**
     * 退出游戏：游戏进程结束，游戏里的工具随之消失——停止倒计时，收起悬浮球、实名窗、
     * 倒计时条和评分窗，各窗口的显示标记回到初始。
     */
    fun exitGame() {
        SingleCountDown.cancel()
        DualCountDown.cancel()
        floatWindow?.recycle()
        floatWindow = null
        listOf<View?>(
            FloatAuthenticationLayoutView.instance,
            FloatAuthenticationTimeDialogView.instance,
            FloatStartScoreView.instance
        ).forEach { view -> view?.let { BaseFloatWindow.windowOf(it)?.recycle() } }
        FloatFlags.AUTH_SHOW = false
        FloatFlags.TIME_DIALOG_SHOW = false
        FloatFlags.SPEED_SHOW = false
        PlayState.realNameShowing = false
        FloatingMagnetView.getInstance()?.setExpanded(false)
        packageName = null
    }

    /** 打开盒子的实名认证页 */
    fun openRealName() {
        ARouterUtils.navigate(null, CommonConstants.ARouterPaths.realNamePath, appContext)
    }

    /** 打开防沉迷说明页 */
    fun openAuthDetail() {
        ARouterUtils.navigate(null, CommonConstants.ARouterPaths.realNameAntiAddictionPath, appContext)
    }

    /** 把盒子切到前台 */
    fun goToBm(packageName: String?) {
        val context = appContext ?: return
        val intent = packageName?.let { context.packageManager.getLaunchIntentForPackage(it) }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        context.startActivity(intent)
    }

    fun recordEvent(eventId: String) {
        TrackUtils.onEvent(appContext, eventId)
    }

    /** 提交游戏评分 */
    fun saveScore(score: Float) {
        val context = appContext ?: return
        val pkg = packageName
        request("score submit") {
            val params: MutableMap<String, Any> = PublicParams.getPublicParams(context)
            params["appId"] = SandboxAppDbUtils.getEntity(pkg).appId
            params["score"] = score
            sandboxApi().submitScore(params)
        }
    }
}
