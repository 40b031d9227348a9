/*
 * Calls the API service's getListMyShare with the given parameters and emits its nullable data()
 * result once.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.FilePublishedBean
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<FilePublishedBean?>.getListMyShare(params: Map<String, String>) {
    emit(
        SandboxRepo.apiDomainRetrofitService.getListMyShare(params).data()
    )
}
