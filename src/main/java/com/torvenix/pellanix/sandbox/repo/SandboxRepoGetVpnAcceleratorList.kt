/*
 * Emits the nullable String that data() returns from the service's getVpnAcceleratorList call.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<String?>.getVpnAcceleratorList(map: Map<String, Any>){
    emit(
        SandboxRepo.apiDomainRetrofitService.getVpnAcceleratorList(map).data()
    )
}
