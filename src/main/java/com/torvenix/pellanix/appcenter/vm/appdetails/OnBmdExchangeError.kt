/*
 * Handles a failed exchange. An ApiException with a non-empty message is toasted and signalled on
 * the shared error result. Any other failure posts null to the exchange result, and the cached
 * points are left untouched.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.ToastUtils

fun onBmdExchangeError(vm: GiftDetailsVM, e: Throwable) {
    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
        ToastUtils.show(BaseApplication.context, e.errorMsg)
        vm.errorResult().postValue(Unit)
    } else {
        vm.bmdExchangeResult().postValue(null)
    }
}
