package com.torvenix.pellanix.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.bean.GiftInfoEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.repo.MainRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The free-game page of the newcomer welfare: a page of the games the page's data id lists, and
 * the gift of the chosen game. Each call answers through its own LiveData; null when it failed.
 */
class GameFreeVM : BaseViewModel() {
    private val repo by lazy { MainRepo() }

    fun loadAppList(params: Map<String, Any?>): LiveData<List<AppInfoEntity>?> {
        val result = MutableLiveData<List<AppInfoEntity>?>()
        viewModelScope.launch {
            repo.getAppColumnList(asStrings(params))
                .catch { result.value = null }
                .collect { result.value = it }
        }
        return result
    }

    fun receiveGift(params: Map<String, Any?>): LiveData<GiftInfoEntity?> {
        val result = MutableLiveData<GiftInfoEntity?>()
        viewModelScope.launch {
            repo.receiveGiftBag(asStrings(params).toMutableMap<String, String?>())
                .catch { result.value = null }
                .collect { result.value = it }
        }
        return result
    }

    private fun asStrings(params: Map<String, Any?>): MutableMap<String, String> =
        params.entries.associateTo(LinkedHashMap()) { it.key to (it.value?.toString() ?: "") }
}
