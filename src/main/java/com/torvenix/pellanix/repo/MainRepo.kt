/*
 * Groups the app's main-screen network calls into one repository that wraps each request in a
 * Flow. When an instance is constructed, it builds service interfaces against four Retrofit domain
 * instances: layout, api, user and Taurus. Each method picks the service bound to the right domain
 * and passes the caller's arguments through. Most methods hand the call to the inherited
 * flowWrapper, while a few build a cold flow that emits the raw result on Dispatchers.IO. The only
 * shared state is the set of service objects, and the methods need no particular call order.
 */
package com.torvenix.pellanix.repo

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.basecommons.bean.AntiAddictionBean
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppLastTimeEntity
import com.torvenix.pellanix.basecommons.bean.AutomaticDownloadEntity
import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfare
import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfareActiveEntity
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity
import com.torvenix.pellanix.data.model.userinfo.CommentLimitInfo
import com.torvenix.pellanix.basecommons.bean.CommonActivityInfo
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.data.model.CommonSwitchContent
import com.torvenix.pellanix.basecommons.bean.PrivacyPolicyUpdateBean
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.basecommons.bean.adv.AdvEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.bean.BmNewUserWelfare
import com.torvenix.pellanix.bean.BmReceiveStatus
import com.torvenix.pellanix.bean.CommentRewardBean
import com.torvenix.pellanix.bean.GameDownloadSwitchBean
import com.torvenix.pellanix.bean.GiftInfoEntity
import com.torvenix.pellanix.bean.RecommendPopBean
import com.torvenix.pellanix.bean.SandBoxBean
import com.torvenix.virutalbox_floating.bean.VipAdFreeBean
import com.torvenix.pellanix.bean.VipCustomerBean
import com.torvenix.pellanix.bean.VipStatusBean
import com.torvenix.pellanix.bean.VipUnreadSumBean
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean
import com.torvenix.pellanix.welfarecenter.bean.ReceiveAmountInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import app.api2.AppApiService
import app.api3.AppServiceApi
import app.api3.CommonApi
import app.usercenter.UserCenterApi
import app.usercenter.UserCenterApi2

/**
 * Inherits flowWrapper from BaseHttpFlowRepo, and every field is a read-only val set once at
 * construction.
 */
class MainRepo : BaseHttpFlowRepo() {

    /**
     * Property initializers run in declaration order, so each Retrofit instance must stay declared
     * above the services built from it, as layoutApi and advService are here.
     */
    private val layoutRetrofit = BmLayoutDomainRetrofit.getInstance()
    private val layoutApi = layoutRetrofit.getApiService(AppApiService::class.java)


    private val apiRetrofit = ApiDomainRetrofit.getInstance1()
    private val apiService = apiRetrofit.getApiService(AppApiService::class.java)

    /**
     * Builds a second interface, AppServiceApi, on the same api-domain instance; only the game
     * last-time and duration reports use it.
     */
    private val reportService = apiRetrofit.getApiService(AppServiceApi::class.java)

    private val userRetrofit = BmUserDomanRetrofit.getInstance1()
    private val pushApi = userRetrofit.getApiService(UserCenterApi::class.java)

    /**
     * Uses the same CommonApi interface as configService but on the layout domain, and only the
     * start-up ad content request goes through it.
     */
    private val advService = layoutRetrofit.getApiService(CommonApi::class.java)

    /**
     * Api-domain CommonApi, used for the version-update report and the single-config lookup.
     */
    private val configService = apiRetrofit.getApiService(CommonApi::class.java)

    /**
     * Built inline from the Taurus domain; only the VIP upgrade data, ad-free privilege and
     * upgrade reward calls use it.
     */
    private val taurusApi = TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java)

    /**
     * Returns a cold flow, so no request is sent until a collector starts it, and each new
     * collection sends a fresh request. flowOn moves that request onto Dispatchers.IO while the
     * collector keeps its own context.
     */
    suspend fun checkAppVersion(packageName: String,
                                channel: String,
                                versionNo: Int,
                                map: Map<String,String?>): Flow<UpdateVersion> {
        return flow {
            // If the service returns anything other than an UpdateVersion, the cast throws
            // ClassCastException inside the flow, and the collector receives it.
            emit(apiService.getPackageVersion(packageName, channel, versionNo, map) as UpdateVersion)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getReturningBeans(map: Map<String,String?>): Flow<CommonSingleConfig?> {
        // The declared element type is nullable, so a collector of this flow must handle a null
        // config.
        return flowWrapper {
            apiService.getAccountTransConfig(map)
        }
    }

    suspend fun commentLimit(map: MutableMap<String, String>): Flow<CommentLimitInfo> {
        return flowWrapper {
            apiService.getCommentLimit(map)
        }
    }

    suspend fun getAppColumnList(map: MutableMap<String, String>): Flow<MutableList<AppInfoEntity>> {
        return flowWrapper {
            apiService.getAppDataList(map)
        }
    }

    suspend fun getModuleUserAuthentication(map: MutableMap<String, String?>): Flow<out ModuleUserAuthenBean> {
        return flow {
            // Creates a UserCenterApi2 service from userRetrofit on every collection instead of
            // keeping it in a field, and emits whatever data() returns from the response.
            emit(userRetrofit.getApiService(UserCenterApi2::class.java).getModuleUserData(map).data())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The element type is left as Any?, so callers get no typed payload from saving the push
     * client id.
     */
    suspend fun sendPushClientId(map: MutableMap<String, String>): Flow<out Any?> {
        return flowWrapper {
            pushApi.saveGetuiInfo(map)
        }
    }

    suspend fun getAdList(map: MutableMap<String, String>): Flow<AdvEntity> {
        return flowWrapper {
            apiService.getAdList(map)
        }
    }

    suspend fun upGradeData(map: MutableMap<String, String>): Flow<VipUnreadSumBean> {
        return flowWrapper { taurusApi.getVipUpgradeData(map) }
    }

    suspend fun gameRecommend(map: MutableMap<String, String>): Flow<MutableList<CommonActivityInfo>> {
        return flowWrapper {
            apiService.getNoLoginNoticeList(map)
        }
    }

    suspend fun errorInfo(map: MutableMap<String, String>): Flow<SystemAbnormalityEntity?> {
        return flowWrapper {
            apiService.getSystemAbnormality(map)
        }
    }

    suspend fun advReport(map: MutableMap<String, String>): Flow<String> {
        return flowWrapper {
            apiService.advReport(map)
        }
    }

    /**
     * Goes through advService, the layout-domain CommonApi, not through apiService like the
     * neighbouring ad calls.
     */
    suspend fun advOpen(map: MutableMap<String, String>): Flow<AdvContentData> {
        return flowWrapper {
            advService.getStartAdvContent(map)
        }
    }

    suspend fun accumulatePopUp(map: MutableMap<String, String>): Flow<CommentRewardBean> {
        return flowWrapper {
            apiService.getAccumulatePopUp(map)
        }
    }

    suspend fun newbieExpireWelfare(map: Map<String,String?>): Flow<BmNewbieExpireWelfare> {
        return flowWrapper {
            apiService.getNewbieQualification(map)
        }
    }

    /**
     * Unlike newbieExpireWelfare above, this emits the service result directly with a nullable
     * type and runs it on Dispatchers.IO, without flowWrapper.
     */
    suspend fun receiveNewbieExpireWelfare(map: Map<String, String?>): Flow<BmNewbieExpireWelfareActiveEntity?> {
        return flow {
            emit(apiService.activateNewbieQualification(map))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun requestUserGameLastTimeReport(map: MutableMap<String, String>): Flow<AppLastTimeEntity> {
        // getLastTime expects a HashMap<String, Any>, so the String map is copied into a new
        // HashMap whenever the block runs. Changes the caller makes to its map after that copy are
        // not sent.
        return flowWrapper { reportService.getLastTime(HashMap<String, Any>(map)) }
    }

    /**
     * The map already has Any values, so it is passed on without the copy that the last-time
     * report needs.
     */
    suspend fun reportUserGameDurationData(map: MutableMap<String, Any>): Flow<String> {
        return flowWrapper { reportService.durationReport(map) }
    }

    suspend fun userDownloadReport(map: MutableMap<String, String>): Flow<String> {
        return flowWrapper {
            apiService.reportUserDownload(map)
        }
    }

    suspend fun versionUpdateReport(map: MutableMap<String, String>): Flow<String> {
        return flowWrapper {
            configService.reportVersionUpdate(map)
        }
    }

    suspend fun vipCustomerInfo(map: MutableMap<String, String>): Flow<CommonActivityInfo> {
        return flowWrapper {
            apiService.getLastUnreadNotice(map)
        }
    }

    suspend fun getVipPrivilege(map: MutableMap<String, String>): Flow<VipAdFreeBean> {
        return flowWrapper {
            taurusApi.getVipAdFree(map)
        }
    }

    suspend fun getVowSwitch(map: MutableMap<String, String>): Flow<CommonSwitchContent> {
        return flowWrapper {
            apiService.getConfigByKeys(map)
        }
    }

    /**
     * appVersion is sent as a separate argument next to the map, not as a map entry.
     */
    suspend fun antiAddictionSwitch(map: MutableMap<String, String>,appVersion:Int): Flow<AntiAddictionBean> {
       return flowWrapper { apiService.getAntiAddictionConfig(map,appVersion) }
    }

    /**
     * The expression-bodied methods from here down infer their Flow type from flowWrapper and the
     * service method, so changing a service's return type also changes these public signatures.
     * This one takes no parameters and uses the layout-domain service.
     */
    suspend fun getExitDialog() = flowWrapper { layoutApi.getExitAdContent() }

    suspend fun getVipStatus(map: MutableMap<String, String?>) = flowWrapper { apiService.getVipStatus(map) }

    suspend fun getCustomerInfo(map: MutableMap<String, String?>) = flowWrapper { apiService.getVipCustomerInfo(map) }

    suspend fun getMyAppointmentList(map: Map<String, String?>) = flowWrapper { apiService.getSubscribeDownloadList(map) }

    suspend fun checkReceive(map: Map<String, String?>) = flowWrapper { apiService.checkNewUserReceive(map) }

    suspend fun checkSandboxEnvironment(map: Map<String, String?>) = flowWrapper { apiService.checkSandBoxBlacklist(map) }

    suspend fun rewardInfo(map: Map<String, String?>) = flowWrapper { apiService.getNewUserWelfare(map) }

    suspend fun accumulateReceive(map: Map<String, String?>) = flowWrapper { apiService.receiveAccumulateAmount(map) }

    suspend fun getPrivacyPolicyUpdate(map: Map<String, String?>)=flowWrapper { apiService.getPrivacyPolicyUpdate(map) }

    suspend fun startReport(map: Map<String, String?>)=flowWrapper { apiService.reportStartApp(map) }

    suspend fun recurringUser(map: Map<String, String?>) = flowWrapper { apiService.getLostUserInfo(map) }

    suspend fun receiveGiftBag(map: MutableMap<String, String?>) =flowWrapper { apiService.receiveGiftBag(map) }


    /**
     * vip横幅弹窗关闭推荐
     */
    suspend fun recommendPopUp(map: MutableMap<String, String>) = flowWrapper { apiService.getRecommendPop(map) }

    /**
     * vip领取升级奖励
     */
    suspend fun receiveUpGradeReward(map: MutableMap<String, String?>) = flowWrapper { taurusApi.receiveUpgradeReward(map) }

    suspend fun gameSwitch(map: MutableMap<String, String?>) = flowWrapper { apiService.getSandBoxSwitch(map) }


    /**
     * Takes a single key instead of a map, and queries configService, the api-domain CommonApi,
     * rather than the layout-domain one.
     */
    suspend fun getCommonSingleConfig(key:String) = flowWrapper { configService.getCommonSingleConfig(key) }

}
