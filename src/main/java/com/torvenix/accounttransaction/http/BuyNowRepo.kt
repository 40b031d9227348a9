package com.torvenix.accounttransaction.http

import com.torvenix.accounttransaction.bean.BmBiAccoutBean
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 购买页的支付数据：下单与八门币支付走同一个下单接口，各值以字符串提交。
 */
class BuyNowRepo private constructor() : BaseHttpFlowRepo() {

    companion object {
        private val repo by lazy { BuyNowRepo() }

        @JvmStatic
        fun getInstance(): BuyNowRepo = repo
    }

    private val api: BuyNowApi
        get() = TaurusDomainRetrofit.getInstance().getApiService(BuyNowApi::class.java)

    private fun <T> io(block: suspend () -> T): Flow<T> = flow { emit(block()) }.flowOn(Dispatchers.IO)

    private fun Map<String, Any?>.asStrings(): Map<String, String> =
        entries.associate { it.key to (it.value?.toString() ?: "") }

    suspend fun payOrder(map: Map<String, Any>): Flow<SdkPayOrderBean?> = io { api.payOrder(map.asStrings()) }

    suspend fun bmbPayV2(map: Map<String, String?>): Flow<SdkPayOrderBean?> = io { api.payOrder(map.asStrings()) }

    suspend fun bmBiAccount(): Flow<BmBiAccoutBean?> = io { api.bmBiAccount() }

    suspend fun channels(map: Map<String, String>): Flow<JokePayChannelBean?> = io { api.channels(map) }

    suspend fun queryOrder(params: Map<String, Any>): Flow<PayResultBean?> = flowWrapper { api.queryOrder(params) }

    /** The payment state of one order: the public parameters and its payOrderNo. */
    suspend fun queryPayResult(payOrderNo: String): Flow<PayResultBean?> =
        queryOrder(PublicParams.getPublicParams(BaseApplication.getContext()).apply { put("payOrderNo", payOrderNo) })
}
