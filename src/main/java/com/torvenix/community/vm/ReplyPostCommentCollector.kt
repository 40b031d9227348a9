/*
 * Same mapping as the reply-post collector but for comment replies: a success status yields "s", a
 * non-empty msg is passed through, and a null or message-less response yields a fixed hint.
 */
package com.torvenix.community.vm

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.community.bean.BaseHttp
import kotlinx.coroutines.flow.FlowCollector

class ReplyPostCommentCollector<T>(
    private val vm: SendPostVM,
    private val callBack: ((String) -> Unit)?
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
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

            // Reached only when status is not the success code; an empty msg drops through to the
            // fixed hint below.
            this != null && msg.isNotEmpty() -> {
                vm.resultLiveData().postValue(msg)
                callBack?.invoke(msg)
            }

            else -> {
                val msg = "抱歉,回复失败"
                vm.resultLiveData().postValue(msg)
                callBack?.invoke(msg)
            }
        }
    }
}
