package com.torvenix.pellanix.sandbox.utils

import java.io.File

/**
 * Removes what older sandbox versions left behind.
 */
object OldSandboxUtils {

    /** Deletes the file, or the folder with everything in it; a missing path is no error. */
    @JvmStatic
    fun delete(path: String): Boolean {
        val file = File(path)
        return !file.exists() || file.deleteRecursively()
    }

    @JvmStatic
    fun deleteDir(path: String): Boolean = delete(path)
}
