/*
 * Click handler for a local app's upload button. If the manager already holds an upload task for
 * the package, it tries to mark that upload paused with the activity's upload info. It falls back
 * to pauseUpload when there is no info or the mark returns null. Otherwise it resets the
 * activity's upload UI and hides the button.
 */
package com.torvenix.upcloud.ui

import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import com.torvenix.upcloud.utils.UpAppUploadManager

internal class LocalAppUploadClick(
    private val item: PackageInfo,
    private val activity: MainPickerActivity,
    private val view: TextView
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        try {
            val manager = UpAppUploadManager.getOrCreateInstance()
            val uploadTasks = manager?.uploadTasks
            // The package already has an upload task in the manager
            if (uploadTasks != null
                && uploadTasks.containsKey(item.packageName)
            ) {
                val uploadInfo = activity.findUploadInfo()
                if (uploadInfo != null) {
                    val item = item
                    val paused = UpAppUploadManager.getOrCreateInstance()
                        ?.markUploadPaused(
                            item.packageName, uploadInfo
                        )
                    // Only a null result falls through to the plain pauseUpload call below.
                    if (paused != null) {
                        return@invoke
                    }
                }
                UpAppUploadManager.getOrCreateInstance()?.pauseUpload(item.packageName)
                return@invoke
            } else {
                activity.resetUploadUi()
                view.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
