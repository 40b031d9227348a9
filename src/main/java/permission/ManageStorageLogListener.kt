/*
 * Same routing as ManageStorageListener, plus a warning log on each result. onResult runs
 * onGranted whatever allGranted says. A doNotAskAgain denial shows a toast and calls
 * PermissionRequester.startPermissionActivity; any other denial runs the optional onDenied, then
 * shows a failure toast.
 */
package permission

import android.content.Context
import android.util.Log
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import permissionkit.PermissionListener
import permissionkit.PermissionRequester

/**
 * 管理存储文件監聽
 */
class ManageStorageLogListener(
    private val onGranted: () -> Unit,
    private val context: Context,
    private val onDenied: (() -> Unit)?
) : PermissionListener {
    override fun onResult(permissions: List<String>, allGranted: Boolean) {
        Log.w("dev", "权限回调1234~~~")
        onGranted()
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            ToastUtils.show("永久拒绝授权，请手动授予对所有文件的访问权限")
            PermissionRequester.startPermissionActivity(context, permissions)
        } else {
            onDenied?.invoke()
            ToastUtils.show("所有文件的访问权限获取失败")
        }
    }
}
