/*
 * Removes one web-disk entry: it cancels the entry's pending upload or deletes its database row,
 * releases its size through mVm when nonzero, then waits 600 ms and updates the list, empty view
 * and host count on the main thread.
 */
package com.torvenix.upcloud.ui.fragment

import com.pellanix.greendaolib.bean.AppWebDiskInfo
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.pellanix.basecommons.utils.BmLog
import com.torvenix.upcloud.ui.activity.MyWebDiskActivity
import com.torvenix.upcloud.utils.UpAppUploadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun MyWebDiskUpdateFragment.deleteBean(bean: AppWebDiskInfo) {

    // If an upload task exists for this package name, deleteUpload is used instead of deleting the
    // database row directly.
    if (UpAppUploadManager.getOrCreateInstance()?.uploadTasks?.containsKey(bean.packageName) == true) {
        UpAppUploadManager.getOrCreateInstance()?.deleteUpload(bean.packageName, null)
    } else SyvimexDBManager.getInstance().daoSession.appWebDiskInfoDao.delete(bean)
    if (bean.size != 0L) {
        BmLog.d("WebDisk", "删除 -- ${bean.size}")
        activity?.let { mVm?.deleteFile(it, bean.size) }
    }
    delay(600)
    // Adapter and view changes are switched to the main thread, since the suspending caller may
    // run elsewhere.
    withContext(Dispatchers.Main) {
        adapter?.removeItem(bean)
        adapter?.notifyDataSetChanged()
        BmLog.d("WebDisk", "data: ${adapter?.data?.size}")
        if (adapter?.data?.isEmpty() == true) showEmpty()
        // The host must be a MyWebDiskActivity; a null adapter gives a count of "0".
        activity?.let {
            (it as MyWebDiskActivity).updateCount((adapter?.data?.size ?: 0).toString())
        }
    }
}
