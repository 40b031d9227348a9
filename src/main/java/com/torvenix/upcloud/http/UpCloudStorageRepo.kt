package com.torvenix.upcloud.http

import com.torvenix.community.bean.BaseHttp
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.search.FuzzySearchInfo
import com.torvenix.pellanix.basecommons.bean.up.UpUserInfoEntity
import com.torvenix.pellanix.basecommons.bean.up.UpUserResInfoBean
import com.torvenix.upcloud.bean.CheckPendingReviewEntity
import com.torvenix.upcloud.bean.RewardInfoEntity
import com.torvenix.upcloud.bean.UpCollectionEntity
import com.torvenix.upcloud.bean.WebDiskInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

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

    /** The UP user who shared a resource (by the map's appId). */
    suspend fun getUpUserInfo(map: Map<String, Any?>): Flow<UpUserInfoEntity?> =
        flowWrapper { apiService.getUpUserInfo(map) }

    /** Other shares of the same app (a page of them). */
    suspend fun getSameApp(map: Map<String, Any?>): Flow<MutableList<AppInfoEntity>?> =
        flowWrapper { apiService.getSameApps(map) }.map { it?.toMutableList() }

    /** Whether an app has an edit waiting for review. */
    suspend fun checkPendingReview(map: Map<String, Any?>): Flow<CheckPendingReviewEntity?> =
        flowWrapper { apiService.checkPendingReview(map) }

    /** A shared resource saved to the user's own web disk. */
    suspend fun saveWebDesk(map: Map<String, Any?>): Flow<String?> =
        flowWrapper { apiService.saveWebDesk(map) }

    /** The reward of a shared resource. */
    suspend fun getRewardInfo(map: Map<String, Any?>): Flow<RewardInfoEntity?> =
        flowWrapper { apiService.getRewardInfo(map) }

    /** Suggestions for a typed keyword. */
    suspend fun getFuzzySearchList(map: Map<String, Any?>): Flow<MutableList<FuzzySearchInfo>?> =
        flowWrapper { apiService.getFuzzySearchList(map) }.map { it?.toMutableList() }

    /** UP resources by name (api/app-new/v1/up-app/get-home-by-name), a page at a time. */
    suspend fun getHomeByName(map: Map<String, Any?>): Flow<List<UpUserResInfoBean>?> =
        flowWrapper { apiService.getHomeByName(map) }

    private fun <T> envelope(block: suspend () -> BaseHttp<T>?): Flow<BaseHttp<T>?> =
        flow { emit(block()) }.flowOn(Dispatchers.IO)
}
