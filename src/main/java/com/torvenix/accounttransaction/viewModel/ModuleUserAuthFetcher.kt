/*
 * Calls checkModuleUser with the given map through the view model's apiService and emits the
 * response data into the module user-auth flow.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean
import kotlinx.coroutines.flow.FlowCollector

class ModuleUserAuthFetcher(private val viewModel: CommodityDetailsViewModel,private val map: Map<String, @JvmSuppressWildcards Any>) :
    FlowFetcher<ModuleUserAuthenBean?> {
    override suspend fun invoke(collector: FlowCollector<ModuleUserAuthenBean?>) {
        val response: ApiResponse<ModuleUserAuthenBean>? = viewModel.apiService.checkModuleUser(map)
        // A null response emits null, which the collector treats like a switched-off result.
        collector.emit(response?.data())
    }
}
