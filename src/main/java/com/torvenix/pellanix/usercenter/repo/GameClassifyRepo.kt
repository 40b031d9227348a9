/*
 * Wraps two API calls, one for a page's category layout and one for the video exam check, in cold
 * flows on the IO dispatcher. Each collection sends one request and emits once, and failures
 * surface in the collector.
 */
package com.torvenix.pellanix.usercenter.repo

import app.api.AppCenterApi2
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.basecommons.bean.GVDataObject
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.pellanix.basecommons.network.GameVideoRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 游戏分类
 */
class GameClassifyRepo {

    /**
     * 游戏分类列表
     */
    suspend fun categoryList(pageCode: String): Flow<BmIndicatorEntity?> {
        // Asks the layout service for the page identified by pageCode and emits its data() result,
        // which may be null.
        return flow {
            BmLayoutDomainRetrofit
                .getInstance()
                .getApiService(AppCenterApi2::class.java)
                .getPageLayout(pageCode)
                .data()
                .also { emit(it) }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun isExam(map: Map<String?, Any?>): Flow<GVDataObject<Any>> {
        // Unlike categoryList, this emits the whole response object rather than its data(), so the
        // caller inspects the response itself.
        return flow {
            GameVideoRetrofit.getInstance1().getApiService(AppCenterApi2::class.java).getVideoExam(map)
                .also { emit(it) }
        }.flowOn(Dispatchers.IO)
    }

}
