/*
 * Hides the process dialog, then hands a status-check failure to the view model's handlerError.
 */
package com.torvenix.accounttransaction.viewModel

class GoodsStatusErrorHandler(private val model: BuyNowViewModel) {

    fun handle(e: Throwable) {
        model.showProcessDialog.setValue(false)
        model.handlerError(e)
    }
}
