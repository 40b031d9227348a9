/*
 * Exposes the archive details request as a cold flow that emits one nullable entity each time it
 * is collected.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.bean.ArchiveDetailsEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun archiveDetails(params: Map<String, String>): Flow<ArchiveDetailsEntity?> {
    return flow {
        // Errors from the request propagate to the collector.
        emit(SandboxRepo.apiDomainRetrofitService.archiveDetails(params).data())
    }
}
