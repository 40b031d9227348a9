/*
 * Refreshes the user token in a cold flow: each collection builds the API service, sends the given
 * params unchanged and emits the returned token, which may be null.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi
import com.pellanix.greendaolib.bean.BmUserToken
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 刷新token
 */
fun LoginRepo.refreshToken(params: Map<String, String>): Flow<BmUserToken?> =
    flow {
        val apiService = BmUserDomanRetrofit.getInstance1().getApiService(UserCenterApi::class.java)
        val result = apiService.refreshToken(params)
        emit(result.data())
    }
