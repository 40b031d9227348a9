/*
 * Lazily created singleton repository that fetches upload info for a user and system module. It
 * builds the full request URL from the API_DOMAIN provider value and the two query parameters,
 * then runs the service call inside flowWrapper, inherited from BaseHttpFlowRepo, to return it as
 * a Flow.
 */
package com.torvenix.pellanix.basecommons.repo

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ImageCommonService
import com.torvenix.resource.Provider
import kotlinx.coroutines.flow.Flow

class ImageUploadRepo : BaseHttpFlowRepo() {
    companion object {
        /**
         * SYNCHRONIZED mode means concurrent first reads of instance still build one repository.
         */
        private val instanceLazy: Lazy<ImageUploadRepo> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ImageUploadRepo()
        }
        val instance: ImageUploadRepo by instanceLazy
    }

    /**
     * The service is obtained once, when the repository is constructed, and reused by every call.
     */
    private val imageService: ImageCommonService =
        ApiDomainRetrofit.getInstance().getApiService(ImageCommonService::class.java)

    suspend fun getUploadInfo(userId:String, systemModule: String): Flow<UploadInfo?> {
        return flowWrapper {
            // The domain value is joined straight onto the path, so it must end with a slash; both
            // parameters are inserted as given.
            val url = Provider.getValue("API_DOMAIN") +
                    "api/public/v1/aliyun/oss/get-upload-info?systemModule=$systemModule&userId=$userId"
            imageService.getUploadInfo(url)
        }
    }
}
