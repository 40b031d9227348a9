package com.torvenix.accounttransaction.http

import com.torvenix.accounttransaction.bean.AtSearchEntity
import com.torvenix.accounttransaction.bean.InitParametersBean
import com.torvenix.accounttransaction.bean.SuperValueAccountBean
import com.torvenix.accounttransaction.bean.SuperValueConfigBean
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 账号交易接口（API_DOMAIN）
 */
interface AccountTransactionApi {

    /** 单个公共配置 */
    @GET("api/public/v1/config/key")
    suspend fun getCommonSingleConfig(@Query("key") key: String): ApiResponse<CommonSingleConfig?>?

    /** 交易初始化参数 */
    @GET("api/account-trans/v1/initialize/parameters")
    suspend fun getInitParameters(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<InitParametersBean?>?

    /** 交易活动配置（JSON 字符串） */
    @GET("api/activity-new/v1/account-trans/get-config")
    suspend fun getAccountTransConfig(@QueryMap params: Map<String, String>): ApiResponse<CommonSingleConfig?>?

    /** 官方优选列表 */
    @GET("api/account-trans/v1/goods-info/official-selection")
    suspend fun getOfficialSelectionList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<AtHomeBean>?>?

    /** 藏宝阁未读数量与开关 */
    @GET("api/account-trans/v1/treasure/list-un-read")
    suspend fun getTreasureUnRead(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Map<String?, String>?>?

    /** 超值捡漏配置 */
    @GET("api/account-trans/v1/super-value/config")
    suspend fun getSuperValueConfig(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<SuperValueConfigBean?>?

    /** 超值捡漏在售账号 */
    @GET("api/account-trans/v1/super-value/goods-list")
    suspend fun getSuperValueList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<SuperValueAccountBean>?>?

    /** 超值捡漏购买记录 */
    @GET("api/account-trans/v1/super-value/my-purchased")
    suspend fun getSuperValuePurchaseRecords(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<SuperValueAccountBean>?>?

    /** 有在售账号的游戏 */
    @GET("api/account-trans/v1/goods-info/sale-goods-list")
    suspend fun getFuzzySearchList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<AtSearchEntity>?>?
}
