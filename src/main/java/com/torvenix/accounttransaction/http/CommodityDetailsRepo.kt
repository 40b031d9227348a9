package com.torvenix.accounttransaction.http

import com.torvenix.accounttransaction.bean.CommodityBean
import com.torvenix.accounttransaction.bean.GoodsRecommendBean
import com.torvenix.accounttransaction.bean.ReturnBeansBean
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * 商品详情页的数据：每个请求发出整个回复（AtResponse），由页面判断 isOk。
 */
class CommodityDetailsRepo private constructor() {

    companion object {
        private val repo by lazy { CommodityDetailsRepo() }

        @JvmStatic
        fun getInstance(): CommodityDetailsRepo = repo
    }

    interface Api {
        @GET("api/account-trans/v1/goods-info/{path}/details")
        suspend fun shopDetails(@Path("path") path: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): AtResponse<CommodityBean>

        @GET("api/account-trans/v1/goods/goods-status")
        suspend fun goodsStatus(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): AtResponse<TradingCommodityInfo>

        @GET("api/account-trans/v1/goods-info/user-recommend-status")
        suspend fun recommendState(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): AtResponse<GoodsRecommendBean>

        @FormUrlEncoded
        @POST("api/account-trans/v1/goods/star")
        suspend fun clickRecommend(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): AtResponse<GoodsRecommendBean>

        @FormUrlEncoded
        @POST("api/account-trans/v1/goods-info/expected-price")
        suspend fun expectedPrice(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): AtResponse<Any>

        @FormUrlEncoded
        @POST("api/account-trans/v1/goods-info/cancel-price-remind")
        suspend fun cancelPriceRemind(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): AtResponse<Any>

        @GET("api/activity-new/v1/account-trans/grant-bmd/pre-fee")
        suspend fun returningBeans(@QueryMap params: Map<String, String>): AtResponse<ReturnBeansBean>
    }

    private val api: Api
        get() = ApiDomainRetrofit.getInstance().getApiService(Api::class.java)

    private fun <T> io(block: suspend () -> T): Flow<T> = flow { emit(block()) }.flowOn(Dispatchers.IO)

    fun getShopDetails(path: String, params: Map<String, Any>) = io { api.shopDetails(path, params) }

    fun goodsStatus(params: Map<String, Any>) = io { api.goodsStatus(params) }

    fun getRecommendState(params: Map<String, Any>) = io { api.recommendState(params) }

    fun clickRecommend(params: Map<String, Any>) = io { api.clickRecommend(params) }

    fun expectedPrice(params: Map<String, Any>) = io { api.expectedPrice(params) }

    fun cancelPriceRemind(params: Map<String, Any>) = io { api.cancelPriceRemind(params) }

    fun getReturningBeans(params: Map<String, String>) = io { api.returningBeans(params) }
}
