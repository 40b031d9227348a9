/*
 * Loads peripheral information with getPeripheralInfo inside a cold Flow, emitting one
 * PeripheralInformationEntity or null each time it is collected.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Unlike the other flows here, this map is typed Map<String, String>, so callers can pass only
 * string values.
 */
internal fun surroundInfoFlow(map:Map<String,String>): Flow<PeripheralInformationEntity?> = flow {
    val remoteConfigureUseCase= ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    emit(remoteConfigureUseCase.getPeripheralInfo(map).data())
}
