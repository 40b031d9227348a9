/*
 * Passes results straight through: onResult runs onGranted whatever allGranted says, and onDenied
 * runs the optional callback, doing nothing when it is null.
 */
package permission

import permissionkit.PermissionListener

/**
 * 应用数据使用情况监听
 */
class UsageStatsListener(
    private val onGranted: () -> Unit,
    private val onDenied: (() -> Unit)?
) : PermissionListener {
    public override fun onResult(permissions: List<String>, allGranted: Boolean) {
        onGranted()
    }

    public override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        onDenied?.invoke()
    }
}
