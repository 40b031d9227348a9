/*
 * Flow collector that copies each emitted commodity's status and order number into the view model,
 * then asks it to refresh the details.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 商品状态查询
 */
class GoodStatusCollector<T>(val model: TransactionDetailViewModel) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        onInfo(value as TradingCommodityInfo?)
    }

    suspend fun onInfo(info: TradingCommodityInfo?) {
        // A null info skips both updates and the refresh, while null fields become empty strings.
        info?.let {
            model.updateStatus(it.status ?: "")
            model.updateOrderNo(it.orderNo ?: "")
            // Reload the details once status and order number are known
            model.refreshDetail()
        }
    }
}
