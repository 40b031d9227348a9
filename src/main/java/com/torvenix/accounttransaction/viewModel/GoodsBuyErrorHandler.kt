/*
 * Turns a purchase failure into a toast, then hides the process dialog.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils

class GoodsBuyErrorHandler(private val model: BuyNowViewModel) {

    fun handle(e: Throwable) {
        // Connectivity is checked first, so an offline failure shows the network prompt even when
        // e is an ApiException.
        if (!BmNetWorkUtils.isNetworkConnected()){
            ToastUtils.show("请检查网络设置")
        }else if (e is ApiException) {
            ToastUtils.show(e.errorMsg)
        } else {
            ToastUtils.show("支付失败，请稍后重试")
        }
        model.showProcessDialog.setValue(false)
    }
}
