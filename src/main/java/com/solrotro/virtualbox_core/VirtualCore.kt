/*
 * Provides a process-wide singleton front end for a virtual-app engine. It holds host detection
 * flags and forwards install, launch, query, clear and uninstall calls to one AppsRepository, and
 * results come back by posting to LiveData supplied by the caller. init() sets hostSo64 and
 * phoneSimulator; before it runs hostSo64 keeps its default of true, and isPathSupported passes
 * that value on. Install and uninstall outcomes arrive through small ResultCallback adapters that
 * turn engine results into the value each LiveData expects.
 */
package com.solrotro.virtualbox_core

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.solrotro.virtualbox_core.bean.PackageAppData
import model.AppEntry
import model.OperationResult
import download.ResultCallback
import support.PathChecker
import users.VirtualUserManager
import virtualapp.AppLauncher
import virtualapp.HostContextProvider
import virtualapp.VirtualAppManager
import java.io.File
import kotlin.jvm.JvmStatic

class VirtualCore {
    
    companion object {
        /**
         * SYNCHRONIZED lazy builds the single instance exactly once, on the first getInstance call
         * from any thread.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VirtualCore() }
        
        @JvmStatic
        fun getInstance(): VirtualCore = instanceLazy.value
        
        const val REFRESH_BROADCAST_ACTION = "com.torvenix.mod.REFRESH_BROADCAST"
    }
    
    // Engine reference
    private val engine = AppsRepository()
    
    var enabled = false
    /**
     * Stays true until init replaces it with the detected value.
     */
    var hostSo64 = true
    var phoneSimulator = false
    
    fun init(application: Application) {
        hostSo64 = detectHost64Bit()
        
        // Check if running on phone simulator
        phoneSimulator = detectPhoneSimulator()
        Log.w("vbox", "hostSo64 = " + hostSo64 + " , phoneSimulator:= " + phoneSimulator)
    }
    
    // Has no effect.
    fun setTracing(value: Boolean) {
    }
    
    /**
     * On API 24 and later this asks Process.is64Bit. Older versions resolve the running
     * executable's real path and look for "64" in it, e.g. a path ending in app_process64 gives
     * true; any error gives false.
     */
    fun detectHost64Bit(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Process.is64Bit()
    } else try {
        File("/proc/self/exe").canonicalPath.contains("64")
    } catch (e: Exception) {
        false
    }
    
    /**
     * Logs every ABI and then needs both x86 and armeabi-v7a in the list, e.g. [x86, armeabi-v7a]
     * gives true and [arm64-v8a, armeabi-v7a] gives false.
     */
    fun detectPhoneSimulator(): Boolean = Build.SUPPORTED_ABIS.run {
        onEach { Log.e("vbox", "cpuAbis = $it") }
        isNotEmpty() && contains("x86") && contains("armeabi-v7a")
    }
    
    fun getSupportedAbis(): Array<String> = Build.SUPPORTED_ABIS
    
    val context: Context
        get() = HostContextProvider.getHostContext()
    
    val versionName: String
        get() = "5.0.0"
    
    val versionCode: Int
        get() = 5000000
    
    fun getProcessName(context: Context, pid: Int): String? {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        
        // Yields null when no listed running process has the given pid.
        return manager.runningAppProcesses.find { it.pid == pid }?.processName
    }
    
    fun isAppInstalled(packageName: String): Boolean = AppLauncher.isAppInstalled(packageName, 0)
    fun isVersionSupported(userId: Int = 0): Boolean = VirtualUserManager.isSupported(userId)
    fun isSupportedPackage(packageName: String, userId: Int = 0): Boolean =
        VirtualAppManager.isSupportedPackage(packageName)
    
    fun isPathSupported(path: String): Boolean = PathChecker.isPathSupported(path, hostSo64)
    /**
     * A null path counts as blank without calling PathChecker.
     */
    fun isBlankPath(path: String?): Boolean = path?.let { PathChecker.isBlankPath(it) } ?: true
    
    /**
     * getPackageInfo throws when the package is absent, so a missing Google services package ends
     * in the catch and returns false.
     */
    fun isLocalSupportGoogle(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.google.android.gms", 0) != null
    } catch (e: Exception) {
        Log.w("vbox", "isLocalSupportGoogle e = $e")
        false
    }
    
    fun getPackageInfo2(packageName: String): PackageInfo? =
        VirtualAppManager.getPackageInfo(packageName)
    
    fun getInstalledPackages(): List<PackageInfo> = engine.getPackageInfos()
    
    fun launchApp(
        liveData: MutableLiveData<Boolean>?,
        packageName: String,
        userId: Int = 0,
        context: Context?
    ) = engine.launchApp(packageName, 0, liveData, context)
    
    fun stopVirtualUser(appData: MutableLiveData<OperationResult>, userId: Int = 0) {
        engine.stopVirtualUser(userId, appData)
    }
    
    fun queryInstalledApps(
        appsLiveData: MutableLiveData<List<AppEntry>>,
        flags: Int = 0
    ) = engine.loadInstalledApps(flags, appsLiveData)
    
    fun loadAllApps(appsLiveData: MutableLiveData<List<AppEntry>>) =
        engine.scanExternalApps(appsLiveData)
    
    fun loadApps(
        appsLiveData: MutableLiveData<List<PackageAppData>>,
        flags: Int = 0
    ) = engine.loadAppDataList(flags, appsLiveData)
    
    fun addAppToVirtualBox(
        source: String,
        useApk: Boolean,
        appData: MutableLiveData<PackageAppData>,
        flags: Int = 0,
        packageName: String
    ) {
        Log.w("vbox", "addAppToVirtualBox === 开始安装 " + source)
        // The outcome does not come back here; InstallCallback posts it to appData once the engine
        // finishes.
        engine.installPackage(source, flags, InstallCallback(appData, this), packageName)
    }
    
    /**
     * Maps the install outcome to one posted value. A missing package name posts null whether or
     * not the install succeeded. Success with a name posts the engine's PackageAppData, and
     * failure with a name posts a placeholder marked unsuccessful that carries an error message.
     */
    class InstallCallback internal constructor(
        private val appData: MutableLiveData<PackageAppData>,
        private val core: VirtualCore
    ) : ResultCallback<OperationResult> {
        override fun onResult(result: OperationResult) {
            if (result.isSuccess) {
                if (TextUtils.isEmpty(result.packageName)) {
                    // postValue is used so the callback may run on any thread.
                    appData.postValue(null)
                } else {
                    val appData2: PackageAppData? =
                        core.engine.getPackageAppData(result.packageName!!)
                    appData.postValue(appData2)
                }
            } else {
                Log.w("vbox_install", "游戏添加失败")
                if (TextUtils.isEmpty(result.packageName)) {
                    appData.postValue(null as PackageAppData?)
                } else {
                    val errPackageAppData = PackageAppData(
                        result.packageName!!
                    ).apply {
                        installSuccess = false
                        errMsg = result.errorMessage
                        // Falls back to a fixed message when the engine supplies none, so
                        // observers of a failure always get text.
                        if (TextUtils.isEmpty(errMsg)) {
                            errMsg = "游戏添加失败"
                        }
                    }
                    appData.postValue(errPackageAppData)
                }
            }
        }
    }
    
    fun clearAppData(packageName: String, data: MutableLiveData<OperationResult>?) {
        // Clears the data of user 0.
        engine.clearAppData(packageName, 0, data)
    }
    
    
    fun loadAppDataByName(
        appData: MutableLiveData<OperationResult>,
        userId: Int = 0,
        packageName: String? = null
    ) {
        // A null packageName is forwarded unchanged to the engine.
        engine.updateInstalledApp(userId, appData, packageName)
    }
    
    /**
     * Uninstalls each package; the list of handled names arrives through ListCallback.
     */
    fun uninstallPackages(
        packageAppDatas: ArrayList<String>,
        appDatas: MutableLiveData<List<String>>,
        flags: Int = 0
    ) = engine.removeApps(packageAppDatas, ListCallback(appDatas), flags)
    
    /**
     * Posts whatever list of package names the engine hands back.
     */
    class ListCallback internal constructor(private val appDatas: MutableLiveData<List<String>>) :
        ResultCallback<List<String>> {
        override fun onResult(result: List<String>) {
            appDatas.postValue(result)
        }
    }
    
    /**
     * Uninstalls the package; the result arrives through AppDataCallback.
     */
    fun uninstallApp(
        packageName: String,
        appData: MutableLiveData<OperationResult>,
        flags: Int = 0
    ) =
        engine.removeApp(packageName, flags, AppDataCallback(appData))
    
    /**
     * Forwards the engine's OperationResult unchanged.
     */
    class AppDataCallback internal constructor(private val appData: MutableLiveData<OperationResult>) :
        ResultCallback<OperationResult> {
        override fun onResult(result: OperationResult) {
            appData.postValue(result)
        }
    }
    
}
