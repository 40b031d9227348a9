/*
 * Reacts to an image upload result on the UI thread. On failure it closes the progress dialog and
 * shows a toast. On success with bool true, it marks the record for background upload, saves it,
 * posts a BackstageUpAppEvent and finishes the activity. Otherwise it shows a progress dialog and
 * sets uploadState to 2 or 3, depending on isUploadPaused.
 */
package com.torvenix.upcloud.ui

import com.torvenix.upcloud.bean.event.BackstageUpAppEvent
import com.torvenix.upcloud.utils.UpAppUploadManager
import org.greenrobot.eventbus.EventBus

internal class ScheduleUploadImmediatelyResultHandler(
    private val activity: MainPickerActivity,
    private val bool: Boolean,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        with(activity)
        {
            // Dialogs, toasts and finish all touch the UI, so the whole body is posted here.
            runOnUiThread {
                if (!result) {
                    dismissProgressDialog()
                    showToast("上传图片失败")
                } else {
                    if (bool) {
                        showToast("后台上传中文件,可在我的网盘-上传中查看")
                        // These edits reach the DAO update only if findAppWebDiskInfo returns the
                        // same instance on each call.
                        findAppWebDiskInfo()?.apply {
                            uploadType = 2
                        }
                        findAppWebDiskInfo()?.apply {
                            updateStatus = this@with.updateStatus
                        }

                        // DAO exceptions are swallowed, so the event is still posted and the
                        // activity still finishes.
                        try {
                            UpAppUploadManager.appWebDiskInfoDao
                                ?.update(findAppWebDiskInfo())
                        } catch (e: Exception) {
                        }

                        // The !! throws if the lookup now returns null.
                        EventBus.getDefault().post(
                            BackstageUpAppEvent(
                                true, findAppWebDiskInfo()!!
                            )
                        )
                        finish()
                    } else {
                        showProgressDialog("正在提交中，请耐心等待")
                        // Both branches reset uploadType to 0 and save; only uploadState differs.
                        if (isUploadPaused) {
                            uploadState = 2
                            findAppWebDiskInfo()?.apply {
                                uploadType = 0
                            }

                            try {
                                UpAppUploadManager.appWebDiskInfoDao
                                    ?.update(findAppWebDiskInfo())
                            } catch (e: Exception) {

                            }
                        } else {
                            uploadState = 3
                            findAppWebDiskInfo()?.apply {
                                uploadType = 0
                            }
                            try {
                                UpAppUploadManager.appWebDiskInfoDao
                                    ?.update(findAppWebDiskInfo())
                            } catch (e: Exception) {

                            }
                        }
                    }
                }
            }
        }
    }
}
