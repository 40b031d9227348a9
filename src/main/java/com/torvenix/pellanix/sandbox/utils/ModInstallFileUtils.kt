package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import java.io.File

/** The older sandbox tab's saved list of its MOD games (a ModInstallEntity as JSON) in the app's files. */
object ModInstallFileUtils {
    const val FILE_NAME = "/mod_install_apps.json"

    /** The saved list; null when none is saved. */
    @JvmStatic
    fun read(context: Context?): String? {
        val file = File((context ?: return null).filesDir.absolutePath + FILE_NAME)
        return if (file.isFile) file.readText() else null
    }

    @JvmStatic
    fun save(context: Context, json: String) {
        File(context.filesDir.absolutePath + FILE_NAME).writeText(json)
    }
}
