/*
 * Wraps three remote calls in flowWrapper so callers collect each response as a flow. The calls
 * come from two service interfaces, both obtained from one shared ApiDomainRetrofit instance.
 */
package com.torvenix.downframework.repo

import app.api3.AppServiceApi
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AppLastTimeEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.downframework.data.entity.AppCircleInfoEntity

class DownloadManagerRepo : BaseHttpFlowRepo() {

    /**
     * Both service fields below are obtained from this one instance.
     */
    private val apiDomainRetrofit: ApiDomainRetrofit = ApiDomainRetrofit.getInstance1()

    private val appCircleApiService: AppCircleApiService =
        apiDomainRetrofit.getApiService(AppCircleApiService::class.java)
    //通用上报
    private val gameReportApiService = apiDomainRetrofit.getApiService(AppServiceApi::class.java)

    /**
     * The caller's map is handed to the service as given.
     */
    suspend fun getExtByIds(map: MutableMap<String, String>) = flowWrapper {
        appCircleApiService.getExtByIds(map)
    }

    /**
     * This and the next call use the general reporting service, not the circle service.
     */
    suspend fun reportUserGameDurationData(map:Map<String, Any>) = flowWrapper {
        gameReportApiService.durationReport(map)
    }
    suspend fun requestUserGameLastTimeReport(headMap:Map<String, String>) = flowWrapper {
        gameReportApiService.getLastTime(headMap)
    }

}
