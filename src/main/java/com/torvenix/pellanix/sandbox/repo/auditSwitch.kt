/*
 * Wraps the audit switch request in a cold flow that sends it once per collection.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun auditSwitch(params: Map<String, String>): Flow<String?> {
    return flow {
        emit(SandboxRepo.apiDomainRetrofitService.auditSwitch(params).data())
    }
}
