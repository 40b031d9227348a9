package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.useinfo.BmCommunityUserInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Loads community user info through ApiDomainRetrofit as a cold flow that emits one nullable
 * entity per collection.
 */
fun communityUserInfo(map: MutableMap<String, Any>): Flow<BmCommunityUserInfoEntity?> = flow {

    val apiService =
        ApiDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)

    // This function does not change the map; it passes it straight to the request.
    val result = apiService.getBmCommunityUser(map)

    emit(result.data())
}
