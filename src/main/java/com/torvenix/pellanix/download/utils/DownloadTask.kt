package com.torvenix.pellanix.download.utils

import android.util.SparseIntArray
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.util.concurrent.atomic.AtomicLong

/**
 * Base of the block downloaders (HttpDownloader, SystemDownloader): the file length, the block
 * count, the finished blocks (index -> size) that saveToFile writes to the .cfg file and
 * deserialize reads back on resume, and the status notifier (1 progress, 2 paused or failed,
 * 3 done, with block total and finished count).
 */
abstract class DownloadTask {

    @Volatile
    var length: Long = 0L

    @Volatile
    var maximumBlock: Long = 100L

    val downloadBlock = SparseIntArray()

    private val loadedBytes = AtomicLong()

    private var downloadNotifier: ((Int, Long, Long) -> Unit)? = null

    abstract fun start()

    abstract fun pause()

    abstract fun stop()

    abstract fun recomputeBlock(fileLength: Long, blockCount: SparseIntArray?)

    open fun isDownloadFinished(): Boolean = length > 0 && downloadBlock.size() >= maximumBlock

    open fun isValid(): Boolean = length > 0

    fun setDownloadNotifier(notifier: (type: Int, blockCount: Long, completeCount: Long) -> Unit) {
        downloadNotifier = notifier
    }

    fun notifyDownloaderStatus(type: Int, blockCount: Int, completeCount: Int) {
        downloadNotifier?.invoke(type, blockCount.toLong(), completeCount.toLong())
    }

    fun notifyDownloaderLoading(bytes: Int) {
        loadedBytes.addAndGet(bytes.toLong())
    }

    fun saveToFile(file: File) {
        val bytes = synchronized(downloadBlock) { serialize(downloadBlock) }
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
    }

    companion object {

        fun readFileBytes(file: File): ByteArray = file.readBytes()

        /** Count, then (block index, block size) pairs. */
        fun serialize(blocks: SparseIntArray): ByteArray {
            val out = ByteArrayOutputStream()
            DataOutputStream(out).use { data ->
                data.writeInt(blocks.size())
                for (i in 0 until blocks.size()) {
                    data.writeInt(blocks.keyAt(i))
                    data.writeInt(blocks.valueAt(i))
                }
            }
            return out.toByteArray()
        }

        fun deserialize(bytes: ByteArray): SparseIntArray {
            val blocks = SparseIntArray()
            if (bytes.size < 4) return blocks
            DataInputStream(ByteArrayInputStream(bytes)).use { data ->
                val count = data.readInt()
                for (i in 0 until count) {
                    blocks.put(data.readInt(), data.readInt())
                }
            }
            return blocks
        }
    }
}
