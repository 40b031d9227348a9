/*
 * Handles a failed module authentication request by printing the stack trace and running the
 * age-rating check on the cached real-name status, adult status and age instead of server data.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import com.torvenix.pellanix.download.utils.SystemUserCache
import kotlinx.coroutines.flow.FlowCollector

/**
 * Falls back to the cached real-name state when the authentication request fails.
 */
suspend fun FlowCollector<*>.moduleUserAuthenCatch(
    e: Throwable,
    context: Context, gameAgeAppropriate: Int, appId: Long, interceptLocation: Int,
    closeDialog: () -> Unit, apkDownLoad: () -> Unit,
) {
    e.printStackTrace()
    // A missing cached age is passed as 0, and the download only starts if the check invokes the
    // callback.
    ApkDownLoadUtils.getAgeRatingSwitch(
        context = context,
        userStatus = SystemUserCache.commonRealNameStatus,
        adultStatus = SystemUserCache.commonAdultStatus,
        age = SystemUserCache.age ?: 0,
        gameAgeAppropriate = gameAgeAppropriate,
        appId = appId, interceptLocation = interceptLocation,
        {
            apkDownLoad.invoke()
        }, closeDialog = closeDialog)
}
