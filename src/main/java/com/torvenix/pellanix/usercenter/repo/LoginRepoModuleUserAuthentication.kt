/*
 * Wraps the module-user data request in a cold flow; each collection fetches an API service from
 * the shared Retrofit instance, passes params unchanged and emits the response payload.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun LoginRepo.getModuleUserAuthentication(params: Map<String, String>): Flow<ModuleUserAuthenBean?> =
    flow {
        val apiService = BmUserDomanRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)
        val result = apiService.getModuleUserData(params)
        emit(result.data())
    }
