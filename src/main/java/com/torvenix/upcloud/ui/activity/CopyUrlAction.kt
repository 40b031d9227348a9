package com.torvenix.upcloud.ui.activity

import android.content.ClipboardManager
import android.widget.Toast
import com.torvenix.pellanix.basecommons.bean.up.UpUserResInfoBean

/**
 * A resource's share link was put on the clipboard on an UP user's page: once the clipboard holds
 * it, the copy is reported as a share and the user is told.
 */
fun copyUrlAction(clipboard: ClipboardManager, activity: MyUpUserResourceActivity, item: UpUserResInfoBean) {
    if (clipboard.hasPrimaryClip()) {
        activity.viewModel.postUpCopyUrl(item.sourceAppId)
        Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show()
    }
}
