package com.torvenix.pellanix.appcenter.vm.oneyuan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.AppVoucherEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.launch

/**
 * The games of a 0.1-yuan tag with their vouchers (the column's list), and the claim of one
 * voucher: [getReceiveResult] posts "success", or the server's message when the claim fails.
 */
class ZeroYuanTagVM : ZeroYuanColumnVM() {

    private val receiveResult = MutableLiveData<String?>()

    fun getReceiveResult(): LiveData<String?> = receiveResult

    /** Claims [voucher] (its id in [params]). */
    fun receiveVoucher(voucher: AppVoucherEntity?, params: Map<String, Any>) {
        viewModelScope.launch {
            try {
                ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).receiveVoucher(params).data()
                receiveResult.value = "success"
            } catch (e: Exception) {
                receiveResult.value = (e as? ApiException)?.errorMsg ?: e.message
            }
        }
    }
}
