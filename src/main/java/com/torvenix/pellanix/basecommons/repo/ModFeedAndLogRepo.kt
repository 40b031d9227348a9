/*
 * Wraps three AppServiceApi calls, each taking a map of request fields, in flowWrapper from
 * BaseHttpFlowRepo, and exposes them through one shared, lazily created repository.
 */
package com.torvenix.pellanix.basecommons.repo

import app.api3.AppServiceApi
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow

class ModFeedAndLogRepo : BaseHttpFlowRepo() {

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ModFeedAndLogRepo()
        }
    }
    /**
     * Resolved once when the repository is constructed, so a later base URL change reaches this
     * proxy only if a new repository is built.
     */
    val api = ApiDomainRetrofit.instance.getApiService(AppServiceApi::class.java)
    /**
     * 上报应用错误日志
     */
    suspend fun errorAppLog(map: Map<String, Any>) = flowWrapper { api.exceptionReport(map) }


    suspend fun listRewardRecord(map: Map<String, Any>) =
        flowWrapper {
            api.userReport(map)
        }
    suspend fun reasonList(map: Map<String, Any>) =
        flowWrapper {
            api.reasonList(map)
        }



}
