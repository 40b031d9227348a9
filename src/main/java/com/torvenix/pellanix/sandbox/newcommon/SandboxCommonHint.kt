/*
 * Guides a sandbox game launch or install through checks on a separate plugin app: whether it is
 * installed, whether it needs an update, and whether it is bound for communication. Any failed
 * check shows a download or update dialog, or starts a binding attempt, and stops the flow there.
 * Download helpers fetch the plugin APK with OkHttpUtils, save its path in ConfigManager, then ask
 * on the top activity whether to install it. The public autoInstallApk overloads chain the private
 * checks, passing callbacks that resume the install once binding succeeds. The singleton keeps the
 * pending AppInfo, the install-screen flag, a download-in-progress guard and a binding-retry flag.
 */
package com.torvenix.pellanix.sandbox.newcommon

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.config.AppConfig
import abi.AbiUtils
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ActivityStackManager
import com.torvenix.pellanix.basecommons.utils.AboutLinks
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.basecommons.weight.DownloadPlugDialog
import com.torvenix.pellanix.download.utils.CacheUtils
import com.torvenix.pellanix.download.utils.OkHttpUtils
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.dialog.DescriptionCommonDialog
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.solrotro.virtualbox_core.VirtualCore
import org.greenrobot.eventbus.EventBus
import notification.NotificationHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.LazyThreadSafetyMode

/**
 * Singleton with a private constructor, reached only through the companion's instance, so the
 * fields below are shared by every caller.
 */
class SandboxCommonHint private constructor() {
    /**
     * Holds the isToInstallActiivty value of the latest APK that was found to need the plugin; it
     * is written together with appInfoTeml.
     */
    private var isToInstallActiivtyTmp = false
    /**
     * Set to false once a plugin download finishes in downloading, and logged when a binding
     * callback succeeds.
     */
    private var isRemoteApk = true
    /**
     * Set to true after a failed binding, so connectBindSerive starts at most one retry; the
     * five-argument public autoInstallApk resets it to false at the start of each install.
     */
    var isXiaomiPhoneBind = false//小米手机通信关闭导致
    /**
     * 需要安装到 64 位插件中的游戏信息
     */
    var appInfoTeml: AppInfo? = null

    /**
     * 远程插件是否正在下载
     */
    private var isDownloadingRemote = false
    /**
     * Shows a plugin download dialog built from getMod64Info, or a config-error toast when the
     * info or its packageUrl is missing. Cancel reports false to cacelDownloadCallback and closes
     * the dialog. Confirm starts downloading, which keeps the dialog open until a response
     * arrives.
     */
    fun downloadAlone(context: Context, cacelDownloadCallback: ((Boolean) -> Unit)?) {
        val modInfo = ModAloneUtils.getInstance().getMod64Info(context)
        if (null != modInfo && !TextUtils.isEmpty(modInfo.packageUrl)) {
            // Example: in a 64-bit process bit is "64", which selects icon_remote_plug_64 and puts
            // 64 into the content text; otherwise the plain icon and 32 are used.
            val bit: String =
                if (AbiUtils.is64Bit()) "64" else "32" //是实际运行的环境是否是 64 位的
            val alertDialog = DownloadPlugDialog.create(
                context, 0, modInfo.updateContent
            )
                .setTitle("游戏下载完成")
                .setIconRes(if ("64" == bit) R.drawable.icon_remote_plug_64 else R.drawable.icon_remote_plug)
                .setCancelText("取消")
                .setContent("安装${bit}位插件即可完美运行")
            if (!alertDialog.isShowing) {
                alertDialog.show()
            }
            alertDialog.setCancelListener { v: View? ->
                cacelDownloadCallback?.invoke(false)
                alertDialog.dismiss()
            }
            alertDialog.setConfirmListener { v: View? ->
                downloading(
                    context,
                    modInfo.packageUrl,
                    modInfo.packageVersionCode,
                    alertDialog
                )
            }
        } else {
            ToastUtils.showToast(context, context.getString(R.string.data_config_error))
        }
    }

    private fun downloading(
        context: Context,
        url: String?,
        versionCode: String?,
        dialog: DownloadPlugDialog
    ) {
        // The guard ignores repeated confirm taps while a download is running; both callbacks
        // clear it, so a failed download can be retried.
        if (!isDownloadingRemote) {
            isDownloadingRemote = true
            // Example: versionCode "120" gives jb32_120.apk; a null versionCode gives
            // jb32_null.apk, because Kotlin templates print null as text.
            val fileName = "jb32_$versionCode.apk"
            OkHttpUtils.getInstance()?.downloadToCache(url, fileName,
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        isDownloadingRemote = false
                        ToastUtils.showToast("下载失败，" + e.localizedMessage)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The downloaded file is looked up by the request URL, not by fileName.
                        val downloadedFile = OkHttpUtils.getInstance()
                            ?.getDownloadedFile(call.request().url.toString())

                        // Saving the path lets installModAlone(null) find this download later; the
                        // install prompt clears it again when the user confirms.
                        ConfigManager.put(
                                "modAlones_downloaded_file",
                                downloadedFile?.absolutePath
                            )
                        isDownloadingRemote = false
                        isRemoteApk = false
                        // installModAlone moves its prompt onto the UI thread itself, so calling
                        // it from this network callback is expected.
                        installModAlone(downloadedFile)
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                })
        }
    }

    /**
     * Installs the given file, or falls back to the last saved download path if that file exists.
     * It does nothing when there is no file, or when the top activity is missing, finishing or
     * destroyed. The prompt runs through runOnUiThread because callers include OkHttp callbacks.
     */
    fun installModAlone(file: File?) {
        var filePath: File? = file
        if (null == filePath) {
            // 未传入文件时，使用上次记录的下载文件
            val path = ConfigManager.getString("modAlones_downloaded_file")
            val cache = File(path)
            if (cache.exists()) {
                filePath = cache
            }
        }
        val activity = ActivityStackManager.getTopActivity()
        if (null != activity && !activity.isDestroyed && !activity.isFinishing && null != filePath) {
            // A val copy gives the lambda a non-null value to capture; filePath is a var and
            // cannot be smart-cast inside it.
            val file1 = filePath
            activity.runOnUiThread {
                val dialog = BmDialogs.showWarmPromptDialog(
                    activity,
                    "32位变速沙箱已下载完成，是否立即更新？",
                    "取消",
                    "立即更新",
                    object : BmDialogs.OnWarmPromptDialogListener {
                        override fun onCancelListener(v: View) {}
                        override fun onConfirmListener(v: View) {
                            // The saved path is cleared before installing, so a later
                            // installModAlone(null) does not prompt again for the same file.
                            ConfigManager.put("modAlones_downloaded_file", "")
                            val job = ModAloneUtils.getInstance().autoInstallApk(activity, file1)
                            // Failures of the install job are only logged; the user gets no
                            // message.
                            job.invokeOnCompletion { throwable: Throwable? ->
                                if (null != throwable) {
                                    Log.w("lxy", "autoInstallApk--" + throwable.message)
                                }
                                null
                            }
                        }
                    })
                dialog.show()
            }
        }
    }

    /**
     * Resumes a download of the update package and, if the response is successful, shows a
     * completion notification and the install prompt. It returns quietly when the main activity is
     * not in the stack. Unsuccessful responses are ignored, and failures only show a toast.
     */
    fun download(modUpdateBean: ModUpdateVersion, fileName: String) {
        // Class.forName throws ClassNotFoundException if this class name cannot be loaded.
        val updateActivityClass = Class.forName("com.torvenix.pellanix.mvp.ui.activity.MainActivity")
        val activity = ActivityStackManager.getActivity(updateActivityClass)
        if (null == activity) return

        val helper = NotificationHelper(activity)
        val builder = helper.createBuilder(AboutLinks.getChannelId(activity), activity.getString(R.string.start_download))
        val notificationId = 1
        OkHttpUtils.getInstance()?.resumeDownload(modUpdateBean.packageUrl, fileName, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtils.showToast("下载失败，" + e.localizedMessage)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val file = OkHttpUtils.getInstance()
                        ?.getDownloadedFile(call.request().url.toString())
                    helper.showNotification(
                        builder,
                        notificationId,
                        helper.downloadCompletePendingIntent(file),
                        true
                    )
                    installModAlone(file)
                }
            }
        })
    }

    /**
     * Handles host update info. For updateType 3, a remindOpportunity equal to
     * AppConfig.layoutStyle always shows the dialog; otherwise the dialog is shown at most once
     * per cache period and later calls go straight to addGameToSandHome. updateType 1 shows a
     * dialog with an empty callback, so the game is not added. Any other type adds the game at
     * once.
     */
    fun showBm32Update(context: Context, updateInfo: ModUpdateVersion, addGameToSandHome: (() -> Unit)?) {
        if (updateInfo.updateType == 3) {
            if (updateInfo.remindOpportunity == AppConfig.layoutStyle) {
                DescriptionCommonDialog.createNewDialog(context, updateInfo, true, 1003, {
                    addGameToSandHome?.invoke()
                }).show()
            } else {
                val isShow32ModUpdate =
                    CacheUtils.getInstance(context).getString("isShow32ModUpdate")
                // Example: after the dialog is shown, "true" is stored with 3600 * 24 = 86400 as
                // its expiry argument, so a second call within that time skips the dialog and just
                // invokes addGameToSandHome.
                if (TextUtils.equals("true", isShow32ModUpdate)) {
                    if (null != addGameToSandHome) addGameToSandHome.invoke()
                } else {
                    DescriptionCommonDialog.createNewDialog(context, updateInfo, true, 1003, {
                        addGameToSandHome?.invoke()
                    }).show()
                    // 一天内只提醒一次
                    CacheUtils.getInstance(context)
                        .put("isShow32ModUpdate", "true", 3600 * 24)
                }
            }
        } else if (updateInfo.updateType == 1) {
            DescriptionCommonDialog.createNewDialog(context, updateInfo, true, 1003, {}).show()
        } else {
            if (null != addGameToSandHome) addGameToSandHome.invoke()
        }
    }

    /**
     * 启动沙箱游戏前检查插件的安装、版本和通信状态
     * @return 可以直接启动游戏时返回 true
     */
    fun startModGame(
        context: Context,
        isRemoteApk: Boolean,
        hostUpdateInfo: ModUpdateVersion?,
        addGameToSandHome: (() -> Unit)?,
        isBindSuccess: ((Boolean) -> Unit)?
    ): Boolean {
        // In the remote case, the three checks run in order: install, version, connection. Only
        // the first unmet one starts its dialog or binding, and the method returns false. In the
        // other case, any non-null hostUpdateInfo goes to showBm32Update and returns false, even
        // when that call ends up adding the game.
        if (isRemoteApk) {
            //未安装64位分身插件时，需要先安装
            if (!ModAloneUtils.getInstance().checkAppInstalled(context)) {
                downloadAlone(context, null)
                return false
            } else if (ModAloneUtils.getInstance().checkBMVirtualVersion(context)) {
                showMod64Update(context, addGameToSandHome, false)
                return false
            } else if (!ModAloneUtils.getInstance().isConnect()) {
                //未连上64位插件时先建立通信
                ModAloneUtils.getInstance()
                    .start64OnePixelActivity(context, isBindSuccess)
                return false
            }
        } else {
            if (null != hostUpdateInfo) {
                showBm32Update(context, hostUpdateInfo, addGameToSandHome)
                return false
            }
        }
        return true
    }

    /**
     * Reads the plugin's update info. For type 3, the dialog's skip action adds the game, and its
     * upgrade action opens the download dialog, whose cancel also adds the game. For type 1 the
     * dialog can only start a download. A missing info or any other type adds the game directly.
     * showDialig true skips the once-per-period check.
     */
    fun showMod64Update(context: Context,
        addGameToSandHome: (() -> Unit)?, showDialig: Boolean
    ) {
        //32位启动64位 版本升级判断
        val info = ModAloneUtils.getInstance().getMod64Info(context)
        var updateType: Int? = null
        if (null != info) {
            updateType = info.updateType
        }
        if (null != updateType && updateType == 3) {//可选更新
            // info!! cannot throw here, because updateType is only set when info is non-null.
            if (info!!.remindOpportunity == AppConfig.layoutStyle) {
                DescriptionCommonDialog.createNewDialog(context, info, true,
                    1003, {
                        addGameToSandHome?.invoke()
                    }, { //升级
                        downloadAlone(context) { addGameToSandHome?.invoke() }
                    }).show()
            } else {
                val cachedValue = CacheUtils.getInstance(context).getString("isShow64ModUpdate")
                // Example: with showDialig true the value is forced to "false", so the dialog
                // appears and the cache entry is rewritten even within the same period.
                val isShow64ModUpdate = if (showDialig) {
                    "false"
                } else {
                    cachedValue
                }
                if (TextUtils.equals("true", isShow64ModUpdate)) {
                    if (null != addGameToSandHome) addGameToSandHome.invoke()
                } else {
                    DescriptionCommonDialog.createNewDialog(context, info, true, 1003, {
                        addGameToSandHome?.invoke()
                    }, { //升级
                        downloadAlone(context) { addGameToSandHome?.invoke() }
                    }).show()
                    // 一天内只提醒一次
                    CacheUtils.getInstance(context)
                        .put("isShow64ModUpdate", "true", 3600 * 24)
                }
            }
        } else if (null != updateType && updateType == 1) {//强制更新
            DescriptionCommonDialog.createNewDialog(context, info!!, true, 1003, { //升级
                // instance is this same singleton; no cancel callback is passed, so cancelling the
                // download leaves the game unadded.
                instance.downloadAlone(context, null)
            }).show()
        } else {
            if (null != addGameToSandHome) addGameToSandHome.invoke()
        }
    }

    /**
     * After a cloud save download, offers to start the game on the top activity, or only shows a
     * toast if no usable activity exists. Confirm clears both FileOperationRequestKepper flags
     * before broadcastStartGame.
     */
    fun cloudDownloadDialog() {
        val currentActivity = ActivityStackManager.getTopActivity()
        if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
            ToastUtils.showToast("存档已下载完成，请重新启动进入游戏")
            return
        }
        val cloudDownLoadDialog = BmDialogs.showRichWarmPromptDialog(currentActivity,
            "存档已下载完成，可重新进入游戏体验存档。",
            "如存档未成功覆盖，建议手动关闭游戏进程后，再重新下载尝试。",
            Color.parseColor("#C4C4C4"),
            "取消",
            "启动游戏",
            object : BmDialogs.OnWarmPromptDialogListener {
                override fun onCancelListener(v: View) {}
                override fun onConfirmListener(v: View) {//再次启动游戏
                    FileOperationRequestKepper.getInstance().isCloudStartGame = false
                    FileOperationRequestKepper.getInstance().isCloudDownLoadComplete = false
                    FileOperationRequestKepper.getInstance().broadcastStartGame(currentActivity)
                }
            })
        cloudDownLoadDialog.show()
    }

    /**
     * Binding result handler. On success, the install continues with is64apk true. On failure, a
     * device whose uppercased manufacturer contains the checked name only sets the retry flag.
     * Other devices get one retry through the one-pixel activity, and the retry continues the
     * install only if it binds.
     */
    private fun connectBindSerive(
        it: Boolean, context: Context, appInfoTeml: AppInfo,
        isToInstallActiivtyTmp: Boolean, showDialogIfNeedUserCheck: (() -> Unit)?
    ) {//连接通信回调
        if (it) { //通信连接成功
            Log.w("lxy", "通信连接~~~$isRemoteApk")
            autoInstallApk(appInfoTeml, isToInstallActiivtyTmp, true, showDialogIfNeedUserCheck, context)
        } else { //如果通信未连接成功,则申请权限
            Log.w("lxy", "通信连接~~~权限")
            if (Build.MANUFACTURER.uppercase(Locale.getDefault())
                    .contains("XIAOMI")) {//判断是否是小米机型
                isXiaomiPhoneBind = true
            } else if (!isXiaomiPhoneBind) {
                isXiaomiPhoneBind = true
                ModAloneUtils.getInstance().start64OnePixelActivity(context) {
                    if (it) {
                        autoInstallApk(appInfoTeml, isToInstallActiivtyTmp, true, showDialogIfNeedUserCheck, context)
                    }
                }
            }
        }
    }

    /**
     * Same as the five-argument overload, with no cancel callback for the download dialog.
     */
    fun autoInstallApk(context: Context, appInfo: AppInfo, isToInstallActiivty: Boolean, goToAddGameToSandHome: (() -> Unit)?
    ) {
        autoInstallApk(context, appInfo, isToInstallActiivty, null, goToAddGameToSandHome)
    }

    /**
     * 安装apk
     */
    fun autoInstallApk(context: Context, appInfo: AppInfo, isToInstallActiivty: Boolean, cacelDownloadCallback: ((Boolean) -> Unit)?, goToAddGameToSandHome: (() -> Unit)?
    ) {
        // Resetting the flag lets connectBindSerive make one new binding retry for this install.
        isXiaomiPhoneBind = false
        Log.w("lxy", "context == ${context.javaClass.name}")
        // Wires the private checks. If the update dialog is skipped, its callback rechecks the
        // connection and, once bound, runs this overload again. A binding result from the
        // connection check goes to connectBindSerive.
        autoInstallApk(context, appInfo, isToInstallActiivty, cacelDownloadCallback, {
            autoInstallApkConnect(context, appInfo, isToInstallActiivty, { connect: Boolean ->
                if (connect) {
                    autoInstallApk(context, appInfo, isToInstallActiivty, null, goToAddGameToSandHome)
                }
            }, goToAddGameToSandHome)
        }, { connect: Boolean ->
            connectBindSerive(connect, context, appInfo, isToInstallActiivty, goToAddGameToSandHome)
        }, goToAddGameToSandHome)
    }

    /**
     * Treats an APK as 64-bit when VirtualCore does not support its saved path; a null path counts
     * as not 64-bit. For 64-bit APKs, it checks the plugin's install, version and connection in
     * that order, stopping at the first unmet one. Otherwise it goes to the final install step.
     */
    private fun autoInstallApk(
        context: Context,
        appInfo: AppInfo,
        isToInstallActiivty: Boolean,
        cacelDownloadCallback: ((Boolean) -> Unit)?,
        addGameToSandHome: (() -> Unit)?,
        isBindSuccess: ((Boolean) -> Unit)?,
        goToAddGameToSandHome: (() -> Unit)?
    ) {
        val apksavedpath = appInfo.apksavedpath
        val is64apk = if (apksavedpath != null) {
            !VirtualCore.getInstance().isPathSupported(apksavedpath)
        } else {
            false
        }
        if (is64apk) {
            // Only 64-bit APKs are remembered, so a later resume can find the pending app.
            appInfoTeml = appInfo
            isToInstallActiivtyTmp = isToInstallActiivty
        }
        if (is64apk && !ModAloneUtils.getInstance().checkAppInstalled(context)) {
            downloadAlone(context, cacelDownloadCallback)
            return
        }
        if (is64apk && ModAloneUtils.getInstance().checkBMVirtualVersion(context)) {
            showMod64Update(context, addGameToSandHome, false)
            return
        }
        if (is64apk && !ModAloneUtils.getInstance().isConnect()) {
            ModAloneUtils.getInstance().start64OnePixelActivity(context, isBindSuccess)
            return
        }
        autoInstallApk(appInfo, isToInstallActiivty, is64apk, goToAddGameToSandHome, context)
    }

    /**
     * Uses the same 64-bit test as the private overload above. If the plugin is not bound, it
     * starts binding and leaves the next step to function; otherwise it installs at once. Install
     * and version are not rechecked here.
     */
    private fun autoInstallApkConnect(
        context: Context,
        appInfoTeml: AppInfo,
        isToInstallActiivtyTmp: Boolean,
        function: ((Boolean) -> Unit)?,
        showDialogIfNeedUserCheck: (() -> Unit)?
    ) {
        val apksavedpath = appInfoTeml.apksavedpath
        val is64apk = if (apksavedpath != null) {
            !VirtualCore.getInstance().isPathSupported(apksavedpath)
        } else {
            false
        }
        if (is64apk && !ModAloneUtils.getInstance().isConnect()) {
            ModAloneUtils.getInstance().start64OnePixelActivity(context, function)
        } else {
            autoInstallApk(appInfoTeml, isToInstallActiivtyTmp, is64apk, showDialogIfNeedUserCheck, context)
        }
    }

    /**
     * Final install step: either opens the install progress activity with the AppInfo and the
     * 64-bit flag, or runs the callback, then sets appstatus to 1 and posts a Message with what
     * -3000 to EventBus subscribers. The pending appInfoTeml is cleared only in the second branch.
     */
    private fun autoInstallApk(obj: AppInfo, isToInstallActiivty: Boolean, is64apk: Boolean, function: (() -> Unit)?, context: Context?) {
        if (isToInstallActiivty) {
            val bundle = Bundle()
            bundle.putSerializable("apk_info", obj)
            // 添加是否为64位的参数
            bundle.putBoolean("is_64apk", is64apk)
            ARouterUtils.navigate(bundle, "com.torvenix.pellanix.sandbox.ui.activity.InstallModAppProgressActivity", context)
        } else {
            Log.w("lxy", "goToAddGameToSandHome == $function")
            function?.invoke()
            obj.appstatus = 1
            val message =
                Message()
            message.what = -3000
            message.obj = obj
            Log.w("lxy", "goToAddGameToSandHome == 发送")
            EventBus.getDefault().post(message)
            appInfoTeml = null
        }
    }

    companion object {
        /**
         * lazy with SYNCHRONIZED creates the single instance once, under a lock, on first access.
         */
        @JvmStatic
        val instance: SandboxCommonHint by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SandboxCommonHint() }
    }

}
