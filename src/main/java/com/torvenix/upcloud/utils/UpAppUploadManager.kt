/*
 * Uploads an app's APK, icon and screenshots to OSS and mirrors each upload's state in the
 * AppWebDiskInfo table. That table holds one row per package name and current user id. One
 * instance from getOrCreateInstance tracks three maps: running APK tasks in uploadTasks, progress
 * throttling in lastUpdateTimes and UI states in statusMap. Pausing, deleting and a successful
 * upload each drop the package from the first two maps, so later calls see no live task. uploadApk
 * writes or refreshes the row, sends the icon bytes and starts a resumable APK upload; progress
 * and results go out on EventBus as UploadMessage objects and updated rows. uploadImages chains
 * single uploads one after another and ends by adding the collected keys to the row, while
 * initOssClient builds a client that the upload methods do not read, since they take the client as
 * a parameter.
 */
package com.torvenix.upcloud.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.config.AppConfig
import abi.AbiUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.pellanix.greendaolib.bean.AppWebDiskInfo
import com.pellanix.greendaolib.db.AppWebDiskInfoDao
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.UploadMessage
import com.torvenix.pellanix.appcenter.data.event.AppIconUpdateEvent
import com.torvenix.pellanix.appcenter.data.event.UploadFailEvent
import com.torvenix.pellanix.appcenter.utils.ImageUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.BmLog
import com.torvenix.pellanix.basecommons.utils.Md5Utils
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.upcloud.bean.ApkUpTmepBean
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban
import com.torvenix.resource.Provider

/**
 * A package counts as having a live APK upload exactly while it has an entry in uploadTasks; the
 * pause and delete methods and the progress callback all test that.
 */
class UpAppUploadManager {
    /**
     * Entries are added only after uploadApk has started the task, and are removed on pause,
     * delete and success; a package never has more than one, because uploadApk cancels the old one
     * first.
     */
    var uploadTasks: MutableMap<String, OSSAsyncTask<ResumableUploadResult>> = Collections.synchronizedMap(HashMap())
    /**
     * Epoch second of the last UploadMessage posted per package; a missing entry counts as 0, so
     * after removal the next progress callback posts at once.
     */
    var lastUpdateTimes: MutableMap<String, Long> = Collections.synchronizedMap(HashMap())

    /**
     * UI state per package using the companion codes: the pause methods set pausedState and the
     * progress callback sets uploadingState.
     */
    var statusMap: MutableMap<String,Int> = Collections.synchronizedMap(HashMap())

    /**
     * Stays null until initOssClient is called.
     */
    var ossClient: OSS? = null

    companion object{
        /**
         * Codes for statusMap only; they differ from the status column of AppWebDiskInfo, where
         * this code writes 1 while uploading, 2 when paused and 3 when finished.
         */
        var uploadingState = 2
        var pausedState = 1
        var failedState = 0

        private var instance: UpAppUploadManager? = null

        /**
         * Filled only inside getOrCreateInstance, so an instance built directly with the
         * constructor skips all database work through the ?. calls.
         */
        var appWebDiskInfoDao: AppWebDiskInfoDao?= null

        /**
         * Creates the instance on first call and only then fetches the DAO from the database
         * session; later calls return the same instance and never refresh the DAO, and nothing
         * resets instance, so the result is never null.
         */
        fun getOrCreateInstance(): UpAppUploadManager?{
            if(instance == null){
                instance = UpAppUploadManager()
                appWebDiskInfoDao = SyvimexDBManager.getInstance().daoSession.appWebDiskInfoDao
            }
            return instance
        }
    }

    /**
     * Acts only when a task is registered for the package and a row exists for it and the current
     * user id; the APK upload's onFailure also calls it for every error that is not a
     * cancellation.
     */
    fun pauseUpload(packageName: String?){
        val task = uploadTasks[packageName]
        if(task != null){
            val appWebDiskInfo: AppWebDiskInfo? =
                appWebDiskInfoDao?.queryBuilder()
                    ?.where(
                        AppWebDiskInfoDao.Properties.PackageName.eq(packageName),
                        AppWebDiskInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id)
                    )?.unique()
            if (appWebDiskInfo != null) {
                appWebDiskInfo.status = 2
                // The message reads "Upload status: paused" and travels with the row to
                // subscribers.
                appWebDiskInfo.errorMsg = "上传状态：暂停"
                appWebDiskInfo.packageName?.let {
                    statusMap.put(it, pausedState)
                }
                try {
                    // The entries are removed before task.cancel(), so a late progress callback
                    // finds no task and leaves statusMap at pausedState. The cancel then reaches
                    // onFailure as a cancellation, which does not call back into this method.
                    uploadTasks.remove(appWebDiskInfo.packageName)
                    lastUpdateTimes.remove(appWebDiskInfo.packageName)
                }catch (e: Exception){

                }

                appWebDiskInfoDao?.update(appWebDiskInfo)
                task.cancel()
                EventBus.getDefault().post(appWebDiskInfo)
            }
        }
    }

    /**
     * Unlike pauseUpload, takes the row from the caller and marks it paused even when no task is
     * running, so a row stuck in the uploading state can still be moved to paused; the two
     * branches differ only in cancelling the task and logging.
     */
    fun markUploadPaused(packageName: String?, appWebDiskInfo: AppWebDiskInfo){
        val task = uploadTasks[packageName]
        BmLog.e("lxy", "apk1-取消：${task}")
        if(task != null){
            appWebDiskInfo.status = 2
            appWebDiskInfo.errorMsg = "上传状态：暂停"
            statusMap.put(appWebDiskInfo.packageName, pausedState)
            try {
                uploadTasks.remove(appWebDiskInfo.packageName)
                lastUpdateTimes.remove(appWebDiskInfo.packageName)
                appWebDiskInfoDao?.update(appWebDiskInfo)
            }catch (e: Exception){

            }
            task.cancel()
            BmLog.e("lxy", "apk1-取消2：${task}")

            EventBus.getDefault().post(appWebDiskInfo)
        }else{
            appWebDiskInfo.status = 2
            appWebDiskInfo.errorMsg = "上传状态：暂停"
            statusMap.put(appWebDiskInfo.packageName, pausedState)
            try {
                uploadTasks.remove(appWebDiskInfo.packageName)
                lastUpdateTimes.remove(appWebDiskInfo.packageName)
                appWebDiskInfoDao?.update(appWebDiskInfo)
            }catch (e: Exception){

            }
            EventBus.getDefault().post(appWebDiskInfo)
        }
    }

    /**
     * Starts or restarts the resumable upload of apkInfo.path to bucket and objectKey. The
     * checkpoint files under recordDir let a restart with the same file and key continue from the
     * parts already sent. Any running task for the same package is cancelled first.
     */
    fun uploadApk(
        bucket: String?,
        objectKey: String?,
        oss: OSS,
        apkInfo: ApkUpTmepBean
    ) {
        //已有任务则取消
        if(uploadTasks.containsKey(apkInfo.packageName)){
            val task = uploadTasks.get(apkInfo.packageName)
            if(task != null){
                task.cancel()
                BmLog.e("lxy", "apk-取消：${apkInfo.name}")
                try {
                    uploadTasks.remove(apkInfo.packageName)
                    lastUpdateTimes.remove(apkInfo.packageName)
                }catch (e: Exception){

                }
            }
        }
        // One checkpoint directory is shared by every APK upload; the SDK keeps separate records
        // per request inside it.
        val recordDir = BaseApplication.getBaseApplication().externalCacheDir?.absolutePath + "/bmupload/oss_record/"

        val dir = File(recordDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // Rows are keyed by package name and current user id; unique() yields null when none
        // exists.
        val appWebDiskInfo = appWebDiskInfoDao?.queryBuilder()
            ?.where(
                AppWebDiskInfoDao.Properties.PackageName.eq(apkInfo.packageName),
                AppWebDiskInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id)
            )?.unique()
        var newApp: AppWebDiskInfo? = null
        // A new row takes every field from apkInfo with status 1 and is inserted before the upload
        // starts, so the pause and success handlers can find it.
        if (appWebDiskInfo == null) {
            // New rows store the time as month-day hour:minute; uploadTimeLong holds the same
            // moment in epoch seconds.
            val sdf = SimpleDateFormat("MM-dd HH:mm")
            newApp = AppWebDiskInfo().apply {
                uploadTime = (sdf.format(Date()))
                uploadTimeLong = System.currentTimeMillis() / 1000
                this.apkLocalFile = apkInfo.path
                this.apkObjectKey = objectKey
                this.apkBucket = bucket
                this.appId = apkInfo.appId
                this.imgBucket = apkInfo.imgBucket
                this.imgObjectKey = apkInfo.imgObejectKey
                this.packageName = apkInfo.packageName
                this.signature = apkInfo.md5
                this.downloadUrlMd5 = apkInfo.fileMd5
                this.permissions = apkInfo.permissions
                this.status = 1
                this.name = apkInfo.name
                this.version = apkInfo.appVersion
                this.versionCode = apkInfo.appVersionCode.toString()
                if(apkInfo.bitmap != null){
                    this.icon = ImageUtils.bitmapToBytes(apkInfo.bitmap)
                }else{
                    this.icon = ImageUtils.iconToBytes(apkInfo.icon)
                }
                // Md5Utils.md5 of package name, version code, size and user id joined as a string,
                // e.g. "com.a" + 12 + 3456 + 7 becomes "com.a1234567". The same value is computed
                // for every UploadMessage, so listeners can match progress to this row.
                this.identification = Md5Utils.md5(apkInfo.packageName+apkInfo.appVersionCode+apkInfo.appSize+ SystemUserCache.getSystemUserCache()?.id)
                this.size = apkInfo.appSize
                // Falls back to AppConfig.sortMode as a Long when no user is cached.
                this.userId = SystemUserCache.getSystemUserCache()?.id ?: AppConfig.sortMode.toLong()

                this.sixtyFourSign = if(AbiUtils.is64BitApk(apkInfo.path)) 1 else 0
            }
            appWebDiskInfoDao?.insert(newApp)
        } else {
            // An existing row is reused and set back to status 1. Its descriptive fields are
            // rewritten only when identification is empty, so a resumed upload keeps its original
            // time, icon and keys; that path formats the time with the year included.
            newApp = appWebDiskInfo
            appWebDiskInfo.status = 1
            if (TextUtils.isEmpty(appWebDiskInfo.identification)) {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                appWebDiskInfo.uploadTime = (sdf.format(Date()))
                appWebDiskInfo.uploadTimeLong = System.currentTimeMillis() / 1000
                appWebDiskInfo.apkLocalFile = apkInfo.path
                appWebDiskInfo.apkObjectKey = objectKey
                appWebDiskInfo.apkBucket = bucket
                appWebDiskInfo.appId = apkInfo.appId
                appWebDiskInfo.imgBucket = apkInfo.imgBucket
                appWebDiskInfo.imgObjectKey = apkInfo.imgObejectKey
                appWebDiskInfo.packageName = apkInfo.packageName
                appWebDiskInfo.signature = apkInfo.md5
                appWebDiskInfo.downloadUrlMd5 = apkInfo.fileMd5
                appWebDiskInfo.permissions = apkInfo.permissions
                appWebDiskInfo.status = 1
                appWebDiskInfo.name = apkInfo.name
                appWebDiskInfo.version = apkInfo.appVersion
                appWebDiskInfo.versionCode = apkInfo.appVersionCode.toString()


                if(apkInfo.bitmap != null){
                    appWebDiskInfo.icon = ImageUtils.bitmapToBytes(apkInfo.bitmap)
                }else{
                    appWebDiskInfo.icon = ImageUtils.iconToBytes(apkInfo.icon)
                }

                appWebDiskInfo.identification = Md5Utils.md5(apkInfo.packageName+apkInfo.appVersionCode+apkInfo.appSize+ SystemUserCache.getSystemUserCache()?.id)
                appWebDiskInfo.size = apkInfo.appSize
                appWebDiskInfo.userId = SystemUserCache.getSystemUserCache()?.id ?: AppConfig.sortMode.toLong()

                appWebDiskInfo.sixtyFourSign = if(AbiUtils.is64BitApk(apkInfo.path)) 1 else 0
            }

            appWebDiskInfoDao?.update(appWebDiskInfo)
        }
        // The row is posted before errorMsg becomes "Upload status: uploading"; that message is
        // set only on the in-memory object and is not written to the database here.
        EventBus.getDefault().post(newApp)
        newApp!!.errorMsg = "上传状态：上传中"

        // The icon is sent once per row: a successful uploadByteArray stores its key in
        // uploadImgIcon, and later restarts skip this step.
        if(TextUtils.isEmpty(newApp!!.uploadImgIcon)){
            if(newApp!!.icon != null){
                uploadByteArray(
                    newApp!!.imgBucket,
                    newApp!!.imgObjectKey,
                    oss,
                    newApp!!.icon,
                    apkInfo.packageName
                )
            }
        }

        val resumableUpload =
            ResumableUploadRequest(
                bucket, objectKey, apkInfo.path, recordDir
            )

        // Posts at most one UploadMessage per second per package: with a stored lastTime of 100, a
        // callback at second 100 is dropped, and one at 101 posts and stores 101.
        resumableUpload.setProgressCallback { request, currentSize, totalSize ->
            //获取当前时间
            val currTime = System.currentTimeMillis() / 1000
            //获取上次更新时间进度时间
            val lastTime = lastUpdateTimes.get(apkInfo.packageName)?:0

            if (currTime - lastTime >= 1) {
                BmLog.e("lxy", "apk-上传中：${apkInfo.name}")
                val currTime = System.currentTimeMillis() / 1000
                apkInfo.packageName?.let {
                    lastUpdateTimes.put(it, currTime)
                    // A late callback of a paused or cancelled task leaves the paused state alone.
                    if (uploadTasks.containsKey(it)) statusMap[it] = uploadingState
                }
                // Integer percent computed on the Long sizes, multiplying before dividing, e.g.
                // 2,500,000 of 10,000,000 bytes gives 25; dividing first would round every partial
                // value down to 0.
                val progress = (currentSize * 100 / totalSize).toInt()
                val uploadMessage =
                    UploadMessage()
                uploadMessage.localFile = apkInfo.path
                uploadMessage.progress = progress
                uploadMessage.packageName = apkInfo.packageName
                uploadMessage.objectKey = objectKey
                uploadMessage.currentSize = currentSize
                uploadMessage.identification =
                    Md5Utils.md5(
                        apkInfo.packageName + apkInfo.appVersionCode + apkInfo.appSize + SystemUserCache.getSystemUserCache()?.id
                    )
                EventBus.getDefault().post(uploadMessage)
            }
        }

        // Keeps the already uploaded parts on the server when the task is cancelled, so pausing
        // and then calling uploadApk again resumes instead of starting over.
        resumableUpload.setDeleteUploadOnCancelling(false)

        // 断点续传上传。
        val uploadTask = oss.asyncResumableUpload(
            resumableUpload,
            object : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
                override fun onFailure(
                    request: ResumableUploadRequest?,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // 请求异常
                    if (clientExcepion?.isCanceledException() != true) {
                        // Cancellations come from pause, delete or a restart, which update state
                        // themselves. Any other error goes through pauseUpload, which acts only
                        // while the task is still registered.
                        pauseUpload(apkInfo.packageName)
                    }

                    try{
                        BmLog.e("lxy", "apk-上传异常：${apkInfo.name} ${clientExcepion?.let { Log.getStackTraceString(it) }}  ${serviceException?.let {
                            Log.getStackTraceString(it)
                        }}")
                    }catch (e: Exception){

                    }


                }

                override fun onSuccess(
                    request: ResumableUploadRequest?,
                    result: ResumableUploadResult?
                ) {
                    // The row is queried again instead of reusing newApp, so it reflects changes
                    // made while the upload ran. If the row was deleted meanwhile, nothing is
                    // updated or posted, and the maps are left alone.
                    val appWebDiskInfo = appWebDiskInfoDao?.queryBuilder()
                        ?.where(
                            AppWebDiskInfoDao.Properties.PackageName.eq(apkInfo.packageName),
                            AppWebDiskInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id)
                        )?.unique()
                    if (appWebDiskInfo != null) {
                        BmLog.e("lxy", "apk-上传成功：${apkInfo.name}")
                        newApp!!.errorMsg = "上传状态：上传成功"
                        appWebDiskInfo.apkUploadOver = true
                        // Status 3 with apkUploadOver marks the APK finished; uploadImages sets
                        // the same status when the screenshots are done.
                        appWebDiskInfo.status = 3
                        appWebDiskInfoDao?.update(appWebDiskInfo)

                        try {
                            uploadTasks.remove(newApp!!.packageName)
                            lastUpdateTimes.remove(newApp!!.packageName)
                        }catch (e: Exception){

                        }

                        EventBus.getDefault().post(appWebDiskInfo)
                    }

                }

            }
        )

        // Registered after the SDK has been handed the request; with a null package name the task
        // is never tracked, so it cannot be paused or deleted by name.
        apkInfo.packageName?.let {
            uploadTasks.put(it,uploadTask)
        }
    }

    /**
     * Compresses the image at localFilePath with Luban on an IO thread, then on the main thread
     * uploads it under imgUploadPath with a random UUID name ending in .jpg. On success the full
     * object key becomes the row's uploadImgIcon and is posted as an AppIconUpdateEvent. Failures,
     * compression errors included, are only printed.
     */
    @SuppressLint("CheckResult")
    fun uploadApkIcon(
        bucket: String?,
        imgUploadPath: String?,
        oss: OSS,
        localFilePath: String?,
        packageName: String?,
        context: Context?
    ) {
        // Flowable.just builds the File on the calling thread; only the compression runs on
        // Schedulers.io.
        Flowable.just(File(localFilePath))
            .observeOn(Schedulers.io())
            .map { file -> Luban.with(context).load(file).get() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                val objectKey = UUID.randomUUID().toString() + ".jpg"
                val putRequest = PutObjectRequest(
                    bucket,
                    imgUploadPath + "/" + objectKey, file.path
                )
                putRequest.setProgressCallback { request, currentSize, totalSize ->
                    val progress = 100 * currentSize / totalSize
                }

                oss.asyncPutObject(
                    putRequest, object :
                        OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                        override fun onFailure(
                            request: PutObjectRequest?,
                            clientExcepion: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            clientExcepion?.printStackTrace()
                            serviceException?.printStackTrace()
                        }

                        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                            val appWebDiskInfo = appWebDiskInfoDao?.queryBuilder()
                                ?.where(
                                    AppWebDiskInfoDao.Properties.PackageName.eq(packageName),
                                    AppWebDiskInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id)
                                )?.unique()

                            if (!ObjectUtils.isEmpty(appWebDiskInfo)) {
                                appWebDiskInfo?.uploadImgIcon =(request?.objectKey)
                                appWebDiskInfoDao?.update(appWebDiskInfo)

                                EventBus.getDefault().post(request?.objectKey?.let { AppIconUpdateEvent(it) })
                            }
                        }
                    }
                )
            }, { error -> error.printStackTrace() })
    }

    /**
     * Uploads raw image bytes under imgObjectKeyPath with a random .jpg name; uploadApk uses it
     * for the icon. On success the key goes into the row's uploadImgIcon, which makes uploadApk
     * skip the icon on later runs. Nothing is posted on EventBus, and failures are only logged.
     */
    fun uploadByteArray(
        bucket: String?,
        imgObjectKeyPath: String?,
        oss: OSS,
        byteArray: ByteArray,
        packageName: String?
    ) {
        val objectKey = UUID.randomUUID().toString() + ".jpg"
        val putRequest = PutObjectRequest(
            bucket,
            imgObjectKeyPath + "/" + objectKey, byteArray
        )
        putRequest.setProgressCallback { request, currentSize, totalSize ->
            val progress = 100 * currentSize / totalSize
        }

        oss.asyncPutObject(
            putRequest, object :
                OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                override fun onFailure(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    BmLog.e("lxy", "apkIcon-上传失败")
                    clientExcepion?.printStackTrace()
                    serviceException?.printStackTrace()
                }

                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    val appWebDiskInfo = appWebDiskInfoDao?.queryBuilder()
                        ?.where(
                            AppWebDiskInfoDao.Properties.PackageName.eq(packageName),
                            AppWebDiskInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id)
                        )?.unique()

                    // The stored key includes the prefix: for a path p it is "p/" followed by the
                    // UUID name.
                    appWebDiskInfo?.uploadImgIcon =(request?.objectKey)
                    BmLog.e("lxy", "apkIcon-上传成功：${appWebDiskInfo?.name}")
                    if (appWebDiskInfo != null) appWebDiskInfoDao?.update(appWebDiskInfo)
                }
            }
        )
    }


    /**
     * Uploads screenshots one at a time by recursion. list holds one slot per path handled so far,
     * and list.size is the index of the next path. A slot holds the object key on success, or null
     * for an empty path or a failed upload. Expects jokePhotoPath to be jokePhotoPaths[list.size],
     * uploaded under name. Once the slots cover every path, the non-null keys are added to the
     * row's keys and the row is marked finished. context and jokePhotoPathsTmp are only passed
     * along.
     */
    fun uploadImages(
        context: Context,
        imgBucket: String?,
        imgObjectKeyPath: String?,
        name: String,
        jokePhotoPath: String,
        oss: OSS,
        jokePhotoPaths: List<String>,
        jokePhotoPathsTmp: MutableList<String>?,
        list: ArrayList<String?>,
        packageName: String,
        function: ((AppWebDiskInfo) -> Unit)?
    ) {
        BmLog.e("lxy", "loadUploadImage7")

        // An empty path is recorded as a null slot without any upload; then the next path is
        // taken, or the row is finished if this was the last one.
        if (jokePhotoPath.isEmpty()) {
            var appWebDiskInfo: AppWebDiskInfo? = null

            list.add(null)
            if(list.size < jokePhotoPaths.size){
                uploadImages(
                    context,
                    imgBucket,
                    imgObjectKeyPath,
                    UUID.randomUUID().toString() + ".jpg",
                    jokePhotoPaths[list.size],
                    oss,
                    jokePhotoPaths,
                    jokePhotoPathsTmp,
                    list,
                    packageName,
                    function
                )
            }else{
                appWebDiskInfo =
                    appWebDiskInfoDao?.queryBuilder()
                        ?.where(
                            AppWebDiskInfoDao.Properties.PackageName.eq(packageName),
                            AppWebDiskInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id)
                        )?.unique()

                if (appWebDiskInfo != null) {
                    // Keys are appended to those already in the row rather than replacing them,
                    // e.g. existing [a] plus slots [b, null, c] stores [a, b, c].
                    val jokephotos: MutableList<String> = appWebDiskInfo.uploadImgKeys ?: java.util.ArrayList()
                    for (i in 0 until list.size) {
                        if (list[i] != null) {
                            jokephotos.add(list[i]!!)
                        }
                    }
                    appWebDiskInfo.setUploadImgKeys(jokephotos)
                    appWebDiskInfo.setImgBucket(imgBucket)
                    appWebDiskInfo.setImgUploadOver(true)
                    appWebDiskInfo.setStatus(3)
                    appWebDiskInfoDao?.update(appWebDiskInfo)
                    EventBus.getDefault().post(appWebDiskInfo)

                    // The callback runs only when a row exists; with no row nothing is saved,
                    // posted or reported.
                    function?.invoke(appWebDiskInfo)
                }
            }
        } else {
            BmLog.e("lxy", "loadUploadImage8")
            val putRequest = PutObjectRequest(
                imgBucket,
                imgObjectKeyPath + "/" + name, jokePhotoPath
            )
            putRequest.setProgressCallback { request, currentSize, totalSize ->
                val progress = 100 * currentSize / totalSize
            }
            oss.asyncPutObject(
                putRequest, object :
                    OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                    override fun onFailure(
                        request: PutObjectRequest?,
                        clientExcepion: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        BmLog.e("lxy", "loadUploadImage9")
                        var appWebDiskInfo: AppWebDiskInfo? = null

                        // A failed upload takes a null slot. This branch saves the row only when
                        // that slot was the last one, and it posts an UploadFailEvent for every
                        // failure.
                        list.add(null)
                        if(list.size >= jokePhotoPaths.size){
                            appWebDiskInfo =
                                appWebDiskInfoDao?.queryBuilder()
                                    ?.where(
                                        AppWebDiskInfoDao.Properties.PackageName.eq(packageName),
                                        AppWebDiskInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id)
                                    )?.unique()

                            if(appWebDiskInfo != null){
                                val jokephotos: MutableList<String> = appWebDiskInfo.uploadImgKeys ?: java.util.ArrayList()
                                for (i in 0 until list.size) {
                                    if (list[i] != null) {
                                        jokephotos.add(list[i]!!)
                                    }
                                }

                                appWebDiskInfo.setUploadImgKeys(jokephotos)
                                appWebDiskInfo.setImgBucket(imgBucket)
                                appWebDiskInfo.setImgUploadOver(true)
                                appWebDiskInfo.setStatus(3)

                                appWebDiskInfoDao?.update(appWebDiskInfo)
                                EventBus.getDefault().post(appWebDiskInfo)

                                function?.invoke(appWebDiskInfo)
                            }
                        }

                        EventBus.getDefault().post(UploadFailEvent())

                        clientExcepion?.printStackTrace()
                        serviceException?.printStackTrace()
                    }

                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                        BmLog.e("lxy", "loadUploadImage10")

                        var appWebDiskInfo: AppWebDiskInfo? = null
                        // With three paths, a success here makes list.size 1, so jokePhotoPaths[1]
                        // is uploaded next under a fresh UUID name; when the third slot is added,
                        // list.size is 3 and the row is finished.
                        list.add(request?.objectKey)
                        if (list.size < jokePhotoPaths.size) {
                            val objectKey = UUID.randomUUID().toString() + ".jpg"
                            uploadImages(
                                context,
                                imgBucket,
                                imgObjectKeyPath,
                                objectKey,
                                jokePhotoPaths[list.size],
                                oss,
                                jokePhotoPaths,
                                jokePhotoPathsTmp,
                                list,
                                packageName,
                                function
                            )
                        } else {
                            BmLog.e("lxy", "loadUploadImage11 $packageName ${SystemUserCache.getSystemUserCache()?.id} ${appWebDiskInfoDao}")

                            appWebDiskInfo =
                                appWebDiskInfoDao?.queryBuilder()
                                    ?.where(
                                        AppWebDiskInfoDao.Properties.PackageName.eq(packageName),
                                        AppWebDiskInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id)
                                    )?.unique()

                            if (appWebDiskInfo != null) {
                                BmLog.e("lxy", "loadUploadImage12")

                                val jokephotos: MutableList<String> = appWebDiskInfo.uploadImgKeys ?: java.util.ArrayList()

                                for (i in 0 until list.size) {
                                    if (list[i] != null) {
                                        jokephotos.add(list[i]!!)
                                    }
                                }

                                appWebDiskInfo.setUploadImgKeys(jokephotos)
                                appWebDiskInfo.setImgBucket(imgBucket)
                                appWebDiskInfo.setImgUploadOver(true)
                                appWebDiskInfo.setStatus(3)
                                appWebDiskInfoDao?.update(appWebDiskInfo)
                                EventBus.getDefault().post(appWebDiskInfo)

                                function?.invoke(appWebDiskInfo)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Returns an empty array for a null bitmap or if compression throws. The default PNG is
     * lossless, and Android ignores the quality value for it.
     */
    fun compressBitmap(bitmap: Bitmap?,format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,quality: Int = 100): ByteArray {
        if(bitmap == null){
            return ByteArray(0)
        }
        try {
            // 压缩图片并转换为字节数组
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(format, quality, outputStream)
            val byteArray = outputStream.toByteArray()
            return byteArray
        }catch (e: Exception){

        }
        return ByteArray(0)
    }


    /**
     * Works only when an upload task is registered: the row is deleted, the maps are cleared, the
     * task is cancelled and the callback gets the deleted row. With no task or no row nothing is
     * deleted and the callback gets null. The cancel reaches onFailure as a cancellation, so
     * pauseUpload does not run for the deleted row.
     */
    fun deleteUpload(packageName: String?, function: ((AppWebDiskInfo?) -> Unit)?){
        val task = uploadTasks[packageName]
        if(task != null){
            val appWebDiskInfo: AppWebDiskInfo? =
                appWebDiskInfoDao?.queryBuilder()
                    ?.where(
                        AppWebDiskInfoDao.Properties.PackageName.eq(packageName),
                        AppWebDiskInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id)
                    )?.unique()
            if (appWebDiskInfo != null) {

                appWebDiskInfoDao?.delete(appWebDiskInfo)
                try {
                    uploadTasks.remove(appWebDiskInfo.packageName)
                    lastUpdateTimes.remove(appWebDiskInfo.packageName)
                }catch (e: Exception){

                }

                task.cancel()
                function?.invoke(appWebDiskInfo)
            }else {
                function?.invoke(null)
            }
        }else {
            function?.invoke(null)
        }
    }

    /**
     * Reads the whole content of uri into memory in 1 KB chunks. On an IOException the error is
     * printed and the bytes read so far are returned, possibly none; the stream is closed whenever
     * it was opened.
     */
    fun readUriBytes(context: Context, uri: Uri): ByteArray {
        val buffer = ByteArrayOutputStream()
        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri)
            val data = ByteArray(1024)
            var nRead: Int
            while ((inputStream!!.read(data).also { nRead = it }) != -1) {
                buffer.write(data, 0, nRead)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        val byte = buffer.toByteArray()

        return byte
    }

    /**
     * Builds the OSS client with credentials that the provider fetches from the app's server,
     * using the current user id and the UP_APP module. The user id is read once here, so a later
     * user change needs another call. Requests time out after 15 seconds, at most 5 run at once, a
     * failed request is retried up to twice, and any previous client in ossClient is replaced.
     */
    fun initOssClient(context: Context?){
        val credentialProvider: OSSAuthCredentialsProvider = OSSAuthCredentialsProvider(Provider.getValue("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=${SystemUserCache.getSystemUserCache()?.id}&systemModule=UP_APP")
        val configuration = ClientConfiguration()
        configuration.setConnectionTimeout(15000)
        configuration.setSocketTimeout(15000)
        configuration.setMaxConcurrentRequest(5)
        configuration.setMaxErrorRetry(2)

        // The object store's endpoint is a setting (OSS_ENDPOINT in build.properties).
        ossClient = OSSClient(
            context,
            Provider.getValue("OSS_ENDPOINT"),
            credentialProvider,
            configuration
        )
    }

}
