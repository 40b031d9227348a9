package permission

import android.app.Activity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import permissionkit.PermissionInterceptor

/**
 * 应用列表权限说明：申请前先告诉用户为何需要读取已安装应用
 */
class InstalledAppsRationale : PermissionInterceptor {
    override fun launchRequest(activity: Activity, permissions: List<String>, proceed: Runnable, cancel: Runnable) {
        showRationale(
            activity, "应用列表权限说明",
            "用于识别您已安装的游戏，以便展示更新、启动与加速等功能。", proceed, cancel
        )
    }
}

/** A two-button explanation; confirm goes on to the system request, cancel counts as a refusal. */
internal fun showRationale(activity: Activity, title: String, content: String, proceed: Runnable, cancel: Runnable) {
    if (activity.isFinishing) {
        cancel.run()
        return
    }
    BmCommonDialog.newInstanceCancelable(activity, 1, false)
        .setTitle(title)
        .setContentText(content)
        .setCancelText("取消")
        .setConfirmText("去授权")
        .withViewClickListener(object : BmCommonDialog.ViewClickListener {
            override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
                when (position) {
                    BmCommonDialog.POSITION_CONFIRM -> proceed.run()
                    BmCommonDialog.POSITION_CANCEL -> cancel.run()
                }
            }
        })
        .show()
}
