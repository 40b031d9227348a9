package com.torvenix.community.http

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.up.UpUserResInfoBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.community.bean.MedalInfoEntity
import com.torvenix.community.bean.PrivacySettingEntity
import com.torvenix.community.bean.UserGrowthBean
import kotlinx.coroutines.flow.Flow

// Community network calls that return their results as flows.
class CommunityRepo : BaseHttpFlowRepo() {
    /**
     * Every other call here uses this ApiDomainRetrofit-backed service.
     */
    private val apiService: CommunityApi = ApiDomainRetrofit.instance.getApiService(CommunityApi::class.java)
    /**
     * The same CommunityApi interface is bound a second time through BmUserDomanRetrofit, so calls
     * made on this field go through a different Retrofit instance than apiService.
     */
    private val userApiService: CommunityApi = BmUserDomanRetrofit.getInstance1().getApiService(CommunityApi::class.java)

    suspend fun getUnReadMessageCount(parame:Map<String,Any>): Flow<Int> = flowWrapper {
        apiService.getUnreadTotalNum(parame)
    }
    suspend fun getUpUserResourceList(map: Map<String, Any>): Flow<List<UpUserResInfoBean>> = flowWrapper {
        apiService.getHomeUpUsers(map)
    }
    suspend fun getUpUserWordofcommandList(map: Map<String, Any>): Flow<List<UpUserResInfoBean>> = flowWrapper {
        apiService.getHomeUpUsersByCommand(map)
    }

    suspend fun getUserGrowth(map: Map<String, Any>): Flow<UserGrowthBean> = flowWrapper {
        apiService.getUserGrowth(map)
    }
    suspend fun isModerator(map: Map<String, Any>): Flow<Int> = flowWrapper {
        apiService.isModerator(map)
    }

    /**
     * The medal calls use userApiService; switching them to apiService would send them through
     * ApiDomainRetrofit instead.
     */
    suspend fun medalInfo(map: Map<String, Any>): Flow<MedalInfoEntity> = flowWrapper {
        userApiService.getUserMedalInfo(map)
    }

    suspend fun medalSave(map: Map<String, Any>): Flow<Any?> = flowWrapper {
        userApiService.saveUserMedal(map)
    }


    suspend fun otherPrivacySettings(map: Map<String, Any>): Flow<PrivacySettingEntity?> = flowWrapper {
        apiService.getOthersPrivacySettings(map)
    }
}
