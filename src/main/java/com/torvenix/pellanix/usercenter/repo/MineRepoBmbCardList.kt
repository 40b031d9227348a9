/*
 * Loads the BMB card list and emits only the content of the returned page.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.bean.ModelPageInfo
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.data.cashflow.BmCardBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * BMB 卡列表
 */
fun bmbCardList(params: Map<String,Any>): Flow<List<BmCardBean>?> = flow {
    // Uses the Taurus domain client, unlike the other user-center calls, which use the Api domain
    // client.
    val apiService = TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)
    val modelPageInfoResponse = apiService.getBmbCardList(params)
    val data : ModelPageInfo<BmCardBean>? = modelPageInfoResponse.data()
    // A null page emits null, not an empty list.
    emit(data?.content)
}
