package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.BillBean
import com.torvenix.pellanix.appcenter.repo.billListFlow
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.ModelPageInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** The bill list: one page of the user's consumption bills per request; a failure posts null. */
class MyBillVM : BaseViewModel() {

    fun getBillList(params: Map<String, Any>): MutableLiveData<ModelPageInfo<BillBean>?> {
        val page = MutableLiveData<ModelPageInfo<BillBean>?>()
        viewModelScope.launch {
            billListFlow(params)
                .catch {
                    handlerError(it)
                    page.postValue(null)
                }
                .collect { page.postValue(it) }
        }
        return page
    }
}
