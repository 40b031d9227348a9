/*
 * Builds the catch handler for the score check. An upstream error is logged and reported to the
 * optional listener as state 1.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.basecommons.utils.BmLog
import com.torvenix.pellanix.appcenter.data.bean.comment.ScoreInfo
import download.ResultCallback
import kotlinx.coroutines.flow.FlowCollector

internal fun checkScoreCatch(
    listener: ResultCallback<Int>?
): suspend FlowCollector<ScoreInfo?>.(Throwable) -> Unit = onCatch@{ exception ->
    BmLog.d("FloatCommonStart", "checkScore---获取失败")
    listener?.onResult(1)
}
