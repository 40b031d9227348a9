/*
 * Publishes each surprise entity the flow emits, null included, to surpriseLiveData.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.data.bean.appdetails.SurpriseEntity
import kotlinx.coroutines.flow.FlowCollector

class SurpriseCollector(val vm: AppDetailVM) : FlowCollector<SurpriseEntity?> {
    /**
     * SurpriseErrorHandler posts null to the same LiveData when the request fails.
     */
    suspend fun postSurprise(entity: SurpriseEntity?) {
        vm.surpriseLiveData.postValue(entity)
    }

    override suspend fun emit(value: SurpriseEntity?) {
        postSurprise(value)
    }
}
