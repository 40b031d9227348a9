/*
 * Turns each score result into an Int for the optional listener. A null result becomes 1, the same
 * value the catch handler reports. Otherwise the result's state is passed on.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.basecommons.utils.BmLog
import com.torvenix.pellanix.appcenter.data.bean.comment.ScoreInfo
import download.ResultCallback
import kotlinx.coroutines.flow.FlowCollector

internal class CheckScoreCollector(
    private val listener: ResultCallback<Int>?
): FlowCollector<ScoreInfo?> {
    override suspend fun emit(value: ScoreInfo?) {
        if (value == null) {
            listener?.onResult(1)
            BmLog.d("FloatCommonStart", "checkScore---获取失败 == null")
        } else {
            listener?.onResult(value.state)
        }
    }
}
