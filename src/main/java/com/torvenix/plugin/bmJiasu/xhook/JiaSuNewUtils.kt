/*
 * Passes a speed value to CheatPlusPlus, after a one-time setup. applySpeed returns early when
 * context is null and otherwise calls modifySpeedImpl. The first run of modifySpeedImpl reports
 * the package name, gathers library and APK paths into a set and hands them over. It then replaces
 * itself with a lambda that passes only the speed, so later calls on the same instance skip the
 * setup.
 */
package com.torvenix.plugin.bmJiasu.xhook

import android.content.Context
import android.util.Log
import com.cheatfirst.cheatspeed.CheatPlusPlus
import java.io.File

class JiaSuNewUtils(
    var context: Context?
){
    var speed:Long = 0L

    companion object {
        val allowedLibs: List<String>

        init {
            allowedLibs = listOf("libunity.so")
        }
    }

    /**
     * This body reassigns itself near its end, so it runs at most once per instance, and the setup
     * always finishes before the first speed call.
     */
    var modifySpeedImpl: (speed:Long, context:Context) ->Unit = { speed: Long, context:Context ->
        Log.w("xhook","方案四-2:${context.packageName}")
        CheatPlusPlus.a(1001, context.packageName)
        if(!allowedLibs.contains(context.packageName)){
            try {
                val libsList: MutableList<File> = mutableListOf()
                val libPath = context.applicationInfo.nativeLibraryDir
                Log.w("xhook","方案四-3:${libPath}")
                if (!libPath.isNullOrEmpty()) {
                    val dir = File(libPath)
                    Log.w("xhook","方案四-4:${dir.exists()}")

                    if (dir.exists()) {

                        allowedLibs.forEach {
                            val f = File(dir, it)
                            if (f.exists()) {
                                libsList.add(f)
                            }
                        }

                        val pathSet = hashSetOf<String>()
                        // Records both the absolute and the canonical path of a file
                        val addToSet: (File) -> Unit = {
                            pathSet.add(it.absolutePath)
                            pathSet.add(it.canonicalPath)
                        }
                        // When none of the listed libraries exists in the directory, the
                        // directory's own paths are recorded instead; for example, with no
                        // libunity.so present, the set gets the folder's absolute and canonical
                        // paths.
                        if (libsList.isEmpty()) {
                            addToSet(dir)
                        } else {
                            libsList.forEach { addToSet(it) }
                        }
                        // The base APK path and each split APK path get a trailing "!".
                        pathSet.add("${context.packageCodePath}!")
                        context.applicationInfo.splitSourceDirs?.forEach {
                            pathSet.add("$it!")
                        }
                        Log.w("xhook","方案四-5:${pathSet.toTypedArray().contentToString()}")
                        CheatPlusPlus.a(1004, pathSet.toTypedArray())
                    }
                }
            } catch (e: Exception) {
                // A failure in the path setup is only logged, and the speed is still applied
                // below.
                Log.e("xhook","err:${e}")
            }
        }
        modifySpeedImpl = { speed, _ ->
            Log.w("xhook","方案四-6:${speed}")
            CheatPlusPlus.a(1002, "$speed")
        }
        modifySpeedImpl(speed, context)
    }

    /**
     * With a null context this only logs, so the setup waits until a context has been set.
     */
    fun applySpeed(speed: Long) {
        if (this.context == null) {
            Log.w("xhook","方案四——context == null")
            return
        }
        Log.w("xhook","方案四-1:${speed}")
        this.modifySpeedImpl(
            speed,
            this.context!!
        )
    }
}
