package abi

import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.solrotro.virtualbox_core.VirtualCore
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppInstallUtils
import com.solrotro.virtualbox_core.bean.PackageAppData

/**
 * Installing a downloaded game the way it runs: a "mod" game goes into the virtual space, any
 * other to the system installer; and the check, before a game is first downloaded, that this
 * device has an ABI the games are built for (arm64-v8a or armeabi-v7a).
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

        @JvmStatic
        fun checkSecondPlay(context: Context, appInfo: AppInfo, isUpdate: Boolean): Boolean =
            checkApp(context, appInfo)
    }
}
