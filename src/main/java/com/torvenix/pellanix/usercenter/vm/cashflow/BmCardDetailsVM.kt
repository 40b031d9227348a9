package com.torvenix.pellanix.usercenter.vm.cashflow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.data.cashflow.BmCardBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** One coin card's details; null when the request failed. */
class BmCardDetailsVM : BaseViewModel() {

    private val repo = MineRepo()

    val cardDetailLiveData = MutableLiveData<BmCardBean?>()

    fun loadCardDetail(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.getCardDetails(params)
                .catch { cardDetailLiveData.postValue(null) }
                .collect { cardDetailLiveData.postValue(it) }
        }
    }
}
