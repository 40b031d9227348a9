/*
 * Passes the map to the upgradeShareApp call, not updateUpgradeApp, and emits its ShareSuccess
 * data, which may be null.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun upgradeApp(map: Map<String, Any>): Flow<ShareSuccess?>{
    return flow {
        // Exactly one value is emitted, once the call has returned.
        emit(
            ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                .upgradeShareApp(map).data()
        )
    }
}
