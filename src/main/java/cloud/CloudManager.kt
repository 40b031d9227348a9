package cloud

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.torvenix.resource.Provider
import android.view.View
import app.ui.BaseFloatWindow
import app.util.DualCountDown
import app.util.FloatFlags
import app.util.KvStore
import app.util.PlaySession
import callback.CloudCallback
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
import com.torvenix.pellanix.sandbox.utils.ArchiveCloudUtil
import com.torvenix.pellanix.sandbox.utils.OSSCloudHttpUtils
import com.gf.p.bean.MyCloudFileEntity
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import constant.Constants
import okhttp3.OkHttpClient
import okhttp3.Request
import virtualapp.PathUtils
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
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
 * 退出游戏时收起全部悬浮窗（连点面板也关上）。
 * 云存档的抓取时间配置（cloudConfig）来自沙盒黑名单接口。
 */
class CloudManager private constructor() {

    companion object {
        const val TAG = "CloudManager"

        private val holder: CloudManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CloudManager() }

        /** 存档是一个 zip：下载后逐项解到游戏的数据目录，目录外的项不解 */
        @JvmStatic
        fun unpackArchive(url: String?, dataDir: File) {
            val request = Request.Builder().url(url ?: "").build()
            OkHttpClient().newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                ZipInputStream(response.body!!.byteStream()).use { zin ->
                    var entry = zin.nextEntry
                    while (entry != null) {
                        val target = File(dataDir, entry.name)
                        if (target.canonicalPath.startsWith(dataDir.canonicalPath + File.separator) && !entry.isDirectory) {
                            target.parentFile?.mkdirs()
                            FileOutputStream(target).use { zin.copyTo(it) }
                        }
                        entry = zin.nextEntry
                    }
                }
            }
        }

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
    /** 游戏内云存档面板（收结果的一方） */
    private var cloudCallback: CloudCallback? = null
    /** 当前游戏的在线计时：在线上报、定时抓取存档与自动备份 */
    private var playSession: PlaySession? = null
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
        // 游戏里工具的存档计时与云存档标记存在这里（随工具一起在游戏启动时打开）
        if (KvStore.kv == null) {
            KvStore.init(app)
        }
        this.packageName = packageName
        floatWindow?.recycle()
        floatWindow = null
        // 上一局游戏没来得及交付的防沉迷结果不属于这一局（新的结果由下面的 checkPlayTime 取）
        pendingAuth = null
        pendingShow = false
        if (FloatCommonStart.getInstance().hasOverlayPermission(app)) {
            floatWindow = MagnetFloatWindow(app, packageName).also { it.show() }
        }
        loadCloudConfig(packageName)
        checkPlayTime()
        checkScore(packageName)
        // 游戏里的工具以所在进程的包名记存档计时（键为“包名+后缀”）
        playSession?.stopTimer()
        playSession = PlaySession().also {
            it.packageName = app.packageName
            it.onVisibilityChanged(true)
        }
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
            val game = gamePackage(packageName)
            params["packageName"] = game ?: ""
            params["appId"] = SandboxAppDbUtils.getEntity(game).appId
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
        playSession?.stopTimer()
        playSession?.stopHiddenTimer()
        playSession = null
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
        FloatingMagnetView.getInstance()?.closeAutoClick()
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

    /** 游戏内工具面板报来的五项状态（按键录制面板打开时是 1, 1, 0, 0, 0），记下最近一次 */
    @JvmField
    var toolStatus = IntArray(5)

    fun updateStatus(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        toolStatus = intArrayOf(first, second, third, fourth, fifth)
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

    // ---------------------------------------------------------------------------------------
    // 云存档：游戏内云存档面板（FloatCloudrchiveLayout）与在线计时（PlaySession）的请求

    fun setCloudCallback(callback: CloudCallback?) {
        cloudCallback = callback
    }

    /**
     * 游戏内工具在这里与盒子同一个进程（虚拟空间的替身不另起游戏进程），它们从 Context 读到的
     * 包名是盒子的：这时指的是正在玩的游戏。
     */
    private fun gamePackage(packageName: String?): String? =
        if (packageName == null || packageName == appContext?.packageName) this.packageName ?: packageName else packageName

    private fun gameParams(context: Context, packageName: String?): MutableMap<String, String> {
        val pkg = gamePackage(packageName)
        val params = PublicParams.create(context)
        params["packageName"] = pkg ?: ""
        params["appId"] = SandboxAppDbUtils.getEntity(pkg).appId.toString()
        return params
    }

    /** 在 IO 线程发请求；失败记日志并在主线程交给 onFail */
    private fun requestCloud(what: String, onFail: (String) -> Unit, call: suspend () -> Unit) {
        scope.launch {
            try {
                withContext(Dispatchers.IO) { call() }
            } catch (e: Exception) {
                Log.w(TAG, "$what failed: ${e.message}")
                onFail(e.message ?: "")
            }
        }
    }

    private suspend fun deliver(block: (CloudCallback) -> Unit) {
        withContext(Dispatchers.Main) { cloudCallback?.let(block) }
    }

    /** 我的云存档 */
    fun requestMyCloudFiles(packageName: String?) {
        val context = appContext ?: return
        requestCloud("my archives", { cloudCallback?.onNoData(true) }) {
            val files = ArrayList(sandboxApi().getCloudFileList(gameParams(context, packageName)).data()?.list.orEmpty())
            deliver { it.onMyCloudFile(files) }
        }
    }

    /** 玩家分享页打开前：告诉面板最近下载到这个游戏的分享存档 */
    fun preparePlayerCloud() {
        val context = appContext ?: return
        val recent = KvStore.getString(context.packageName + firstCacheKey)
        if (!recent.isNullOrEmpty()) {
            cloudCallback?.onRecentDownFile(recent)
        }
    }

    /** 玩家分享的存档，一页十条；sortType 为 hot 或 new */
    fun requestPlayerCloudFiles(page: Int, sortType: String?, packageName: String?) {
        val context = appContext ?: return
        requestCloud("player archives", { cloudCallback?.onPlayerCloudFile(ArrayList(), 0) }) {
            val params = gameParams(context, packageName)
            params["page"] = page.toString()
            params["pageSize"] = "10"
            params["sortType"] = sortType ?: "hot"
            val bean = sandboxApi().listGameShares(params).data()
            val files = ArrayList(bean?.cloudArchiveShareVos.orEmpty())
            deliver { it.onPlayerCloudFile(files, bean?.total ?: files.size) }
        }
    }

    fun renameCloudArchive(packageName: String?, id: Long, name: String?) {
        val context = appContext ?: return
        requestCloud("archive rename", { cloudCallback?.onRenameResult(false, it.ifEmpty { "修改失败" }) }) {
            val params = gameParams(context, packageName)
            params["id"] = id.toString()
            params["archiveName"] = name ?: ""
            val message = sandboxApi().editArchiveName(params).data() ?: ""
            deliver { it.onRenameResult(true, message) }
        }
    }

    /** ids：逗号分隔的存档 id */
    fun deleteCloudArchives(ids: String?) {
        val context = appContext ?: return
        requestCloud("archive delete", { cloudCallback?.onDeleteResult(false, it.ifEmpty { "删除失败" }) }) {
            val params = PublicParams.create(context)
            params["ids"] = ids ?: ""
            val message = sandboxApi().deleteCloudFile(params).data() ?: ""
            deliver { it.onDeleteResult(true, message) }
        }
    }

    /** 看广告解锁自动备份的下载：上报这次观看 */
    fun reportArchiveAdv(type: String?, packageName: String?, archiveId: String?) {
        val context = appContext ?: return
        requestCloud("archive ad report", {}) {
            val params = gameParams(context, packageName)
            params["type"] = type ?: ""
            params["archiveId"] = archiveId ?: ""
            sandboxApi().userArchiveReport(params)
        }
    }

    /** 上传新存档（share 1 同时分享给其他玩家，带描述与截图） */
    fun uploadArchive(packageName: String?, playTime: Int, title: String?, description: String?, screenshotPath: String?, share: Int) {
        val fields = mutableMapOf("archiveName" to (title ?: ""), "description" to (description ?: ""), "shareFlag" to share.toString())
        uploadAndSave("archive upload", packageName, 0, playTime, fields, screenshotPath) { }
    }

    /** 用当前存档覆盖已有的云存档 id */
    fun overwriteCloudArchive(packageName: String?, id: String?, url: String?, playTime: Int) {
        uploadAndSave("archive overwrite", packageName, 0, playTime, mutableMapOf("id" to (id ?: ""), "oldCloudArchiveUrl" to (url ?: "")), null) { }
    }

    /** 把已有的云存档分享给其他玩家（标题、描述、截图；remark 为存档标识） */
    fun publishArchive(id: Long, title: String?, description: String?, screenshotPath: String?, packageName: String?, remark: String?) {
        val context = appContext ?: return
        requestCloud("archive share", { cloudCallback?.onItemChanged(false) }) {
            val params = gameParams(context, packageName)
            params["cloudArchiveId"] = id.toString()
            params["title"] = title ?: ""
            params["description"] = description ?: ""
            params["identification"] = remark ?: ""
            if (!screenshotPath.isNullOrEmpty() && File(screenshotPath).exists()) {
                params["screenshotUrl"] = putToOss(File(screenshotPath), File(screenshotPath).name)
            }
            sandboxApi().addCloudShare(params).data()
            deliver { it.onItemChanged(true) }
        }
    }

    /** 平台按游玩时长抓取存档（time：累计游玩秒数） */
    fun graspArchive(time: Int, packageName: String?) {
        uploadAndSave("archive grasp", packageName, 1, time, mutableMapOf(), null) { }
    }

    /** 下载过分享存档的玩家：按游玩时长更新那份分享的存档 */
    fun graspSharedArchive(shareId: Int, playTime: Int, packageName: String?) {
        uploadAndSave("shared archive grasp", packageName, 1, playTime, mutableMapOf("shareId" to shareId.toString()), null) {
            KvStore.put(packageName + secondCacheKey, playTime.toString())
        }
    }

    /** 第一次自动备份：记下备份的 id、地址与时长，之后按间隔覆盖它 */
    fun createAutoBackup(packageName: String?, time: Int) {
        uploadAndSave("auto backup", packageName, Constants.ARCHIVE_TYPE_AUTO_BACKUP, time, mutableMapOf(), null) { saved ->
            KvStore.put(packageName + "_is_not_first_auto_backup", true)
            KvStore.put(packageName + "_auto_backup_id", saved?.id?.toString() ?: "0")
            KvStore.put(packageName + "_auto_backup_url", saved?.cloudArchiveUrl ?: "")
            KvStore.put(packageName + "_auto_backup_upload_time", time.toString())
            KvStore.remove(packageName + "_auto_backup_time")
        }
    }

    fun overwriteAutoBackup(packageName: String?, id: Int, url: String?, time: Int) {
        val fields = mutableMapOf("id" to id.toString(), "oldCloudArchiveUrl" to (url ?: ""))
        uploadAndSave("auto backup overwrite", packageName, Constants.ARCHIVE_TYPE_AUTO_BACKUP, time, fields, null) { saved ->
            KvStore.put(packageName + "_auto_backup_url", saved?.cloudArchiveUrl ?: (url ?: ""))
            KvStore.put(packageName + "_auto_backup_upload_time", time.toString())
        }
    }

    /**
     * 打包游戏的存档（虚拟空间里游戏数据目录下的 shared_prefs、databases、files），传到存档桶，
     * 再把存档记到服务器；结果交给面板的 onUploadResult。
     */
    private fun uploadAndSave(
        what: String, packageName: String?, type: Int, playTime: Int,
        fields: MutableMap<String, String>, screenshotPath: String?, onSaved: (MyCloudFileEntity?) -> Unit
    ) {
        val context = appContext ?: return
        requestCloud(what, { cloudCallback?.onUploadResult(false) }) {
            val pkg = gamePackage(packageName) ?: throw IllegalStateException("no game")
            val zip = packArchive(context, pkg) ?: throw IllegalStateException("no archive of $pkg")
            val objectName = ArchiveCloudUtil.getRandomNameNew(pkg)
            val params = gameParams(context, packageName)
            params.putAll(fields)
            params["type"] = type.toString()
            params["playTime"] = playTime.toString()
            params["cloudArchiveUrl"] = try { putToOss(zip, objectName) } finally { zip.delete() }
            if (!screenshotPath.isNullOrEmpty() && File(screenshotPath).exists()) {
                params["screenshotUrl"] = putToOss(File(screenshotPath), File(screenshotPath).name)
            }
            val saved = sandboxApi().updateCloudInfo(params).data()
            withContext(Dispatchers.Main) { onSaved(saved) }
            deliver { it.onUploadResult(true) }
        }
    }

    /** 游戏数据目录里有存档的文件夹打成一个 zip（条目相对数据目录）；什么都没有时为 null */
    private fun packArchive(context: Context, packageName: String): File? {
        val dataDir = File(PathUtils.getSandboxPath(packageName))
        val folders = listOf("shared_prefs", "databases", "files").map { File(dataDir, it) }.filter { it.exists() }
        if (folders.isEmpty()) return null
        val zip = File.createTempFile("cloud", ".zip", context.cacheDir)
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            folders.forEach { folder ->
                folder.walkTopDown().filter { it.isFile }.forEach { file ->
                    out.putNextEntry(ZipEntry(file.relativeTo(dataDir).path))
                    file.inputStream().use { it.copyTo(out) }
                    out.closeEntry()
                }
            }
        }
        return zip
    }

    /** 用存档模块的临时密钥把文件放进存档桶，返回对象名 */
    private suspend fun putToOss(file: File, objectName: String): String {
        val info = kotlinx.coroutines.suspendCancellableCoroutine<com.torvenix.pellanix.sandbox.bean.GVUploadInfo?> { cont ->
            OSSCloudHttpUtils.initHttpOss { cont.resumeWith(Result.success(it)) }
        } ?: throw IllegalStateException("no upload info")
        val provider = object : OSSFederationCredentialProvider() {
            override fun getFederationToken(): OSSFederationToken =
                OSSFederationToken(info.accessKeyId, info.accessKeySecret, info.securityToken, info.expiration)
        }
        // 存储的地址是一项设置（OSS_ENDPOINT），默认阿里云深圳
        val endpoint = Provider.getValue("OSS_ENDPOINT") ?: "https://oss-cn-shenzhen.aliyuncs.com"
        val client = OSSClient(appContext, endpoint, provider, ClientConfiguration())
        val key = info.gameArchiveUploadPath + File.separator + objectName
        client.putObject(PutObjectRequest(info.gameArchiveBucket, key, file.absolutePath))
        return key
    }

    /**
     * 下载云存档到游戏（玩家先退出了游戏，下次启动就是这份存档）：解压到游戏的数据目录并上报。
     * 下载的是别人分享的存档时，记下分享 id，之后的抓取更新那份分享。
     */
    fun downloadArchive(isMine: Boolean, id: Long, url: String?) {
        val context = appContext ?: return
        val pkg = gamePackage(null) ?: return
        val hostPackage = context.packageName
        requestCloud("archive download", {}) {
            unpackArchive(url, File(PathUtils.getSandboxPath(pkg)))
            if (!isMine) {
                KvStore.put(hostPackage + firstCacheKey, id.toString())
                KvStore.remove(hostPackage + secondCacheKey)
            }
            val params: MutableMap<String, Any> = PublicParams.getPublicParams(context)
            params["packageName"] = pkg
            params["id"] = id
            params["type"] = if (isMine) 1 else 2
            sandboxApi().cloudFileDownReport(params)
            if (!isMine) deliver { it.onRecentDownFile(id.toString()) }
        }
    }
}
