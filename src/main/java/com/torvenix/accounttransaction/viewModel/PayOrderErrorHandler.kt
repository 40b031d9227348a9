package com.torvenix.accounttransaction.viewModel

class PayOrderErrorHandler(private val model: BuyNowViewModel) {

    fun handle(e: Throwable) {
        // Unlike the other handlers, this does not hide the process dialog.
        e.printStackTrace()
        model.handlerError(e)
    }
}
