/*
 * Moves games out of the old shahe sandbox. First, each queued entry is installed through the
 * shared mMagicBoxVM. Then each game folder under the old Android/data tree is either copied into
 * the external shahe tree or zipped to Download/jmagic32. Next, folders under shahe/data/user/0
 * that belong to games in copyFilePackageName are zipped, together with their APK, into
 * Download/magic32, and those packages are uninstalled. The paired lists must line up by index:
 * pathInstall with pathInstallPackageName, and copyFilePath with copyFilePackageName. Control ends
 * on the main thread in the fragment's oldShahe32BmBinder.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.Context
import android.os.Environment
import android.util.Log

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.torvenix.pellanix.basecommons.utils.ZipFileUtil
import com.torvenix.pellanix.sandbox.utils.OldSandboxUtils

suspend fun oldShahe32BmAppCopyOrInstall(
    fragment: SandboxHomeFragment,
    pathInstall: ArrayList<String>,
    pathInstallPackageName: ArrayList<String>,
    context: Context,
    copyFilePackageName: ArrayList<String>,
    copyFilePath: ArrayList<String>
){
    // The fragment's addAppListSize is set to the number of queued installs before the first
    // install call; for example, three entries give 3.
    fragment.addAppListSize = pathInstall.size
    for (i in pathInstall.indices) {
        // A path under /data/app is installed by the package name at the same index, and any other
        // path is passed as is. pathInstallPackageName must therefore be at least as long as
        // pathInstall.
        if (pathInstall[i].contains("/data/app")) {
            SandboxHomeFragment.mMagicBoxVM?.install(pathInstallPackageName[i])
        } else {
            Log.w("lxy", "pathInstall[i] =$i ,${pathInstall[i]}")
            SandboxHomeFragment.mMagicBoxVM?.install(pathInstall[i])
        }
    }
    // With isMagic32 the data is read from the external shahe tree itself, so games being
    // reinstalled are skipped and only the others are zipped. Otherwise the data sits in the
    // internal shahe folder beside the cache directory.
    if (fragment.isMagic32) {
        // 外部 shahe 目录下的 Android/data
        val pathSmartPlan =
            fragment.activity?.getExternalFilesDir("shahe")?.absolutePath + "/storage/emulated/0/Android/data"
        val fileSmartPlan = File(pathSmartPlan)
        if (fileSmartPlan.exists()) {
            val files = fileSmartPlan.listFiles()
            for (i in files.indices) {
                // Only directories are handled, and a directory named "0" is skipped.
                if (!files[i].isFile && files[i].name != "0") {
                    if (pathInstallPackageName.contains(files[i].name)) {
                        continue
                    } else {
                        Log.w("lxy", "copy[i] =$i ,${files[i].name}")
                        ZipFileUtil.zipFile(
                            files[i].absolutePath,
                            Environment.getExternalStorageDirectory().absolutePath + "/Download/jmagic32/" + files[i].name + ".zip"
                        )

                    }
                }
            }
        }
    } else {
        // 缓存目录同级 shahe 下的 Android/data
        val pathShahe =
            fragment.activity?.cacheDir?.parent + "/shahe/storage/emulated/0/Android/data"
        val fileShahe = File(pathShahe)
        // 外部 shahe 目录下的 Android/data
        val pathSmartPlan =
            fragment.activity?.getExternalFilesDir("shahe")?.absolutePath + "/storage/emulated/0/Android/data"
        if (fileShahe.exists()) {
            val files = fileShahe.listFiles()
            for (i in files.indices) {
                if (!files[i].isFile && files[i].name != "0") {
                    // Data of a game in the install list is copied into the external shahe tree
                    // under its folder name. Data of any other game is zipped to Download/jmagic32
                    // as <name>.zip.
                    if (pathInstallPackageName.contains(files[i].name)) {
                        OldSandboxUtils.copyFolder(
                            files[i].absolutePath,
                            "$pathSmartPlan/${files[i].name}/"
                        )
                    } else {
                        Log.w("lxy", "copy[i] =$i ,${files[i].name}")
                        ZipFileUtil.zipFile(
                            files[i].absolutePath,
                            Environment.getExternalStorageDirectory().absolutePath + "/Download/jmagic32/" + files[i].name + ".zip"
                        )
                    }
                }
            }
        }
    }

    // This path is built from the context argument rather than the fragment's activity, and it
    // lists per-app folders under shahe/data/user/0.
    val shaheUserPath = context.cacheDir.parent + "/shahe/data/user/0"
    val shaheUserFile = File(shaheUserPath)
    Log.w("lxy", "oldShahe32BmAppCopyOrInstall shaheUserFile.exists()->${shaheUserFile.exists()}")
    if (shaheUserFile.exists()) {
        val userFiles = shaheUserFile.listFiles()
        for (i in userFiles.indices) {
            if (!userFiles[i].isFile && userFiles[i].name != "0") {
                Log.w("lxy", "userFiles[i] =$i ,${userFiles[i].name}")
                // Only games named in copyFilePackageName are exported. Their data folder becomes
                // Download/magic32/<name>/<name>.zip, and the zip result is only logged.
                if (copyFilePackageName.contains(userFiles[i].name)) {
                    //拷贝数据文件
                    Log.w(
                        "lxy",
                        "oldShahe32BmAppCopyOrInstall boolean =" + ZipFileUtil.zipFile(
                            userFiles[i].absolutePath,
                            Environment.getExternalStorageDirectory().absolutePath + "/Download/magic32/" + userFiles[i].name + "/" + userFiles[i].name + ".zip"
                        )
                    )
                    //拷贝apk文件
                    val idx = copyFilePackageName.indexOf(userFiles[i].name)
                    // The APK path is taken at the package's index in copyFilePackageName, so
                    // copyFilePath must line up with it. Only a path outside data/app is copied,
                    // landing as base.apk in the game's magic32 folder.
                    val apkPath = copyFilePath[idx]
                    Log.w("lxy", "oldShahe32BmAppCopyOrInstall apkPath =$apkPath ,$idx")
                    if (!apkPath.contains("data/app")) {
                        Log.w(
                            "lxy",
                            "oldShahe32BmAppCopyOrInstall copy =" + OldSandboxUtils.copyFile(
                                apkPath,
                                Environment.getExternalStorageDirectory().absolutePath + "/Download/magic32/" + userFiles[i].name + "/base.apk"
                            )
                        )
                    }

                }
            }
        }
        // Every package in copyFilePackageName is uninstalled, including any without a matching
        // folder, but this happens only when shahe/data/user/0 exists.
        for (s in copyFilePackageName) {
            SandboxHomeFragment.mMagicBoxVM?.unInstall(s)
        }
    }
    // The hand-off switches to the main dispatcher and runs only after every install, copy and zip
    // call above has been made.
    withContext(Dispatchers.Main){
        copyOldShaheOnMain(fragment)
    }

}

/**
 * Once the old sandbox's games are installed and their data copied out to Download/magic32 and
 * jmagic32, the 64-bit MOD app is asked to take in the games it keeps.
 */
private fun copyOldShaheOnMain(fragment: SandboxHomeFragment) {
    fragment.oldShahe32BmBinder()
}
