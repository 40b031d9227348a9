/*
 * Turns two CommonApi reward calls, the record list and the summary, into Flows by passing each
 * params map unchanged to the API inside flowWrapper from BaseHttpFlowRepo. Callers normally go
 * through getInstance, which shares one lazily built repo.
 */
package com.torvenix.pellanix.basecommons.repo

import app.api3.CommonApi
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.data.model.appinfo.ShareRewardAllBean
import com.torvenix.pellanix.data.model.appinfo.ShareRewardBean
import kotlinx.coroutines.flow.Flow
import kotlin.LazyThreadSafetyMode

class RewordRepo : BaseHttpFlowRepo() {

    companion object {
        /**
         * Built on the first getInstance call; SYNCHRONIZED makes concurrent first callers all
         * receive the same single instance.
         */
        private val repo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RewordRepo()
        }

        fun getInstance() = repo
    }

    private val apiService =
        ApiDomainRetrofit.getInstance().getApiService(CommonApi::class.java)

    suspend fun listRewardRecord(params: MutableMap<String, Any>): Flow<List<ShareRewardBean>> {
        return flowWrapper {
            apiService.getRewardRecordList(params)
        }
    }
    suspend fun rewardSummary(params: Map<String, Any>): Flow<ShareRewardAllBean> {
        return flowWrapper {
            apiService.getRewardSummary(params)
        }
    }
}
