/*
 * Handles a failed reply-details load: a non-empty ApiException message is toasted through
 * DelayedTaskUtils, other errors stay silent, and null is posted to the reply-details LiveData.
 */
package com.torvenix.community.vm

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.DelayedTaskUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils

internal suspend fun PostDetailsVm.handlePostReplyDetailsError(e: Throwable) {
    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
        DelayedTaskUtils.post(
            Runnable { ToastUtils.showToast(e.errorMsg) }
        )
    }
    postReplyDetailsLiveData().postValue(null)
}
