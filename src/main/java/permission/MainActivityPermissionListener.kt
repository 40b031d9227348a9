/*
 * Forwards a permission result to one of two callbacks and clears
 * PermissionHelper.requestingInstalledApps on both paths, so requestInstalledAppsOnMain can start
 * again.
 */
package permission

import permissionkit.PermissionListener

/**
 * 应用列表获取权限监听
 */
class MainActivityPermissionListener(
    private val onDenied: () -> Unit,
    private val onGranted: () -> Unit
) : PermissionListener {
    override fun onResult(permissions: List<String>, allGranted: Boolean) {
        PermissionHelper.requestingInstalledApps = false
        // A partial grant counts as denial.
        if (!allGranted) onDenied() else onGranted()
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        PermissionHelper.requestingInstalledApps = false
        onDenied()
    }
}
