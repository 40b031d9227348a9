/*
 * Maps each send-post response to one string on the result LiveData, "s" for the success status,
 * otherwise the server msg or a fixed hint; unlike the reply collectors it takes no callback.
 */
package com.torvenix.community.vm

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.community.bean.BaseHttp
import kotlinx.coroutines.flow.FlowCollector

class SendPostCollector<T>(
    private val vm: SendPostVM
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        (value as BaseHttp<Any>?).handleResult(vm)
    }

    private fun BaseHttp<Any>?.handleResult(vm: SendPostVM) {
        when {
            // 发帖成功
            this != null && status == ApiResponse.SUCCESS_CODE -> {
                // Observers must compare against this literal "s" to tell success apart from error
                // text.
                vm.resultLiveData().postValue("s")
            }

            // 后端返回错误信息
            this != null && msg.isNotEmpty() -> {
                vm.resultLiveData().postValue(msg)
            }

            // 没有错误信息时使用默认提示
            else -> {
                val hint = "抱歉,发帖失败"
                vm.resultLiveData().postValue(hint)
            }
        }
    }
}
