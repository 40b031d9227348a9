package sandboxapi

import android.content.Context
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.sandbox.IBaseSandbox

/**
 * The sandbox as the box's modules see it: IBaseSandbox (what SandBox32And64Util hands on) with the
 * install, start, path and version calls of the box's own space and of the separate 64-bit MOD app.
 */
interface ISandbox : IBaseSandbox {
    fun downloadInstallStartLocal(context: Context, appInfo: AppInfo)
    fun downloadInstallStartSandbox(context: Context, isRemoteApk: Boolean, appInfo: AppInfo)
    fun getModApps(context: Context)
    fun installModApkPath(packageName: String): String?
    fun installToSandbox(context: Context, appInfo: AppInfo)
    fun installToSandboxNoProgress(context: Context, appInfo: AppInfo)
    fun isApk64So(path: String?): Boolean
    fun isAppRunProcess(packageName: String): Boolean
    fun isPhoneApk(): Boolean
    fun isSandboxInstallHostOrRemote(apkPath: String?): Boolean
    fun isSimulator(): Boolean
    fun modAloneVersionCode(packageName: String): Int
    fun modAloneVersionName(packageName: String): String
    fun remoteApkErrLog(packageName: String, content: ((String) -> Unit)?)
    fun sandboxPath(statsut: Int, packageName: String): String
    fun sandboxVersioName(packageName: String): String
    fun sandboxVersionCode(packageName: String): Int
    fun secondPlayStartSandbox(context: Context, appId: String, packageName: String, appName: String?, openFloatBall: Int)
    fun start64OnePixelActivityInstallApk(context: Context, apkPath: String)
    fun startSandbox(pkg: String, isApk64: Boolean)
    fun startSandbox(pkg: String)
}
