package com.torvenix.community.http

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.community.bean.CommunityHomeEntity
import com.torvenix.community.bean.CommunityUserInfoEntity
import com.torvenix.community.bean.CommunityUserRewardEntity
import com.torvenix.community.bean.ModeratorEntity
import com.torvenix.community.bean.SectionInfoEntity
import com.torvenix.community.bean.SendPostBottomBean
import kotlinx.coroutines.flow.Flow

/**
 * Every method passes its arguments straight to CommunityApi and returns the Flow that flowWrapper
 * from BaseHttpFlowRepo builds around the call.
 */
class CommunityRepo : BaseHttpFlowRepo() {

    /**
     * Created once per repository instance, so all requests below share this service object.
     */
    private val apiService =
        ApiDomainRetrofit.getInstance().getApiService(CommunityApi::class.java)

    suspend fun userInfo(params: Map<String, Any>): Flow<CommunityUserInfoEntity> =
        flowWrapper { apiService.getUserInfo(params) }

    /**
     * Unlike the other calls, this takes a single config key instead of a parameter map.
     */
    suspend fun getCommonSingleConfig(key: String): Flow<CommonSingleConfig> =
        flowWrapper { apiService.getCommonSingleConfig(key) }

    suspend fun getCommunityHomeInfo(params: Map<String, Any>): Flow<CommunityHomeEntity> =
        flowWrapper { apiService.getCommunityHome(params) }

    suspend fun userRewardInfo(params: Map<String, Any>): Flow<CommunityUserRewardEntity> =
        flowWrapper { apiService.getUpUserReward(params) }

    suspend fun getModeratorList(params: Map<String, Any>): Flow<List<ModeratorEntity>> =
        flowWrapper { apiService.getModeratorList(params) }


    suspend fun getPlateBaseInfo(params: Map<String, Any>): Flow<SectionInfoEntity> =
        flowWrapper { apiService.getPlateBaseInfo(params) }

    // 版区列表搜索
    suspend fun getPlateListSearch(params: Map<String, Any>): Flow<List<SendPostBottomBean>> =
        flowWrapper { apiService.searchPlates(params) }


    suspend fun getPlateRecentPlay(params: Map<String, Any>): Flow<List<SendPostBottomBean>> =
        flowWrapper { apiService.listRecentPlatePlays(params) }

}
