/*
 * Handles the result of deleting a package's upload. It first resets the activity's upload button,
 * progress bar, task, uploading flag and progress on the UI thread. The rest runs on the calling
 * thread, so it may finish before that reset does. It then adds the removed record's size to the
 * activity's uploaded total and posts a BackstageUpAppEvent. When no record is delivered, it finds
 * the stored row by package and current user, deletes it and posts the event; if no row matches,
 * it posts nothing.
 */
package com.torvenix.upcloud.ui

import android.util.Log
import android.view.View
import com.pellanix.greendaolib.bean.AppWebDiskInfo
import com.pellanix.greendaolib.db.AppWebDiskInfoDao
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.upcloud.bean.event.BackstageUpAppEvent
import com.torvenix.upcloud.utils.UpAppUploadManager
import org.greenrobot.eventbus.EventBus

internal class DeleteApkCallback(
    private val activity: MainPickerActivity,
    private val pkg: String
) : Function1<AppWebDiskInfo?, Unit> {
    override fun invoke(info: AppWebDiskInfo?) {
        activity.runOnUiThread {
            val binding = activity.binding
            binding?.tvUpload?.visibility = View.VISIBLE
            binding?.llUploadProgress?.visibility = View.GONE
            binding?.uploadProgress
                ?.progress = 0
            activity.setUploadTask(null)
            activity.setUploading(false)
            activity.setUploadProgress(0)
        }
        if (info == null) {
            // Fall back to the stored record for this package and the current user
            val appWebDiskInfoDao = SyvimexDBManager.getInstance().daoSession.appWebDiskInfoDao
            val uniqueInfo: AppWebDiskInfo? = (appWebDiskInfoDao?.queryBuilder()
                ?.where(AppWebDiskInfoDao.Properties.PackageName.eq(pkg),
                    AppWebDiskInfoDao.Properties.UserId.eq(
                        SystemUserCache.getSystemUserCache()?.id
                    )
                )
                ?.unique()) as AppWebDiskInfo?
            if (uniqueInfo != null) {
                try {
                    // A null size adds nothing; if the delete fails, the error is logged and
                    // no event is posted.
                    uniqueInfo.size?.let { activity.addUploadedSize(it) }
                    // The delete goes through UpAppUploadManager's DAO, not the one used for the
                    // query. If that DAO is null, the delete is skipped without an exception and
                    // the event is still posted.
                    UpAppUploadManager.appWebDiskInfoDao?.delete(uniqueInfo)
                } catch (e: Exception) {
                    Log.e("DeleteApkCallback", "Failed to delete stored record", e)
                    return@invoke
                }
                val event = BackstageUpAppEvent(false, uniqueInfo)
                event.updateType = 1
                EventBus.getDefault().post(event)
                return@invoke
            }
            return@invoke
        }
        // A delivered record is used as is, without the database lookup or delete.
        activity.addUploadedSize(info.size!!)
        // Both paths post the same event: first argument false and updateType 1, with only the
        // record differing.
        val event = BackstageUpAppEvent(false, info)
        event.updateType = 1
        EventBus.getDefault().post(event)
    }
}
