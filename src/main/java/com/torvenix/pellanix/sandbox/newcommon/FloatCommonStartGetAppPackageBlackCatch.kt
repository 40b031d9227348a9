/*
 * Serves as an error handler with the shape a Flow catch block uses, taking the collector and the
 * thrown error. It emits nothing and ignores the error. Instead it builds a fallback blacklist
 * result from the layout style and the four timing values given to the constructor. It then sends
 * that result as JSON to the float result listener on the main thread, with the cloud grasp
 * response code.
 */
package com.torvenix.pellanix.sandbox.newcommon

import cloud.CloudManager
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.virutalbox_floating.bean.GameBlacklistBean
import com.fennonor.aidl.IResultListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class FloatCommonStartGetAppPackageBlackCatch(
    private val firstGraspTime: Int,
    private val intervalTime: Int,
    private val userFirstGraspTime: Int,
    private val userIntervalTime: Int,
    private val start: FloatCommonStart,
    private val floatResultListener: IResultListener,
) : suspend (FlowCollector<GameBlacklistBean>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GameBlacklistBean>, throwable: Throwable) {
        val bean = GameBlacklistBean()
        bean.blackFlag = AppConfig.layoutStyle
        bean.firstGraspTime = firstGraspTime
        bean.intervalTime = intervalTime
        bean.userFirstGraspTime = userFirstGraspTime
        bean.userIntervalTime = userIntervalTime
        // The AIDL reply is sent on the main thread, whatever dispatcher the failing flow ran on.
        withContext(Dispatchers.Main) {
            start.aidlResultBack(
                CloudManager.getInstance().RESPONSE_CLOUD_GRASP,
                GsonUtils.toJson(bean),
                floatResultListener
            )
        }
    }
}
