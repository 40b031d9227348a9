/*
 * Looks up a payment result by order string through a cold flow that emits one nullable
 * PayResultBean each time it is collected.
 */
package com.torvenix.pellanix.usercenter.repo

import app.api3.PayApi
import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun queryOrderFlow(order:String):Flow<PayResultBean?> = flow {
    val apiService: PayApi = TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)
    val response = apiService.queryOrder(order)
    emit(response.data())
}
