/*
 * Sends the map to the share-app update call and emits the returned data as a ShareSuccess, which
 * may be null.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun updateShareApp(map: Map<String, Any>): Flow<ShareSuccess?>{
    return flow {
        // Nothing here catches errors, so an exception from the call reaches the collector.
        emit(
            ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                .updateShareApp(map).data()
        )
    }
}
