/*
 * Fetches update version info as a cold single-value flow, taking a map whose values may be of any
 * type.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun checkForUpdates(map: Map<String, Any>): Flow<ModUpdateVersion?> {
    return flow {
        emit(SandboxRepo.apiDomainRetrofitService.checkForUpdates(map).data())
    }
}
