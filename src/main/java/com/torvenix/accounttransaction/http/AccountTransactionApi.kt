package com.torvenix.accounttransaction.http

import com.torvenix.accounttransaction.bean.AccountValueBean
import com.torvenix.accounttransaction.bean.ApplyBean
import com.torvenix.accounttransaction.bean.GameEntity
import com.torvenix.accounttransaction.bean.ServiceNameBean
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.accounttransaction.bean.TrumpetOneEntity
import com.torvenix.accounttransaction.bean.VoucherBean
import com.torvenix.accounttransaction.bean.AtSearchEntity
import com.torvenix.accounttransaction.bean.CommodityBean
import com.torvenix.accounttransaction.bean.GoodsDetailsBean
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import com.melvoto.mvp.bean.TakeTreasureBean
import com.melvoto.mvp.bean.TreasureBuyBean
import com.melvoto.mvp.bean.TreasureDetailBean
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import com.torvenix.accounttransaction.bean.InitParametersBean
import com.torvenix.accounttransaction.bean.SuperValueAccountBean
import com.torvenix.accounttransaction.bean.SuperValueConfigBean
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean
import com.torvenix.accounttransaction.bean.RecoveryRecordBean
import com.torvenix.accounttransaction.bean.TreasureRecordBean
import io.reactivex.Flowable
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

    /** 商品库存状态（status 4 已出售，5 已关闭） */
    @GET("api/account-trans/v1/goods/goods-status")
    suspend fun goodsStatus(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<TradingCommodityInfo?>?

    /** 商品详情：path 为 sale（出售中）或 clinch（已成交）；data 为 {goodsDetails:{…}}，与详情页同一形状 */
    @GET("api/account-trans/v1/goods-info/{path}/details")
    suspend fun shopDetails(@Path("path") path: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<CommodityBean?>?

    /** 购买账号 */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/buy")
    suspend fun goodsBuy(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<ApplyBean?>?

    /** 已购买 */
    @GET("api/account-trans/v1/orders/my-purchased")
    suspend fun alreadyPurchased(@Query("statisticsNo") statisticsNo: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<InAuditBean>?>?

    /** 已出售 */
    @GET("api/account-trans/v1/orders/my-sold")
    suspend fun alreadySold(@Query("statisticsNo") statisticsNo: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<InAuditBean>?>?

    /** 审核中 */
    @GET("api/account-trans/v1/goods-application/records/user")
    suspend fun inAudit(@Query("statisticsNo") statisticsNo: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<InAuditBean>?>?

    /** 出售中 */
    @GET("api/account-trans/v1/goods-info/my-goods")
    suspend fun inSale(@Query("statisticsNo") statisticsNo: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<InAuditBean>?>?

    /** 已关闭 */
    @GET("api/account-trans/v1/goods-info/my-goods/closed")
    suspend fun closed(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<InAuditBean>?>?

    /** 交易详情：已购买、已出售按订单号（orderNo），审核中、出售中、已关闭按商品 id */
    @GET("api/account-trans/v1/orders/my-purchased/details")
    suspend fun purchasedDetails(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<TransactionDetailsBean?>?

    @GET("api/account-trans/v1/orders/my-sold/details")
    suspend fun soldDetails(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<TransactionDetailsBean?>?

    @GET("api/account-trans/v1/goods-application/records/user/details")
    suspend fun inAuditDetails(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<TransactionDetailsBean?>?

    @GET("api/account-trans/v1/goods-info/my-goods/details")
    suspend fun inSaleDetails(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<TransactionDetailsBean?>?

    @GET("api/account-trans/v1/goods-info/my-goods/closed/details")
    suspend fun closedDetails(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<TransactionDetailsBean?>?

    /** 改价 */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/modify-price")
    suspend fun modifyPrice(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>?

    /** 下架 */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/pull-off-shelves")
    suspend fun pullOffShelves(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>?

    /** 同意 / 拒绝议价 */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/modify-bargain")
    suspend fun modifyBargain(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>?

    /** 开启 / 关闭托管 */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/modify-hosting-state")
    suspend fun modifyHostingState(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>?

    /** 举报理由 */
    @GET("api/public/v1/report/reason-list")
    suspend fun reasonList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<MutableList<ReportReasonEntity>?>?

    /** 藏宝阁进行中与已开奖的商品 */
    @GET("api/account-trans/v1/treasure/list")
    suspend fun treasureList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<TakeTreasureBean>?>?

    /** 藏宝阁商品详情（goodsNo） */
    @GET("api/account-trans/v1/treasure/details")
    suspend fun treasureDetail(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<TreasureDetailBean?>?

    /** 购买夺宝码前的信息：单价、剩余、限购、八门豆余额 */
    @GET("api/account-trans/v1/treasure/ready-to-buy")
    suspend fun readyToBuyTreasure(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<TreasureBuyBean?>?

    /** 购买夺宝码 */
    @FormUrlEncoded
    @POST("api/account-trans/v1/treasure/buy")
    suspend fun buyTreasure(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String?>?

    /** 所选游戏下的小号（type 2：回收） */
    @GET("api/account-trans/v1/child-user/list")
    suspend fun getTrumpetList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<TrumpetEntity>?>?

    /** 小号估值 */
    @FormUrlEncoded
    @POST("api/account-trans/v1/recycle-application/assess-value")
    suspend fun getAccountValue(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<AccountValueBean?>?

    /** 提交小号回收申请 */
    @FormUrlEncoded
    @POST("api/account-trans/v1/recycle-application/submit")
    suspend fun applyForRecycling(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<VoucherBean>?>?

    /** 用户玩过的游戏 */
    @FormUrlEncoded
    @POST("api/app-new/v1/user-played/list")
    suspend fun myGameList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<GameEntity>?>?

    /** 按关键字搜索玩过的游戏 */
    @GET("api/app-new/v1/user-played/search")
    suspend fun searchGame(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<GameEntity>?>?

    /** 我的小号：按游戏分组 */
    @GET("api/account-trans/v1/child-user/game-list")
    suspend fun getMyTrumpets(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<TrumpetOneEntity>?>?

    /** 出售前校验所选小号能否交易（不能时返回失败与原因） */
    @GET("api/account-trans/v1/child-user/check-surpport")
    suspend fun childCheckSupport(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>?

    /** 小号在游戏中的区服名 */
    @GET("api/taurus/v1/consume/service-name")
    suspend fun childServiceName(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<ServiceNameBean?>?

    /** 出售小号：提交交易申请（进入审核） */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/submit")
    suspend fun applyTransaction(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<ApplyBean?>?

    /** 回收记录（按页） */
    @GET("api/account-trans/v1/recycle-records/user")
    fun recoveryRecord(@Query("statisticsNo") statisticsNo: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): Flowable<ApiResponse<List<RecoveryRecordBean>>>

    /** 回收统计：回收小号数与所得总额 */
    @GET("api/account-trans/v1/recycle-records/total/user")
    fun recordStatistics(@Query("statisticsNo") statisticsNo: String, @Query("platformId") platformId: Int, @Query("productId") productId: Int): Flowable<ApiResponse<RecoveryRecordStatisticsBean>>

    /** 藏宝阁列表（按页；type 2 为筛选项），小号夺宝页签用 */
    @GET("api/account-trans/v1/treasure/list")
    fun getTreasureList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Flowable<ApiResponse<List<TakeTreasureBean>>>

    /** 我的夺宝记录（按页） */
    @GET("api/account-trans/v1/treasure/my-list")
    fun treasureRecord(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Flowable<ApiResponse<List<TreasureRecordBean>>>
}
