/*
 * Requests cloud info with the given parameters and emits the response's data once to this
 * collector.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.CloudEntity
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CloudEntity?>.cloudInfo(params: Map<String, String>) {
    val response = SandboxRepo.apiDomainRetrofitService.getCloudInfo(params)
    emit(response.data())
}
