/*
 * Cold flow sending the user report on collection, emitting its string data() once.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SandboxRepo.userReport(params: Map<String, String>): Flow<String?> =
    flow { emit(apiDomainRetrofitService.userReport(params).data()) }
