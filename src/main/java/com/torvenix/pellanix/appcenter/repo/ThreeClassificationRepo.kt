package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi2
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The third-level classification lists; here the hot list of WeChat mini games, one page per
 * collection.
 */
class ThreeClassificationRepo {

    fun getWechatMiniGameInfo(map: Map<String, Any>): Flow<List<AppInfoEntity>?> = flow {
        emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi2::class.java).getWechatGameHotList(map).data())
    }
}
