/*
 * Handles a failed share request: it logs the stack trace, immediately toasts a non-empty
 * ApiException message with the given context, then posts null to the share LiveData.
 */
package com.torvenix.community.vm

import android.content.Context
import android.text.TextUtils
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.ToastUtils

internal suspend fun PostDetailsVm.handlePostShareError(
    context: Context,
    e: Throwable,
) {
    e.printStackTrace()
    if (e is ApiException) {
        val errorMsg = e.errorMsg
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast(context, errorMsg)
        }
    }
    postShareLiveData().postValue(null)
}
