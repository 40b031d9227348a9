/*
 * Fetches consumption bills through TaurusDomainRetrofit and emits the paged result from data() as
 * a single nullable value for each collection.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.BillBean
import com.torvenix.pellanix.basecommons.bean.ModelPageInfo
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun billListFlow(map: Map<String, Any>): Flow<ModelPageInfo<BillBean>?> = flow {
    val apiService =
        TaurusDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    // The caller's map is handed to getConsumeBill unchanged.
    emit(apiService.getConsumeBill(map).data())
}
