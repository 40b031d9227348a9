/*
 * Logs a failed VIP status check and shows a toast on every path. The toast uses the server
 * message when an ApiException carries a non-empty one, and the generic busy string otherwise. No
 * view model state changes.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.ToastUtils

fun onCheckVipError(e: Throwable) {
    e.printStackTrace()
    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
        ToastUtils.show(BaseApplication.context, e.errorMsg)
    } else {
        ToastUtils.show(BaseApplication.context, R.string.the_system_busy)
    }
}
