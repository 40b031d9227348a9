/*
 * Builds the request parameters, fetches the module authentication info through a one-shot flow,
 * and chooses which status source feeds the age-rating check. Server values are used only when a
 * non-null response has its real-name switch set to "on". A null response, a switch that is not
 * "on", or a thrown request error all fall back to the cached SystemUserCache values.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.text.TextUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 模块用户认证
 */
suspend fun moduleUserAuthentication(
    context: Context,
    gameAgeAppropriate: Int,
    appId: Long,
    interceptLocation: Int,
    apkDownLoad: () -> Unit
) {
    val map = PublicParams.getPublicParams(context)

    // With no cached user the token is sent as an empty string, and the request still goes out.
    val token = SystemUserCache.getSystemUserCache()?.token ?: ""
    map["token"] = token
    map["packageName"] = AppInfoUtil.getPackageName(context)
    // A fixed module code asks the server for the real-name configuration.
    map["moduleCode"] = "common_real_name_type"

    flow {
        moduleUserAuthenFlow(map = map)
    }.catch {
        // catch only sees exceptions thrown upstream, such as by the request, and not those thrown
        // inside collect. It passes a no-op closeDialog.
        moduleUserAuthenCatch(
            e = it,
            context = context,
            gameAgeAppropriate = gameAgeAppropriate,
            appId = appId,
            interceptLocation = interceptLocation,
            closeDialog = {},
            apkDownLoad = apkDownLoad
        )
    }.collect {
        when (it) {
            // A null emission means the request returned no data. It takes the same cached-state
            // path as a failure, without a stack trace.
            null -> {
                ApkDownLoadUtils.getAgeRatingSwitch(
                    context = context,
                    userStatus = SystemUserCache.commonRealNameStatus,
                    adultStatus = SystemUserCache.commonAdultStatus,
                    age = SystemUserCache.age ?: 0,
                    gameAgeAppropriate = gameAgeAppropriate,
                    appId = appId,
                    interceptLocation = interceptLocation,
                    {
                        apkDownLoad.invoke()
                    }
                )
            }
            else -> {
                // TextUtils.equals treats a null switch as unequal to "on", so a null switch uses
                // the cached values.
                if (TextUtils.equals("on", it.realNameSwitch)) {
                    // The server's age is passed as it is, with no 0 default.
                    ApkDownLoadUtils.getAgeRatingSwitch(
                        context = context,
                        userStatus = it.status,
                        adultStatus = it.adultStatus,
                        age = it.age,
                        gameAgeAppropriate = gameAgeAppropriate,
                        appId = appId,
                        interceptLocation = interceptLocation,
                        {
                            apkDownLoad.invoke()
                        }
                    )
                } else {
                    ApkDownLoadUtils.getAgeRatingSwitch(
                        context = context,
                        userStatus = SystemUserCache.commonRealNameStatus,
                        adultStatus = SystemUserCache.commonAdultStatus,
                        age = SystemUserCache.age ?: 0,
                        gameAgeAppropriate = gameAgeAppropriate,
                        appId = appId,
                        interceptLocation = interceptLocation,
                        {
                            apkDownLoad.invoke()
                        }
                    )
                }
            }
        }
    }
}
