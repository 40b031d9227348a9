/*
 * Wraps the platform DownloadManager as a DownloadTask. The constructor builds a request for the
 * URL with a visible notification and an optional destination. start() then registers a completion
 * receiver and enqueues the request once, and the receiver reports success or failure through
 * notifyDownloaderStatus. The enqueued id, which stays -1 until start succeeds, is the state every
 * later query, removal and validity check depends on. Setup failures are recorded in length: -1
 * when no download service is available, -100 when building the request throws.
 */
package com.market.gamekiller.download.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.util.SparseIntArray
import com.torvenix.pellanix.download.utils.DownloadTask
import com.torvenix.pellanix.download.utils.HttpLogger

class SystemDownloader constructor(
    private val context: Context,
    private val downloadUrl: String,
    private val title: String = downloadUrl,
    private val destinationUri: android.net.Uri? = null
) : DownloadTask() {

    private var downloadManager: DownloadManager? = null
    private var request: DownloadManager.Request? = null
    /**
     * -1 means "not enqueued": start() refuses to enqueue again once this is set, and isValid and
     * isDownloadFinished treat -1 as having no download.
     */
    private var downloadId: Long = -1L

    init {
        initDownload()
    }

    private fun initDownload() {
        try {
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            if (manager == null) {
                length = -1L
                return
            }
            downloadManager = manager
            request = DownloadManager.Request(Uri.parse(downloadUrl)).apply {
                setTitle(title)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                destinationUri?.let { setDestinationUri(it) }
            }
        } catch (e: Exception) {
            HttpLogger.logException(e)
            length = -100L
        }
    }

    /**
     * Broadcasts are matched against downloadId so completions of other downloads are ignored, and
     * the outcome is read from the download's row rather than from the broadcast itself.
     */
    private val completionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE &&
                    intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) == downloadId
                ) {
                    // On success maximumBlock is passed as both progress and total, so observers
                    // see the task as complete; a failed download reports status 2.
                    val total = maximumBlock.toInt()
                    if (isDownloadSuccessful()) notifyDownloaderStatus(3, total, total)
                    else notifyDownloaderStatus(2, total, 0)
                }
            } catch (e: Exception) {
                HttpLogger.logException(e)
            }
        }
    }

    private fun isDownloadSuccessful(): Boolean {
        val manager = downloadManager ?: return false
        // use closes the cursor; an empty result, such as a row already removed, counts as not
        // successful.
        manager.query(DownloadManager.Query().setFilterById(downloadId))?.use { c ->
            return c.moveToFirst() &&
                c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) ==
                DownloadManager.STATUS_SUCCESSFUL
        }
        return false
    }

    /**
     * Returns null when there is no manager or the lookup throws.
     */
    fun getDownloadedUri(): Uri? = try {
        downloadManager?.getUriForDownloadedFile(downloadId)
    } catch (e: Exception) {
        HttpLogger.logException(e)
        null
    }

    override fun start() {
        try {
            // Makes start a one-shot call, and the receiver is registered before enqueue so an
            // immediate completion broadcast is not missed.
            if (downloadId != -1L) return
            val req = request ?: return
            val manager = downloadManager ?: return
            val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            // From API 33 the registration takes an explicit exported flag, so older versions use
            // the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(completionReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(completionReceiver, filter)
            }
            downloadId = manager.enqueue(req)
        } catch (e: Exception) {
            HttpLogger.logException(e)
        }
    }

    /**
     * Does not halt the transfer; it only stops listening. A second call finds no registered
     * receiver, and the resulting IllegalArgumentException is caught and logged.
     */
    override fun pause() {
        try {
            context.unregisterReceiver(completionReceiver)
        } catch (e: Exception) {
            HttpLogger.logException(e)
        }
    }

    override fun stop() {
        try {
            // Unregisters first so no status callback follows the removal; nothing is removed if
            // start never enqueued.
            pause()
            val manager = downloadManager ?: return
            val id = downloadId
            if (id == -1L) return
            manager.remove(id)
        } catch (e: Exception) {
            HttpLogger.logException(e)
        }
    }

    /**
     * Only pending or running downloads count as unfinished. A missing manager, an unset id, a
     * vanished row or a query error all report true, as do the failed, paused and successful
     * statuses.
     */
    override fun isDownloadFinished(): Boolean = try {
        val id = downloadId
        val manager = downloadManager
        if (manager == null) {
            true
        } else if (id == -1L) {
            true
        } else {
            val cursor: Cursor? = manager.query(DownloadManager.Query().setFilterById(id))
            cursor.use {
            if (cursor != null && cursor.moveToFirst()) {
                val statusIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                val status = cursor.getInt(statusIndex)
                status == DownloadManager.STATUS_FAILED ||
                    status == DownloadManager.STATUS_PAUSED ||
                    status == DownloadManager.STATUS_SUCCESSFUL
            } else {
                true
            }
            }
        }
    } catch (e: Exception) {
        HttpLogger.logException(e)
        true
    }

    override fun isValid(): Boolean = downloadId != -1L

    override fun recomputeBlock(fileLength: Long, blockCount: SparseIntArray?) {
        // No-op for system downloader
    }
}
