/*
 * Runs onGranted on every onResult call, whatever allGranted says.
 */
package permission

import permissionkit.PermissionListener

/**
 * 管理存储文件监听（简单版）
 */
class ManageStorageSimpleListener(
    private val onGranted: () -> Unit
) : PermissionListener {
    override fun onResult(permissions: List<String>, allGranted: Boolean) {
        onGranted()
    }

    /**
     * A denial reaches no caller callback.
     */
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {}
}
