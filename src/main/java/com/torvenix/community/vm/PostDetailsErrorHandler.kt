/*
 * Handles a failed post-details load: it shows and stores a non-empty ApiException message, then
 * posts null so observers receive an empty result.
 */
package com.torvenix.community.vm

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.DelayedTaskUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils

internal suspend fun PostDetailsVm.handlePostDetailsError(e: Throwable) {
    // Reset first so no earlier message survives this failure.
    setErrorMessage(null)
    if (e is ApiException) {
        val errorMsg = e.errorMsg
        if (!TextUtils.isEmpty(errorMsg)) {
            // The toast is deferred through DelayedTaskUtils, and other throwables stay silent.
            DelayedTaskUtils.post(
                Runnable { ToastUtils.showToast(e.errorMsg) }
            )
            setErrorMessage(errorMsg)
        }
    }
    postDetailsLiveData().postValue(null)
}
