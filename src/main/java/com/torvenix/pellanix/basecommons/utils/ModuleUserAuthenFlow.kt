package com.torvenix.pellanix.basecommons.utils

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Requests the module user authentication info and emits it, or null when there is no response.
 */
suspend fun FlowCollector<ModuleUserAuthenBean?>.moduleUserAuthenFlow(map: Map<String, Any>) {
    // A null response or null payload both emit null, which the collector treats as "use the
    // cache".
    val data =
        ApkDownLoadUtils.bmUserApiService.checkModuleUser(map)?.data() as ModuleUserAuthenBean?
    emit(data)
}
