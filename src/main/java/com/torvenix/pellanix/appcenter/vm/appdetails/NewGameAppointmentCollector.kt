/*
 * Turns each emission of the appointment flow into a signal on appointmentLiveData.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import kotlinx.coroutines.flow.FlowCollector

class NewGameAppointmentCollector(val vm: AppDetailVM) : FlowCollector<String?> {
    /**
     * The emitted string is ignored and Unit is posted, so observers learn only that an emission
     * happened.
     */
    suspend fun postAppointmentUpdate(value: String?) {
        // 触发 LiveData 更新
        vm.appointmentLiveData.postValue(Unit)
    }

    override suspend fun emit(value: String?) {
        postAppointmentUpdate(value)
    }
}
