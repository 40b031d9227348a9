package com.torvenix.pellanix.download.utils

import android.app.Activity
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import kotlin.concurrent.thread

/**
 * Downloads a cloud save archive that an H5 page offers (JavaScriptCallback.cloudFileDown) into
 * the app's archive folder under the given name, and says when it is done or failed.
 */
object CloudArchiveDownloadUtils {

    fun archiveDir(activity: Activity): File = File(activity.getExternalFilesDir(null) ?: activity.filesDir, "archive")

    fun downloadArchive(activity: Activity, url: String?, name: String?) {
        if (url.isNullOrEmpty()) return
        val file = File(archiveDir(activity), File(if (name.isNullOrEmpty()) url.substringAfterLast('/') else name).name)
        thread {
            val ok = try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) false else {
                        file.parentFile?.mkdirs()
                        file.outputStream().use { body.byteStream().copyTo(it) }
                        true
                    }
                }
            } catch (e: Exception) {
                false
            }
            activity.runOnUiThread { ToastUtils.show(if (ok) "存档下载完成" else "存档下载失败") }
        }
    }
}
