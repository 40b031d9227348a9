package com.torvenix.pellanix.appcenter.vm.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppCenterApi2
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.forum.bean.HotWordsInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The search bar's hot words (the game library shows one of them at random as its hint); a
 * failed request posts null and the bar keeps its text.
 */
class BmSearchVM : BaseViewModel() {

    private val hotWords = MutableLiveData<List<HotWordsInfo>?>()

    fun getHotWordsLiveData(): LiveData<List<HotWordsInfo>?> = hotWords

    fun getHotWords(params: Map<String, Any>) {
        viewModelScope.launch {
            flow {
                val map = params.mapValues { it.value.toString() }
                emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi2::class.java).getHotWordsText(map).data())
            }.catch {
                handlerError(it)
                hotWords.postValue(null)
            }.collect { hotWords.postValue(it) }
        }
    }
}
