package permission

import android.app.Activity
import permissionkit.PermissionInterceptor

/**
 * 所有文件访问权限说明（取消视为拒绝）
 */
class ManageStorageRationale : PermissionInterceptor {
    override fun launchRequest(activity: Activity, permissions: List<String>, proceed: Runnable, cancel: Runnable) {
        showRationale(
            activity, "文件访问权限说明",
            "用于读取和保存游戏安装包、存档及MOD文件，请在接下来的页面中允许访问所有文件。", proceed, cancel
        )
    }
}
