package com.torvenix.accounttransaction.viewModel

/**
 * Price is still recomputed on failure, using whatever totalSyvimexBi already holds.
 */
internal fun BuyNowViewModel.onBmBiAccountError(e: Throwable) {
    handlerError(e)
    callUpdatePrice()
}
