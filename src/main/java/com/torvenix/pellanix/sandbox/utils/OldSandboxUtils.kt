package com.torvenix.pellanix.sandbox.utils

import java.io.File
import java.io.InputStream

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

    /** Writes the stream into the file (replacing it) and closes the stream. */
    @JvmStatic
    fun copyFile(input: InputStream, target: File): Boolean = try {
        target.parentFile?.mkdirs()
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        true
    } catch (e: Exception) {
        false
    }

    /** Copies one file; false when it is missing or cannot be written. */
    @JvmStatic
    fun copyFile(sourcePath: String, targetPath: String): Boolean {
        val source = File(sourcePath)
        return source.isFile && copyFile(source.inputStream(), File(targetPath))
    }

    /** Copies a folder with everything in it into the target folder, replacing files of the same name. */
    @JvmStatic
    fun copyFolder(sourcePath: String, targetPath: String): Boolean = try {
        val source = File(sourcePath)
        source.isDirectory && source.copyRecursively(File(targetPath), overwrite = true)
    } catch (e: Exception) {
        false
    }
}
