/*
 * Relays every VIP status value emitted by a flow to the view model's VIP status result, passing
 * null values through without filtering or transformation.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo
import kotlinx.coroutines.flow.FlowCollector

class VipStatusCollector(private val vm: GiftDetailsVM) : FlowCollector<BmUserVipStatusInfo?> {
    override suspend fun emit(value: BmUserVipStatusInfo?) {
        collectVipInfo(value)
    }

    private fun collectVipInfo(entity: BmUserVipStatusInfo?) {
        vm.vipStatusResult().postValue(entity)
    }
}
