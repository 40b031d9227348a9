/*
 * Downloads one URL into a local file by splitting it into numbered byte-range blocks that are
 * fetched in parallel. Construction first finds the size with HEAD requests, then fills
 * pendingDownloadSet with the blocks not already in the resume map. start() presizes the file and
 * queues one task per pending block. Each task writes its bytes at their own offset and re-queues
 * itself on failure. On success it moves its index from the pending set into downloadBlock and
 * reports progress. pause() and stop() cancel a run by turning off the run flag it captured and
 * replacing the pool.
 */
package com.torvenix.pellanix.download.utils

import android.util.SparseIntArray
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

open class HttpDownloader(
    private var downloadUrl: String,
    private val targetFile: File,
    array: SparseIntArray? = null,
    maxBlock:Long = 100
) : DownloadTask() {
    /**
     * Replaced rather than reused by resetThreadPool; start captures the current pool, so tasks
     * keep queuing onto the pool of their own run.
     */
    private var threadPool: ExecutorService = Executors.newFixedThreadPool(6)
    /**
     * Each start captures this flag; resetThreadPool turns the old flag off for good and installs
     * a new one, so tasks from a cancelled run stop even if a later run starts.
     */
    private var taskInvocation = AtomicBoolean(true)
    /**
     * Indices of blocks still to fetch; workers change it while holding a lock on the set itself.
     */
    private val pendingDownloadSet = HashSet<Int>(maximumBlock.toInt()) //下载队列
    /**
     * Error text set by probeContentLength alongside a negative length.
     */
    var errno = ""

    companion object {
        private const val MAX_RETRY_COUNT = 5

        /**
         * Holds every downloader on which start has been called; getInstances hands out this same
         * set.
         */
        private val instances = HashSet<HttpDownloader>()

        /**
         * Rebuilds a downloader from a serialized map of finished blocks, so only blocks missing
         * from that map are fetched again.
         */
        fun newDownloader(
            downloadUrl: String,
            targetFile: File,
            ba: ByteArray,
            maxBlock: Long = 100
        ): HttpDownloader = HttpDownloader(downloadUrl, targetFile, deserialize(ba), maxBlock)

        fun getInstances() = instances
    }

    /**
     * Order matters: probeContentLength may lower maximumBlock for small files, and recomputeBlock
     * then builds the pending set from that final count.
     */
    init {
        this.maximumBlock=maxBlock
        probeContentLength()
        recomputeBlock(maxBlock,array)
    }

    /**
     * Fetches the inclusive range rangeStart..rangeEnd into the file at the same offset. A full
     * response has rangeEnd - rangeStart + 1 bytes, one more than fragmentSize, so a short read
     * means the body ended early. That case, and any exception while the run flag is on, re-queues
     * the block with retryInvocation + 1.
     */
    private fun downloadRange(
        rangeStart: Long, rangeEnd: Long,
        invocation: AtomicBoolean, blockIndex: Int,
        pool: ExecutorService, retryInvocation: Int
    ) {
        val fragmentSize: Int = (rangeEnd - rangeStart).toInt()
        var readBufferSize = 0
        var connection: HttpURLConnection? = null
        try {
            val url = URL(downloadUrl)
            connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = 8000
            connection.readTimeout = 5000
            connection.requestMethod = "GET"
            connection.setRequestProperty(
                "Range",
                "bytes=${rangeStart}-${rangeEnd}"
            )
            HttpLogger.logError("HTTP ->" + connection.responseCode)
            // A full 200 body only fits when this block spans the whole file.
            if (connection.responseCode == HttpURLConnection.HTTP_OK && (rangeStart != 0L || rangeEnd != length - 1)) {
                throw IOException("Range not applied: ${connection.responseCode}")
            }
            RandomAccessFile(targetFile, "rw").use { httpAccess ->
                val byBuffer = ByteArray(131068)
                connection.inputStream.use { inputStream ->
                    var innerReadBytes: Int
                    while (true) {
                        innerReadBytes = inputStream.read(byBuffer)
                        if (innerReadBytes == -1 || !invocation.get()) break

                        // Each worker has its own handle on the same file, so the position is set
                        // before every write.
                        httpAccess.seek(rangeStart + readBufferSize)
                        httpAccess.write(byBuffer, 0, innerReadBytes)

                        // Checked again after the write, so a cancelled run neither counts nor
                        // reports those bytes.
                        if (!invocation.get()) break
                        readBufferSize += innerReadBytes
                        notifyDownloaderLoading(innerReadBytes)
                    }
                }
            }

            // A cancelled run neither retries nor marks the block done.
            if (!invocation.get()) return
            //分段读取数据位置非本部分目标位置，再次进行访问
            if (readBufferSize < fragmentSize) {
                enqueueDownloadFragment(
                    blockIndex, rangeStart,
                    rangeEnd, invocation, pool, retryInvocation + 1
                )
            } else {
                // Removal, recording and the size read share one lock, so two blocks that finish
                // together can't both see the same remaining count.
                val pendingSize = synchronized(pendingDownloadSet) {
                    pendingDownloadSet.remove(blockIndex)
                    // Keyed by block index, the same keys recomputeBlock treats as finished when
                    // resuming; recorded before the status goes out, so a listener that saves the
                    // map on status 3 sees every block.
                    downloadBlock.put(blockIndex, fragmentSize)
                    pendingDownloadSet.size
                }
                // Status 3 when this was the last pending block, otherwise 1; the other arguments
                // are the total block count and the number of blocks done.
                notifyDownloaderStatus(
                    if (pendingSize == 0) 3
                    else 1, maximumBlock.toInt(), maximumBlock.toInt() - pendingSize
                )
            }
        } catch (e: Exception) {
            HttpLogger.logException(e)
            if (invocation.get()) {
                enqueueDownloadFragment(
                    blockIndex, rangeStart,
                    rangeEnd, invocation, pool, retryInvocation + 1
                )
            }
        } finally {
            runCatching { connection?.disconnect() }
        }
    }

    /**
     * Retry counts 0 to 5 are executed, so a block gets six attempts; the next request pauses the
     * whole download and reports status 2 instead.
     */
    fun enqueueDownloadFragment(
        blockIndex: Int, rangeStart: Long, rangeEnd: Long,
        invocation: AtomicBoolean,
        pool: ExecutorService, retryInvocation: Int = 0
    ) {
        HttpLogger.logError("Download ->${targetFile.name} -> $rangeStart -> $rangeEnd $invocation")
        Exception().printStackTrace()
        try {
            if (retryInvocation > MAX_RETRY_COUNT) {
                pause()
                HttpLogger.logError("retryInvocation -> $retryInvocation")
                notifyDownloaderStatus(
                    2, maximumBlock.toInt(), maximumBlock.toInt() - pendingDownloadSet.size
                )
                return
            }
        } catch (e: Exception) {
            HttpLogger.logException(e)
        }
        // After pause or stop the captured pool is shut down, so late retries from the old run end
        // here.
        if (pool.isShutdown) return
        pool.execute {
            downloadRange(
                rangeStart, rangeEnd,
                invocation, blockIndex, pool,retryInvocation
            )
        }
    }

    /**
     * Stores the size in length, or a negative code: -1 not an HTTP URL, -5 redirect without
     * Location, -2 any other non-200 status, -3 ten requests without a 200, -4 no Content-Length,
     * -100 any exception.
     */
    private fun probeContentLength() {
        var connection:HttpURLConnection?=null
        try {
            for( num in 0 until 10){
                val url = URL(downloadUrl)
                val conn = url.openConnection()
                if (conn !is HttpURLConnection) {
                    errno = "网址格式不正确"
                    length = -1L
                    return
                }
                conn.requestMethod = "HEAD"
                // Redirects are followed by hand, so downloadUrl ends as the final address, which
                // every range request then uses.
                conn.instanceFollowRedirects = false
                conn.connect()
                val code = conn.responseCode
                if (code == HttpURLConnection.HTTP_OK) {
                    connection = conn
                    break
                } else if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP) {
                    val location = conn.getHeaderField("Location")
                    if (!location.isNullOrEmpty()) {
                        // A relative Location is resolved against the current URL.
                        downloadUrl = URL(url, location).toString()
                        conn.disconnect()
                        continue
                    }
                    conn.disconnect()
                    errno = "http 链接断开 $code"
                    length = -5L
                    return
                } else {
                    length = -2L
                    errno = "http 状态码请求失败 $code"
                    return
                }
            }
            if (connection == null) {
                length = -3L
                errno = "网络连接失败"
                return
            }
            val contentLengthHeader = connection.getHeaderField("Content-Length")
            connection.disconnect()
            if (contentLengthHeader == null) {
                length = -4L
                return
            }
            length = contentLengthHeader.toLong()
            if (length <= 0) return
            // Small files get one or two blocks instead of many tiny ranges: 100 blocks on 8
            // processors gives a limit of 8000, so a 5000-byte file drops to 1 block.
            if (length - 1 < maximumBlock * Runtime.getRuntime().availableProcessors() * 10) {
                maximumBlock = if (length > 50_000) 2 else 1
            }
            HttpLogger.logError("maximumBlock:$maximumBlock")
        } catch (e: Exception) {
            HttpLogger.logException(e)
            errno = "Unknown"
            length = -100L
        }
    }


    /**
     * Tasks on the old pool see their captured flag turn false and leave their read loop, and
     * shutdownNow interrupts them and drops queued ones. The next start uses the new pool and
     * flag.
     */
    @Synchronized
    fun resetThreadPool() {
        try {
            taskInvocation.set(false)//暂停任务队列
            threadPool.shutdownNow()//立即暂停线程池
            threadPool = Executors.newFixedThreadPool(6)//重新创建线程池
            taskInvocation = AtomicBoolean(true)//重新启动任务开关
        } catch (e: Exception) {
            HttpLogger.logException(e)
        }
    }

    override fun pause() = resetThreadPool()

    /**
     * Adds each index from 0 to maximumBlock - 1 that is not a key in array; those keys are the
     * block indices downloadRange records as finished.
     */
    override fun recomputeBlock(fileLength: Long,array: SparseIntArray?) {
        try {
            if (pendingDownloadSet.isNotEmpty()) pendingDownloadSet.clear()
            if (array != null) {
                //检索下载队列，继续下载断点任务
                for (i in 0 until maximumBlock.toInt()) if (array.indexOfKey(i) < 0) pendingDownloadSet.add(i)
            } else {
                //全部下载
                pendingDownloadSet.addAll(Array(maximumBlock.toInt()) { i -> i })
            }
        } catch (e: Exception) {
            HttpLogger.logException(e)
        }
    }

    /**
     * Relies on the probe having set length, which sizes the file and sets where the ranges are
     * cut.
     */
    @Synchronized
    override fun start() {
        try {
            instances.add(this)
            val rangeLength = length - 1
            val invocation: AtomicBoolean = taskInvocation
            val pool: ExecutorService = threadPool
            // Ranges are cut at multiples of this size. Length 1001 with 4 blocks gives 1000 / 3 =
            // 333: 0-333, 333-666, 666-999, then 999-1000. A single block takes the whole range.
            val singleChunkSize: Long = rangeLength / (maximumBlock - 1).coerceAtLeast(1)

            var start = 0L
            var index = 0

            // Failures to create the directory or the file are only logged here.
            val parentFile = targetFile.parentFile
            if (parentFile?.exists() != true) {
                //创建路径文件夹
                if (targetFile.parentFile?.mkdirs() != true) {
                    HttpLogger.logError("Failed to confirm if directory created.")
                }
            }
            if (!targetFile.exists()) {
                if (!targetFile.createNewFile()) HttpLogger.logError("Failed to create new file")
            }
            //创建随机读取流，设置文件大小
            RandomAccessFile(targetFile, "rwd").use { access ->
                if (access.length() != this.length) access.setLength(this.length)
            }

            //按照字节数，分配下载队列
            while (start < rangeLength && invocation.get()) {
                // finalBlock is 1-based and set indices are 0-based. When a cut lands exactly on
                // the last byte no further range is issued, so the next index is dropped: length
                // 1000 with 4 blocks cuts 0-333, 333-666, 666-999 and removes block 3. With 1 or 2
                // blocks the first cut already covers the whole file.
                val end = start + singleChunkSize
                val finalBlock = ++index
                if (end == rangeLength) {
                    synchronized(pendingDownloadSet) {
                        pendingDownloadSet.remove(finalBlock)
                    }
                }
                if (pendingDownloadSet.contains(finalBlock - 1)) {
                    // Only the last range can overrun; it is cut to the remainder, e.g. 1000 mod
                    // 333 = 1 gives 999-1000.
                    val grabSize = if (end <= rangeLength) {
                        singleChunkSize
                    } else {
                        rangeLength.mod(singleChunkSize)
                    }
                    HttpLogger.logError("Download ->${targetFile.name} -> $start -> ${grabSize + start}")
                    enqueueDownloadFragment(
                        finalBlock - 1, start, grabSize + start,
                        invocation, pool
                    )
                }
                start = end
            }
        } catch (e: Exception) {
            HttpLogger.logError("start-> $e")
            // A failure here is reported through length, the same way the probe reports a bad URL.
            length=-1
        }
    }

    /**
     * Cancels the run the same way pause does.
     */
    override fun stop() = try {
        resetThreadPool()
    } catch (e: Exception) {
        HttpLogger.logException(e)
    }

}
