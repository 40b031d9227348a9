package permission

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import permissionkit.PermissionInterceptor

/**
 * Explains why a permission is asked before the system request; going on starts the request,
 * closing the dialog refuses it.
 */
open class PermissionRationale(private val message: String) : PermissionInterceptor {
    override fun beforeRequest(activity: Activity, permissions: List<String>, proceed: () -> Unit, cancel: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("权限说明")
            .setMessage(message)
            .setPositiveButton("去授权") { _, _ -> proceed() }
            .setNegativeButton("取消") { _, _ -> cancel() }
            .setOnCancelListener { cancel() }
            .show()
    }
}

/** 获取已安装应用列表权限说明 */
class InstalledAppsRationale : PermissionRationale("需要获取已安装应用列表，用于识别您已安装的游戏并显示其状态。")

/** 所有文件访问权限说明 */
class ManageStorageRationale : PermissionRationale("需要所有文件的访问权限，用于安装游戏、读写游戏存档和资源文件。")

/** 所有文件访问权限说明（拒绝时不做处理） */
class ManageStorageSimpleRationale : PermissionRationale("需要所有文件的访问权限，用于读取本地安装包和游戏资源。")
