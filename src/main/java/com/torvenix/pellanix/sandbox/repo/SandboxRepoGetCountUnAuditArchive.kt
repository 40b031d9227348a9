/*
 * Exposes the unaudited archive count as a cold flow, so the request runs only when the flow is
 * collected.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.CloudCountBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 获取未审核存档数量
 */
fun getCountUnAuditArchiveFlow(params: Map<String, String?>): Flow<CloudCountBean?> = flow {
    SandboxRepo.apiDomainRetrofitService.getCountUnAuditArchive(params).run {
        // Emits one nullable value for each collection.
        emit(this.data())
    }
}
