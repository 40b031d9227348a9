package com.torvenix.pellanix.basecommons.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Info: 公共数据刷新工具类
 */
object CommonDataRefreshUtil {

    /**
     * 只刷新用户信息的手机绑定
     */
    fun refreshPhone(scope: CoroutineScope) {
        scope.launch {
            // An empty catch swallows any request failure, so the stored phone binding stays
            // unchanged and nothing is reported.
            flow {
                emit(BmApiManager.getInstance().apiService.getUserInfoRefresh().transformBmDataToApiResult())
            }.flowOn(Dispatchers.IO)
                .catch { }
                .collect {
                    it.doIfSuccess { resultData ->
                        if (resultData.data != null) {
                            // Writes only when the bound phone differs from the cached user info,
                            // including null on either side.
                            if (resultData.data?.bindPhone != UserManager.getInstance().userInfo?.bindPhone) {
                                UserManager.getInstance().updateUserPhoneInfo(resultData.data?.bindPhone)
                            }
                        }
                    }
                }
        }
    }
}
