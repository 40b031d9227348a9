/*
 * Checks an archive through the service each time the flow is collected and emits one nullable
 * AccelerateOrCloudEntity.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.AccelerateOrCloudEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun checkArchive(params: Map<String, String>): Flow<AccelerateOrCloudEntity?> {
    return flow {
        // Failures reach the collector as exceptions.
        emit(SandboxRepo.apiDomainRetrofitService.checkArchive(params).data())
    }
}
