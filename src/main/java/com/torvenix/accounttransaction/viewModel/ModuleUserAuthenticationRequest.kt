package com.torvenix.accounttransaction.viewModel

import app.api3.UserAuthApi
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean

/** 实名模块配置：用户域的模块认证结果（请求失败时抛出，由调用方的 catch 处理）。 */
suspend fun ModuleUserAuthenticationRequest(params: Map<String, Any>): ModuleUserAuthenBean? =
    BmUserDomanRetrofit.getInstance().getApiService(UserAuthApi::class.java).checkModuleUser(params)?.data()
