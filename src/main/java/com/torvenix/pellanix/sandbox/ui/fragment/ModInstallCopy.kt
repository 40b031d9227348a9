/*
 * Registers sandbox apps found in a package directory, then copies app data folders into the
 * sandbox's shahe tree. A subfolder is passed to the home presenter's addApp only if it is listed
 * in pacageInstalls and holds base.apk. Then, on Android 10 and below, matching folders from the
 * shared Android/data are copied. Above that, the per-user folders already inside shahe are copied
 * into its emulated Android/data.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.Context
import android.os.Build
import android.util.Log

import com.torvenix.pellanix.sandbox.bean.AppInfoLite

import com.torvenix.pellanix.sandbox.utils.OldSandboxUtils

import java.io.File

/**
 * 添加已安装的应用并拷贝其数据目录
 */
suspend fun copyModInstall(dirFile: File, pacageInstalls: ArrayList<String>, context: Context, fragment: SandboxHomeFragment) {
    // 拷贝安装应用
    if (dirFile.exists() && dirFile.isDirectory) {
        val fileLists = dirFile.listFiles()
        for (i in fileLists.indices) {
            // Names containing com.google or system are skipped even when they are listed in
            // pacageInstalls.
            if (!fileLists[i].name.contains("com.google") &&
                !fileLists[i].name.contains("system")
            ) {
                //判断安装包是否存在，存在则直接执行app安装
                val downFile = "${fileLists[i].absolutePath}/base.apk"
                if (File(downFile).exists() && pacageInstalls.contains(fileLists[i].name)) {
                    // The parent of base.apk is the listed folder itself, so this is the folder's
                    // name and not a file name.
                    val apkFile = File(downFile).parentFile.name
                    val appInfoLite =
                        AppInfoLite(apkFile, downFile, "", false, null)
                    // i is the index in the full listing, which counts the skipped entries too.
                    SandboxHomeFragment.homePresenter?.addApp(null, appInfoLite, i, true)
                }
            }
        }
    }

    // 拷贝数据目录
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
        // Two levels above externalCacheDir is the shared Android/data folder. Each listed package
        // folder there is copied into a matching folder under shahe.
        val externalFilesDir = context.externalCacheDir
        val parentFile = externalFilesDir?.parentFile?.parentFile
        Log.w("dev", "parentFile--->${parentFile?.absolutePath ?: null}")
        // Example: with cacheDir /data/user/0/pkg/cache, the folder com.a is copied to
        // /data/user/0/pkg/shahe/storage/emulated/0/Android/data/com.a/.
        val dstDirPath = "${context.cacheDir.parent}/shahe/storage/emulated/0/Android/data/"

        if (parentFile != null) {
            for (file in parentFile.listFiles()) {
                if (pacageInstalls.contains(file.name)){
                    Log.w("dev", "packageName--->${file.name}")
                    OldSandboxUtils.copyFolder(file.absolutePath, "$dstDirPath${file.name}/")
                }
            }
        }
    } else {
        val file = File("${fragment.activity?.cacheDir?.parent}/shahe/data/user/0")
        val dstPath = "${fragment.activity?.cacheDir?.parent}/shahe/storage/emulated/0/Android/data"
        if (file.exists()) {
            file.listFiles().forEach {
                // Plain files and the folder named 0 are skipped; unlike the branch above,
                // pacageInstalls does not filter anything here.
                if (it.isFile || it.name == "0") {
                    return@forEach
                }
                OldSandboxUtils.copyFolder("${it.absolutePath}", "$dstPath/${it.name}/")
            }
        }
    }

}
