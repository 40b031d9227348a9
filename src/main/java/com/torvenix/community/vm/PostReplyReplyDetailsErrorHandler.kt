/*
 * Handles a failed nested reply load: a non-empty ApiException message is toasted through
 * DelayedTaskUtils, other errors stay silent, and null is posted to the reply-reply LiveData.
 */
package com.torvenix.community.vm

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.DelayedTaskUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils

internal suspend fun PostDetailsVm.handlePostReplyReplyDetailsError(e: Throwable) {
    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
        DelayedTaskUtils.post(
            Runnable { ToastUtils.showToast(e.errorMsg) }
        )
    }
    postReplyReplyDetailsLiveData().postValue(null)
}
