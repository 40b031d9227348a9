/*
 * Dialog click handler that acts only for view id 3. It asks the upload manager to delete this
 * package's upload and passes DeleteApkCallback to handle the result; any other id does nothing.
 */
package com.torvenix.upcloud.ui

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.upcloud.utils.UpAppUploadManager

class DeleteApkConfirmListener(
    private val pkg: String,
    private val activity: MainPickerActivity
) : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
        if (viewId == 3) {
            UpAppUploadManager.getOrCreateInstance()
                ?.deleteUpload(pkg, DeleteApkCallback(activity, pkg))
        }
    }
}
