package abi

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.OkHttpHelper
import com.torvenix.pellanix.basecommons.sandbox.SandBox32And64Util
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.basecommons.weight.DownloadPlugDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import com.solrotro.virtualbox_core.VirtualCore
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import app.shared.AppGlobals
import com.torvenix.downframework.utils.AppInstallUtils
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.pellanix.basecommons.base.BaseApplication
import virtualapp.PathUtils
import android.app.Activity
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils

/**
 * Installing a downloaded game the way it runs: a "mod" game goes into the virtual space, any
 * other to the system installer; and the check, before a game is first downloaded, that this
 * device has an ABI the games are built for (arm64-v8a or armeabi-v7a); and the H5 pages' checks
 * whether a game stands in the virtual space, with its launch, install and APK there.
 */
class AbiUtils {

    companion object {

        private val GAME_ABIS = listOf("arm64-v8a", "armeabi-v7a")

        @JvmStatic
        fun install(context: Context, appInfo: AppInfo) {
            val path = appInfo.apksavedpath ?: return
            if ("mod" == appInfo.modName) {
                VirtualCore.getInstance().addAppToVirtualBox(path, true, MutableLiveData<PackageAppData>(), 0,
                    appInfo.apppackagename ?: "")
            } else {
                AppInstallUtils.installApk(context, path, appInfo.appid)
            }
        }

        /** As [install]; a second-play game also checks the device first. */
        @JvmStatic
        fun installForAbi(context: Context, appInfo: AppInfo, secondPlayCheck: Boolean) {
            if (secondPlayCheck && !checkApp(context, appInfo)) return
            install(context, appInfo)
        }

        /** False, with a toast, when the device has none of the games' ABIs. */
        @JvmStatic
        fun checkApp(context: Context, appInfo: AppInfo): Boolean {
            val supported = Build.SUPPORTED_ABIS.any { it in GAME_ABIS }
            if (!supported) {
                Toast.makeText(context, "当前设备不支持运行${appInfo.appname ?: "该游戏"}", Toast.LENGTH_SHORT).show()
            }
            return supported
        }

        /** Whether this device has one of the ABIs the games are built for (the update list keeps only such games). */
        @JvmStatic
        fun isAbiSupported(packageName: String?): Boolean = Build.SUPPORTED_ABIS.any { it in GAME_ABIS }

        /** The virtual space runs in this process, so it is reachable as soon as the engine is set up. */
        @JvmStatic
        fun isSandboxConnected(): Boolean = true

        /** Whether this process (the environment the games actually run in) is 64-bit. */
        @JvmStatic
        fun is64Bit(): Boolean = VirtualCore.getInstance().detectHost64Bit()

        /** Whether the APK at [path] carries 64-bit native libraries (the UP upload's sixtyFourSign). */
        @JvmStatic
        fun is64BitApk(path: String?): Boolean {
            if (path.isNullOrEmpty()) return false
            return try {
                java.util.zip.ZipFile(path).use { zip ->
                    zip.entries().asSequence().any { it.name.startsWith("lib/arm64-v8a/") || it.name.startsWith("lib/x86_64/") }
                }
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun connectSandbox(context: Context) {
            VirtualCore.getInstance().init(context.applicationContext as Application)
        }

        @JvmStatic
        fun isInstalledInSandbox(packageName: String?): Boolean =
            !packageName.isNullOrEmpty() && VirtualCore.getInstance().isAppInstalled(packageName)

        /** A game of the virtual space that the space supports opens there without a reinstall. */
        @JvmStatic
        fun canOpenDirectly(packageName: String?): Boolean =
            isInstalledInSandbox(packageName) && VirtualCore.getInstance().isSupportedPackage(packageName!!)

        @JvmStatic
        fun openInSandbox(context: Context, packageName: String) {
            VirtualCore.getInstance().launchApp(null, packageName, 0, context)
        }

        /** Whether [packageName] stands as a MOD game (this app's virtual space or the 64-bit MOD app). */
        @JvmStatic
        fun isModInstalled(packageName: String?): Boolean = MODInstalledAppUtils.isAppInstalled(packageName)

        /** Starts the MOD game [packageName] through the sandbox's start page, with the in-game ball when [openFloatBall] is 1. */
        @JvmStatic
        fun startApp(activity: Activity, appId: String, packageName: String, appName: String?, openFloatBall: Int) {
            FloatCommonStart.getInstance().gameStart(activity, appId, packageName, appName, openFloatBall = openFloatBall)
        }

        /** Starts [packageName] in the virtual space; the game id, extra and user are the caller's. */
        @JvmStatic
        fun launchInSandbox(context: Context, appId: String, packageName: String, extra: String, userId: Int) {
            VirtualCore.getInstance().launchApp(null, packageName, userId, context)
        }

        /** Copies the game's APK ([AppInfo.apksavedpath]) into the virtual space. */
        @JvmStatic
        fun installToSandbox(context: Context, appInfo: AppInfo) {
            val path = appInfo.apksavedpath ?: return
            VirtualCore.getInstance().addAppToVirtualBox(path, true, MutableLiveData<PackageAppData>(), 0,
                appInfo.apppackagename ?: "")
        }

        /**
         * A storage root of the virtual space: type 1 is [packageName]'s data folder there (what the
         * games see as /data/user/0/<package>), type 0 the space's SD card (/storage/emulated/0).
         */
        @JvmStatic
        fun getStoragePath(type: Int, packageName: String): String =
            if (type == 1) PathUtils.getSandboxPath(packageName)
            else BaseApplication.getApplication().getExternalFilesDir("shahe")?.absolutePath + "/storage/emulated/0"

        /** Where the virtual space keeps the APK of [packageName], null when it has none. */
        @JvmStatic
        fun getSandboxApkPath(packageName: String): String? =
            VirtualCore.getInstance().getPackageInfo2(packageName)?.applicationInfo?.sourceDir

        /**
         * A second-play game that the device can run: a new download of a game for the system
         * installer opens its loading page (download progress, the second-play ad, then the install).
         */
        @JvmStatic
        fun checkSecondPlay(context: Context, appInfo: AppInfo, isUpdate: Boolean): Boolean =
            checkApp(context, appInfo).also { supported ->
                if (supported && !isUpdate && "mod" != appInfo.modName) {
                    ARouterUtils.navigate(Bundle().apply { putSerializable("apk_info", appInfo) },
                        AppGlobals.ActivityRoutes.LOCAL_DOWNLOAD_INSTALL_START_ACTIVITY, context)
                }
            }

        /**
         * A downloaded MOD game that the space can't run in this host's ABI (the sandbox's
         * 64-bit check, or a path the engine does not take): it runs through the 64-bit plugin.
         */
        @JvmStatic
        fun isAbiApk(path: String?): Boolean =
            !path.isNullOrEmpty() && (SandBox32And64Util.isApk64Abi(path) || !VirtualCore.getInstance().isPathSupported(path))

        /** A 32-bit host runs the other ABI's games only through the plugin. */
        @JvmStatic
        fun needAbiPlugin(): Boolean = !VirtualCore.getInstance().hostSo64

        /** The plugin's side answers through the sandbox facade once it is installed and bound. */
        @JvmStatic
        fun isAbiPluginInstalled(): Boolean = SandBox32And64Util.isRemoteService()

        /** Keeps the game's icon for the sandbox's list, which shows it while the plugin installs the game. */
        @JvmStatic
        fun saveAppIcon(packageName: String, icon: Drawable) {
            SandBox32And64Util.putIcon(packageName, icon)
        }

        /** Tells that the game runs only with the 64-bit plugin; OK goes on to its install. */
        @JvmStatic
        fun showAbiPluginDialog(context: Context) {
            BmDialogs.showWarmPromptDialog(context, "该游戏需要64位插件才能运行", "取消", "去安装",
                object : BmCommonDialog.ViewClickListener {
                    override fun onViewClick(view: BmCommonDialog?, v: Int) {
                        if (v == 3) showAbiPluginInstallDialog(context)
                    }
                }).show()
        }

        /**
         * The plugin's download dialog: OK asks the server for the plugin's package
         * (check-for-updates), downloads it with the progress on the button, then installs it.
         */
        @JvmStatic
        fun showAbiPluginInstallDialog(context: Context) {
            val dialog = DownloadPlugDialog.create(context, 0, null)
                .setTitle("游戏下载完成")
                .setCancelText("取消")
                .setContent("安装64位插件即可完美运行")
            dialog.setCancelListener { dialog.dismiss() }
            dialog.setConfirmListener { downloadPlugin(context, dialog) }
            dialog.show()
        }

        private fun downloadPlugin(context: Context, dialog: DownloadPlugDialog) {
            val params = PublicParams.getPublicParams(context)
            CoroutineScope(Dispatchers.IO).launch {
                val file = try {
                    val url = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                        .checkForUpdates(params).data()?.packageUrl
                    if (url.isNullOrEmpty()) null else download(url, File(context.cacheDir, "abi_plugin.apk"), dialog)
                } catch (e: Exception) {
                    null
                }
                withContext(Dispatchers.Main) {
                    dialog.dismiss()
                    if (file == null) {
                        Toast.makeText(context, "插件下载失败", Toast.LENGTH_SHORT).show()
                    } else {
                        AppInstallUtils.installApk(context, file.absolutePath, 0)
                    }
                }
            }
        }

        private suspend fun download(url: String, target: File, dialog: DownloadPlugDialog): File {
            OkHttpHelper.getSyvimexClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body ?: throw java.io.IOException("empty body")
                if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
                val total = body.contentLength().toInt()
                var done = 0
                var shown = -1
                body.byteStream().use { input ->
                    target.outputStream().use { out ->
                        val buf = ByteArray(8192)
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            out.write(buf, 0, n)
                            done += n
                            val percent = if (total > 0) (done.toLong() * 100 / total).toInt() else -1
                            if (percent != shown) {
                                shown = percent
                                withContext(Dispatchers.Main) { dialog.setProgress(done, total) }
                            }
                        }
                    }
                }
            }
            return target
        }

    }
}
