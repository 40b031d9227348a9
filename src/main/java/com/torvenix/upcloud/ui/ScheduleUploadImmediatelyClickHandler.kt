/*
 * Handles a view click by uploading the current app's icon bytes through the shared upload
 * manager, but only once both the app's web disk info and the manager's OSS client are non-null.
 */
package com.torvenix.upcloud.ui

import android.view.View
import com.torvenix.upcloud.utils.UpAppUploadManager

internal class ScheduleUploadImmediatelyClickHandler(
    private val activity: MainPickerActivity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        with(activity)
        {
            val findAppWebDiskInfo = findAppWebDiskInfo()

            if (findAppWebDiskInfo != null) {
                // Without a client nothing happens, and the upload tip view stays visible.
                UpAppUploadManager.getOrCreateInstance()?.ossClient?.let {
                    binding?.uploadTipView?.visibility = View.GONE

                    // Inside this block, it is the OSS client from the enclosing let, not the
                    // clicked view.
                    findAppWebDiskInfo.let { appInfo ->
                        UpAppUploadManager.getOrCreateInstance()?.uploadByteArray(
                            appInfo.imgBucket,
                            appInfo.imgObjectKey,
                            it, appInfo.icon, appInfo.packageName
                        )
                    }
                }
            }
        }
    }
}
