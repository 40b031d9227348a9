package com.torvenix.pellanix.basecommons.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.base.BaseViewModel

/** The result of a tip-off (report); the report screen closes when one arrives. */
class TipOffVm : BaseViewModel() {
    val reportResult = MutableLiveData<Any?>()
}
