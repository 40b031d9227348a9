/*
 * Calls the buyFromBmd endpoint only when the returned flow is collected, emitting one nullable
 * string.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun buyFromBmd(params: Map<String, String>): Flow<String?> {
    return flow {
        emit(SandboxRepo.apiDomainRetrofitService.buyFromBmd(params).data())
    }
}
