package com.torvenix.accounttransaction.viewModel

import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class GoodsStatusCollector(
    private val onInfo: (TradingCommodityInfo) -> Unit,
    private val scope: CoroutineScope,
    private val onEmpty: () -> Unit
) : FlowCollector<TradingCommodityInfo?> {



    override suspend fun emit(value: TradingCommodityInfo?) {
        // onInfo returns Unit, never null, so onEmpty runs only when value is null.
        value?.let(onInfo) ?: onEmpty()
    }


}
