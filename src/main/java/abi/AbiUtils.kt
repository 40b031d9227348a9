package abi

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.solrotro.virtualbox_core.VirtualCore
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import app.shared.AppGlobals
import com.torvenix.downframework.utils.AppInstallUtils
import com.solrotro.virtualbox_core.bean.PackageAppData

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
    }
}
