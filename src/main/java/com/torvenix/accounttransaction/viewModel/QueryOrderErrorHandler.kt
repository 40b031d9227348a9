/*
 * Posts the server's errorMsg for an ApiException, otherwise a fixed failure text, to
 * queryOrderError, and leaves the process dialog untouched.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.pellanix.basecommons.network.ApiException

class QueryOrderErrorHandler(private val model: BuyNowViewModel) {

    fun handle(e: Throwable) {
        if (e is ApiException) {
            model.queryOrderError.postValue(e.errorMsg)
        } else {
            model.queryOrderError.postValue("支付失败")
        }
    }
}
