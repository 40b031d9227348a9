/*
 * Fetches upload info for a user and system module from a remote endpoint. getUploadInfo builds
 * the request URL and wraps the call with flowWrapper. launchUploadInfo collects that flow on the
 * main dispatcher and passes each result, or null on failure, to a callback. One lazily created
 * shared instance holds the API service.
 */
package com.torvenix.pellanix.basecommons.repo

import app.api3.CommonApi
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.torvenix.resource.Provider

class OssUploadRepo : BaseHttpFlowRepo() {
    companion object {
        /**
         * SYNCHRONIZED mode means concurrent first accesses still create only one repo.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OssUploadRepo() }
        val instance: OssUploadRepo
            get() = instanceHolder.value
    }
    private val apiService: CommonApi = ApiDomainRetrofit.instance.getApiService(CommonApi::class.java)
    /**
     * GlobalScope ties the coroutine to no lifecycle, so the returned Job is the only way to
     * cancel it.
     */
    fun launchUploadInfo(userId: String, systemModule: String, onSuccess: (UploadInfo?) -> Unit) = GlobalScope.launch {
        withContext(Dispatchers.Main) {
            getUploadInfo(userId,systemModule)
                .catch { e ->
                    onSuccess(null)
                    e.printStackTrace()
                }
                .collect {
                    onSuccess(it)

                }
        }

    }
    /**
     * 获取上传信息
     * @param userId String 用户ID
     * @param systemModule String 系统模块编号
     */
    suspend fun getUploadInfo(userId: String, systemModule: String): Flow<UploadInfo> {
        return flowWrapper {
            // The API_DOMAIN value is joined straight onto "api/", so it must end with a slash.
            apiService.getUploadInfo("${Provider.getValue("API_DOMAIN")}api/public/v1/aliyun/oss/get-upload-info?systemModule=${systemModule}&userId=${userId}")
        }
    }
}
