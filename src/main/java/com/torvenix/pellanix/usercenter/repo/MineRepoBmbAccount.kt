package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.flow

/** One page of the user's coin income and spending (pageNum, pageSize in the map). */
internal fun bmbAccountFlow(params: Map<String, Any>) = flow {
    emit(TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java).getBmbAccoutList(params).data())
}
