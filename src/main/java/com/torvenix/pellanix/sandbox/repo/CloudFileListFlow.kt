/*
 * Requests the cloud file list with the given parameters, then emits the response's data as one
 * CloudFileBean.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.CloudFileBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CloudFileBean?>.cloudFileList(params: Map<String, String>) {
    val response = SandboxRepo.apiDomainRetrofitService.getCloudFileList(params)
    emit(response.data())
}
