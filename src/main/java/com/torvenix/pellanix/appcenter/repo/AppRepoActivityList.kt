/*
 * Turns one activity-list request into a cold flow, which makes the call each time a collector
 * subscribes.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun activityList(map: Map<String, String>): Flow<List<ActivityEntity>?>  = flow {
    ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).getActivityList(
        map
    ).run {
        // At most one value is emitted per collection, and it may be null.
        emit(data())
    }
}
