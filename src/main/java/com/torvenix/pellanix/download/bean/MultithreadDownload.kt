/*
 * Resumable multi-block download that passes HttpDownloader's notifier events on to an
 * OkHttpUtils.DownloadCallback. Each progress event reports a percentage and writes the download
 * state to cacheFile. Completion reports the target file and then deletes that cache file.
 * downloadStart begins the transfer, and it reports failure instead of starting when the inherited
 * length is negative.
 */
package com.torvenix.pellanix.download.bean

import android.util.SparseIntArray
import com.torvenix.pellanix.download.utils.HttpDownloader
import com.torvenix.pellanix.download.utils.HttpLogger
import com.torvenix.pellanix.download.utils.OkHttpUtils
import java.io.File

/**
 * 断点续传,多线程下载
 */
class MultithreadDownload(downloadUrl: String,
                          targetFile: File,
                          val cacheFile: File,
                          val downloadCallback: OkHttpUtils.DownloadCallback,
                          downloadedTask: SparseIntArray? = null,
                          customizedBlockCount: Long = 100L) : HttpDownloader(downloadUrl, targetFile, downloadedTask, customizedBlockCount) {
    init {
        setDownloadNotifier { type, blockCount, completeCount ->
            when (type) {
                1 -> {
                    //更新进度
                    HttpLogger.logError("MultithreadDownload - $blockCount  $completeCount")
                    // For example, 37 of 100 blocks completed gives 37.
                    val percent = (completeCount * 100 / blockCount).toInt()
                    downloadCallback.onProgress(blockCount, completeCount, percent)
                    // Saving on every progress event keeps cacheFile current for a later resume.
                    saveCfg()
                }
                2 -> {
                    HttpLogger.logError("暂停或者失败:$targetFile")
                    downloadCallback.onFail("error:")
                }
                3 -> {
                    HttpLogger.logError("下载完成:${targetFile.name}")
                    downloadCallback.onComplete(targetFile)
                    //下载完成后删除下载配置
                    try {
                        // Failures while deleting are ignored, since onComplete has already been
                        // called.
                        if (cacheFile.exists()) {
                            cacheFile.delete()
                        }
                    } catch (ex: Exception) {
                    }
                }
            }
        }
    }

    private fun saveCfg() {
        //保存下载配置
        saveToFile(cacheFile)
    }

    fun downloadStart(): MultithreadDownload {
        when {
            // A negative length reports failure without starting; either way the same instance is
            // returned for chaining.
            length < 0 -> {
                downloadCallback.onFail("error")
            }
            else -> {
                //开始下载
                super.start()
            }
        }
        return this
    }
}
