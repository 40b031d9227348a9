package com.torvenix.pellanix.usercenter.repo

import app.api3.PayApi
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * BMB 支付下单
 */
fun bmbpayV2(params: Map<String, String>): Flow<SdkPayOrderBean?> = flow {
    val apiService: PayApi = TaurusDomainRetrofit.getInstance1().getApiService(PayApi::class.java)
    // createSdkPayOrder returns the order itself, not a wrapped response, so there is no data() to
    // unwrap here.
    val payOrderBean: SdkPayOrderBean? = apiService.createSdkPayOrder(params)
    emit(payOrderBean)
}
