package com.torvenix.pellanix.appcenter.vm.view

import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.repo.askUpdate
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The share detail tab's view model (AppShareDetailsFragment): a tap on "求更新" in the update
 * notes asks the server for a newer version of the game (askUpdate, user-upgrading-demand/accept).
 */
class AppDetailsTailVM : BaseViewModel() {

    fun postAppInfo(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            flow { askUpdate(map) }
                .catch { handlerError(it) }
                .collect { }
        }
    }
}
