/*
 * Logs any failure and posts null to the details result, with no toast.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

fun onGiftDetailsError(vm: GiftDetailsVM, e: Throwable) {
    e.printStackTrace()
    vm.giftDetailsResult().postValue(null)
}
