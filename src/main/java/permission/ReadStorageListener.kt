/*
 * Routes a read-storage request result. Any onResult call runs onGranted regardless of allGranted.
 * A doNotAskAgain denial shows a toast and calls PermissionRequester.startPermissionActivity for
 * the denied permissions; otherwise the optional onDenied runs before a failure toast.
 */
package permission

import android.content.Context
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import permissionkit.PermissionListener
import permissionkit.PermissionRequester

/**
 * 获取存储文件监听
 */
class ReadStorageListener(
    private val onGranted: () -> Unit,
    private val context: Context,
    private val onDenied: (() -> Unit)?
) : PermissionListener {
    public override fun onResult(permissions: List<String>, allGranted: Boolean) {
        onGranted()
    }

    public override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            ToastUtils.show("永久拒绝授权，请手动授予对所有文件的访问权限")
            PermissionRequester.startPermissionActivity(context, permissions)
        } else {
            onDenied?.invoke()
            ToastUtils.show("所有图片的访问权限获取失败")
        }
    }
}
