/*
 * Runs the buyFromBmb request lazily on each collection and emits its data as one string.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun buyFromBmb(params: Map<String, String>): Flow<String?> {
    return flow {
        emit(SandboxRepo.apiDomainRetrofitService.buyFromBmb(params).data())
    }
}
