package com.torvenix.pellanix.basecommons.network

import com.torvenix.pellanix.basecommons.bean.UploadInfo
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * 图片上传相关接口
 */
interface ImageCommonService {

    /** The OSS upload credentials, from the full URL that the caller builds. */
    @GET
    suspend fun getUploadInfo(@Url url: String): ApiResponse<UploadInfo?>
}
