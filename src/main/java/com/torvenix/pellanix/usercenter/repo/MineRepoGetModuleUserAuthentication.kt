/*
 * Requests module user data and emits the result of the response's data() call as a single value;
 * nothing is sent until the flow is collected.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 检测帖子权限
 */
fun MineRepo.getModuleUserAuthentication(params: Map<String, String>) : Flow<ModuleUserAuthenBean?> = flow {
    // An exception from the request is thrown inside the flow builder, so it reaches the collector
    // instead of being caught here.
    emit(
        BmUserDomanRetrofit.getInstance1()
            .getApiService(UserCenterApi2::class.java)
            .getModuleUserData(params)
            .data()
    )
}
