package com.torvenix.accounttransaction.http

import app.api3.AppServiceApi
import com.torvenix.accounttransaction.bean.AtSearchEntity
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
}
