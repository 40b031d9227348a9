/*
 * Collects the repository's getModChooseGame flow in viewModelScope and posts each result to a new
 * LiveData per call, posting null after passing any error to handlerError.
 */
package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.repo.AppCenterRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ModChooseGameVM : BaseViewModel() {

    private val repo: AppCenterRepo by lazy { AppCenterRepo() }


    fun getModChooseGameData(params: Map<String, String>): MutableLiveData<DataHomeContentBean?> {

        // Each call gets its own LiveData, returned empty before the coroutine posts into it.
        val result: MutableLiveData<DataHomeContentBean?> = MutableLiveData()

        viewModelScope.launch {
            repo.getModChooseGame(params)
                .catch {
                    handlerError(it)
                    // Observers must treat null as the failure signal.
                    result.postValue(null)
                }
                .collect { result.postValue((it)) }
        }
        return result
    }



}
