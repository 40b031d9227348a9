package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import virtualapp.HostContextProvider
import java.io.File

/**
 * Moves game data of the previous sandbox ("foza", under <dataDir>/foza/data/user/0) into the
 * current space (<dataDir>/shahe/data/user/0), once, when the app first starts after the update.
 */
object MundoFileTransferUtils {

    /** Data the space already holds for a package wins; the old folder is removed afterwards. */
    @JvmStatic
    fun transferFromFoza(context: Context) {
        val dataDir = context.applicationInfo.dataDir ?: return
        val old = File(dataDir, "foza")
        val oldUser = File(old, "data/user/0")
        val newUser = File(dataDir, "shahe/data/user/0")
        oldUser.listFiles()?.forEach { pkgDir ->
            val target = File(newUser, pkgDir.name)
            if (pkgDir.isDirectory && !target.exists()) {
                target.parentFile?.mkdirs()
                if (!pkgDir.renameTo(target)) {
                    pkgDir.copyRecursively(target, overwrite = false)
                }
            }
        }
        if (old.exists()) old.deleteRecursively()
    }

    /**
     * The same move for one game, before it starts: its data still in the previous sandbox goes
     * into the current space, unless the space already holds data for it.
     */
    @JvmStatic
    fun transferToMundo(packageName: String) {
        if (packageName.isEmpty()) return
        val dataDir = HostContextProvider.getHostContext()?.applicationInfo?.dataDir ?: return
        val pkgDir = File(dataDir, "foza/data/user/0/$packageName")
        val target = File(dataDir, "shahe/data/user/0/$packageName")
        if (!pkgDir.isDirectory || (target.exists() && !target.list().isNullOrEmpty())) return
        target.deleteRecursively()
        target.parentFile?.mkdirs()
        if (!pkgDir.renameTo(target)) {
            pkgDir.copyRecursively(target, overwrite = false)
            pkgDir.deleteRecursively()
        }
    }
}
