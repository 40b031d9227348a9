/*
 * Wraps the share-information request in a cold Flow that sends the map as parameters and emits
 * one nullable ShareInfoEntity.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

//获取分享信息
fun getShareInfo(map : Map<String,Any>) : Flow<ShareInfoEntity?> = flow {
    // Each new collection repeats the request.
    emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                .getShareInfo(map).data())
}
