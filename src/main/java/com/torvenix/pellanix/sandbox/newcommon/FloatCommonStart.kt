package com.torvenix.pellanix.sandbox.newcommon

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.provider.Settings
import android.util.Log
import cloud.CloudManager
import com.fennonor.aidl.IResultListener
import com.fennonor.aidl.PluginModifierService
import com.torvenix.pellanix.basecommons.utils.ActivityStackManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.sandbox.dialog.PermissionRequestDialog
import com.torvenix.pellanix.sandbox.bean.CloudEntity
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.pellanix.sandbox.utils.ModTimerTask
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import com.torvenix.virutalbox_floating.bean.GameBlacklistBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * 沙盒游戏启动的公共入口：沙盒页、二次启动与快捷方式都经 gameStart 启动 MOD 游戏，
 * 先到开屏广告页 ModStartAdvActivity，由它在广告之后把游戏交给虚拟空间。
 */
class FloatCommonStart {

    companion object {
        private val holder: FloatCommonStart by lazy(LazyThreadSafetyMode.SYNCHRONIZED, FloatCommonStartInstance)

        @get:JvmName("instanceOf")
        val instance: FloatCommonStart
            get() = holder

        @JvmStatic
        fun getInstance(): FloatCommonStart = holder

        /** The MOD start screen, named as the other sandbox routes name their screens. */
        const val MOD_START_ADV_ACTIVITY = "com.torvenix.pellanix.sandbox.ui.activity.ModStartAdvActivity"

        /** 每个包名的 TapTap 兼容开关（1 开 0 关），由启动页按服务器配置写入 */
        @JvmField
        val tapTapSwitch: HashMap<String, Int> = HashMap()

        /** 包名到游戏 id（文本）：MOD 插件的游戏在盒子里的 id；空时按沙盒本地记录查 */
        private val pkgIds: HashMap<String, String> = HashMap()

        @JvmStatic
        fun getPkgIds(): HashMap<String, String> = pkgIds
    }

    /** 最近一次发起启动的页面 */
    var content: Context? = null

    /** 当前游戏的云存档配置 */
    var cloudEntity: CloudEntity? = null

    /** 加速页显示的游戏图标 */
    var gameVpnIcon: Bitmap? = null
        private set

    fun setGameVpnIcon(icon: Bitmap?) {
        gameVpnIcon = icon
    }

    /**
     * 启动沙盒中的游戏。skipTime 为开屏倒计时的秒数；openFloatBall 为 1（或游戏的本地记录如此）时游戏要用悬浮球，
     * 没有悬浮窗权限就只请求权限（PermissionRequestDialog），不启动。startGame 在启动页打开之后执行。
     */
    @JvmOverloads
    fun gameStart(
        context: Context,
        appId: String?,
        packageName: String?,
        appName: String?,
        skipTime: Int = 3,
        isModshortcut: Boolean = false,
        isNetWork: Boolean = false,
        isSandboxAppStart: Boolean = true,
        openFloatBall: Int = 0,
        startGame: (() -> Unit)? = null
    ) {
        content = context
        val floatBall = if (openFloatBall == 1) 1 else SandboxAppDbUtils.getEntity(packageName).openFloatBall
        if (floatBall == 1 && !hasOverlayPermission(context)) {
            val topActivity = ActivityStackManager.instance.getTopActivity()
            if (topActivity != null) {
                PermissionRequestDialog(topActivity, FloatCommonStartOnCancelClickCallback).show()
                return
            }
        }
        launchGame(isModshortcut, context, appId, packageName, appName, isNetWork, isSandboxAppStart, skipTime)
        startGame?.invoke()
    }

    /** 悬浮窗权限（悬浮球与游戏内工具要用） */
    fun hasOverlayPermission(context: Context?): Boolean {
        if (context == null) return false
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }

    /**
     * 打开 MOD 开屏广告页，由它在广告（或倒计时）之后启动游戏。远端 64 位 MOD 应用里的游戏带 remoteAPK。
     */
    fun launchGame(
        isModshortcut: Boolean,
        context: Context?,
        appId: String?,
        packageName: String?,
        appName: String?,
        isNetWork: Boolean,
        isSandboxAppStart: Boolean,
        skipTime: Int
    ) {
        val ctx = context ?: content ?: return
        if (packageName.isNullOrEmpty()) return
        // the keys ModStartAdvActivity reads (its PACKAGENAME, APPNAME, APPID, SKIPTIME, REMOTEAPK, DISNETWORK)
        val bundle = Bundle().apply {
            putString("packageName", packageName)
            putString("appName", appName ?: "")
            putString("appId", appId ?: "")
            putInt("skipTime", skipTime)
            putBoolean("remoteAPK", ModAloneUtils.getInstance().modInstallApkType(packageName))
            putString("disNetwork", isNetWork.toString())
        }
        val intent = Intent().setClassName(ctx, MOD_START_ADV_ACTIVITY).putExtra("bundle", bundle)
        if (isModshortcut || !isSandboxAppStart || ctx !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ctx.startActivity(intent)
    }

    /**
     * 游戏即将交给虚拟空间：记下游戏名（云存档与悬浮窗读 "sh_appName"），
     * 清掉上次的启动状态，等引擎的启动广播重新写入。
     */
    fun startGameStatus(context: Context, packageName: String, appName: String?) {
        content = context
        ConfigManager.put("sh_appName", appName ?: "")
        ModTimerTask.StatusMap.remove(packageName)
    }

    /**
     * 当前游戏的存档抓取配置（黑名单与各抓取间隔），以 RESPONSE_CLOUD_GRASP 交回 MOD 插件；
     * 请求失败时交回默认的配置（FloatCommonStartGetAppPackageBlackCatch）。
     */
    fun getAppPackageBlack(floatResultListener: IResultListener?) {
        val listener = floatResultListener ?: return
        val params = PublicParams.create(content ?: BaseApplication.getApp())
        params["packageName"] = cloudEntity?.packagName ?: ""
        val defaults = GameBlacklistBean()
        CoroutineScope(Dispatchers.Main).launch {
            SandboxRepo.getAppPackageBlack(params)
                .catch(FloatCommonStartGetAppPackageBlackCatch(defaults.firstGraspTime, defaults.intervalTime,
                    defaults.userFirstGraspTime, defaults.userIntervalTime, this@FloatCommonStart, listener))
                .collect { aidlResultBack(CloudManager.getInstance().RESPONSE_CLOUD_GRASP, GsonUtils.toJson(it), listener) }
        }
    }

    /**
     * 上传到 OSS 的存档交给服务器记下（entity 为这个游戏的存档配置，成功后它是当前的配置）；
     * 结果以 "cloudresult" 告诉 MOD 插件：成功 "1"，失败 "0"。
     */
    fun httpUpdateCloudInfo(floatResultListener: IResultListener?, map: Map<String, String>, entity: CloudEntity?) {
        CoroutineScope(Dispatchers.Main).launch {
            val saved = try {
                SandboxRepo.updateCloudInfo(map).firstOrNull()
                true
            } catch (e: Exception) {
                Log.w("FloatCommonStart", "cloud info update failed: ${e.message}")
                false
            }
            if (saved && entity != null) cloudEntity = entity
            floatResultListener?.let { aidlResultBack("cloudresult", if (saved) "1" else "0", it) }
        }
    }

    /** 云存档交给 64 位 MOD 应用处理时为 true：它的结果经 aloneSandboxCloudDownloadOrUpload 交回游戏里的插件 */
    var floatCloudDownloadOrUpdate = false

    /** 等 64 位 MOD 应用下载存档时显示的进度弹窗 */
    var progressDialog: Dialog? = null

    /** 在 context 这个页面上显示下载存档的进度弹窗（文字 msg），由 dismissProgressDialog 关掉 */
    fun showDialog(context: Context, msg: String?) {
        dismissProgressDialog()
        progressDialog = BmDialogs.createProgressDialog(context, msg).create().also { it.show() }
    }

    fun dismissProgressDialog() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
    }

    /**
     * 64 位 MOD 应用处理完游戏里插件要的云存档（status 1 上传成功、2 上传失败、3 下载成功、4 下载失败）：
     * 上传成功时把存档（objecName 为它的对象名）记到服务器，与 OssUploadCallback 记 32 位的存档一样；
     * 结果交回插件（PluginModifierService.mod64Resluttener）。
     */
    @JvmOverloads
    fun aloneSandboxCloudDownloadOrUpload(
        status: Int,
        objecName: String?,
        playTime: String = "",
        title: String = "",
        description: String = "",
        shareArchiveFlag: String = "0",
        versionName: String = "",
        versionCode: String = "",
        type: String = ""
    ) {
        floatCloudDownloadOrUpdate = false
        val listener = PluginModifierService.mod64Resluttener ?: return
        val entity = cloudEntity
        when (status) {
            1 -> if (entity == null) {
                aidlResultBack("cloudresult", "0", listener)
            } else {
                val map = PublicParams.create(content ?: BaseApplication.getApp())
                map["appId"] = entity.appId ?: ""
                map["packageName"] = entity.packagName ?: ""
                map["playTime"] = playTime
                map["title"] = title
                map["description"] = description
                map["shareArchiveFlag"] = shareArchiveFlag
                map["type"] = type
                if (versionName.isNotEmpty()) {
                    map["version"] = versionName
                    map["versionName"] = versionName
                    map["versionCode"] = versionCode
                }
                map["cloudArchivePath"] = entity.cloudArchivePath + "/" + objecName
                entity.cloudArchiveUrl = entity.cloudArchivePath + "/" + objecName
                httpUpdateCloudInfo(listener, map, entity)
            }
            2 -> if (type == "2") aidlResultBack("autoBackupCloudResult", "", listener) else aidlResultBack("cloudresult", "0", listener)
            else -> aidlResultBack("cloudDownResult", if (status == 3) "1" else "0", listener)
        }
    }

    /** 把一次查询的结果（path 为 CloudManager 的 RESPONSE_* 名）交回 MOD 插件的 IResultListener */
    fun aidlResultBack(path: String, jsonData: String?, floatResultListener: IResultListener) {
        try {
            floatResultListener.netDataCallBack(path, jsonData)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }
}
