package com.torvenix.pellanix.appcenter.network

import com.torvenix.pellanix.data.homepage.NewOfficialStandAloneItemBean
import com.torvenix.pellanix.data.model.DataObject
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The official stand-alone games page (精品单机).
 */
interface OfficialStandAloneApiService {

    /** The page's tabs: the multi-tab set of "code" ("bt-classify"). */
    @GET("api/layout/v1/data-multi-tab/get-by-code")
    fun getStandAloneTab(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<DataObject<List<NewOfficialStandAloneItemBean>>>
}
