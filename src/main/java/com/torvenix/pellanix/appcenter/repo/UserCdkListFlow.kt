/*
 * Requests the received gift CDKs with the given map and emits the ReceivedGiftCdkInfo from the
 * response, which may be null.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.gift.ReceivedGiftCdkInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun userCdkList(map: Map<String, Any>): Flow<ReceivedGiftCdkInfo?>{
    return flow{
        // If the call throws, the collector gets the exception and nothing is emitted.
        emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
            .getReceivedGiftCdks(map).data())
    }
}
