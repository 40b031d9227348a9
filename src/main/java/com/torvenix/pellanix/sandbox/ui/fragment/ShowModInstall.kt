/*
 * Installs the given games through the shared mMagicBoxVM. It then copies every game folder from
 * the internal shahe Android/data tree, beside the cache directory, into the matching folder of
 * the external shahe tree. pacageInstalls and pathInstalls pair up by index.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import java.io.File

import com.torvenix.pellanix.sandbox.utils.OldSandboxUtils

suspend fun showModInstall(
    fragment: SandboxHomeFragment,
    pacageInstalls: ArrayList<String>,
    pathInstalls: ArrayList<String>
){
    // The count comes from pacageInstalls while the loop walks pathInstalls, so both lists are
    // expected to be the same length.
    fragment.addAppListSize = pacageInstalls.size
    for (i in pathInstalls.indices) {
        // A path under /data/app is installed by the package name at the same index; otherwise the
        // path itself is used.
        if (pathInstalls[i].contains("/data/app")) {
            SandboxHomeFragment.mMagicBoxVM?.install(pacageInstalls[i])
        } else {
            SandboxHomeFragment.mMagicBoxVM?.install(pathInstalls[i])
        }
    }
    val shaheUserPath = fragment.activity?.cacheDir?.parent + "/shahe/storage/emulated/0/Android/data"
    val shaheUserFile = File(shaheUserPath)
    // 外部 shahe 目录下的 Android/data
    val pathSmartPlan =
        fragment.activity?.getExternalFilesDir("shahe")?.absolutePath + "/storage/emulated/0/Android/data"
    if (shaheUserFile.exists()) {
        val userFiles = shaheUserFile.listFiles()
        for (i in userFiles.indices) {
            // Every directory except "0" is copied, not only the games just installed.
            if (!userFiles[i].isFile && userFiles[i].name != "0") {
                //拷贝数据文件
                OldSandboxUtils.copyFolder(
                    userFiles[i].absolutePath,
                    "$pathSmartPlan/${userFiles[i].name}/"
                )
            }
        }
    }
}
