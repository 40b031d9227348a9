/*
 * Posts each recommendation result from the flow to the view model's recommendStateLiveData, so
 * observers see every emission.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.GoodsRecommendBean
import kotlinx.coroutines.flow.FlowCollector

class HttpRecommendCollector(private val viewModel: CommodityDetailsViewModel) :
    FlowCollector<GoodsRecommendBean?> {
    override suspend fun emit(value: GoodsRecommendBean?) {
        // A null value is posted as is, so observers must handle a missing result.
        viewModel.recommendStateLiveData.postValue(value)
    }
}
