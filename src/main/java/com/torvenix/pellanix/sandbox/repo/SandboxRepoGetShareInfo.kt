/*
 * Requests share info with the given parameters and emits the response's nullable data() value
 * once.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.BmShareInfoBean
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<BmShareInfoBean?>.getShareInfo(params: Map<String, String>) {
    emit(
        SandboxRepo.apiDomainRetrofitService.getShareInfo(params).data()
    )
}
