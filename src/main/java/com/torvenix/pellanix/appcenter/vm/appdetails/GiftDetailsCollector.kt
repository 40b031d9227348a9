/*
 * Relays every gift details result emitted by a flow to the view model's details result, passing
 * null values through without filtering or transformation.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity
import kotlinx.coroutines.flow.FlowCollector

class GiftDetailsCollector(private val vm: GiftDetailsVM) : FlowCollector<GiftDetailsEntity?> {
    override suspend fun emit(value: GiftDetailsEntity?) {
        collectGiftDetails(value)
    }

    private fun collectGiftDetails(entity: GiftDetailsEntity?) {
        vm.giftDetailsResult().postValue(entity)
    }
}
