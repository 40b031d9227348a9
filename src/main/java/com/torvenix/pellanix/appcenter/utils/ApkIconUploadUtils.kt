/*
 * Uploads app icons to an OSS bucket one entry at a time and collects the uploaded entries. The
 * constructor builds an OSSClient whose credentials come from OSSAuthCredentialsProvider, which
 * calls the upload-info endpoint for the current user and module. Set bucket and imgUploadPath
 * before calling upload, because every object key is built from them. upload walks the list
 * recursively, reuses earlier results through iconInfoMap and appends to uploadedList; both keep
 * their contents across calls until clearCache runs. getUploadOssInfo separately fetches upload
 * info through OssUploadRepo on a coroutine.
 */
package com.torvenix.pellanix.appcenter.utils

import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.PhoneApkInfoEntity
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.repo.OssUploadRepo
import com.torvenix.pellanix.basecommons.utils.BmLog
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.resource.Provider
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 上传应用图标到 OSS，并按图标缓存已上传的应用信息
 */
class ApkIconUploadUtils(
    val module: String,
    var bucket: String = "",
    var imgUploadPath: String = ""
) {

    companion object {
        const val SHARE_MODULE = "APP_SHARE"
    }

    /**
     * Caches an uploaded entry per icon Drawable, so a later entry with the same icon is served
     * from here without another upload.
     */
    private val iconInfoMap = mutableMapOf<Drawable, PhoneApkInfoEntity>()

    /**
     * Nothing in upload resets this list, so call clearCache before a fresh batch, or onComplete
     * will also receive entries from earlier runs.
     */
    private var uploadedList = mutableListOf<PhoneApkInfoEntity>()

    private var ossClient: OSS

    init {
        val url = buildString {
            append(Provider.getValue("API_DOMAIN"))
            append("api/public/v1/aliyun/oss/get-upload-info")
            append("?userId=")
            // Falls back to userId 0 when no system user is cached.
            append(SystemUserCache.getSystemUserCache()?.id ?: 0L)
            append("&systemModule=")
            append(module)
        }

        val ossClientConfiguration = ClientConfiguration()
        // 15 * 1000 gives 15000 ms for both the connect and the socket timeout; failed requests
        // are retried up to 2 times, and at most 5 run at once.
        ossClientConfiguration.connectionTimeout = 15 * 1000
        ossClientConfiguration.socketTimeout = 15 * 1000
        ossClientConfiguration.maxConcurrentRequest = 5
        ossClientConfiguration.maxErrorRetry = 2

        // The provider requests credentials from the url built above, so userId and module are
        // fixed when the object is constructed and do not follow later changes to the cached user.
        val uploadInfoProvider = OSSAuthCredentialsProvider(url)
        ossClient = OSSClient(
            BaseApplication.baseApplication(),
            "https://oss-cn-shenzhen.aliyuncs.com",
            uploadInfoProvider,
            ossClientConfiguration
        )
    }

    /**
     * Passes the repository's upload info to action; if the flow fails, the stack trace is printed
     * and action receives null. Here a missing user gives an empty uid, whereas the init url uses
     * 0.
     */
    fun getUploadOssInfo(scope: CoroutineScope, action: (UploadInfo?) -> Unit) {
        scope.launch {
            val uid = SystemUserCache.getSystemUserCache()?.run {
                id.toString()
            } ?: ""
            OssUploadRepo.instance.getUploadInfo(uid, module)
                .catch {
                    it.printStackTrace()
                    action(null)
                }
                .collect {
                    action(it)
                }
        }
    }

    fun clearCache() {
        uploadedList.clear()
        iconInfoMap.clear()
    }

    /**
     * Handles apkInfoList[index] and then recurses with index + 1, so after each asynchronous
     * upload the chain continues from the OSS callback, and onComplete fires once index reaches
     * the list size. Example: with three entries where the third shares the first's icon, two
     * uploads run and the third step adds the cached entity, so onComplete gets three items. A
     * failed upload calls onError and stops the chain, which leaves later entries unprocessed and
     * onComplete uncalled.
     */
    fun upload(
        apkInfoList: List<PhoneApkInfoEntity>,
        index: Int = 0,
        onComplete: ((List<PhoneApkInfoEntity>) -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        if (apkInfoList.size > index) {
            val apkInfo = apkInfoList[index]
            // On a cache hit the cached entity is added, not apkInfo itself, so the list holds the
            // earlier entry object for this icon.
            if (iconInfoMap.containsKey(apkInfo.icon)) {
                val curEntity = iconInfoMap[apkInfo.icon]
                curEntity?.let {
                    uploadedList.add(it)
                    upload(apkInfoList, index + 1, onComplete, onError)
                }
            } else {
                // Entries whose icon string form is empty are skipped: they are not uploaded and
                // not added to uploadedList.
                if (!TextUtils.isEmpty(apkInfo.icon.toString())) {
                    uploadIcon(apkInfo.icon, { ossUploadResult ->
                        val curEntity = apkInfoList[index]
                        iconInfoMap[curEntity.icon] = curEntity
                        // objectKey is the key given to PutObjectRequest, that is
                        // imgUploadPath/<uuid>.jpg, not a full URL.
                        val imageUrl = ossUploadResult?.objectKey
                        curEntity.imageUrl = imageUrl
                        uploadedList.add(curEntity)
                        upload(apkInfoList, index + 1, onComplete, onError)
                    }) {
                        onError?.invoke()
                    }
                } else upload(apkInfoList, index + 1, onComplete, onError)
            }
        } else {
            onComplete?.invoke(uploadedList)
        }
    }

    private fun uploadIcon(
        drawable: Drawable,
        onSuccess: (PutObjectRequest?) -> Unit,
        onFailure: () -> Unit
    ) {
        // A random UUID name gives each upload its own key, even when the same icon is uploaded
        // again.
        val imgFileName = "${UUID.randomUUID()}.jpg"
        val request = PutObjectRequest(
            bucket,
            "$imgUploadPath/$imgFileName", ImageUtils.drawableToBytes(drawable)
        )
        request.setProgressCallback { request, currentSize, totalSize ->
            val progress = ((currentSize * 100) / totalSize).toInt()
            BmLog.logFileDebugWithTag("Alex.Ward", "progress = ${progress}")
        }
        ossClient.asyncPutObject(
            request,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    clientException?.printStackTrace()
                    serviceException?.printStackTrace()
                    onFailure.invoke()
                }

                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // Forwards the request rather than the result, because upload reads the object
                    // key from the request.
                    onSuccess.invoke(request)
                }
            }
        )
    }
}
