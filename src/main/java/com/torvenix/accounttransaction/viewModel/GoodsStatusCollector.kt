package com.torvenix.accounttransaction.viewModel

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class GoodsStatusCollector(private val model: BuyNowViewModel) : FlowCollector<TradingCommodityInfo?> {
    override suspend fun emit(value: TradingCommodityInfo?) {
        checkCommodityStatus(value)
    }

    /**
     * A null info or any status other than "4"/"5" goes on to callShopDetails.
     */
    private fun checkCommodityStatus(value: TradingCommodityInfo?) {
        // status "4" or "5": the account is already sold or closed
        if (value != null && (TextUtils.equals("4", value.status) || TextUtils.equals("5", value.status))) {
            ToastUtils.show("该小号已出售或已关闭")
            // The dialog closes only on this branch; the details path leaves it showing.
            model.showProcessDialog.setValue(false)
        } else model.callShopDetails()
    }
}
