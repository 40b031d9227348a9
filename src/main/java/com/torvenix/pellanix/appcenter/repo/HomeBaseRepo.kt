package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterService
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.network.home.HomeLayoutApiModule
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.data.model.home.AdvListEntity
import com.torvenix.pellanix.data.model.appinfo.AppListInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody

/**
 * The home pages' requests: a page's templates from the layout server, and from the app centre
 * the apps of a data set (a row's "change a batch"), a page of ads, and which installed packages
 * have newer versions.
 */
class HomeBaseRepo : BaseHttpFlowRepo() {

    companion object {
        @JvmStatic
        val instance: HomeBaseRepo by lazy { HomeBaseRepo() }
    }

    private val service: AppCenterService
        get() = ApiDomainRetrofit.getInstance().getApiService(AppCenterService::class.java)

    /** Page [type] of the home (e.g. "boutique", "discoveryPage"), page number in [params]. */
    suspend fun fetchHomeData(type: String, params: Map<String, String>): Flow<DataHomeContentBean?> =
        HomeLayoutApiModule.getHomeTabPageData(type, params)

    /** The apps of data set "dataId", page "pageNum" of "pageSize". */
    suspend fun fetchAppInfoList(params: Map<String, String>): Flow<MutableList<AppInfoEntity?>?> =
        flowWrapper { service.getAppDataList(params) }.let { flow ->
            flow { flow.collect { emit(it?.toMutableList<AppInfoEntity?>()) } }
        }

    /** A page of the ads of data set "dataSetId". */
    suspend fun fetchAdvList(params: Map<String, String>): Flow<AdvListEntity?> =
        flowWrapper { service.getAdvList(params) }

    /** The installed packages (package names and MD5s in [body]) that have newer versions, by package. */
    suspend fun fetchUpdateApps(body: RequestBody): Flow<HashMap<String, List<AppListInfo>>?> =
        flow<HashMap<String, List<AppListInfo>>?> {
            emit(service.listAppsByPackageNameAndMd5(body))
        }.flowOn(Dispatchers.IO)
}
