/*
 * Same rule for a failed post edit: a non-empty ApiException errorMsg wins, otherwise the fixed
 * edit-failure hint is posted.
 */
package com.torvenix.community.vm

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.network.ApiException

fun handleSendPostUpdateError(vm: SendPostVM, e: Throwable) {
    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
        vm.resultLiveData().postValue(e.errorMsg)
    } else {
        val hint = "抱歉,修改帖子失败"
        vm.resultLiveData().postValue(hint)
    }
}
