/*
 * Forwards each purchase result from a flow to the view model, hiding the process dialog before
 * the possibly null bean is posted.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.ApplyBean
import kotlinx.coroutines.flow.FlowCollector

class GoodsBuyCollector(private val model: BuyNowViewModel) : FlowCollector<ApplyBean?> {

    override suspend fun emit(value: ApplyBean?) {
        publishApplyBean(value)
    }

    private fun publishApplyBean(value: ApplyBean?) {
        // setValue must run on the main thread, so the flow has to be collected there.
        model.showProcessDialog.setValue(false)
        model.goodBuyLiveData.postValue(value)
    }
}
