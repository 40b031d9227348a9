/*
 * On any emitted value, clears loading, tells the optional callback true, posts the mini game
 * launch to run later, then reports type 2 with the game id and schedules type 3 one second after.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class MiniGameClickCollector(
    private val callBack: ((Boolean) -> Unit)?,
    private val gameId: Long?,
    private val context: Context,
    private val appInfo: AppInfoEntity,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        with (WeChatMiniGameUtils) {
            setLoading(false)
            // 成功回调
            callBack?.invoke(true)
            // 打开微信小游戏
            DelayedTaskUtils.post {
                launch(context, appInfo.originalAppId, appInfo.wechatAppPath, appInfo.extData)
            }
            // Any exception from the reports is dropped, so the success already sent to the
            // callback stands.
            try {
                // 上报类型2，1秒后再上报类型3
                report(2, gameId)
                DelayedTaskUtils.postDelayed({
                    report(3, gameId)
                }, 1000L)
            } catch (e: Exception) {
            }
        }
    }
}
