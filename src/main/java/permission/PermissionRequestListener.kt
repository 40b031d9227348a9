package permission

import com.tencent.qqmini.sdk.launcher.core.proxy.IPermissionManagerProxy

/**
 * 小游戏权限申请结果：交给当前请求的回调
 */
class PermissionRequestListener(private val helper: PermissionHelper) : IPermissionManagerProxy.RequestListener {
    override fun onResult(granted: Boolean) {
        helper.callback?.onResult(granted)
    }
}
