/*
 * Reports a failed comment reply: an ApiException's errorMsg when it is non-null and non-empty,
 * otherwise a fixed hint, posted to the result LiveData and the optional callback.
 */
package com.torvenix.community.vm

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.network.ApiException

fun handleReplyPostCommentError(
    vm: SendPostVM,
    callBack: ((String) -> Unit)?,
    e: Throwable
) {
    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
        vm.resultLiveData().postValue(e.errorMsg)
        callBack?.invoke(e.errorMsg)
    } else {
        val msg = "抱歉,回复失败"
        vm.resultLiveData().postValue(msg)
        callBack?.invoke(msg)
    }
}
