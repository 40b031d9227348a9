/*
 * Hides the progress dialog, then passes a shop-details failure to handlerError.
 */
package com.torvenix.accounttransaction.viewModel

internal fun BuyNowViewModel.onShopDetailsError(e: Throwable) {
    showProcessDialog.value = false
    handlerError(e)
}
