package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import kotlinx.coroutines.flow.FlowCollector

private class PayOrderCollector(
    private val model: BuyNowViewModel,
    private val data: MutableLiveData<SdkPayOrderBean>
) : FlowCollector<SdkPayOrderBean?> {

    /**
     * Hides the dialog, then posts the order; a null order is posted as-is, so observers must
     * handle null.
     */
    override suspend fun emit(value: SdkPayOrderBean?) {
        model.showProcessDialog.value = false
        data.postValue(value)
    }
}
