package com.torvenix.community.http

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.community.bean.CommunityUserInfoModifyLimitEntity
import com.torvenix.community.bean.PlateVosBottomBean
import kotlinx.coroutines.flow.Flow

/**
 * Each method passes its request call to flowWrapper and returns the resulting Flow.
 */
class CommunityRepo : BaseHttpFlowRepo() {

    /**
     * Public, so callers can reach CommunityApi methods this class does not wrap. Its calls use
     * the ApiDomainRetrofit base URL.
     */
    val apiService = ApiDomainRetrofit.getInstance().getApiService(CommunityApi::class.java)
    /**
     * The same CommunityApi interface is built on the user-domain Retrofit instance. Background
     * edits, modify-limit checks and user detail queries go through this one, and every other call
     * uses apiService.
     */
    private val userApiService = BmUserDomanRetrofit.getInstance1().getApiService(CommunityApi::class.java)

    /**
     * 分享或使用上报
     */
    suspend fun shareOrUseReport(map: Map<String, Any?>): Flow<Any> = flowWrapper { apiService.reportUpApp(map) }

    /**
     * 取消应用内点赞
     */
    suspend fun cancelAppUpvote(map: Map<String, Any?>): Flow<List<Unit>> = flowWrapper { apiService.cancelPraise(map) }

    /**
     * 编辑背景图
     */
    suspend fun updateBackground(map: Map<String, Any?>): Flow<String> = flowWrapper { userApiService.modifyBackgroundImage(map) }

    /**
     * 修改板块
     */
    suspend fun changePlate(map: Map<String, Any?>): Flow<Any> = flowWrapper { apiService.updatePostPlate(map) }

    /**
     * 更新板块
     */
    suspend fun updatePlate(map: Map<String, Any?>): Flow<String> = flowWrapper { apiService.updatePlate(map) }

    /**
     * 查询用户是否可以修改信息
     */
    suspend fun checkModifyUserInfo(map: Map<String, Any?>): Flow<CommunityUserInfoModifyLimitEntity> = flowWrapper { userApiService.checkModifyLimit(map) }

    /**
     * 查询用户信息
     */
    suspend fun userDetail(map: Map<String, Any?>): Flow<BmNewUserInfo> = flowWrapper { userApiService.getNewUserInfo(map) }

    /**
     * 查询板块列表
     */
    suspend fun getAllPlateList(map: Map<String, Any?>): Flow<List<PlateVosBottomBean>> = flowWrapper { apiService.listPlates(map) }
}
