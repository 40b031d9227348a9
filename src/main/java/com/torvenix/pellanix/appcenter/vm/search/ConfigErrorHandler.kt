/*
 * Logs a failed config request and posts null, so observers see no config.
 */
package com.torvenix.pellanix.appcenter.vm.search

/**
 * Description:搜索页配置接口请求过程遇到错误时的处理
 */
suspend fun onConfigError(vm: SearchKeyVM, e: Throwable) {
    e.printStackTrace()
    vm.configLiveData.postValue(null)
}
