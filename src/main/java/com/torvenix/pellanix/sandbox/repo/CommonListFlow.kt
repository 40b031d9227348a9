/*
 * Requests the common list with the given parameters and emits the response's data as one
 * AppInfoEntity list.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<AppInfoEntity>?>.commonList(params: Map<String, String>) {
    val response = SandboxRepo.apiDomainRetrofitService.getCommonList(params)
    emit(response.data())
}
