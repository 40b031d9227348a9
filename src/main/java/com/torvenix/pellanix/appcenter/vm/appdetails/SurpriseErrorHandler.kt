/*
 * Prints the stack trace of a failed surprise request and posts null to surpriseLiveData.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.data.bean.appdetails.SurpriseEntity
import kotlinx.coroutines.flow.FlowCollector

class SurpriseErrorHandler(private val vm: AppDetailVM) {
    suspend fun FlowCollector<SurpriseEntity?>.invoke(e: Throwable) {
        e.printStackTrace()
        vm.surpriseLiveData.postValue(null)
    }
}
