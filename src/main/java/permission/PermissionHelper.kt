/*
 * Gathers the app's permission request entry points. Each one wraps PermissionRequester with one
 * permission, an optional rationale interceptor and a listener that routes results to caller
 * callbacks. Three all-files requests check the sandbox_skip_permission config flag first and skip
 * the prompt when it is false, while requestReadStorage treats a false flag as success.
 * requestInstalledAppsOnMain shares requestingInstalledApps with MainActivityPermissionListener,
 * which clears it on each result or denial. It also holds mutable context, permission and callback
 * fields for a dialog request.
 */
package permission

import android.content.Context
import android.os.Build
import com.torvenix.pellanix.basecommons.utils.ActivityStackManager
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import permissionkit.PermissionRequester

/**
 * 权限处理器
 */

object PermissionHelper {
    // 防抖标志
    internal var requestingInstalledApps = false

    /**
     * 标准化混合权限回调
     */
    fun handlePermissionResult(
        onDenied: (() -> Unit)?,
        onGranted: () -> Unit,
        permissions: List<String>,
        allGranted: Boolean
    ) {
        // A partial grant counts as denial; with no onDenied, a denial does nothing.
        if (!allGranted) {
            onDenied?.invoke()
        } else {
            onGranted()
        }
    }

    /**
     * 共用权限方法 - 获取已安装应用列表权限工具方法
     * @param context 上下文
     * @param onGranted 权限获取成功回调
     * @param onDenied 权限获取失败回调（可选）
     */
    fun requestInstalledApps(
        context: Context,
        onGranted: () -> Unit,
        onDenied: (() -> Unit)? = null
    ) {
        // The lambda form sends both outcomes through handlePermissionResult instead of a listener
        // class.
        PermissionRequester.with(context)
            .permission("com.android.permission.GET_INSTALLED_APPS")
            .request { permissions, allGranted ->
                handlePermissionResult(onDenied, onGranted, permissions, allGranted)
            }
    }

    fun requestInstalledAppsOnMain(onGranted: () -> Unit, onDenied: () -> Unit) {
        // Debounce: while an earlier request is pending, the caller gets onDenied at once.
        if (requestingInstalledApps) return onDenied()
        val cls = Class.forName("com.torvenix.pellanix.mvp.ui.activity.MainActivity")
        // The request uses that activity, not a caller context; if the stack manager returns null,
        // onDenied runs without a prompt.
        val activity = ActivityStackManager.getActivity(cls) ?: return onDenied()

        // Set only after both early exits, so a failed lookup leaves the flag false.
        requestingInstalledApps = true
        PermissionRequester.with(activity)
            .permission("com.android.permission.GET_INSTALLED_APPS")
            .interceptor(InstalledAppsRationale())
            .request(MainActivityPermissionListener(onDenied, onGranted))
    }

    /**
     * 共用权限方法 - 申请所有文件访问权限（带拦截器）的工具方法
     * @param context   上下文.
     * @param onGranted   权限获取成功计划任务.
     * @param onDenied    权限获取失败计划任务.
     */
    fun requestAllFilesAccessWithRationale(
        context: Context,
        onGranted: () -> Unit,
        onDenied: (() -> Unit)? = null
    ) {
        // 判断是否需要申请权限
        if (!ConfigManager.getBoolean("sandbox_skip_permission")) {
            // The request is made only when the flag is true; when it is false, onDenied runs
            // without a prompt.
            onDenied?.invoke()
            return
        }
        PermissionRequester.with(context)
            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
            .interceptor(ManageStorageRationale())
            .request(ManageStorageListener(onGranted, context, onDenied))
    }


    /**
     * 共用权限方法 - 申请所有文件访问权限的工具方法
     * @param context   上下文.
     * @param onGranted   权限获取成功计划任务.
     * @param onDenied    权限获取失败计划任务.
     */
    fun requestAllFilesAccess(
        context: Context,
        onGranted: () -> Unit,
        onDenied: (() -> Unit)? = null
    ) {
        // 判断是否需要申请权限
        if (!ConfigManager.getBoolean("sandbox_skip_permission")) {
            // Same gate as the rationale variant, without an interceptor; results go to
            // ManageStorageLogListener.
            onDenied?.invoke()
            return
        }
        PermissionRequester.with(context)
            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
            .request(ManageStorageLogListener(onGranted, context, onDenied))
    }

    /**
     * 共用权限方法 - 申请读取存储权限的工具方法，无需申请时直接回调成功
     * @param context   上下文.
     * @param onGranted   权限获取成功计划任务.
     * @param onDenied    权限获取失败计划任务.
     */
    fun requestReadStorage(
        context: Context,
        onGranted: () -> Unit,
        onDenied: (() -> Unit)? = null
    ) {
        // 判断是否需要申请权限
        if (!ConfigManager.getBoolean("sandbox_skip_permission")) {
            // A false flag counts as success here: onGranted runs without asking.
            onGranted()
            return
        }
        PermissionRequester.with(context)
            .permission("android.permission.READ_EXTERNAL_STORAGE")
            .request(ReadStorageListener(onGranted, context, onDenied))
    }


    /**
     * 共用权限方法 - 申请应用使用情况访问权限的工具方法
     * @param context   上下文.
     * @param onGranted   权限获取成功计划任务.
     * @param onDenied    权限获取失败计划任务.
     */
    fun requestUsageStats(
        context: Context,
        onGranted: () -> Unit,
        onDenied: (() -> Unit)? = null
    ) {
        // No config gate; UsageStatsListener calls onGranted on any result.
        PermissionRequester.with(context)
            .permission("android.permission.PACKAGE_USAGE_STATS")
            .request(UsageStatsListener(onGranted, onDenied))
    }

    /**
     * 共用权限方法 - 检测是否已获得手机存储权限的工具方法
     * @param context   上下文.
     */
    fun hasStoragePermission(context: Context): Boolean {
        // VERSION_CODES.P is API 28, so SDK_INT 29 or higher checks MANAGE_EXTERNAL_STORAGE, and
        // 28 or lower checks WRITE_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            PermissionRequester.isGranted(context, "android.permission.MANAGE_EXTERNAL_STORAGE")
        } else {
            PermissionRequester.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")
        }
    }

    /**
     * 共用权限方法 - 申请所有文件访问权限（带拦截器）的工具方法，拒绝时不做处理
     * @param context   上下文.
     * @param onGranted   权限获取成功计划任务.
     * @param onDenied    无需申请权限时执行的任务.
     */
    fun requestAllFilesAccessWithPrompt(
        context: Context,
        onGranted: () -> Unit,
        onDenied: (() -> Unit)? = null
    ) {
        // 判断是否需要申请权限
        if (!ConfigManager.getBoolean("sandbox_skip_permission")) {
            // A false flag runs onDenied; after a real denial, ManageStorageSimpleListener calls
            // nothing.
            onDenied?.invoke()
            return
        }
        PermissionRequester.with(context)
            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
            .interceptor(ManageStorageSimpleRationale())
            .request(ManageStorageSimpleListener(onGranted))
    }

    /**
     * 小游戏权限弹窗（raffle.PermissionDialog）当前请求的上下文、权限与结果回调
     */
    @JvmField
    var context: Context? = null

    /**
     * These singleton fields hold one request; each assignment replaces the previous value.
     */
    @JvmField
    var permission: String? = null

    @JvmField
    var callback: Callback? = null

    fun interface Callback {
        fun onResult(granted: Boolean)
    }

    /** The permission dialog's listener: the helper whose request it shows. */
    class DialogListener(@JvmField val owner: PermissionHelper) : raffle.PermissionDialog.PermissionListener
}
