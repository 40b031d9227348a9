package com.torvenix.pellanix.appcenter.network.home

import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.basecommons.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The layout server's page API that HomeLayoutApiModule calls: a page's templates (home tabs,
 * one page at a time) and a page's tab indicators, both under api/layout/pages/{pageCode}.
 */
interface HomeApiService {

    @GET("api/layout/pages/{pageCode}")
    suspend fun getHomeTabPageData(
        @Path("pageCode") pageCode: String?,
        @QueryMap params: Map<String, String>,
    ): ApiResponse<DataHomeContentBean>?

    @GET("api/layout/pages/{pageCode}")
    suspend fun getTabIndicatorList(@Path("pageCode") pageCode: String?): ApiResponse<BmIndicatorEntity>?
}
