/*
 * Turns the AppCenterApi shareApp call into a cold Flow that emits one ShareSuccess, or null,
 * taken from the response's data().
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun shareAppFlow(map: Map<String, Any>): Flow<ShareSuccess?> = flow {
    val appcenterapi = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    // The caller's map goes to shareApp unchanged, and no keys are added or checked here.
    emit(appcenterapi.shareApp(map).data())
}
