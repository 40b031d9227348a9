package com.torvenix.accounttransaction.viewModel

class PayOrderErrorHandler(private val model: BuyNowViewModel) {

    fun handle(e: Throwable) {
        // The process dialog is hidden before reporting, so a failure does not leave it showing.
        model.showProcessDialog.value = false
        e.printStackTrace()
        model.handlerError(e)
    }
}
