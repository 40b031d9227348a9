package com.torvenix.upcloud.http

import com.torvenix.community.bean.BaseHttp
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.upcloud.bean.UpCollectionEntity
import com.torvenix.upcloud.bean.WebDiskInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The UP cloud calls of the web disk and its uploads, each a flow on [UpCloudService]. The calls
 * whose callers check the envelope themselves (delete, add, update) emit the whole [BaseHttp].
 */
class UpCloudStorageRepo : BaseHttpFlowRepo() {

    private val apiService: UpCloudService = ApiDomainRetrofit.instance.getApiService(UpCloudService::class.java)

    /** One page of the user's web-disk files. */
    suspend fun myWebDiskList(map: Map<String, Any?>): Flow<List<WebDiskInfoBean>?> =
        flowWrapper { apiService.getWebDiskPage(map) }

    /** Withdraws a file from sharing (and from its review). */
    suspend fun abandonWebDisk(map: Map<String, Any?>): Flow<BaseHttp<Any>?> =
        envelope { apiService.deleteUpAppV2(map) }

    /** Deletes a file from the web disk. */
    suspend fun deleteWebDisk(map: Map<String, Any?>): Flow<BaseHttp<Any>?> =
        envelope { apiService.deleteUpApp(map) }

    /** A file shared (its link copied) or used, reported by action. */
    suspend fun shareOrUseReport(map: Map<String, Any?>): Flow<Any?> =
        flowWrapper { apiService.reportUpAppAction(map) }

    /** An uploaded APK registered as a new UP file. */
    suspend fun addUpApp(map: Map<String, Any?>): Flow<BaseHttp<Any>?> =
        envelope { apiService.addUpApp(map) }

    /** A new version uploaded for a UP file the user already has. */
    suspend fun updateUpApp(map: Map<String, Any?>): Flow<BaseHttp<Any>?> =
        envelope { apiService.updateUpApp(map) }

    /** The UP web disk's collections (app analysis parents), each with its child collections. */
    suspend fun getDataCollectionList(map: Map<String, Any?>): Flow<List<UpCollectionEntity>?> =
        flowWrapper { apiService.getDataCollectionList(map) }

    /** The apps listed under one data id, a page at a time. */
    suspend fun getCommonList(map: Map<String, Any?>): Flow<List<AppInfoEntity>?> =
        flowWrapper { apiService.getCommonList(map) }

    /** One configuration item by its key. */
    suspend fun getCommonSingleConfig(key: String): Flow<CommonSingleConfig?> =
        flowWrapper { apiService.getCommonSingleConfig(key) }

    /** Whether an app (by the map's package name or name) is on the UP blacklist. */
    suspend fun isBlackApp(map: Map<String, Any?>): Flow<BaseHttp<Boolean>?> =
        envelope { apiService.isBlackApp(map) }

    /** A deleted upload's space given back. */
    suspend fun removeUploadSpace(map: Map<String, Any?>): Flow<Any?> =
        flowWrapper { apiService.removeUploadSpace(map) }

    private fun <T> envelope(block: suspend () -> BaseHttp<T>?): Flow<BaseHttp<T>?> =
        flow { emit(block()) }.flowOn(Dispatchers.IO)
}
