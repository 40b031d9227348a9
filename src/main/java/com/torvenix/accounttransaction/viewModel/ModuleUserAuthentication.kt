/*
 * Requests the real-name module configuration for the current user and hands a real-name status
 * and adult status to updateRealNameStatus. The request runs once inside viewModelScope. Server
 * values are used only when the response's realNameSwitch is exactly "on". A failed request or any
 * other switch value falls back to the statuses cached in SystemUserCache.
 */
package com.torvenix.accounttransaction.viewModel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.utils.AppInfoUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

fun SuperValueViewModel.moduleUserAuthentication(context: Context) {
    viewModelScope.launch {
        //实名模块配置
        val commonParams = PublicParams.getCommonParams(context)
        val userBean = SystemUserCache.getSystemUserCache()
        // A missing user or token is sent as an empty string, not null.
        commonParams["token"] = userBean?.token.orEmpty()
        commonParams["packageName"] = AppInfoUtil.getPackageName(context)
        commonParams["moduleCode"] = "common_real_name_type"
        // Calling the request inside the flow builder routes any exception it throws to catch
        // below, instead of crashing the coroutine.
        flow<ModuleUserAuthenBean?> { emit(ModuleUserAuthenticationRequest(commonParams)) }
            .catch {
                it.printStackTrace()
                updateRealNameStatus(
                    context,
                    SystemUserCache.commonRealNameStatus,
                    SystemUserCache.commonAdultStatus
                )
            }
            .collect {
                // A null response or switch becomes "", so it takes the cached branch. The match
                // is case-sensitive, so "ON" also falls back.
                val switch = it?.realNameSwitch.orEmpty()
                if (TextUtils.equals("on", switch)) {
                    // Server values are passed even when null.
                    updateRealNameStatus(
                        context,
                        it?.status,
                        it?.adultStatus
                    )
                } else {
                    updateRealNameStatus(
                        context,
                        SystemUserCache.commonRealNameStatus,
                        SystemUserCache.commonAdultStatus
                    )
                }
            }
    }
}
