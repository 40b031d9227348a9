/*
 * Requests the time-limited task list with the given parameters and emits it once per collection
 * as a nullable List of LimitTaskInfo.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun limitTask(map: Map<String, Any>): Flow<List<LimitTaskInfo>?> {
    return flow {
        emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
            .getTimeLimitTasks(map).data())
    }
}
