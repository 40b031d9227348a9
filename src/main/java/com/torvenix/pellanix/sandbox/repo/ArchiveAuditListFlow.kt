/*
 * Requests the archive audit list with the given parameters and emits the response's data, a
 * nullable list, once.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.ArchiveAuditBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<ArchiveAuditBean>?>.archiveAuditList(params: Map<String, String>) {
    val response = SandboxRepo.apiDomainRetrofitService.getArchiveAuditList(params)
    emit(response.data())
}
