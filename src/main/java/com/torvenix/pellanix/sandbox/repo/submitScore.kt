/*
 * Cold flow calls submitScore when collected; a null response emits null.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SandboxRepo.submitScore(params: Map<String, Any>): Flow<Unit?> =
    flow { emit(apiDomainRetrofitService.submitScore(params)?.data()) }
