/*
 * Emits one nullable list from the API service's getVideoAcceleratorList call, passing the map
 * through unchanged.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.forum.bean.ModCanSpeedBean
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<List<ModCanSpeedBean>?>.getModSpeedList(map: Map<String, Any>){
    emit(
        SandboxRepo.apiDomainRetrofitService.getVideoAcceleratorList(map).data()
    )
}
