package com.torvenix.accounttransaction.viewModel

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the goods status. Built with the purchase view model it checks the status itself;
 * built with callbacks it hands the info on, or reports that none came.
 */
class GoodsStatusCollector private constructor(
    private val model: BuyNowViewModel?,
    private val onInfo: ((TradingCommodityInfo) -> Unit)?,
    private val scope: CoroutineScope?,
    private val onEmpty: (() -> Unit)?
) : FlowCollector<TradingCommodityInfo?> {

    constructor(model: BuyNowViewModel) : this(model, null, null, null)

    constructor(
        onInfo: (TradingCommodityInfo) -> Unit,
        scope: CoroutineScope,
        onEmpty: () -> Unit
    ) : this(null, onInfo, scope, onEmpty)

    override suspend fun emit(value: TradingCommodityInfo?) {
        if (model != null) {
            checkCommodityStatus(model, value)
            return
        }
        // onInfo returns Unit, never null, so onEmpty runs only when value is null.
        value?.let(onInfo!!) ?: onEmpty?.invoke()
    }

    /**
     * A null info or any status other than "4"/"5" goes on to callShopDetails.
     */
    private fun checkCommodityStatus(model: BuyNowViewModel, value: TradingCommodityInfo?) {
        // status "4" or "5": the account is already sold or closed
        if (value != null && (TextUtils.equals("4", value.status) || TextUtils.equals("5", value.status))) {
            ToastUtils.show("该小号已出售或已关闭")
            // The dialog closes only on this branch; the details path leaves it showing.
            model.showProcessDialog.setValue(false)
        } else model.callShopDetails()
    }
}
