package com.torvenix.pellanix.download.bean

import android.util.SparseIntArray
import com.torvenix.pellanix.download.utils.DownloadTaskRegistry
import com.torvenix.pellanix.download.utils.HttpDownloader
import com.torvenix.pellanix.download.utils.HttpLogger
import download.DownloadCallback
import java.io.File

/**
 * 分块任务处理器：大文件按块并行下载（HttpDownloader），已完成的块写入 .cfg 供断点续传；
 * 运行中的任务登记在 DownloadTaskRegistry（同时最多两个），结束、失败或暂停时移出。
 * 任务状态沿用 TaskEntity 的约定：0 开始，2 下载中，3 失败，4 暂停，5 完成。
 */
class TaskHandlerM(
    val taskEntity: TaskEntity,
    taskCallback: DownloadCallback<*>?,
    private val finishedBlocks: SparseIntArray?,
    private val cfgFile: File,
    private val blockCount: Long
) {

    @Suppress("UNCHECKED_CAST")
    private val callback = taskCallback as DownloadCallback<Any?>?

    /** 是否已开始下载（未开始的任务由调用方放入等待队列） */
    @Volatile
    var isdownload = false

    private var downloader: HttpDownloader? = null

    /** Set by the last report of a run; a new run (download) clears it. */
    @Volatile
    private var ended = false

    /** 尚未探测长度，或探测到的文件长度有效 */
    fun isValid(): Boolean = downloader?.isValid() ?: true

    @Synchronized
    fun download(): TaskHandlerM {
        if (isdownload) return this
        isdownload = true
        ended = false
        synchronized(DownloadTaskRegistry.activeTasks) {
            DownloadTaskRegistry.activeTasks.add(this)
        }
        taskEntity.taskStatus = 0
        callback?.onStart()
        Thread {
            val loader = downloader ?: createDownloader()
            if (loader.length <= 0) {
                downloader = null
                finish(3)
                callback?.onFailure(null, 302, Exception(loader.errno))
                return@Thread
            }
            taskEntity.totalSize = loader.length
            if (isdownload) loader.start()
        }.start()
        return this
    }

    private fun createDownloader(): HttpDownloader {
        val loader = HttpDownloader(taskEntity.url, File(taskEntity.filePath, taskEntity.fileName), finishedBlocks, blockCount)
        finishedBlocks?.let {
            for (i in 0 until it.size()) loader.downloadBlock.put(it.keyAt(i), it.valueAt(i))
        }
        // Block threads report at once: a progress report that comes after the end must not
        // write the .cfg again, so reports are taken one at a time and none after the end.
        ended = false
        loader.setDownloadNotifier { type, blocks, completed ->
            synchronized(loader) {
            if (ended) return@synchronized
            ended = type != 1
            when (type) {
                1 -> {
                    val current = if (blocks > 0) loader.length * completed / blocks else 0L
                    taskEntity.completedSize = current
                    taskEntity.taskStatus = 2
                    loader.saveToFile(cfgFile)
                    callback?.onProgress(current, loader.length)
                }
                2 -> {
                    HttpLogger.logError("TaskHandlerM 暂停或者失败: ${taskEntity.fileName}")
                    loader.saveToFile(cfgFile)
                    finish(3)
                    callback?.onFailure(null, 310, Exception("block download failed"))
                }
                3 -> {
                    taskEntity.completedSize = loader.length
                    if (cfgFile.exists()) cfgFile.delete()
                    finish(5)
                    callback?.onSuccess(null)
                }
            }
            }
        }
        downloader = loader
        return loader
    }

    private fun finish(status: Int) {
        taskEntity.taskStatus = status
        isdownload = false
        synchronized(DownloadTaskRegistry.activeTasks) {
            DownloadTaskRegistry.activeTasks.remove(this)
        }
    }

    /**
     * 暂停/取消：停止线程池并保存块表，下次 download() 从未完成的块继续
     */
    @Synchronized
    fun cancel() {
        downloader?.let {
            synchronized(it) { ended = true }
            it.pause()
            it.saveToFile(cfgFile)
        }
        finish(4)
        callback?.onCancel()
    }
}
