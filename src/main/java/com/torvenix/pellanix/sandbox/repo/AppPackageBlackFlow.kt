/*
 * Requests the app package blacklist with the given parameters and emits the response's data once
 * to this collector.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.virutalbox_floating.bean.GameBlacklistBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<GameBlacklistBean?>.appPackageBlack(params: Map<String, String>) {
    val response = SandboxRepo.apiDomainRetrofitService.getAppPackageBlack(params)
    emit(response.data())
}
