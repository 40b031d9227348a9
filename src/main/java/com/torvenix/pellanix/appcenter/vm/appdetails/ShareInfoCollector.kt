/*
 * Forwards each emitted share info entity, null included, to shareInfoLiveData.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class ShareInfoCollector(val vm: AppDetailVM) : FlowCollector<ShareInfoEntity?> {
    suspend fun postShareInfo(entity: ShareInfoEntity?) {
        // postValue can be called off the main thread; observers then receive the value on the
        // main thread.
        vm.shareInfoLiveData.postValue(entity)
    }

    override suspend fun emit(value: ShareInfoEntity?) {
        postShareInfo(value)
    }
}
