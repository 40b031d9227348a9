/*
 * Produces a device identifier by trying three sources in order: the telephony id when
 * READ_PHONE_STATE is granted, an id saved earlier to a file, and finally a new 15-character id
 * cut from a random UUID and saved to that file. Read and write both find the file through
 * getDeviceFile. It picks external storage when mounted and internal files otherwise, so a saved
 * id is found only while that state stays the same.
 */
package com.torvenix.pellanix.basecommons.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import android.telephony.TelephonyManager
import android.text.TextUtils
import pub.devrel.easypermissions.EasyPermissions
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.UUID

object GetDeviceId {
    const val DEVICE_DIR = "tencent/tbs/syvimex/devices"
    const val DEVICE_FILE_NAME = ".DEVICES"
    /**
     * Only the directory is created here; a failed mkdirs is ignored and surfaces later as an
     * IOException on read or write.
     */
    private fun getDeviceFile(context: Context): File {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val dir = File(Environment.getExternalStorageDirectory(), DEVICE_DIR)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return File(dir, DEVICE_FILE_NAME)
        } else {
            val dir = File(context.filesDir, DEVICE_DIR)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return File(dir, DEVICE_FILE_NAME)
        }
    }

    /**
     * 获取当前设备id
     */
    fun getDeviceId(context: Context): String {
        val sb = StringBuffer()
        try {
            sb.append(getTelephonyDeviceId(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An empty buffer covers both a missing permission and a caught failure; either case falls
        // through to the file.
        if (!TextUtils.isEmpty(sb) && sb.isNotEmpty()) {
            return sb.toString()
        }
        val readDeviceId = readDeviceIdFromFile(context)
        // A missing file gives null and an empty file gives an empty string; both lead to a new
        // id.
        if (null != readDeviceId && "" != readDeviceId) {
            return readDeviceId
        }
        // Without dashes a UUID has 32 hex characters, so the check below holds and 32 characters
        // become 15.
        val randomUUID: String = UUID.randomUUID().toString().replace("-", "")
        var deviceId: String = randomUUID
        if (randomUUID.length > 15) {
            // 只保留前15位
            deviceId = randomUUID.substring(0, 15)
        }
        // Save errors are only logged, so this id is still returned, but a later call may produce
        // another one.
        saveDeviceId(deviceId, context)
        return deviceId
    }

    fun getTelephonyDeviceId(context: Context): String {
        // Without the permission this returns an empty string, which getDeviceId treats as no id.
        if (EasyPermissions.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            @SuppressLint("MissingPermission") val tm = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Assigning a null deviceId to String throws; getDeviceId catches it and falls back
            // to the file.
            @SuppressLint("MissingPermission") val id: String = tm.deviceId
            return id
        } else {
            return ""
        }
    }

    /**
     * 从本地文件读取保存的设备id，读取失败时返回null
     */
    fun readDeviceIdFromFile(context: Context): String? {
        val file = getDeviceFile(context)
        val sb = StringBuffer()
        try {
            val reader =
                BufferedReader(InputStreamReader(FileInputStream(file), "UTF-8"))
            var numRead = 0
            // Reads one character at a time until read returns -1, so the whole file content,
            // whitespace included, becomes the id.
            while ((reader.read().also { numRead = it }) > -1) {
                sb.append(numRead.toChar())
            }
            reader.close()
            return sb.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun saveDeviceId(deviceId: String?, context: Context) {
        val file = getDeviceFile(context)
        try {
            val writer =
                OutputStreamWriter(FileOutputStream(file), "UTF-8")
            // Overwrites any earlier content of the file.
            writer.write(deviceId)
            writer.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
