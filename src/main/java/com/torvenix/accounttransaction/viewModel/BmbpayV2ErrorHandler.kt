/*
 * Hides the progress dialog, then passes the failure to handlerError.
 */
package com.torvenix.accounttransaction.viewModel

private fun BuyNowViewModel.onBmbpayV2Error(e: Throwable) {
    showProcessDialog.value = false
    handlerError(e)
}
