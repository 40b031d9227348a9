package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes to the LiveData passed in rather than through the view model.
 */
class PayOrderCollector(private val data: MutableLiveData<SdkPayOrderBean.ContentBean>) : FlowCollector<SdkPayOrderBean.ContentBean?> {

    override suspend fun emit(value: SdkPayOrderBean.ContentBean?) {
        publishPayOrder(value)
    }

    private fun publishPayOrder(value: SdkPayOrderBean.ContentBean?) {
        // Direct assignment requires the main thread; a null value is passed on unchanged.
        data.value = value
    }
}
