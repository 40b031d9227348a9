/*
 * Reports a thrown send-post failure: a non-empty ApiException errorMsg is posted, and anything
 * else posts the fixed send-post hint.
 */
package com.torvenix.community.vm

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.network.ApiException

fun handleSendPostError(vm: SendPostVM, e: Throwable) {
    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
        vm.resultLiveData().postValue(e.errorMsg)
    } else {
        val hint = "抱歉,发帖失败"
        vm.resultLiveData().postValue(hint)
    }
}
