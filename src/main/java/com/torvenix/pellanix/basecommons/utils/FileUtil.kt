package com.torvenix.pellanix.basecommons.utils

import java.io.File

/**
 * Small text files (a cloud save's config, a modifier plan): the text replaces the file's content,
 * in UTF-8, and missing folders are made. False when the path is empty or the file can't be written.
 */
object FileUtil {

    @JvmStatic
    fun writeFile(text: String?, path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            file.writeText(text ?: "")
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** writeFile with the path first. */
    @JvmStatic
    fun writeString(path: String?, text: String?): Boolean = writeFile(text, path)
}
