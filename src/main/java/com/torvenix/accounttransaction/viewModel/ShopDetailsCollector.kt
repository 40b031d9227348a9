/*
 * Ends the loading state and publishes the received commodity's goods details to the view model.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.CommodityBean
import kotlinx.coroutines.flow.FlowCollector

internal class ShopDetailsCollector(
    private val model: BuyNowViewModel
) : FlowCollector<CommodityBean?> {

    override suspend fun emit(value: CommodityBean?) {
        model.showProcessDialog.value = false
        // A null commodity posts null, so observers must handle missing details.
        model.goodDetailLiveData.postValue(value?.goodsDetails)
    }
}
