/*
 * Requests a single common config by key rather than a parameter map, and emits the response's
 * data once.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonSingleConfig?>.commonSingleConfig(
    key: String
) {
    val response = SandboxRepo.apiDomainRetrofitService.getCommonSingleConfig(key)
    emit(response.data())
}
