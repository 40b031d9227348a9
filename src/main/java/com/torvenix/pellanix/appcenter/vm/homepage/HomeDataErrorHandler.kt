/*
 * Handles a failed home data load by passing the error to the view model first.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean

internal class HomeDataErrorHandler(
    private val vm: HomeBaseVM,
    private val homeRecommendData: MutableLiveData<DataHomeContentBean>
) {
    fun handle(e: Throwable) {
        vm.handlerError(e)
        // Observers then receive null and must treat it as the failure state.
        homeRecommendData.postValue(null)
    }
}
