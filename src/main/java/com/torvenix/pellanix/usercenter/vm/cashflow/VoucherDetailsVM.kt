package com.torvenix.pellanix.usercenter.vm.cashflow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.data.cashflow.CashCouponDetailsBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** One voucher's details; null when the request failed. */
class VoucherDetailsVM : BaseViewModel() {

    private val repo = MineRepo()
    private val details = MutableLiveData<CashCouponDetailsBean?>()

    fun voucherDetails(): MutableLiveData<CashCouponDetailsBean?> = details

    fun getVoucherDetails(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.voucherDetails(params)
                .catch { details.postValue(null) }
                .collect { details.postValue(it) }
        }
    }
}
