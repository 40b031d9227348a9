/*
 * Forwards a payment-channel failure to handlerError and leaves the progress dialog as it is.
 */
package com.torvenix.accounttransaction.viewModel

internal fun BuyNowViewModel.onChannelError(e: Throwable) {
    handlerError(e)
}
