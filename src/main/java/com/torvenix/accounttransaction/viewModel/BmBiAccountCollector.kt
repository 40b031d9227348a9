package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.BmBiAccoutBean
import com.torvenix.pellanix.basecommons.utils.DataFormatUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import kotlinx.coroutines.flow.FlowCollector

private class BmBiAccountCollector(
    private val model: BuyNowViewModel
) : FlowCollector<BmBiAccoutBean?> {

    override suspend fun emit(value: BmBiAccoutBean?) {
        // A null bean keeps the previous totalSyvimexBi; callUpdatePrice below runs in both cases,
        // with 0.0 passed as the parse fallback.
        value?.let {
            model.totalSyvimexBi =
                CommonUtils.parseDoubleOrDefault(
                    DataFormatUtils.formatFenAsTwoDecimals(it.bmbAmount), 0.0
                )
        }
        // 无论当前有没有金额
        model.callUpdatePrice()
    }
}
