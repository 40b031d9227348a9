/*
 * Lists apps and runs package operations for a virtual app container inside the host app. It lists
 * the host's installed apps and the APK files found on storage as model.AppEntry lists, and it
 * installs, launches, clears and removes packages through VirtualAppManager, AppInstaller and
 * AppLauncher. Results are not returned but pushed out, either with postValue on a MutableLiveData
 * or through a ResultCallback. Package lookups ask VirtualAppManager first and fall back to the
 * host PackageManager. Removal and clearing also delete package folders under the host dataDir's
 * shahe/data tree once the package is reported gone.
 */
package com.solrotro.virtualbox_core

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Environment
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.solrotro.virtualbox_core.bean.PackageAppData

import virtualapp.AppInstaller
import virtualapp.AppLauncher
import virtualapp.HostContextProvider
import virtualapp.VirtualAppManager
import download.ResultCallback

import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AppsRepository() {
    /**
     * Cache of the last host app listing, read and replaced only inside loadInstalledApps while
     * holding its own lock.
     */
    private val installedApps: MutableList<model.AppEntry> = ArrayList()
    private val scannedApps: MutableList<model.AppEntry> = ArrayList()
    
    /**
     * Folders relative to the external storage root that scanExternalApps reads, where "." is the
     * root itself. Only files directly inside each folder are seen, because findApkPackages uses
     * listFiles and does not recurse.
     */
    private val scanPaths: List<String> = Arrays.asList(
        ".",
        "SyvimexDownload"
    )

    /**
     * Runs one task per host ApplicationInfo on a pool sized to the CPU count, and each task
     * appends to a shared lock-free deque. The loop over Future.get must finish before the cache
     * is rebuilt; otherwise the list could be posted while tasks are still adding to it. Observers
     * get a fresh ArrayList copy, so they never hold the cache itself.
     */
    @SuppressLint("NewApi")
    fun loadInstalledApps(userId: Int, appsLiveData: MutableLiveData<List<model.AppEntry>>) {
        synchronized(installedApps) {
            val now0 = System.currentTimeMillis()
            val apps: MutableList<ApplicationInfo> = HostContextProvider.getHostContext().packageManager.getInstalledApplications(0)
            val list = ConcurrentLinkedDeque<model.AppEntry>()
            val packageManager = HostContextProvider.getHostContext().packageManager
            Log.w("lxy", "时间" + (System.currentTimeMillis() - now0))

            // A new pool is made on every call and shut down only after all results are collected.
            val executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
            // 存储任务的引用
            val tasks: MutableList<Future<*>> = ArrayList<Future<*>>(apps.size)

            // 提交任务到线程池并存储任务引用
            for (applicationInfo in apps) {
                tasks.add(executor.submit(Runnable { collectInstalledApp(applicationInfo, packageManager, list) }))
            }

            // 在所有子任务完成后执行主任务
            for (task in tasks) {
                task.get() // 这行代码会阻塞，直到对应的任务完成
            }
            Log.w("lxy", "时间" + (System.currentTimeMillis() - now0))
            installedApps.clear()
            installedApps.addAll(list)
            appsLiveData.postValue(ArrayList(installedApps))
            executor.shutdown()
        }
    }

    /**
     * A package known to VirtualAppManager returns its virtual ApplicationInfo even if the host
     * also has it installed. Any exception, such as the host's name-not-found error, is logged and
     * becomes null.
     */
    fun getAppInfo(context: Context, packageName: String): ApplicationInfo? {
        return try {
            if (VirtualAppManager.isAppInstalled(packageName)) {
                VirtualAppManager.getApplicationInfo(packageName)
            } else {
                context.packageManager.getApplicationInfo(packageName, 0)
            }
        } catch (e: Exception) {
            Log.e("AppsRepository", "getApplicationInfo = $e")
            null
        }
    }

    /**
     * Same lookup order and null-on-exception rule as getAppInfo, but returns PackageInfo with
     * flags 0.
     */
    fun getPackageInfo3(context: Context, packageName: String): PackageInfo? {
        return try {
            if (VirtualAppManager.isAppInstalled(packageName)) {
                VirtualAppManager.getPackageInfo(packageName)
            } else {
                context.packageManager.getPackageInfo(packageName, 0)
            }
        } catch (e: Exception) {
            Log.e("AppsRepository", "getPackageInfo = $e")
            null
        }
    }

    /**
     * Packages whose info lookup gives null are dropped without notice, so the posted list can be
     * shorter than getInstalledPackageNames.
     */
    fun loadAppDataList(userId: Int, appsLiveData: MutableLiveData<List<PackageAppData>>) {
        val packageNames = VirtualAppManager.getInstalledPackageNames()
        val list = ArrayList<PackageAppData>()
        for (pkg in packageNames) {
            val info = getAppInfo(HostContextProvider.getHostContext(), pkg)
            if (info != null) {
                list.add(PackageAppData(HostContextProvider.getHostContext(), info))
            }
        }
        appsLiveData.postValue(list)
    }


    /**
     * Returns null when neither the virtual manager nor the host knows the package.
     */
    fun getPackageAppData(packageName: String): PackageAppData? {
        val info = getAppInfo(HostContextProvider.getHostContext(), packageName)
        return if (info != null) PackageAppData(HostContextProvider.getHostContext(), info) else null
    }

    /**
     * The installer is chosen from the source string. For example, "/x/a.xapk" goes to installXapk
     * and "/x/a.apk" goes to installApk. A string without "/" is treated as a package name to
     * clone, and an empty source clones packageName instead. The ".xapk" test matches anywhere in
     * the string, not just at the end.
     */
    fun installPackage(source: String, userId: Int, resultLiveData: ResultCallback<model.OperationResult>, packageName: String) {
        val code = if (source.contains("/")) {
            if (source.contains(".xapk")) {
                Log.e("lxy", "install-xapk")
                AppInstaller.installXapk(source)
            } else {
                AppInstaller.installApk(source)
            }
        } else {
            Log.e("lxy", "install-clone")
            AppInstaller.installClone(if (source.isEmpty()) packageName else source)
        }
        // Any non-negative installer code, zero included, counts as success.
        val success = code >= 0
        // A failure carries no message, so that VirtualCore gives its own failure text.
        val msg = if (success) "添加成功" else ""
        resultLiveData.onResult(model.OperationResult(
            success, msg ,packageName))
    }

    /**
     * A null path creates the virtual user. Otherwise a file that exists is installed as an APK,
     * and any other string is passed to installClone as a name. The message field carries "0" here
     * for user creation and "2" for an install, and stopVirtualUser posts "1", which lets an
     * observer of the same LiveData tell which operation posted.
     */
    fun updateInstalledApp(userId: Int, mUpdateInstalledLiveData: MutableLiveData<model.OperationResult>, filePath: String?) {
        if (filePath == null) {
            users.VirtualUserManager.createUser(userId)
            mUpdateInstalledLiveData.postValue(
                model.OperationResult(true, "0", "")
            )
        } else {
            val file = File(filePath)
            val result: Int
            if (file.exists()) {
                result = AppInstaller.installApk(file.absolutePath)
            } else {
                result = AppInstaller.installClone(filePath)
            }
            Log.w("lxy", "result" + result)
            mUpdateInstalledLiveData.postValue(
                model.OperationResult(result >= 0, "2", "")
            )
        }
    }


    /**
     * Without a context the launch goes through AppLauncher. With one, the launch intent is
     * started from that context, a null intent is skipped, and exceptions are only logged. data
     * receives true in every case, whether or not anything started.
     */
    fun launchApp(packageName: String, userId: Int, data: MutableLiveData<Boolean>?, context: Context?) {
        if (context == null) {
            AppLauncher.launchApp(packageName)
        } else {
            try {
                val IntentApp = AppLauncher.getLaunchIntent(packageName, context)
                if (IntentApp != null) {
                    context.startActivity(IntentApp)
                }
            } catch (e: Exception) {
                Log.w("lxy", "启动失败64")
            }
        }
        data?.postValue(true)
    }

    /**
     * Uninstalls, waits, then deletes leftovers only if isStillInstalled is false. For dataDir D
     * and package com.a, the two folders are D/shahe/data/user/0/com.a and D/shahe/data/app/com.a.
     * The callback always reports success with the package name.
     */
    fun removeApp(packageName: String, userId: Int, resultLiveData: ResultCallback<model.OperationResult>) {
        VirtualAppManager.uninstallPackage(packageName)
        try {
            // The pause gives the uninstall time before the installed check. If the package still
            // shows as installed, both folders are left in place.
            Thread.sleep(500)
        } catch (ignored: Exception) {
        }
        if (!VirtualAppManager.isStillInstalled(packageName)) {
            var userDataPath = HostContextProvider.getHostContext().applicationInfo.dataDir
            userDataPath += "/shahe/data/user/0/"
            userDataPath += packageName

            var appPath = HostContextProvider.getHostContext().applicationInfo.dataDir
            appPath += "/shahe/data/app/"
            appPath += packageName

            val uFile = File(userDataPath)
            if (uFile.exists()) {
                try {
                    uFile.deleteRecursively()
                } catch (ignored: Exception) {
                }
            }

            val aFile = File(appPath)
            if (aFile.exists()) {
                try {
                    aFile.deleteRecursively()
                } catch (ignored: Exception) {
                }
            }
        }
        Log.w("lxy", "删除 ========== $packageName")
        resultLiveData.onResult(
            model.OperationResult(true, "", packageName)
        )
    }

    /**
     * Same steps as removeApp, with a 100 ms pause per package. Every input name is added to
     * successList, whatever the installed check says, so the callback list equals the input in the
     * same order.
     */
    fun removeApps(packageAppDatas: ArrayList<String>, resultLiveData: ResultCallback<List<String>>, userId: Int) {
        val successList = ArrayList<String>()

        for (app in packageAppDatas) {
            VirtualAppManager.uninstallPackage(app)
            try {
                Thread.sleep(100)
            } catch (ignored: Exception) {
            }
            if (!VirtualAppManager.isStillInstalled(app)) {
                var userDataPath = HostContextProvider.getHostContext().applicationInfo.dataDir
                userDataPath += "/shahe/data/user/0/"
                userDataPath += app

                var appPath = HostContextProvider.getHostContext().applicationInfo.dataDir
                appPath += "/shahe/data/app/"
                appPath += app

                val uFile = File(userDataPath)
                if (uFile.exists()) {
                    try {
                        uFile.deleteRecursively()
                    } catch (ignored: Exception) {
                    }
                }

                val aFile = File(appPath)
                if (aFile.exists()) {
                    try {
                        aFile.deleteRecursively()
                    } catch (ignored: Exception) {
                    }
                }
            }
            successList.add(app)
        }

        resultLiveData.onResult(successList)
    }

    fun stopVirtualUser(userId: Int, mUpdateInstalledLiveData: MutableLiveData<model.OperationResult>) {
        // The user is stopped only when it is running, but success with message "1" is posted
        // either way.
        if (users.VirtualUserManager.isUserRunning(userId)) {
            users.VirtualUserManager.stopUser(userId)
        }
        mUpdateInstalledLiveData.postValue(
            model.OperationResult(true, "1", "")
        )
    }

    /**
     * VirtualAppManager clears the data first. The user data folder is deleted only if the package
     * is no longer installed, so a package still installed depends on clearAppData alone. The 100
     * ms pause runs before the result is posted.
     */
    fun clearAppData(packageName: String, userId: Int, data: MutableLiveData<model.OperationResult>?) {
        // 清除应用数据
        VirtualAppManager.clearAppData(packageName, userId)

        if (!VirtualAppManager.isStillInstalled(packageName)) {
            val AF = File("" + HostContextProvider.getHostContext().applicationInfo.dataDir + "/shahe/data/user/0/" + packageName)
            if (AF.exists()) {
                try {
                    AF.deleteRecursively()
                } catch (ignored: Exception) {
                }
            }
        }

        try {
            Thread.sleep(100)
        } catch (ignored: Exception) {
        }

        data?.postValue(
            model.OperationResult(true, "", packageName)
        )
    }

    /**
     * For each relative path under dir, parses the files whose names end in ".apk" as archives
     * with GET_PERMISSIONS. The suffix test is case-sensitive, so ".APK" files are skipped. A
     * folder that is missing or unreadable gives null from listFiles and is skipped, and so is an
     * archive that fails to parse.
     */
    fun findApkPackages(context: Context, dir: File, paths: List<String>): MutableList<PackageInfo> {
        val packageInfos = ArrayList<PackageInfo>()
        for (path in paths) {
            val fa = File(dir, path).listFiles()
                ?: continue

            for (f in fa) {
                if (!f.name.endsWith(".apk"))  continue

                var pi: PackageInfo? = null
                try {
                    pi = context.packageManager.getPackageArchiveInfo(f.absolutePath, PackageManager.GET_PERMISSIONS)
                } catch (ignore: Exception) { }

                try {
                    // Pointing sourceDir and publicSourceDir at the archive lets later loadIcon
                    // and loadLabel calls read resources from the file.
                    pi?.applicationInfo?.sourceDir = f.absolutePath
                    pi?.applicationInfo?.publicSourceDir = f.absolutePath
                } catch (ignore: Exception) { }

                if (pi == null)  continue

                packageInfos.add(pi)
            }
        }
        return packageInfos
    }

    /**
     * Returns, without posting, the PackageInfo of each virtual package that resolves, in the same
     * order as getInstalledPackageNames.
     */
    fun getPackageInfos(): MutableList<PackageInfo> {
        val packageNames: List<String> = VirtualAppManager.getInstalledPackageNames()
        val list = ArrayList<PackageInfo>()
        for (pkgName in packageNames) {
            val info: PackageInfo? = getPackageInfo3(HostContextProvider.getHostContext(), pkgName)
            if (info != null) {
                list.add(info)
            }
        }

        return list
    }

    companion object {
        const val HUAWEI_HWID_PACKAGE: String = "com.huawei.hwid"

        /**
         * Runs on pool threads for loadInstalledApps and adds to the deque, so the final order
         * follows task completion. The host app itself is skipped, and so is any entry with no
         * source path. Loading the icon and label is the per-app work done in parallel.
         */
        private fun collectInstalledApp(
            applicationInfo: ApplicationInfo,
            mPackageManager: PackageManager,
            list: ConcurrentLinkedDeque<model.AppEntry>
        ) {
            // publicSourceDir is preferred, and sourceDir is used only when it is null.
            val path: String? = applicationInfo.publicSourceDir ?: applicationInfo.sourceDir

            if (path == null) return

            val file = File(path)
            if (HostContextProvider.getHostContext().packageName == applicationInfo.packageName) {
                return
            }
            val appEntry = model.AppEntry()
            appEntry.packageName = applicationInfo.packageName
            if (file.exists()) {
                appEntry.apkName = file.name
            }
            // An app with the FLAG_SYSTEM bit set is marked as not a user app, and every other app
            // is marked as one.
            if (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                appEntry.isUserApp = false
            } else {
                appEntry.isUserApp = true
            }
            appEntry.sourcePath = path

            // 处理图标的加载
            appEntry.icon = applicationInfo.loadIcon(mPackageManager)
            appEntry.label = applicationInfo.loadLabel(mPackageManager)
            appEntry.targetSdkVersion = applicationInfo.targetSdkVersion
            list.add(appEntry)
        }
    }

    /**
     * Collects APKs from the scanPaths folders and from bm_download in the app's own external
     * files folder. If getExternalFilesDir returns null, that source adds nothing. Entries with
     * the system flag and the host's own package are dropped. Duplicates are not removed, so one
     * package found in two folders gives two entries. The result replaces scannedApps under its
     * lock, and a copy is posted.
     */
    fun scanExternalApps(appsLiveData: MutableLiveData<List<model.AppEntry>>) {
        synchronized(scannedApps) {
            val pkgList = ArrayList<PackageInfo>()
            pkgList.addAll(
                findApkPackages(HostContextProvider.getHostContext(), Environment.getExternalStorageDirectory(), scanPaths)
            )

            pkgList.addAll(
                HostContextProvider.getHostContext().getExternalFilesDir("")
                    ?.let { findApkPackages(HostContextProvider.getHostContext(), it, listOf("bm_download")) }
                    ?: ArrayList()
            )

            val list = ArrayList<model.AppEntry>()
            val packageManager = HostContextProvider.getHostContext().packageManager
            for (packageInfo in pkgList) {
                val applicationInfo = packageInfo.applicationInfo
                val path: String? = applicationInfo.publicSourceDir ?: applicationInfo.sourceDir
                if (path == null) continue

                val file = File(path)

                if (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) continue
                if (HostContextProvider.getHostContext().packageName == applicationInfo.packageName) continue

                val appEntry = model.AppEntry()
                appEntry.packageName = applicationInfo.packageName
                if (file.exists()) {
                    appEntry.apkName = file.name
                }
                appEntry.isUserApp = true
                appEntry.sourcePath = path

                // 处理图标的加载
                appEntry.icon = applicationInfo.loadIcon(packageManager)

                appEntry.label = applicationInfo.loadLabel(packageManager)
                appEntry.targetSdkVersion = applicationInfo.targetSdkVersion
                list.add(appEntry)
            }
            scannedApps.clear()
            scannedApps.addAll(list)
            appsLiveData.postValue(ArrayList(scannedApps))
        }
    }
}
