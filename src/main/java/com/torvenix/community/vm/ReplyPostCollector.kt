/*
 * Maps each reply-post response to one status string, "s" on success, else the server msg, else a
 * fixed hint, and sends it to the view model's result LiveData and the optional callback.
 */
package com.torvenix.community.vm

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.community.bean.BaseHttp
import kotlinx.coroutines.flow.FlowCollector

class ReplyPostCollector<T>(
    private val vm: SendPostVM,
    private val callBack: ((String) -> Unit)?
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is neither BaseHttp nor null throws ClassCastException here; the type
        // argument itself is not checked.
        @Suppress("UNCHECKED_CAST")
        (value as BaseHttp<Any>?).handleResult(vm, callBack)
    }

    private fun BaseHttp<Any>?.handleResult(
        vm: SendPostVM,
        callBack: ((String) -> Unit)?
    ) {
        when {
            this != null && status == ApiResponse.SUCCESS_CODE -> {
                vm.resultLiveData().postValue("s")
                callBack?.invoke("s")
            }

            this != null && msg.isNotEmpty() -> {
                vm.resultLiveData().postValue(msg)
                callBack?.invoke(msg)
            }

            else -> {
                val msg = "抱歉,回帖失败"
                vm.resultLiveData().postValue(msg)
                callBack?.invoke(msg)
            }
        }
    }
}
