package com.torvenix.pellanix.sandbox.network

import com.gf.p.bean.MyCloudFileEntity
import com.gf.p.bean.UserArchiveBackupTipEntity
import com.gf.p.bean.UserCloudArchiveBean
import com.torvenix.pellanix.appcenter.data.bean.comment.ScoreInfo
import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.basecommons.bean.ArchiveDetailsEntity
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.basecommons.bean.adv.AdvEntity
import com.torvenix.pellanix.basecommons.bean.search.FuzzySearchInfo
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity
import com.torvenix.pellanix.forum.bean.ModCanSpeedBean
import com.torvenix.pellanix.sandbox.bean.AccelerateOrCloudEntity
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
import com.torvenix.pellanix.sandbox.bean.FilePublishedBean
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo
import com.torvenix.pellanix.sandbox.bean.IDBean
import com.torvenix.pellanix.sandbox.bean.ModGameRecommendEntity
import com.torvenix.pellanix.sandbox.bean.ModSpeedFilesBean
import com.torvenix.pellanix.sandbox.bean.ModStartEntity
import com.torvenix.pellanix.sandbox.bean.PlayerArchiveEntity
import com.torvenix.pellanix.sandbox.bean.ReportReasonEntity
import com.torvenix.pellanix.sandbox.bean.SandBoxHockBean
import com.torvenix.pellanix.sandbox.bean.SecondPlayAdWatchEntity
import com.torvenix.pellanix.sandbox.bean.SecondPlayConfigBean
import com.torvenix.pellanix.sandbox.bean.StateBean
import com.torvenix.pellanix.sandbox.bean.UserHanHuaInfoEntity
import com.torvenix.virutalbox_floating.bean.GameBlacklistBean
import com.torvenix.virutalbox_floating.bean.ShareCloudSuccessBean
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 沙盒（MOD 游戏、云存档、悬浮球工具）的接口。SandboxRepo 用同一个接口建出三个服务，所走的域名由调用的属性决定。
 * 回复都是 {"code","msg","data"} 的信封（ApiResponse），listAppPackageInfo 的原始回复除外。
 */
@JvmSuppressWildcards
interface SandboxApiService {

    // ---------- 云存档分享、审核 ----------

    /** 秒玩存档列表 */
    @GET("api/app-surround/v1/cloud-archive/list-second-play")
    suspend fun listSecondPlayArchive(@QueryMap map: Map<String, String>): ApiResponse<CloudFileBean?>

    /** 分享存档 */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive-share/add")
    suspend fun addCloudShare(@FieldMap map: Map<String, String>): ApiResponse<ShareCloudSuccessBean?>

    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive-share/update")
    suspend fun updateCloudShare(@FieldMap map: Map<String, String>): ApiResponse<Any?>?

    @GET("api/app-surround/v1/cloud-archive-share/audit-source-sum")
    suspend fun listAuditSourceSum(@QueryMap map: Map<String, String>): ApiResponse<CloudCountBean?>

    /** 云存档分享通道信息 */
    @GET("api/platform/v1/share-content/get")
    suspend fun getShareInfo(@QueryMap map: Map<String, String>): ApiResponse<BmShareInfoBean?>

    /** 自己的分享 */
    @GET("api/app-surround/v1/cloud-archive-share/list-my-share")
    suspend fun getListMyShare(@QueryMap map: Map<String, String>): ApiResponse<FilePublishedBean?>

    /** 存档审核列表 */
    @GET("api/app-surround/v1/cloud-archive-share/audit-list")
    suspend fun getArchiveAuditList(@QueryMap map: Map<String, String>): ApiResponse<MutableList<ArchiveAuditBean>?>

    /** 历史下载情况 */
    @FormUrlEncoded
    @POST("api/app-new/v1/app/reportDownloadInfo")
    suspend fun getDownloadReport(@FieldMap map: Map<String, String?>): ApiResponse<DownloadReportEntity?>

    @FormUrlEncoded
    @POST("api/platform/v1/report/user-report")
    suspend fun userReport(@FieldMap map: Map<String, String>): ApiResponse<String?>

    /** 原始回复，由收集方读取并关闭 */
    @FormUrlEncoded
    @POST("api/search/v1/app/listByPackageInfoByPackName")
    suspend fun listAppPackageInfo(@FieldMap map: Map<String, String>): ResponseBody

    // ---------- 配置、广告 ----------

    /** 全局设置控制开关 */
    @GET("api/public/v1/config/key")
    suspend fun getCommonSingleConfig(@Query("key") key: String): ApiResponse<CommonSingleConfig?>

    @FormUrlEncoded
    @POST("api/temporary/v1/start-app/report")
    suspend fun reportRecord(@FieldMap map: Map<String, String>): ApiResponse<Any?>

    @GET("api/platform/v2/ad/list")
    suspend fun getAdList(@QueryMap map: Map<String, String>): ApiResponse<AdvEntity?>

    @GET("api/app-new/v1/app/fuzzy-search")
    suspend fun getFuzzySearchList(@QueryMap map: Map<String, String>): ApiResponse<MutableList<FuzzySearchInfo>?>

    /** 广告上报 */
    @FormUrlEncoded
    @POST("api/temporary/v1/ad/report")
    suspend fun advReport(@FieldMap map: Map<String, String>): ApiResponse<String?>

    /** 开屏广告 */
    @GET("api/layout/pages/startPeacock")
    suspend fun advOpen(): ApiResponse<AdvContentData?>

    /** 沙盒黑名单 */
    @GET("api/platform/v1/sandbox-blacklist/check")
    suspend fun getAppPackageBlack(@QueryMap map: Map<String, String>): ApiResponse<GameBlacklistBean?>

    /** 沙盒黑名单列表（type：2 加速黑名单），MOD 插件取整张表 */
    @GET("api/platform/v1/sandbox-blacklist/list")
    suspend fun getBlackList(@QueryMap map: Map<String, String>): ApiResponse<Any?>

    @GET("api/public/v1/aliyun/oss/get-upload-info")
    suspend fun getUploadInfo(@Query("userId") userId: String, @Query("systemModule") systemModule: String): ApiResponse<GVUploadInfo?>

    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyContact")
    suspend fun modifyContact(@FieldMap map: Map<String, Any>): ApiResponse<String?>

    /** 秒玩：还可领取的次数 */
    @GET("api/platform/v1/second-play/receive-times")
    suspend fun receiveTimes(@QueryMap map: Map<String, String>): ApiResponse<Int?>

    /** 秒玩：看完广告上报 */
    @FormUrlEncoded
    @POST("api/platform/v1/second-play/ad-watch")
    suspend fun advWatch(@FieldMap map: Map<String, String>): ApiResponse<SecondPlayAdWatchEntity?>

    @FormUrlEncoded
    @POST("api/platform/v1/second-play/report")
    suspend fun ggOrByReport(@FieldMap map: Map<String, Any>): ApiResponse<Any?>

    @GET("api/platform/v1/second-play/text-config")
    suspend fun modTextConfig(@QueryMap map: Map<String, Any>): ApiResponse<SecondPlayConfigBean?>

    // ---------- 加速 ----------

    @FormUrlEncoded
    @POST("api/platform/v1/mod-speed/save-app")
    suspend fun saveApp(@FieldMap map: Map<String, Any>): ApiResponse<IDBean?>

    @FormUrlEncoded
    @POST("api/platform/v2/mod-speed-game-recommend/list")
    suspend fun getVideoAcceleratorList(@FieldMap map: Map<String, Any>): ApiResponse<MutableList<ModCanSpeedBean>?>

    @GET("api/platform/v1/mod-speed/file")
    suspend fun getSpeedFile(@QueryMap map: Map<String, String>): ApiResponse<ModSpeedFilesBean?>

    @FormUrlEncoded
    @POST("api/platform/v1/mod-speed/keep")
    suspend fun speedKepp(@FieldMap map: Map<String, Any>): ApiResponse<Any?>

    @FormUrlEncoded
    @POST("api/platform/v1/vpn-accelerator/list")
    suspend fun getVpnAcceleratorList(@FieldMap map: Map<String, Any>): ApiResponse<String?>

    @GET("api/platform/v1/vpn-accelerator/check-user-permissions")
    suspend fun checkUserPermissions(@QueryMap map: Map<String, String>): ApiResponse<CheckUserVpnInfoEntity?>

    /** 上报虚拟VPN状态 */
    @FormUrlEncoded
    @POST("api/temporary/v1/vpn-state/report")
    suspend fun reportVpnState(@FieldMap map: Map<String, Any>): ApiResponse<Any?>

    // ---------- 游戏列表、MOD 首页与启动 ----------

    @GET("api/app-new/v1/app-data/list")
    suspend fun getCommonList(@QueryMap map: Map<String, String>): ApiResponse<MutableList<AppInfoEntity>?>

    /** mod 首页banner推荐 */
    @GET("api/layout/pages/{pageCode}")
    suspend fun modGameRecommend(@Path("pageCode") pageCode: String, @QueryMap map: Map<String, String>): ApiResponse<ModGameRecommendEntity?>

    @GET("api/platform/v1/mod-home/banner-and-mod")
    suspend fun getHomeBannerAndModData(@QueryMap map: Map<String, String>): ApiResponse<ModGameRecommendEntity?>

    @GET("api/platform/v1/mod/start-info")
    suspend fun modStartInfo(@QueryMap map: Map<String, String>): ApiResponse<ModStartEntity?>

    /** 恢复安装：老版 MOD 用户的数据（路径按同组 mod 接口的写法与调用方的方法名写成） */
    @GET("api/platform/v1/mod/old-mod-crop")
    suspend fun oldModCrop(@QueryMap map: Map<String, String>): ApiResponse<Any?>

    /** mod 检查更新 */
    @GET("api/platform/v1/version/check-for-updates")
    suspend fun checkForUpdates(@QueryMap map: Map<String, Any>): ApiResponse<ModUpdateVersion?>

    @FormUrlEncoded
    @POST("api/temporary/v1/mod-info/report")
    suspend fun modInfoReport(@FieldMap map: Map<String, Any>): ApiResponse<Any?>

    /** MOD 插件的功能使用上报 */
    @FormUrlEncoded
    @POST("api/temporary/v1/mod-use/report")
    suspend fun reportModUse(@FieldMap map: Map<String, String>): ApiResponse<Any?>

    @GET("api/platform/v1/sandbox-compatible/config")
    suspend fun sandboxCompatibleConfig(@QueryMap map: Map<String, String>): ApiResponse<StateBean?>

    @GET("api/platform/v1/sandbox-compatible/hook")
    suspend fun sandboxHock(@QueryMap map: Map<String, String>): ApiResponse<SandBoxHockBean?>

    @GET("api/app-new/v1/app/google-framework")
    suspend fun googleFrameworkUrl(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<AppInfoEntity>?>

    @GET("api/app-new/v1/app/getById")
    suspend fun appDetailsNoPeriphery(@QueryMap map: Map<String, Any>): ApiResponse<AppInfoEntity?>

    @GET("api/app-new/v1/app/recommend")
    suspend fun recommendGameList(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<AppInfoEntity>?>

    /** 定制广告 */
    @GET("api/platform/v1/custom-ad/list")
    suspend fun customAds(@QueryMap map: Map<String, String>): ApiResponse<MutableList<CustomAdsBean>>

    @FormUrlEncoded
    @POST("api/temporary/v1/usage-log/report")
    suspend fun reportUsageLog(@FieldMap map: Map<String, Any>): ApiResponse<Any?>

    @FormUrlEncoded
    @POST("api/temporary/v1/float-ball/report")
    suspend fun floatBallReport(@FieldMap map: Map<String, Any>): ApiResponse<Any?>

    // ---------- 商品 ----------

    @GET("api/bmd-mall/v1/product/list")
    suspend fun productList(@QueryMap map: Map<String, String>): ApiResponse<MutableMap<String, List<CommodityInformationEntity>?>?>

    @FormUrlEncoded
    @POST("api/bmd-mall/v1/product/buy-from-bmb")
    suspend fun buyFromBmb(@FieldMap map: Map<String, String>): ApiResponse<String?>

    @FormUrlEncoded
    @POST("api/bmd-mall/v1/product/buy-from-bmd")
    suspend fun buyFromBmd(@FieldMap map: Map<String, String>): ApiResponse<String?>

    // ---------- 云存档 ----------

    @GET("api/app-surround/v1/cloud-archive-tag/list-all")
    suspend fun tagListAll(@QueryMap map: Map<String, String>): ApiResponse<MutableList<ArchiveBean>?>

    @GET("api/app-surround/v1/cloud-archive-share/list-app-detail")
    suspend fun listAppDetail(@QueryMap map: Map<String, String>): ApiResponse<ArchiveAuditFileBean?>

    /** 游戏内云存档面板：本游戏审核通过的玩家分享，一页（page、pageSize、sortType）与总数 */
    @GET("api/app-surround/v1/cloud-archive-share/list-app-detail")
    suspend fun listGameShares(@QueryMap map: Map<String, String>): ApiResponse<com.torvenix.pellanix.sandbox.bean.PlayerCloudFileBean?>

    @GET("api/app-surround/v1/cloud-archive-share/audit-switch")
    suspend fun auditSwitch(@QueryMap map: Map<String, String>): ApiResponse<String?>

    @GET("api/app-surround/v1/cloud-archive-share/detail")
    suspend fun archiveDetails(@QueryMap map: Map<String, String>): ApiResponse<ArchiveDetailsEntity?>

    /** 添加存档许愿 */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/wish")
    suspend fun appWish(@FieldMap map: Map<String, String>): ApiResponse<String?>

    @GET("api/app-surround/v1/cloud-archive-share/list")
    suspend fun listArchive(@QueryMap map: Map<String, String>): ApiResponse<MutableList<PlayerArchiveEntity>?>

    /** 云存档审核 */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive-share/audit")
    suspend fun archiveAudit(@FieldMap map: Map<String, String>): ApiResponse<Any?>

    @GET("api/app-surround/v1/cloud-archive-share/count-un-audit")
    suspend fun getCountUnAuditArchive(@QueryMap map: Map<String, String?>): ApiResponse<CloudCountBean?>

    /** 存档编辑 */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/edit-name")
    suspend fun editArchiveName(@FieldMap map: Map<String, String>): ApiResponse<String?>

    /** 删除存档 */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/delete")
    suspend fun deleteCloudFile(@FieldMap map: Map<String, String>): ApiResponse<String?>

    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/save-using")
    suspend fun saveArchiveUsing(@FieldMap map: Map<String, String>): ApiResponse<String?>

    /** 上传存档 */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/update")
    suspend fun updateCloudInfo(@FieldMap map: Map<String, String>): ApiResponse<MyCloudFileEntity?>

    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/share")
    suspend fun shareCloudFile(@FieldMap map: Map<String, String>): ApiResponse<String?>

    /** 查询云存档列表 */
    @GET("api/app-surround/v1/cloud-archive/list")
    suspend fun getCloudFileList(@QueryMap map: Map<String, String>): ApiResponse<CloudFileBean?>

    /** 云存档查询 */
    @GET("api/app-surround/v1/cloud-archive/info")
    suspend fun getCloudInfo(@QueryMap map: Map<String, String>): ApiResponse<CloudEntity?>

    /** 云存档反馈 */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/feedback")
    suspend fun cloudFeedBack(@FieldMap map: Map<String, String>): ApiResponse<String?>

    @GET("api/app-surround/v1/cloud-archive/check")
    suspend fun checkArchive(@QueryMap map: Map<String, String>): ApiResponse<AccelerateOrCloudEntity?>

    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/user-report")
    suspend fun userArchiveReport(@FieldMap map: Map<String, String>): ApiResponse<Any?>?

    @GET("api/app-surround/v1/cloud-archive/backup-tip")
    suspend fun userArchiveBackupTip(@QueryMap map: Map<String, String>): ApiResponse<UserArchiveBackupTipEntity?>?

    @GET("api/app-surround/v1/cloud-archive/download-info")
    suspend fun queryDowloadCloudInfo(@QueryMap map: Map<String, String>): ApiResponse<UserCloudArchiveBean?>

    @FormUrlEncoded
    @POST("api/temporary/v1/cloud-archive/download-report")
    suspend fun cloudFileDownReport(@FieldMap map: Map<String, Any>): ApiResponse<Any?>

    // ---------- 评分、举报、喊话 ----------

    @GET("api/comment/v1/user-score/check")
    suspend fun checkScore(@QueryMap map: Map<String, Any>): ApiResponse<ScoreInfo?>

    @FormUrlEncoded
    @POST("api/comment/v1/user-score/submit")
    suspend fun submitScore(@FieldMap map: Map<String, Any>): ApiResponse<Unit>?

    @GET("api/platform/v1/common/reason/list")
    suspend fun reaSonList(@QueryMap map: Map<String, String>): ApiResponse<MutableList<ReportReasonEntity>?>

    @GET("api/platform/v1/shout/user-info")
    suspend fun getUserHanHuaInfo(@QueryMap map: Map<String, String>): ApiResponse<UserHanHuaInfoEntity?>

    // ---------- 连点器方案与录制 ----------

    @FormUrlEncoded
    @POST("api/platform/v1/auto-click/connect/save")
    suspend fun connectSave(@FieldMap map: Map<String, String>): ApiResponse<Any?>

    @GET("api/platform/v1/auto-click/connect/list")
    suspend fun connectList(@QueryMap map: Map<String, String>): ApiResponse<MutableList<AutoClickBean>?>

    @FormUrlEncoded
    @POST("api/platform/v1/auto-click/connect/delete")
    suspend fun connectDelect(@FieldMap map: Map<String, String>): ApiResponse<Any?>

    @FormUrlEncoded
    @POST("api/platform/v1/auto-click/connect/report")
    suspend fun connectReport(@FieldMap map: Map<String, String>): ApiResponse<Any?>

    @FormUrlEncoded
    @POST("api/platform/v1/auto-click/record/save")
    suspend fun recordSave(@FieldMap map: Map<String, String>): ApiResponse<Any?>

    @GET("api/platform/v1/auto-click/record/list")
    suspend fun recordList(@QueryMap map: Map<String, String>): ApiResponse<Any?>

    @FormUrlEncoded
    @POST("api/platform/v1/auto-click/record/delete")
    suspend fun recordDelect(@FieldMap map: Map<String, String>): ApiResponse<Any?>
}
