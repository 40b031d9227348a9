/*
 * Builds the catch handler for the app-details flow. It logs the failure and reports null, and it
 * ignores the throwable. No report is made when the listener is null.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.BmLog
import download.ResultCallback
import kotlinx.coroutines.flow.FlowCollector

internal fun appDetailsInfoCatch(
    listener: ResultCallback<AppInfoEntity?>?
): suspend FlowCollector<AppInfoEntity?>.(Throwable) -> Unit = onCatch@{
    BmLog.d("FloatCommonStart", "appDetailsInfo---获取失败")
    listener?.onResult(null)
}
