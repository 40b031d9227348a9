/*
 * Uploads local files to an OSS bucket one after another and collects the object keys they were
 * stored under. The OSS client is built once per instance and gets its credentials from an API
 * address that carries the current user id and the module. uploadSegments walks the path list
 * recursively. Each step skips the path, reuses a cached key, or uploads through
 * uploadWithRandomName and uploadFile, and it moves on only from inside the success callback. Keys
 * pile up in objectKeyList across calls until clearObjectKeyList runs, while the path-to-key map
 * in objectKeys keeps growing.
 */
package com.torvenix.pellanix.basecommons.utils

import android.app.Application
import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.repo.OssUploadRepo
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.torvenix.resource.Provider
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 *  @desc: 文件批量上传工具类
 */
class FileUploadUtils(
    val module : String,
    var bucket : String = "",//oss桶名
    var uploadPath : String = ""
){

    /**
     * Maps a local path to the object key it was uploaded as, so a path seen again is not uploaded
     * a second time.
     */
    private val objectKeys = mutableMapOf<String,String>()
    /**
     * Keys in upload order, duplicates included; this same list is handed to onComplete and kept
     * until clearObjectKeyList.
     */
    private val objectKeyList = mutableListOf<String>()
    private val application: Application = BaseApplication.getApplication()
    /**
     * The credentials address is fixed here, so the user id is read once at construction and is 0
     * when no user is cached.
     */
    private var ossClient: OSS = OSSClient(
        BaseApplication.getApplication(),
        Provider.getValue("OSS_ENDPOINT"),
        OSSAuthCredentialsProvider("${Provider.getValue("API_DOMAIN")}api/public/v1/aliyun/oss/get-upload-info?userId=${SystemUserCache.getSystemUserCache()?.id?:0}&systemModule=$module"),
        ClientConfiguration().apply {
            // Both timeouts are in milliseconds, 15 seconds each.
            connectionTimeout = 15000
            socketTimeout = 15000
            maxConcurrentRequest = 5
            maxErrorRetry = 2
        }
    )

    companion object {
        /**
         * 评论模块
         */
        const val COMMENT_MODULE = "COMMENT"
        /**
         * 用户模块
         */
        const val USER_MODULE = "USER"
        /**
         * 社区模块
         */
        const val COMMUNITY_MODULE = "COMMUNITY"

        /**
         * 交易模块
         */
        const val ACCOUNT_TRANSACTION_MODULE = "ACCOUNT_TRANSACTION"
    }

    /**
     * Passes each emitted UploadInfo to action; on an upstream error it prints the trace and
     * passes null instead.
     */
    fun getUploadOssInfo(scope: CoroutineScope, action: (UploadInfo?) -> Unit){
        scope.launch{
            OssUploadRepo.instance
                .getUploadInfo(SystemUserCache.getSystemUserCache()?.id?.toString() ?: "",module)
                .catch {
                    it.printStackTrace()
                    action(null)
                }.collect {
                    action(it)
                }
        }
    }

    /**
     * @param mPath 文件路径
     * @param index 当前文件路径索引
     * @param condition 当前文件上传条件，为true则不上传并继续上传下个文件
     * @param onComplete 全部处理完成，返回objectKey集合
     * @param onError 上传失败
     *
     * 文件按顺序串行上传单文件
     */
    fun uploadSegments(mPath : List<String>,
                           index : Int = 0,
                           vararg condition : ((List<String>,Int)->Boolean)?,
                           onComplete : ((List<String>)->Unit)? = null,
                           onError : (()->Unit)? = null){
        if(mPath.size > index){
            val filePath = mPath[index]?:return
            //判断当前item是否满足上传条件，无需上传时，index+1并继续上传下个path
            if(condition.isNotEmpty()){
                // The file is skipped only when every condition is non-null and returns true; a
                // single null or false entry means it is uploaded.
                val uploadEnable = condition.fold(true){ acc, f ->
                  acc && f!=null && f.invoke(mPath,index)
                }
                if(uploadEnable){
                    uploadSegments(mPath, index + 1, condition = condition, onComplete, onError)
                    return
                }
            }

            // Example: for ["a", "", "a"] with no conditions, "a" is uploaded as k1, "" is
            // skipped, and the second "a" reuses k1, so onComplete receives [k1, k1].
            if(objectKeys.containsKey(filePath)){
                val key = objectKeys[filePath] ?: return
                objectKeyList.add(key)
                uploadSegments(mPath, index + 1,condition = condition,onComplete,onError)
            }else{
                if(!TextUtils.isEmpty(filePath)){
                    // The next index is started only inside onUploaded, so uploads run strictly
                    // one at a time; on failure onError fires and the chain stops without calling
                    // onComplete.
                    uploadWithRandomName(
                        filePath,
                        onUploaded = {
                            val fp =  mPath[index] ?: return@uploadWithRandomName
                            this.objectKeys[fp] = it.objectKey
                            objectKeyList.add(it.objectKey)
                            uploadSegments(mPath, index + 1,condition = condition,onComplete,onError)
                        },
                        onFailed = {
                            onError?.invoke()
                        }
                    )
                }else{
                    uploadSegments(mPath, index + 1,condition = condition,onComplete,onError)
                }
            }
        }else{
            // Reached once index passes the last path; the list given is the live field, so a
            // later run without clearing appends to the same keys.
            onComplete?.invoke(this.objectKeyList)
        }
    }

    /**
     * 清空上传的key集合
     */
    fun clearObjectKeyList(){
        this.objectKeyList.clear()
    }

    /**
     * 文件上传
     */
    private fun uploadFile(
        fileName : String,
        filePath : String,
        onUploaded: (PutObjectRequest)->Unit,
        onFailed: ()->Unit
    ){
        // The object key is uploadPath and fileName joined by a slash, for example
        // "img/<uuid>.jpg" when uploadPath is "img".
        val uploadRequest = PutObjectRequest(bucket,"$uploadPath/$fileName",filePath)
        uploadRequest.setProgressCallback(::onUploadProgress)
        // The request handed to onUploaded carries the object key that uploadSegments records.
        ossClient.asyncPutObject(uploadRequest, object: OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onFailure(request: PutObjectRequest,
                                   clientExcepion: ClientException?,
                                   serviceException: ServiceException?
            ) {
                // Either exception may be null, so each is printed only when present before the
                // failure is reported.
                clientExcepion?.printStackTrace()
                serviceException?.printStackTrace()
                onFailed.invoke()
            }

            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
                onUploaded.invoke(request)
            }
        })
    }

    fun uploadWithRandomName(filePath: String, onUploaded: (PutObjectRequest)->Unit, onFailed: () -> Unit){
        // Every upload gets a fresh random name with a .jpg extension, whatever the source file
        // is.
        val fileName = "${UUID.randomUUID().toString()}.jpg"
        uploadFile(fileName,filePath,onUploaded,onFailed)
    }

    private fun onUploadProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
        // Integer percentage, for example 512 of 2048 bytes gives 25.
        val loadProgress = currentSize * 100 / totalSize
    }
}
