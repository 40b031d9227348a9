/*
 * Keeps one IBinder per package name and sends numbered Parcel transactions through it to check
 * whether a file exists, to ask a process to exit and to send archive data. linkBinder must run
 * first for a name, because every other method looks the binder up in map. Each call then writes
 * its arguments into fresh parcels and calls transact. Only test1 does this on a new thread, and
 * every method reads an int code from the reply. Both parcels are recycled in finally blocks. Each
 * BinderData is built with the shared map as well as the binder.
 */
package com.torvenix.pellanix.sandbox.utils

import android.os.Environment
import android.os.IBinder
import android.os.Parcel
import android.text.TextUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import org.json.JSONObject
import android.util.Log
import app.shared.AppGlobals
import java.io.File

class BinderHandle {
    companion object {
        private var instance: BinderHandle? = null

        @Synchronized
        fun getInstance(): BinderHandle {
            if (instance == null)
                instance = BinderHandle()
            return instance as BinderHandle
        }

        /**
         * Reply codes compared with binder results: isGameCloudFileExit treats FILE_EXIT as true,
         * and updataArchives returns UPDATA_ERROR itself when the stored binder is null.
         */
        val FILE_EXIT = 10000
        val UPDATA_SUCCESS = 20000
        val UPDATA_ERROR = 20001
        val UPDATA_NOT_EXIT = 20002
        val UPDATA_NOT_PERMISSION = 20003
        val UPDATA_ARCHIVE_ERROR = 20004
        val UPDATA_ZIP_ERROR = 20005
    }


    /**
     * Maps a name, usually a package name, to its binder data; every transaction method reads
     * binders from here.
     */
    val map = mutableMapOf<String, BinderData>()

    fun linkBinder(name: String, binder: IBinder) {
        // Replacing an entry first unlinks the old death recipient, so the old binder's death no
        // longer triggers it, then removes the entry.
        if (map.containsKey(name)) {
            map[name]?.let {
                it.binder?.unlinkToDeath(it.deathrecipient, 0)
            }
            map.remove(name)
        }
        val data = BinderData(name, map, binder)
        map[name] = data
        binder.linkToDeath(
            data.deathrecipient,
            0
        )
    }

    /**
     * Sends transaction 2 on a new thread with a zip path in Downloads and a fixed list of three
     * file paths; the caller returns before the transaction finishes.
     */
    fun test1(name: String) {
        if (!map.containsKey(name))
            throw Exception("IBinder not exit")
        map[name]?.binder?.let { binder ->
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            Thread {
                try {
                    val path =
                        "${
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
                        }/456.zip"
                    val file = File(path)
                    // Deletes any earlier zip, so the exists check in the final log reflects only
                    // this transaction.
                    if (file.exists()) file.delete()
                    Log.d("BinderHandle", "file exit?:" + file.exists())
                    data.writeString(path)
                    val list = mutableListOf<String>()
                    list.add("/data/data/com.example.contentprovider/files/log1.txt")
                    list.add("/data/data/com.example.contentprovider/files/log2.txt")
                    list.add("/data/data/com.example.contentprovider/files/log3.txt")

                    data.writeStringArray(list.toTypedArray())
                    binder.transact(2, data, reply, 0)
                    // The reply is read as int, string, then exception status, and this order must
                    // match what the remote side writes.
                    val code = reply.readInt()
                    val str = reply.readString()
                    reply.readException()
                    Log.d("BinderHandle", "code:$code,str:$str,file exit?:${file.exists()}")
                } finally {
                    data.recycle()
                    reply.recycle()
                }
            }.start()
        } ?: throw Exception("IBinder not exit")
    }

    /**
     * Returns false for an empty path or package and for a null binder, but throws when the
     * package was never linked. It returns true only when transaction 1 replies FILE_EXIT (10000).
     */
    fun isGameCloudFileExit(path: String, packageName: String): Boolean {
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(packageName)) {
            if (!map.containsKey(packageName))
                throw Exception("IBinder not exit")
            else {
                val binder = map[packageName]?.binder
                if (null == binder)
                    return false
                else {
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    try {
                        data.writeString(path)
                        binder.transact(1, data, reply, 0)
                        val code = reply.readInt()
                        Log.d("BinderHandle", "isGameCloudFileExit  code:$code")
                        return code == FILE_EXIT
                    } finally {
                        data.recycle()
                        reply.recycle()
                    }
                }
            }
        } else {
            return false
        }
    }

    /**
     * Returns silently for an empty, unknown or null-binder package; transaction 3 sends an empty
     * data parcel and only logs the reply code.
     */
    fun exitGame(packageName: String?) {
        if (!TextUtils.isEmpty(packageName)) {
            if (!map.containsKey(packageName))
                return
            else {
                val binder = map[packageName]?.binder
                if (null == binder)
                    return
                else {
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    try {
                        binder.transact(3, data, reply, 0)
                        val code = reply.readInt()
                        Log.d("BinderHandle", "exitGame  code:$code")
                    } finally {
                        data.recycle()
                        reply.recycle()
                    }

                }
            }
        } else {
            return
        }
    }

    /**
     * Returns -1 for empty arguments or an unlinked package and UPDATA_ERROR (20001) for a null
     * binder. Otherwise it returns the code the remote side writes for transaction 2.
     */
    fun updataArchives(path: String, packageName: String): Int {
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(packageName)) {
            if (!map.containsKey(packageName))
                return -1
            else {
                val binder = map[packageName]?.binder
                if (null == binder) {
                    return UPDATA_ERROR
                }
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    // Arguments travel as one JSON string. isEncode is "1" or "0". androidPath is
                    // the parent of cacheDir, and shahePath is that path plus /shahe. For example,
                    // cacheDir /data/user/0/pkg/cache gives androidPath /data/user/0/pkg.
                    val json = JSONObject()
                    json.put("localPath", path)
                    json.put("isEncode",if (AppGlobals.accessor.isArchiveEncode()) "1" else "0")
                    json.put("shahePath",BaseApplication.getAppContext().cacheDir.parent + "/shahe")
                    json.put("androidPath",BaseApplication.getAppContext().cacheDir.parent)
                    data.writeString(json.toString())
                    // test1 also uses code 2, but it writes a string and a string array instead of
                    // one JSON string.
                    binder.transact(2, data, reply, 0)
                    val code = reply.readInt()
                    Log.d("BinderHandle", "updataArchives  code:$code")
                    return code
                } finally {
                    data.recycle()
                    reply.recycle()
                }
            }
        } else {
            return -1
        }
    }
}
