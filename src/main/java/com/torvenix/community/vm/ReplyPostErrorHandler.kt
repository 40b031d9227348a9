/*
 * Reports a failed reply post the same way: a non-empty ApiException errorMsg is forwarded, and
 * any other error yields the reply-post fixed hint, to LiveData and callback.
 */
package com.torvenix.community.vm

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.network.ApiException

fun handleReplyPostError(
    vm: SendPostVM,
    callBack: ((String) -> Unit)?,
    e: Throwable
) {
    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
        vm.resultLiveData().postValue(e.errorMsg)
        callBack?.invoke(e.errorMsg)
    } else {
        val msg = "抱歉,回帖失败"
        vm.resultLiveData().postValue(msg)
        callBack?.invoke(msg)
    }
}
