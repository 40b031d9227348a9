/*
 * Requests mod start info and passes the outcome on for the listener: upstream failures go to the
 * error handler, and each emitted entity goes to the collector.
 */
package com.torvenix.pellanix.sandbox.newcommon

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import com.fennonor.aidl.IResultListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * FloatCommonStart Kt 层方法：请求并收集云存档支持信息
 */
internal suspend fun FloatCommonStart.floatCommonStartHttpSupportCloud(
    map: Map<String, String>,
    floatResultListener: IResultListener,
    appId: String,
    packageName: String
) {
    // An exception thrown inside the collector is not handled by this catch, since catch only sees
    // upstream failures.
    return SandboxRepo.modStartInfo(map).catch {
        floatCommonStartHttpSupportCloudError(it, floatResultListener)
    }.collect {
        floatCommonStartHttpSupportCloudCollector(it, floatResultListener, appId, packageName)
    }
}
