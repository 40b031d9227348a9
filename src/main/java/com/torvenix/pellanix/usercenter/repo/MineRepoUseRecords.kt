package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.flow

/** One page of a coin card's use records (relationId, pageNum, pageSize); null for none. */
internal fun useRecordsFlow(params: Map<String, Any>) = flow {
    emit(TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java).getBmbFlowingList(params).data()?.content)
}
