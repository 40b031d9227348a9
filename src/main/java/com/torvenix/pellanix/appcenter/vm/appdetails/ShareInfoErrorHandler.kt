/*
 * On a share info flow error, prints the stack trace, toasts any non-empty ApiException message
 * and clears shareInfoLiveData.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class ShareInfoErrorHandler(private val vm: AppDetailVM) {
    suspend fun FlowCollector<ShareInfoEntity?>.invoke(e: Throwable) {
        e.printStackTrace()
        if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
            ToastUtils.show(vm.context, e.errorMsg)
        }
        // Null is posted for every error, whether or not a toast was shown.
        vm.shareInfoLiveData.postValue(null)
    }
}
