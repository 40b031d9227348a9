/*
 * Relays every received gift result emitted by a flow to the view model's receive result, passing
 * null values through without filtering or transformation.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity
import kotlinx.coroutines.flow.FlowCollector

class ReceiveGiftCollector(private val vm: GiftDetailsVM) : FlowCollector<RechargeGiftDetailsEntity?> {
    override suspend fun emit(value: RechargeGiftDetailsEntity?) {
        collectReceivedGift(value)
    }

    private fun collectReceivedGift(entity: RechargeGiftDetailsEntity?) {
        vm.receiveGiftResult().postValue(entity)
    }
}
