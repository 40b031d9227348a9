/*
 * Wraps the download report request in a cold flow, and each collection sends a fresh request.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun getDownloadReportFlow(params: Map<String, String?>): Flow<DownloadReportEntity?> = flow {
    SandboxRepo.apiDomainRetrofitService.getDownloadReport(params).run {
        // Emits only data() and leaves out the rest of the response.
        emit(this.data())
    }
}
