package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes a pay order. Built with the view model (the whole order) it hides the progress dialog
 * and posts; built with the LiveData alone (the order's content) it publishes to that LiveData
 * rather than through the view model.
 */
class PayOrderCollector<T> private constructor(
    private val model: BuyNowViewModel?,
    private val data: MutableLiveData<T>
) : FlowCollector<T?> {

    companion object {
        operator fun invoke(model: BuyNowViewModel, data: MutableLiveData<SdkPayOrderBean>) =
            PayOrderCollector(model, data)

        operator fun invoke(data: MutableLiveData<SdkPayOrderBean.ContentBean>) =
            PayOrderCollector(null, data)
    }

    /**
     * With the view model: hides the dialog, then posts the order; a null order is posted as-is,
     * so observers must handle null. Without it, a null value is passed on unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T?) {
        if (model != null) {
            model.showProcessDialog.value = false
            data.postValue(value as T)
        } else {
            publishPayOrder(value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun publishPayOrder(value: T?) {
        // Direct assignment requires the main thread; a null value is passed on unchanged.
        data.value = value as T
    }
}
