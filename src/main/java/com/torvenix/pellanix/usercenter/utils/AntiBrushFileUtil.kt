/*
 * Checks for, creates and deletes one hidden marker file, .bm_system.ini, inside baseDir.
 */
package com.torvenix.pellanix.usercenter.utils

import android.os.Environment
import java.io.File
import java.io.IOException

class AntiBrushFileUtil {
    companion object {
        /**
         * Read once when the class loads. Because it is a var, changing it moves the file that all
         * three functions use.
         */
        var baseDir: String = Environment.getExternalStorageDirectory().toString()
        private const val configFileName = ".bm_system.ini"

        fun configFileExists(): Boolean {
            val file = File(baseDir, configFileName)
            return file.exists()
        }

        fun createConfigFile():Boolean{
            val baseFile = File(baseDir)
            if (!baseFile.exists()){
                baseFile.mkdirs()
            }
            val configFile = File(baseFile,configFileName)
            // createNewFile returns false if the file already exists, and an IOException also
            // yields false.
            return try {
                configFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }

        }

        fun deleteConfigFile(){
            val file = File(baseDir, configFileName)
            if (file.exists()){
                file.delete()
            }
        }
    }
}
