/*
 * Fetches official-account data through BmUserDomanRetrofit rather than ApiDomainRetrofit,
 * emitting one nullable WechatOfficialEntity each time the Flow is collected.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.WechatOfficialEntity
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

//  获取微信公众号信息
fun getWechatOfficial(map : Map<String,Any>) : Flow<WechatOfficialEntity?> = flow {
        // Call errors propagate to the collector.
        emit(BmUserDomanRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                .getWechatOfficial(map).data())
}
