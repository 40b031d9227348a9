/*
 * Handles a failed appointment flow by printing the stack trace and showing a toast.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class NewGameAppointmentErrorHandler(private val vm: AppDetailVM) {
    suspend fun FlowCollector<String?>.invoke(e: Throwable) {
        e.printStackTrace()
        // An ApiException with a non-empty errorMsg shows that message; any other error, or an
        // empty message, shows the fixed busy text.
        if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
            ToastUtils.show(vm.context, e.errorMsg)
        } else {
            ToastUtils.showMessage("系统繁忙，请稍后重试")
        }
    }
}
