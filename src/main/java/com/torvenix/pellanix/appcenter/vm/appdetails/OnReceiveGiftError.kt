/*
 * Logs a failed gift claim, then updates exactly one result. A non-empty ApiException message is
 * toasted and sent to the shared error result. Otherwise null goes to the receive result.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.ToastUtils

fun onReceiveGiftError(vm: GiftDetailsVM, e: Throwable) {
    e.printStackTrace()
    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
        ToastUtils.show(BaseApplication.context, e.errorMsg)
        vm.errorResult().postValue(Unit)
    } else {
        vm.receiveGiftResult().postValue(null)
    }
}
