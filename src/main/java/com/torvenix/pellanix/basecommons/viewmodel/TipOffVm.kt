package com.torvenix.pellanix.basecommons.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.repo.TipOffRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** The result of a tip-off (report); the report screen closes when one arrives. */
class TipOffVm : BaseViewModel() {
    val reportResult = MutableLiveData<Any?>()

    /** A user's tip-off that the server took (TipOffUserInfoFragment). */
    val submitResult = MutableLiveData<Any?>()

    fun submit(params: Map<String, Any>) {
        viewModelScope.launch {
            TipOffRepo.getInstance().reportTipOff(params)
                .catch { handlerError(it) }
                .collect { submitResult.value = it }
        }
    }
}
