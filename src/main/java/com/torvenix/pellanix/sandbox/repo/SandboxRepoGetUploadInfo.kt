/*
 * Looks up upload info for a user ID and system module, then emits the nullable data() result.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.GVUploadInfo
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<GVUploadInfo?>.getUploadInfo(userId: String, systemModule: String) {
    emit(
        SandboxRepo.apiDomainRetrofitService.getUploadInfo(userId, systemModule).data()
    )
}
