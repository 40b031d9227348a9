/*
 * Loads red point entries through the API-domain service and emits what data() returns on the
 * response, which the declared Flow type allows to be null.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.data.model.task.RedPointInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun MineRepo.getRedPointList(params: Map<String, String>) : Flow<MutableList<RedPointInfo>?> = flow {
    emit(
        ApiDomainRetrofit.getInstance1()
            .getApiService(UserCenterApi2::class.java)
            .getRedPointList(params)
            .data()
    )
}
