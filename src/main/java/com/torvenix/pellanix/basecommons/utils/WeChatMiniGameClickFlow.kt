/*
 * One helper emits data() of the click response into the receiving collector; the other, on
 * failure, clears loading, posts a log and toast, and tells the callback false.
 */
package com.torvenix.pellanix.basecommons.utils

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody

suspend fun FlowCollector<Any?>.emitWeChatMiniGameClick(body: RequestBody) {
    val api = WeChatMiniGameUtils.gameReportApi()
    emit(api.weChatMiniGameClick(body).data())
}

// 微信小游戏打开失败处理
fun onWeChatMiniGameClickFailed(
    callBack: ((Boolean) -> Unit)?,
) {
    with (WeChatMiniGameUtils) {
        setLoading(false)
        // 提示
        DelayedTaskUtils.post {
            Log.w("dev", "微信小游戏打开失败~~~")
            ToastUtils.show("微信小游戏打开失败")
        }
        // Runs at once, so the callback comes before the posted toast.
        callBack?.invoke(false)
    }
}
