/*
 * Exposes the sandbox's server endpoints as Kotlin Flows. Each public function passes its
 * arguments unchanged to one SandboxApiService method and emits that single result. Three getter
 * properties choose the host, because each builds the same service interface from a different
 * Retrofit wrapper. Most calls use the layout domain, a leading group uses the API domain, and two
 * reporting calls use the report domain. Functions built with flow { } unwrap the response with
 * data() and run on Dispatchers.IO through flowOn. Functions built with the inherited flowWrapper
 * hand back the raw service result, so BaseHttpFlowRepo decides how it is unwrapped.
 */
package com.torvenix.pellanix.sandbox.repo

import com.gf.p.bean.MyCloudFileEntity
import com.gf.p.bean.UserArchiveBackupTipEntity
import com.gf.p.bean.UserCloudArchiveBean
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.ArchiveDetailsEntity
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.basecommons.bean.adv.AdvEntity
import com.torvenix.pellanix.basecommons.bean.search.FuzzySearchInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ReportDomainRetrofit
import com.torvenix.pellanix.forum.bean.ModCanSpeedBean
import com.torvenix.pellanix.sandbox.bean.AccelerateOrCloudEntity
import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditBean
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean
import com.torvenix.pellanix.sandbox.bean.ArchiveBean
import com.torvenix.pellanix.sandbox.bean.AutoClickBean
import com.torvenix.pellanix.sandbox.bean.BmShareInfoBean
import com.torvenix.pellanix.sandbox.bean.CheckUserVpnInfoEntity
import com.torvenix.pellanix.sandbox.bean.CloudCountBean
import com.torvenix.pellanix.sandbox.bean.CloudEntity
import com.torvenix.pellanix.sandbox.bean.CloudFileBean
import com.torvenix.pellanix.sandbox.bean.CommodityInformationEntity
import com.torvenix.pellanix.sandbox.bean.CustomAdsBean
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity
import com.torvenix.pellanix.sandbox.bean.FilePublishedBean
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo
import com.torvenix.pellanix.sandbox.bean.IDBean
import com.torvenix.pellanix.sandbox.bean.ModGameRecommendEntity
import com.torvenix.pellanix.sandbox.bean.ModSpeedFilesBean
import com.torvenix.pellanix.sandbox.bean.ModStartEntity
import com.torvenix.pellanix.sandbox.bean.PlayerArchiveEntity
import com.torvenix.pellanix.sandbox.bean.ReportReasonEntity
import com.torvenix.pellanix.sandbox.bean.SandBoxHockBean
import com.torvenix.pellanix.appcenter.data.bean.comment.ScoreInfo
import com.torvenix.pellanix.sandbox.bean.SecondPlayAdWatchEntity
import com.torvenix.pellanix.sandbox.bean.SecondPlayConfigBean
import com.torvenix.pellanix.sandbox.bean.StateBean
import com.torvenix.pellanix.sandbox.bean.UserHanHuaInfoEntity
import com.torvenix.pellanix.sandbox.network.SandboxApiService
import com.torvenix.virutalbox_floating.bean.GameBlacklistBean
import com.torvenix.virutalbox_floating.bean.ShareCloudSuccessBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody

/**
 * 沙盒相关接口，每个请求都包装成在 IO 线程执行的 Flow
 */
object SandboxRepo : BaseHttpFlowRepo(){

    /**
     * All three services are built from the same SandboxApiService interface, so any endpoint
     * compiles against any of them. The property a call goes through is what decides the host it
     * is sent to. Each is looked up on every call, so a changed domain setting holds.
     */
    val bmLayoutRetrofitService: SandboxApiService
        get() = BmLayoutDomainRetrofit.getInstance().getApiService(SandboxApiService::class.java)

    /**
     * Serves the cloud share, audit count, download report, user report and package info calls
     * that open this object.
     */
    val apiDomainRetrofitService: SandboxApiService
        get() = ApiDomainRetrofit.getInstance().getApiService(SandboxApiService::class.java)

    /**
     * Only cloudFileDownReport and floatBallReport go through this service.
     */
    val reportDomainRetrofitService: SandboxApiService
        get() = ReportDomainRetrofit.getInstance().getApiService(SandboxApiService::class.java)

    /**
     * flowWrapper is inherited from BaseHttpFlowRepo. Its block returns the service's response
     * object itself without calling data(), so unwrapping and error handling for these calls live
     * in that base method, not here.
     */
    suspend fun listSecondPlayArchive(params: MutableMap<String, String>): Flow<CloudFileBean?> = flowWrapper {
        apiDomainRetrofitService.listSecondPlayArchive(params)
    }

    suspend fun addCloudShare(params: Map<String, String>): Flow<ShareCloudSuccessBean?> = flowWrapper {
        apiDomainRetrofitService.addCloudShare(params)
    }

    /**
     * The result is typed Any?, so a caller can only test it for null or cast it, because no bean
     * type is fixed here.
     */
    suspend fun updateCloudShare(params: MutableMap<String, String>): Flow<Any?> = flowWrapper {
        apiDomainRetrofitService.updateCloudShare(params)
    }

    /**
     * Parses into the same CloudCountBean as getCountUnAuditArchive, but this request goes to the
     * API domain, not the layout domain.
     */
    suspend fun listAuditSourceSum(params: MutableMap<String, String>): Flow<CloudCountBean?> = flowWrapper {
        apiDomainRetrofitService.listAuditSourceSum(params)
    }


    /**
     * 获取云存档分享通道信息
     */
    suspend fun getShareInfo(params: Map<String, String>): Flow<BmShareInfoBean?> = flow {
        // The flow is cold, so this request is sent only when the flow is collected, and
        // collecting it twice sends it twice. flowOn moves this block, including the network call,
        // onto Dispatchers.IO while the collector keeps its own context. Any exception from the
        // call is not caught here and reaches the collector.
        emit(apiDomainRetrofitService.getShareInfo(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * 获取自己的分享信息
     */
    suspend fun getListMyShare(params: Map<String, String>): Flow<FilePublishedBean?> = flow {
        // The params map is captured by reference. Entries the caller changes after this function
        // returns but before collection therefore go into the request.
        emit(apiDomainRetrofitService.getListMyShare(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * 获取存档审核列表
     */
    suspend fun getArchiveAuditList(params: Map<String, String>): Flow<List<ArchiveAuditBean>?> = flow {
        // The list itself is nullable, so a collector has to handle a null emission as well as an
        // empty list.
        emit(apiDomainRetrofitService.getArchiveAuditList(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * 获取历史下载情况
     */
    suspend fun getDownloadReport(params: Map<String, String>): Flow<DownloadReportEntity?> = flow {
        emit(apiDomainRetrofitService.getDownloadReport(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Despite its report name, this call goes to the API domain, unlike cloudFileDownReport and
     * floatBallReport, which use the report domain.
     */
    suspend fun userReport(params: Map<String, String>): Flow<String?> = flow {
        emit(apiDomainRetrofitService.userReport(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun listAppPackageInfo(params: Map<String, String>): Flow<ResponseBody> = flow {
        // Emits the raw OkHttp ResponseBody without data() unwrapping, and the value is non-null.
        // The collector gets the body unread and must read and close it.
        emit(apiDomainRetrofitService.listAppPackageInfo(params))
    }.flowOn(Dispatchers.IO)

    /**
     * 全局设置控制开关的接口
     */
    suspend fun getCommonSingleConfig(key: String): Flow<CommonSingleConfig?> = flow {
        // The key is a single argument rather than a map, so each call fetches one switch. Reading
        // several switches means one request per key.
        emit(bmLayoutRetrofitService.getCommonSingleConfig(key).data())
    }.flowOn(Dispatchers.IO)

    suspend fun reportRecord(params: Map<String, String>): Flow<Any?> = flow {
        emit(bmLayoutRetrofitService.reportRecord(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Goes through flowWrapper, so the AdvEntity? comes from the base method's unwrapping.
     * advReport and advOpen below call data() themselves.
     */
    suspend fun getAdList(map: MutableMap<String, String>): Flow<AdvEntity?> = flowWrapper{
        bmLayoutRetrofitService.getAdList(map) }

    suspend fun getFuzzySearchList(params: Map<String, String>): Flow<List<FuzzySearchInfo>?> = flow {
        emit(bmLayoutRetrofitService.getFuzzySearchList(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * 广告上报
     */

    suspend fun advReport(map: Map<String, String>): Flow<String?> = flow {
        // A failed report is not retried here. The exception goes to the collector like any other
        // flow { } call in this object.
        emit(bmLayoutRetrofitService.advReport(map).data())
    }.flowOn(Dispatchers.IO)

    /**
     *  开屏广告
     */

    suspend fun advOpen(): Flow<AdvContentData?> = flow {
        // Takes no parameters. Each collection sends a fresh request, and nothing is cached in
        // this object.
        emit(bmLayoutRetrofitService.advOpen().data())
    }.flowOn(Dispatchers.IO)

    suspend fun getBlackList(params: Map<String, String>): Flow<Any?> = flow {
        emit(bmLayoutRetrofitService.getBlackList(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun reportModUse(params: Map<String, String>): Flow<Any?> = flow {
        emit(bmLayoutRetrofitService.reportModUse(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Parses into GameBlacklistBean, while getBlackList above emits an untyped Any?.
     */
    suspend fun getAppPackageBlack(params: Map<String, String>): Flow<GameBlacklistBean?> = flow {
        emit(bmLayoutRetrofitService.getAppPackageBlack(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * userId and systemModule are passed as separate arguments, not as map entries. Nothing here
     * checks them, so an empty string is sent as it is.
     */
    suspend fun getUploadInfo(userId : String, systemModule : String): Flow<GVUploadInfo?> = flow {
        emit(bmLayoutRetrofitService.getUploadInfo(userId, systemModule).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Accepts Map<String, Any>, so non-string values reach the service unconverted. How they are
     * encoded depends on the SandboxApiService declaration.
     */
    suspend fun modifyContact(map: Map<String, Any>): Flow<String?> = flow {
        emit(bmLayoutRetrofitService.modifyContact(map).data())
    }.flowOn(Dispatchers.IO)

    /**
     * A null emission means data() returned no value, so callers should not read it as zero.
     */
    suspend fun receiveTimes(params: Map<String, String>): Flow<Int?> = flow {
        emit(bmLayoutRetrofitService.receiveTimes(params).data())
    }.flowOn(Dispatchers.IO)


    /**
     * The service method is advWatch, not reportAdWatch, which matters when tracing the endpoint.
     */
    suspend fun reportAdWatch(params: Map<String, String>): Flow<SecondPlayAdWatchEntity?> = flow {
        emit(bmLayoutRetrofitService.advWatch(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun ggOrByReport(params: Map<String, Any>): Flow<Any?> = flow {
        emit(bmLayoutRetrofitService.ggOrByReport(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun modTextConfig(params: Map<String, Any>): Flow<SecondPlayConfigBean?> = flow {
        emit(bmLayoutRetrofitService.modTextConfig(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Calls the service's saveApp. The IDBean it emits is whatever id the server returns for the
     * saved entry.
     */
    suspend fun speedSaveApp(map: MutableMap<String, Any>): Flow<IDBean?> = flow {
        emit(bmLayoutRetrofitService.saveApp(map).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Calls the service's getVideoAcceleratorList, so the repository name and the service name
     * differ.
     */
    suspend fun getModSpeedList(map: MutableMap<String, Any>): Flow<List<ModCanSpeedBean>?> = flow {
        emit(bmLayoutRetrofitService.getVideoAcceleratorList(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getCommonList(params: Map<String, String>): Flow<List<AppInfoEntity>?> = flow {
        emit(bmLayoutRetrofitService.getCommonList(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Nullability sits at both levels: the whole map may be null, and so may any list inside it. A
     * caller must check each key's value before iterating.
     */
    suspend fun productList(params: Map<String, String>): Flow<MutableMap<String, List<CommodityInformationEntity>?>?> = flow {
        emit(bmLayoutRetrofitService.productList(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun buyFromBmb(params: Map<String, String>): Flow<String?> = flow {
        emit(bmLayoutRetrofitService.buyFromBmb(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun buyFromBmd(params: Map<String, String>): Flow<String?> = flow {
        emit(bmLayoutRetrofitService.buyFromBmd(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun sandboxCompatibleConfig(params: Map<String, String>): Flow<StateBean?> = flow {
        emit(bmLayoutRetrofitService.sandboxCompatibleConfig(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Uses flowWrapper, so unlike sandboxCompatibleConfig just above, unwrapping of
     * SandBoxHockBean happens in the base class.
     */
    suspend fun sandboxHock(params: MutableMap<String, String>): Flow<SandBoxHockBean?> = flowWrapper{
        bmLayoutRetrofitService.sandboxHock(params)}

    suspend fun tagListAll(params: Map<String, String>): Flow<List<ArchiveBean>?> = flow {
        emit(bmLayoutRetrofitService.tagListAll(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Calls the service's getSpeedFile.
     */
    suspend fun requestSpeedFile(params: Map<String, String>): Flow<ModSpeedFilesBean?> = flow {
        emit(bmLayoutRetrofitService.getSpeedFile(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * mod 首页banner推荐
     */
    suspend fun modGameRecommend(page_code: String, map: Map<String, String>): Flow<ModGameRecommendEntity?> = flowWrapper {
        // page_code is passed separately from the map, so a caller should not also put it into map
        // expecting it to be read from there.
        bmLayoutRetrofitService.modGameRecommend(page_code, map)
    }

    suspend fun getHomeBannerAndModData(params: Map<String, String>): Flow<ModGameRecommendEntity?> = flow {
        emit(bmLayoutRetrofitService.getHomeBannerAndModData(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun modStartInfo(params: Map<String, String>): Flow<ModStartEntity?> = flow {
        emit(bmLayoutRetrofitService.modStartInfo(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * 恢复安装（老版 MOD 的数据）
     */
    suspend fun oldModCrop(params: Map<String, String>): Flow<Any?> = flow {
        emit(bmLayoutRetrofitService.oldModCrop(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun speedKepp(map: MutableMap<String, Any>): Flow<Any?> = flow {
        emit(bmLayoutRetrofitService.speedKepp(map).data())
    }.flowOn(Dispatchers.IO)

    /**
     * mod 检查更新
     */
    suspend fun checkForUpdates(map: MutableMap<String, Any>): Flow<ModUpdateVersion?> = flow {
        emit(bmLayoutRetrofitService.checkForUpdates(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun modInfoReport(params: Map<String, Any>): Flow<Any?> = flow {
        emit(bmLayoutRetrofitService.modInfoReport(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Emits the accelerator payload as a raw String?, so any parsing falls to the caller.
     */
    suspend fun getVpnAcceleratorList(map: MutableMap<String, Any>): Flow<String?> = flow {
        emit(bmLayoutRetrofitService.getVpnAcceleratorList(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getListAppDetail(params: Map<String, String>): Flow<ArchiveAuditFileBean?> = flow {
        // Calls the service's listAppDetail.
        emit(bmLayoutRetrofitService.listAppDetail(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun auditSwitch(params: Map<String, String>): Flow<String?> = flow {
        emit(bmLayoutRetrofitService.auditSwitch(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun archiveDetails(params: Map<String, String>): Flow<ArchiveDetailsEntity?> = flow {
        emit(bmLayoutRetrofitService.archiveDetails(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * 添加存档许愿
     */
    suspend fun appWish(params: Map<String, String>): Flow<String?> = flow {
        emit(bmLayoutRetrofitService.appWish(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun checkUserPermissions(params: Map<String, String>): Flow<CheckUserVpnInfoEntity?> = flow {
        emit(bmLayoutRetrofitService.checkUserPermissions(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun listArchive(params: Map<String, String>): Flow<List<PlayerArchiveEntity>?> = flow {
        emit(bmLayoutRetrofitService.listArchive(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * 云存档审核
     */
    suspend fun archiveAudit(params: Map<String, String>): Flow<Any?> = flow {
        emit(bmLayoutRetrofitService.archiveAudit(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Returns the same CloudCountBean as listAuditSourceSum, but this request goes to the layout
     * domain.
     */
    suspend fun getCountUnAuditArchive(params: Map<String, String>): Flow<CloudCountBean?> = flow {
        emit(bmLayoutRetrofitService.getCountUnAuditArchive(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * 存档编辑
     */
    suspend fun editArchiveName(params: Map<String, String>): Flow<String?> = flow {
        emit(bmLayoutRetrofitService.editArchiveName(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * 删除存档
     */
    suspend fun deleteCloudFile(params: Map<String, String>): Flow<String?> = flow {
        emit(bmLayoutRetrofitService.deleteCloudFile(params).data())
    }.flowOn(Dispatchers.IO)


    suspend fun saveArchiveUsing(params: Map<String, String>): Flow<String?> = flow {
        emit(bmLayoutRetrofitService.saveArchiveUsing(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * 上传存档接口
     */
    suspend fun updateCloudInfo(params: Map<String, String>): Flow<MyCloudFileEntity?> = flow {
        emit(bmLayoutRetrofitService.updateCloudInfo(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun shareCloudFile(params: Map<String, String>): Flow<String?> = flow {
        emit(bmLayoutRetrofitService.shareCloudFile(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * 查询云存档列表
     */
    suspend fun getCloudFileList(params: Map<String, String>): Flow<CloudFileBean?> = flow {
        emit(bmLayoutRetrofitService.getCloudFileList(params).data())
    }.flowOn(Dispatchers.IO)


    /**
     * 云存档查询接口
     */
    suspend fun getCloudInfo(params: Map<String, String>): Flow<CloudEntity?> = flow {
        emit(bmLayoutRetrofitService.getCloudInfo(params).data())
    }.flowOn(Dispatchers.IO)


    /**
     * 云存档反馈
     */
    suspend fun cloudFeedBack(params: Map<String, String>): Flow<String?> = flow {
        emit(bmLayoutRetrofitService.cloudFeedBack(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun checkArchive(params: Map<String, String>): Flow<AccelerateOrCloudEntity?> = flow {
        emit(bmLayoutRetrofitService.checkArchive(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * userArchiveReport and userArchiveBackupTip both use flowWrapper, unlike the surrounding
     * archive calls.
     */
    suspend fun userArchiveReport(params: MutableMap<String, String>): Flow<Any?> = flowWrapper{
        bmLayoutRetrofitService.userArchiveReport(params)}

    suspend fun userArchiveBackupTip(params: MutableMap<String, String>): Flow<UserArchiveBackupTipEntity?> = flowWrapper{
        bmLayoutRetrofitService.userArchiveBackupTip(params)}

    suspend fun queryDowloadCloudInfo(params: Map<String, String>): Flow<UserCloudArchiveBean?> = flow {
        emit(bmLayoutRetrofitService.queryDowloadCloudInfo(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * 上报虚拟VPN状态
     */
    suspend fun reportVpnState(params: Map<String, Any>): Flow<Any?> = flow {
        emit(bmLayoutRetrofitService.reportVpnState(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun reportUsageLog(map: MutableMap<String, Any>): Flow<Any?> = flow {
        emit(bmLayoutRetrofitService.reportUsageLog(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun checkScore(params: Map<String, Any>): Flow<ScoreInfo?> = flow {
        emit(bmLayoutRetrofitService.checkScore(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun submitScore(params: Map<String, Any>): Flow<Unit?> = flow {
        // The service call itself may return null here. The safe call then emits null without
        // calling data(), so a null emission does not tell success from an empty response.
        emit(bmLayoutRetrofitService.submitScore(params)?.data())
    }.flowOn(Dispatchers.IO)

    suspend fun googleFrameworkUrl(params: Map<String, Any>): Flow<List<AppInfoEntity>?> = flow {
        emit(bmLayoutRetrofitService.googleFrameworkUrl(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun appDetailsNoPeriphery(params: Map<String, Any>): Flow<AppInfoEntity?> = flow {
        emit(bmLayoutRetrofitService.appDetailsNoPeriphery(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * Uses flowWrapper with a MutableMap<String, Any>, so values need not be strings.
     */
    suspend fun recommendGameList(map: MutableMap<String, Any>): Flow<List<AppInfoEntity>?> = flowWrapper {
        bmLayoutRetrofitService.recommendGameList(map)
    }

    suspend fun getCustomizedAdList(params: MutableMap<String, String>): Flow<List<CustomAdsBean>?> = flowWrapper{
        // The service method is customAds.
        bmLayoutRetrofitService.customAds(params)
    }

    suspend fun reaSonList(params: Map<String, String>): Flow<List<ReportReasonEntity>?> = flow {
        emit(bmLayoutRetrofitService.reaSonList(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * connectSave, connectList, connectDelect and connectReport form one set on the layout domain.
     * Only connectList parses its result, into AutoClickBean items, and the other three emit Any?.
     */
    suspend fun connectSave(params: Map<String, String>): Flow<Any?> = flow {
        emit(bmLayoutRetrofitService.connectSave(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun connectList(params: Map<String, String>): Flow<List<AutoClickBean>?> = flow {
        emit(bmLayoutRetrofitService.connectList(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun connectDelect(params: Map<String, String>): Flow<Any?> = flow {
        emit(bmLayoutRetrofitService.connectDelect(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun connectReport(params: Map<String, String>): Flow<Any?> = flow {
        emit(bmLayoutRetrofitService.connectReport(params).data())
    }.flowOn(Dispatchers.IO)

    /**
     * recordSave, recordList and recordDelect follow the same layout, but all three emit Any?,
     * recordList included. The caller must cast the list's items itself.
     */
    suspend fun recordSave(params: Map<String, String>): Flow<Any?> = flow {
        emit(bmLayoutRetrofitService.recordSave(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun recordList(params: Map<String, String>): Flow<Any?> = flow {
        emit(bmLayoutRetrofitService.recordList(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun recordDelect(params: Map<String, String>): Flow<Any?> = flow {
        emit(bmLayoutRetrofitService.recordDelect(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun cloudFileDownReport(params: Map<String, Any>): Flow<Any?> = flow {
        // Sent through the report domain. The map allows non-string values.
        emit(reportDomainRetrofitService.cloudFileDownReport(params).data())
    }.flowOn(Dispatchers.IO)

    suspend fun floatBallReport(map: MutableMap<String, Any>): Flow<Any?> = flow {
        // Also uses the report domain. Like every other call here, its map is passed straight
        // through without copying or added keys.
        emit(reportDomainRetrofitService.floatBallReport(map).data())
    }.flowOn(Dispatchers.IO)

    suspend fun getUserHanHuaInfo(params: Map<String, String>): Flow<UserHanHuaInfoEntity?> = flow {
        // Goes back to the layout domain. The host depends only on the property used, not on where
        // a function sits in this object.
        emit(bmLayoutRetrofitService.getUserHanHuaInfo(params).data())
    }.flowOn(Dispatchers.IO)


}
