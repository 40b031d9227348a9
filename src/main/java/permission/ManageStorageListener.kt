/*
 * Handles an all-files access result. Any onResult call runs onGranted. On a denial with
 * doNotAskAgain set, it shows a toast and passes the denied permissions to
 * PermissionRequester.startPermissionActivity; otherwise it runs the optional onDenied and shows a
 * failure toast.
 */
package permission

import android.content.Context
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import permissionkit.PermissionListener
import permissionkit.PermissionRequester

/**
 * 管理存储文件监听
 */
class ManageStorageListener(
    private val onGranted: () -> Unit,
    private val context: Context,
    private val onDenied: (() -> Unit)?
) : PermissionListener {
    public override fun onResult(permissions: List<String>, allGranted: Boolean) {
        // allGranted is ignored here, so a partial grant still calls onGranted.
        onGranted()
    }

    public override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            ToastUtils.show("永久拒绝授权，请手动授予对所有文件的访问权限")
            PermissionRequester.startPermissionActivity(context, permissions)
        } else {
            onDenied?.invoke()
            ToastUtils.show("所有文件的访问权限获取失败")
        }
    }
}
