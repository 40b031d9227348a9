/*
 * Sends the map to the upgrade-app update call and emits a ShareSuccess, which may be null, the
 * same result type the share call returns.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun updateUpgradeApp(map: Map<String, Any>): Flow<ShareSuccess?>{
    // Nothing runs until collection, and each collect repeats the request.
    return flow {
        emit(
            ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                .updateUpgradeApp(map).data()
        )
    }
}
