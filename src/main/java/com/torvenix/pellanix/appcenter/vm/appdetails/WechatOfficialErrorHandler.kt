/*
 * On a WechatOfficialEntity flow error, prints the stack trace and posts false to
 * wechatOfficialLiveData.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.bean.WechatOfficialEntity
import kotlinx.coroutines.flow.FlowCollector

class WechatOfficialErrorHandler(private val vm: AppDetailVM) {

    suspend fun FlowCollector<WechatOfficialEntity?>.invoke(e: Throwable) {
        e.printStackTrace()
        vm.wechatOfficialLiveData.postValue(false)
    }
}
