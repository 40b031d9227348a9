package com.torvenix.accounttransaction.http

import app.api3.AppServiceApi
import app.api3.CommonApi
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
import com.torvenix.accounttransaction.bean.InitParametersBean
import com.torvenix.accounttransaction.bean.SuperValueAccountBean
import com.torvenix.accounttransaction.bean.SuperValueConfigBean
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 账号交易的数据仓库：每个请求都是一个在 IO 线程执行的 Flow。
 * The services are looked up on each call, so a changed domain setting is used at once.
 */
class AccountTransactionRepo private constructor() : BaseHttpFlowRepo() {

    companion object {
        private val repo by lazy { AccountTransactionRepo() }

        @JvmStatic
        fun getInstance(): AccountTransactionRepo = repo
    }

    private val api: AccountTransactionApi
        get() = ApiDomainRetrofit.getInstance().getApiService(AccountTransactionApi::class.java)

    private val appServiceApi: AppServiceApi
        get() = ApiDomainRetrofit.getInstance().getApiService(AppServiceApi::class.java)

    private val commonApi: CommonApi
        get() = ApiDomainRetrofit.getInstance().getApiService(CommonApi::class.java)

    /** 发送手机验证码（出售验证） */
    suspend fun sendMobileCode(params: Map<String, Any>): Flow<Any?> = flowWrapper { commonApi.sendVerifyCode(params) }

    /** 校验手机或邮箱收到的验证码 */
    suspend fun checkVerifyCode(telOrEmail: String, code: String): Flow<Any?> =
        flowWrapper { commonApi.checkVerifyCode(telOrEmail, code) }

    suspend fun getCommonSingleConfig(key: String): Flow<CommonSingleConfig?> =
        flowWrapper { api.getCommonSingleConfig(key) }

    suspend fun getAccountTransConfig(params: Map<String, String>): Flow<CommonSingleConfig?> =
        flowWrapper { api.getAccountTransConfig(params) }

    suspend fun getInitParameters(params: Map<String, Any>): Flow<InitParametersBean?> =
        flowWrapper { api.getInitParameters(params) }

    suspend fun getOfficialSelectionList(params: Map<String, Any>): Flow<List<AtHomeBean>?> =
        flowWrapper { api.getOfficialSelectionList(params) }

    suspend fun getTreasureUnRead(params: Map<String, Any>): Flow<Map<String?, String>?> =
        flowWrapper { api.getTreasureUnRead(params) }

    /** 出售中（sale）或已成交（clinch）的账号列表 */
    suspend fun getAccountList(type: String, params: Map<String, String>): Flow<MutableList<AtHomeBean>?> =
        flowWrapper<List<AtHomeBean>?> { appServiceApi.getLatestGoods(type, params) }.map { it?.toMutableList() }

    suspend fun getSuperValueConfig(params: Map<String, Any>): Flow<SuperValueConfigBean?> =
        flowWrapper { api.getSuperValueConfig(params) }

    suspend fun getSuperValueList(params: Map<String, Any>): Flow<List<SuperValueAccountBean>?> =
        flowWrapper { api.getSuperValueList(params) }

    suspend fun getSuperValuePurchaseRecords(params: Map<String, Any>): Flow<List<SuperValueAccountBean>?> =
        flowWrapper { api.getSuperValuePurchaseRecords(params) }

    suspend fun getFuzzySearchList(params: Map<String, Any>): Flow<List<AtSearchEntity>?> =
        flowWrapper { api.getFuzzySearchList(params) }

    suspend fun goodsStatus(params: Map<String, Any>): Flow<TradingCommodityInfo?> = flowWrapper { api.goodsStatus(params) }

    suspend fun shopDetails(path: String, params: Map<String, Any>): Flow<CommodityBean?> =
        flowWrapper { api.shopDetails(path, params) }

    suspend fun goodsBuy(params: Map<String, Any>): Flow<ApplyBean?> = flowWrapper { api.goodsBuy(params) }

    suspend fun alreadyPurchasedList(statisticsNo: String, params: Map<String, Any>): Flow<List<InAuditBean>?> =
        flowWrapper { api.alreadyPurchased(statisticsNo, params) }

    suspend fun alreadySoldList(statisticsNo: String, params: Map<String, Any>): Flow<List<InAuditBean>?> =
        flowWrapper { api.alreadySold(statisticsNo, params) }

    suspend fun inAuditList(statisticsNo: String, params: Map<String, Any>): Flow<List<InAuditBean>?> =
        flowWrapper { api.inAudit(statisticsNo, params) }

    suspend fun inSaleList(statisticsNo: String, params: Map<String, Any>): Flow<List<InAuditBean>?> =
        flowWrapper { api.inSale(statisticsNo, params) }

    suspend fun closedList(params: Map<String, Any>): Flow<List<InAuditBean>?> = flowWrapper { api.closed(params) }

    suspend fun purchasedDetails(params: Map<String, Any>): Flow<TransactionDetailsBean?> = flowWrapper { api.purchasedDetails(params) }

    suspend fun soldDetails(params: Map<String, Any>): Flow<TransactionDetailsBean?> = flowWrapper { api.soldDetails(params) }

    suspend fun inAuditDetails(params: Map<String, Any>): Flow<TransactionDetailsBean?> = flowWrapper { api.inAuditDetails(params) }

    suspend fun inSaleDetails(params: Map<String, Any>): Flow<TransactionDetailsBean?> = flowWrapper { api.inSaleDetails(params) }

    suspend fun closedDetails(params: Map<String, Any>): Flow<TransactionDetailsBean?> = flowWrapper { api.closedDetails(params) }

    /** The write requests emit Unit once the server accepts them. */
    suspend fun modifyPrice(params: Map<String, Any>): Flow<Unit> = flowWrapper { api.modifyPrice(params) }.map { }

    suspend fun pullOffShelves(params: Map<String, Any>): Flow<Unit> = flowWrapper { api.pullOffShelves(params) }.map { }

    suspend fun modifyBargain(params: Map<String, Any>): Flow<Unit> = flowWrapper { api.modifyBargain(params) }.map { }

    suspend fun modifyHostingState(params: Map<String, Any>): Flow<Unit> = flowWrapper { api.modifyHostingState(params) }.map { }

    suspend fun reaSonList(params: Map<String, Any>): Flow<MutableList<ReportReasonEntity>?> = flowWrapper { api.reasonList(params) }

    suspend fun treasureList(params: Map<String, Any>): Flow<List<TakeTreasureBean>?> = flowWrapper { api.treasureList(params) }

    suspend fun treasureDetail(params: Map<String, Any>): Flow<TreasureDetailBean?> = flowWrapper { api.treasureDetail(params) }

    suspend fun readyToBuyTreasure(params: Map<String, Any>): Flow<TreasureBuyBean?> = flowWrapper { api.readyToBuyTreasure(params) }

    suspend fun buyTreasure(params: Map<String, Any>): Flow<String?> = flowWrapper { api.buyTreasure(params) }

    suspend fun getTrumpetList(params: Map<String, Any>): Flow<List<TrumpetEntity>?> = flowWrapper { api.getTrumpetList(params) }

    suspend fun getAccountValue(params: Map<String, Any>): Flow<AccountValueBean?> = flowWrapper { api.getAccountValue(params) }

    /** A refused application fails the flow; an accepted one emits its vouchers (an empty list where none). */
    suspend fun applyForRecycling(params: Map<String, Any>): Flow<List<VoucherBean>> =
        flowWrapper { api.applyForRecycling(params) }.map { it ?: emptyList() }

    /** The played games, or with a "keyWord" those whose name holds it. */
    suspend fun getMyGames(params: Map<String, Any>): Flow<List<GameEntity>?> =
        if (params.containsKey("keyWord")) flowWrapper { api.searchGame(params) } else flowWrapper { api.myGameList(params) }

    suspend fun getMyTrumpets(params: Map<String, Any>): Flow<List<TrumpetOneEntity>?> = flowWrapper { api.getMyTrumpets(params) }

    /** Fails (with the server's reason) when the trumpet cannot be sold. */
    suspend fun childCheckSupport(params: Map<String, Any>): Flow<Unit> = flowWrapper { api.childCheckSupport(params) }.map { }

    suspend fun childServiceName(params: Map<String, Any>): Flow<ServiceNameBean?> = flowWrapper { api.childServiceName(params) }

    suspend fun applyTransaction(params: Map<String, Any>): Flow<ApplyBean?> = flowWrapper { api.applyTransaction(params) }
}
