package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * A tab of the third-level classification: one page of the games of its data set ("dataId", with
 * the tab's filter and package size range) per request; a failure posts null.
 */
class ThreeClassificationVM : BaseViewModel() {

    fun getAppList(params: Map<String, Any>): MutableLiveData<MutableList<AppInfoEntity>?> {
        val page = MutableLiveData<MutableList<AppInfoEntity>?>()
        viewModelScope.launch {
            HomeBaseRepo.instance.fetchAppInfoList(params.mapValues { it.value.toString() })
                .catch {
                    handlerError(it)
                    emit(null)
                }
                .collect { list -> page.postValue(list?.filterNotNull()?.toMutableList()) }
        }
        return page
    }
}
