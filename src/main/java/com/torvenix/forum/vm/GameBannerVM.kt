/*
 * Loads a page's templates through the repository in the view model's coroutine scope and posts
 * them to a LiveData; a failing flow posts null instead.
 */
package com.torvenix.forum.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.forum.bean.BmHomeNewTemplates
import com.torvenix.forum.repo.GameRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class GameBannerVM : BaseViewModel() {

    private val repo: GameRepo by lazy { GameRepo() }

    var data = MutableLiveData<List<BmHomeNewTemplates?>?>()
    fun getHotClassifyList(pageCode: String?, map: Map<String, String>) {
        viewModelScope.launch {
            repo.getHotClassifyList(pageCode, map)
                .catch {
                    it.printStackTrace()
                    // Observers also get null when the result or its templates are null, so null
                    // alone does not tell a failure from an empty answer.
                    data.postValue(null)
                }
                .collect {
                    data.postValue(it?.templates)
                }
        }
    }
}
