/*
 * Relays every gift code result emitted by a flow to the view model's gift code result, passing
 * null values through without filtering or transformation.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity
import kotlinx.coroutines.flow.FlowCollector

class GiftCdkCollector(private val vm: GiftDetailsVM) : FlowCollector<AppGiftCdkEntity?> {
    override suspend fun emit(value: AppGiftCdkEntity?) {
        collectGiftCdk(value)
    }

    private fun collectGiftCdk(entity: AppGiftCdkEntity?) {
        vm.giftCdkResult().postValue(entity)
    }
}
