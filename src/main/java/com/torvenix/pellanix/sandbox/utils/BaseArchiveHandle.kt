/*
 * Decides, before a cloud archive download, whether to download at once or to ask the user first,
 * with subclasses supplying the path, flags, existence and update checks, and the actual upload
 * and download. downFileShowDialog does its checks on an IO coroutine, then moves to the main
 * thread to show a dialog or download directly. The dialog listeners and the first check share the
 * "clouddownload" cache key, so a ticked checkbox skips the dialog for the rest of that day.
 * Companion helpers send progress and toast requests as EventBus events.
 */
package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDialogEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.torvenix.pellanix.basecommons.utils.DateUtils
import org.greenrobot.eventbus.EventBus
import java.util.Date

/**
 * Subclasses implement the abstract hooks, and downFileShowDialog calls them in a fixed order: the
 * skip check first, then the existence check, then getRepoetType and isCloudFileIsUpdata to choose
 * a dialog.
 */
abstract class BaseArchiveHandle {

    /**
     * None of these helpers is called in this class. Each posts a CloudFileDialogEvent on the
     * default EventBus with a fixed code and text, so any registered subscriber handles the UI
     * work.
     */
    companion object{
        fun showProgressDialog(text: String){
            EventBus.getDefault().post(
                CloudFileDialogEvent(
                    1004, text
                )
            )
        }

        fun dismissProgressDialog(){
            // An empty text goes with code 1005 because the event constructor needs a string.
            EventBus.getDefault().post(
                CloudFileDialogEvent(
                    1005, ""
                )
            )
        }

        fun showToast(text: String){
            EventBus.getDefault().post(
                CloudFileDialogEvent(
                    1006, text
                )
            )
        }

    }

    /**
     * Only read when isBase64 is true, as the path passed to ModAloneCloudUtils.cloudFileExit.
     */
    abstract fun getStrLocalArchivePath(): String
    abstract fun getRepoetType(): Int
    abstract fun isBase64(): Boolean
    abstract fun isCloudFileIsUpdata(): Boolean
    abstract fun isCloudFileIsExit(): Boolean
    /**
     * Called from the split-action dialog with nulls already replaced, so it never receives null
     * here.
     */
    abstract fun cloundFileUpload(coverId: Long?, coverName: String?)
    abstract fun downloadFile()

    fun downFileShowDialog(context: Context, coverId: Long?, coverName: String?) {

        try {
            GlobalScope.launch(Dispatchers.IO) {

                // A null cache value becomes -1, which means nothing is stored and the dialog is
                // never skipped.
                val longValue = CacheUtils.getLong("clouddownload") ?: -1L
                val time = Date().time
                // Suppose the checkbox was ticked at 09:00 and this runs at 18:00 on the same day.
                // isSameDay is true and the download starts with no dialog. On the next day the
                // dialog shows again.
                val isCheck = longValue != -1L && DateUtils.isSameDay(longValue, time)

                // The reminder was turned off earlier, so download straight away
                if (isCheck) {
                    // This runs on the IO dispatcher, while the listener calls below run on Main,
                    // so downloadFile must not assume either thread.
                    downloadFile()
                    return@launch
                }

                val localArchive = if (isBase64()) {
                    var localArchive = false
                    // If the lookup throws, localArchive stays false and the flow takes the
                    // not-found branch instead of failing.
                    try {
                        localArchive = ModAloneCloudUtils.instance
                            .cloudFileExit(getStrLocalArchivePath())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    localArchive
                } else isCloudFileIsExit()

                // The dialogs are Android views, so they are shown on the main thread. The hooks
                // called inside this block also run there.
                GlobalScope.launch(Dispatchers.Main) {
                    if (localArchive) {
                        //云存档是否为最新的
                        if (isCloudFileIsUpdata()) {
                            BmDialogs.showTwoButtonDialog(
                                context,
                                context.getString(R.string.archive_download_reminder),
                                context.getString(R.string.archive_download_reminder_info_hint),
                                context.getString(R.string.continue_download),
                                context.getString(R.string.not_reminder_today),
                                context.getString(R.string.cancel_download),
                                object :
                                    BmCommonDialog.ViewClickListener {
                                    override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                                        // The timestamp is saved whichever button was pressed, so
                                        // ticking the box and then cancelling still lets every
                                        // later call that day download without asking.
                                        if (dialog != null && dialog.isNoMoreChecked()) {
                                            CacheUtils.putLong(
                                                "clouddownload",
                                                Date().time
                                            )
                                        }
                                        // Only sum 3 downloads. Any other value only closes the
                                        // dialog.
                                        if (sum == 3) {
                                            downloadFile()
                                        }
                                    }
                                }).show()
                        } else {
                            BmDialogs.showSplitActionDialog(
                                context,
                                context.getString(R.string.archive_download_reminder),
                                context.getString(R.string.archive_download_reminder_upload_hint),
                                context.getString(R.string.continue_download),
                                context.getString(R.string.not_reminder_today),
                                context.getString(R.string.upload_archive),
                                object :
                                    BmCommonDialog.ViewClickListener {
                                    override fun onViewClick(
                                        dialog: BmCommonDialog?,
                                        sum: Int
                                    ) {
                                        if (dialog != null && dialog.isNoMoreChecked()) {
                                            CacheUtils.putLong(
                                                "clouddownload",
                                                Date().time
                                            )
                                        }
                                        if (sum == 2) {
                                            // A null coverId becomes 0 and a null coverName
                                            // becomes empty before the upload call.
                                            cloundFileUpload(coverId ?: 0L, coverName ?: "")
                                        } else if (sum == 3) {
                                            downloadFile()
                                        }
                                    }
                                }).show()
                        }
                    } else {
                        // The dialog is skipped only when getRepoetType is 2 and
                        // isCloudFileIsUpdata is false. Every other combination shows the same
                        // two-button dialog as above.
                        if (getRepoetType() == 2 && !isCloudFileIsUpdata()) {
                            downloadFile()
                        } else {
                            BmDialogs.showTwoButtonDialog(
                                context,
                                context.getString(R.string.archive_download_reminder),
                                context.getString(R.string.archive_download_reminder_info_hint),
                                context.getString(R.string.continue_download),
                                context.getString(R.string.not_reminder_today),
                                context.getString(R.string.cancel_download),
                                object :
                                    BmCommonDialog.ViewClickListener {
                                    override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                                        if (dialog != null && dialog.isNoMoreChecked()) {
                                            CacheUtils.putLong(
                                                "clouddownload",
                                                Date().time
                                            )
                                        }
                                        if (sum == 3) {
                                            downloadFile()
                                        }
                                    }
                                }).show()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // e.message can be null. It is passed to ToastUtils as it is.
            ToastUtils.show(e.message)
        }
    }

}
