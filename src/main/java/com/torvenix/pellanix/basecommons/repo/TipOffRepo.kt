/*
 * Turns the report-reason list and the tip-off submission of AppServiceApi into Flows by passing
 * each params map unchanged to the API inside flowWrapper. The service is looked up once per repo,
 * and getInstance returns one lazily created shared repo.
 */
package com.torvenix.pellanix.basecommons.repo

import app.api3.AppServiceApi
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlin.LazyThreadSafetyMode

class TipOffRepo : BaseHttpFlowRepo() {

    companion object {
        private val repo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TipOffRepo()
        }

        fun getInstance() = repo
    }

    private val apiService = ApiDomainRetrofit.getInstance().getApiService(AppServiceApi::class.java)

    suspend fun reasonList(params: Map<String, Any>): Flow<List<ReportReasonEntity>> {
        return flowWrapper {
            apiService.reasonList(params)
        }
    }

    /**
     * The Flow is typed Any, so callers get no specific result type for a submitted report.
     */
    suspend fun reportTipOff(params: Map<String, Any>): Flow<Any> {
        return flowWrapper {
            apiService.tipOff(params)
        }
    }

}
