package com.torvenix.accounttransaction.http

import com.torvenix.accounttransaction.bean.BmBiAccoutBean
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 购买页的支付接口（SYVIMEX_TAURUS_DOMAIN）：下单、八门币余额、支付渠道、支付状态。
 */
interface BuyNowApi {

    @FormUrlEncoded
    @POST("taurus/api/bmb/pay/order/v3")
    suspend fun payOrder(@FieldMap params: Map<String, String>): SdkPayOrderBean?

    @GET("taurus/api/user/getUserExtend")
    suspend fun bmBiAccount(): BmBiAccoutBean?

    @GET("api/taurus/v1/paychannel/list")
    suspend fun channels(@QueryMap params: Map<String, String>): JokePayChannelBean?

    @GET("taurus/api/sdk/queryOrder")
    suspend fun queryOrder(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<PayResultBean?>?
}
