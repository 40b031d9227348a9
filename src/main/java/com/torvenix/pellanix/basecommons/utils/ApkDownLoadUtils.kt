package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

object ApkDownLoadUtils {

    private suspend fun loadAgeRating(
        context: Context,
        status: Int?,
        adultStatus: Int?,
        age: Int,
        gameAgeAppropriate: Int,
        appId: Long,
        interceptLocation: Int,
        closeDialog: () -> Unit,
        isApkDownLoad: () -> Unit
    ) {
        val map: MutableMap<String, Any> = PublicParams.getHelper().getPublicParams(context)
        // The id is set after the public params, so it replaces any entry with the same key.
        map["id"] = appId
        requestAgeRating(map)
            .catch {
                it.printStackTrace()
                //异常处理继续检测
                checkAuthentication(
                    context,
                    status,
                    adultStatus,
                    age,
                    gameAgeAppropriate,
                    appId,
                    source = interceptLocation,
                    isSwitchOpen = false,
                    apkDownLoad = { isApkDownLoad.invoke() },
                    closeInstallDialog = closeDialog,
                )
            }.collect{
                if (it == true) {
                    checkAuthentication(
                        context,
                        status,
                        adultStatus,
                        age,
                        gameAgeAppropriate,
                        appId,
                        source = interceptLocation,
                        isSwitchOpen = true,
                        apkDownLoad = { isApkDownLoad.invoke() },
                        closeInstallDialog = closeDialog,
                    )
                } else {
                    checkAuthentication(
                        context,
                        status,
                        adultStatus,
                        age,
                        gameAgeAppropriate,
                        appId,
                        source = interceptLocation,
                        isSwitchOpen = false,
                        apkDownLoad = { isApkDownLoad.invoke() },
                        closeInstallDialog = closeDialog,
                    )
                }
            }
    }


    private fun moduleUserAuthenFlow(
        map: MutableMap<String, Any>
    ): Flow<ModuleUserAuthenBean?> = flow {
        // Emits null when either the response or its data is null. The request runs again on every
        // collection.
        val moduleUserAuthenBean = bmUserApiService.checkModuleUser(map)?.data()
        emit(moduleUserAuthenBean)
    }

    private fun onModuleAuthenticationError(
        throwable: Throwable,
        context: Context,
        gameAgeAppropriate: Int,
        appId: Long,
        interceptLocation: Int,
        apkDownLoad: () -> Unit
    ) {
        throwable.printStackTrace()
        // 接口失败时按缓存的用户信息继续检测年龄分级
        val commonRealNameStatus = com.torvenix.pellanix.download.utils.SystemUserCache.getCommonRealNameStatus()
        val commonAdultStatus = com.torvenix.pellanix.download.utils.SystemUserCache.getCommonAdultStatus()
        // With no cached age, the check treats the age as 0.
        val age = com.torvenix.pellanix.download.utils.SystemUserCache.getAge() ?: 0
        getAgeRatingSwitch(
            context = context,
            status = commonRealNameStatus,
            adultStatus = commonAdultStatus,
            age = age,
            gameAgeAppropriate = gameAgeAppropriate,
            appId = appId,
            interceptLocation = interceptLocation,
            isApkDownLoad = { apkDownLoad.invoke() }
        )
    }

}
