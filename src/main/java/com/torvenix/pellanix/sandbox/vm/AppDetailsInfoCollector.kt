/*
 * Passes each app-details value to the optional listener. A null value is logged as a failure but
 * still forwarded, so callers get the same null as on an error.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.BmLog
import download.ResultCallback
import kotlinx.coroutines.flow.FlowCollector

internal class AppDetailsInfoCollector(
    private val listener: ResultCallback<AppInfoEntity?>?
): FlowCollector<AppInfoEntity?>  {
    override suspend fun emit(value: AppInfoEntity?) {
        if (value == null) {
            BmLog.d("FloatCommonStart", "appDetailsInfo---获取失败 == null")
        }
        listener?.onResult(value)
    }
}
