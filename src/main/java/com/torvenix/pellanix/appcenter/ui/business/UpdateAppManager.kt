/*
 * Coordinates uploads of a shared app to object storage: the APK through a resumable upload, its
 * icon, and a list of screenshots that are compressed and uploaded one after another. Each flow
 * keeps a share row in the database, keyed by package name and the cached system user id. As
 * uploads finish, it writes status or object keys into that row and posts the row or other events
 * on the EventBus. One instance, reached through obtain, holds the running APK tasks, per-package
 * progress state and the screenshot keys gathered so far. The DAO is set when that instance is
 * first created.
 */
package com.torvenix.pellanix.appcenter.ui.business

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean
import com.torvenix.pellanix.data.model.appinfo.FileUpload
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.UploadMessage
import com.torvenix.pellanix.appcenter.data.event.AppIconUpdateEvent
import com.torvenix.pellanix.appcenter.data.event.UploadFailEvent
import com.torvenix.pellanix.appcenter.utils.ImageUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.Md5Utils
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import app.config.AppConfig
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import java.io.File
import java.util.UUID

class UpdateAppManager {
    /**
     * Running APK uploads by package name, filled by uploadApk; removeUploadTask and
     * markUploadFailed do nothing for a package with no entry here, and a second upload of the
     * same package replaces the earlier task.
     */
    var uploadTasks: MutableMap<String?, OSSAsyncTask<ResumableUploadResult>> = HashMap()
    /**
     * Per package, whether the next posted progress message is the first one since uploadApk
     * started the upload.
     */
    private val firstProgresses = HashMap<String?, Boolean>() //第一次进入apk上传进度回调
    /**
     * Per package, seconds since epoch of the last progress message built. A package with no
     * entry lets its first callback through.
     */
    private val lastUpdateTimes = HashMap<String?, Long>()
    /**
     * Object keys of the screenshots uploaded so far. uploadImgOss appends to it and copies it
     * into the share row at the end of a batch. Only clearUploadedKeys empties it, so keys from an
     * earlier batch stay unless that is called first.
     */
    private val uploadedImgKeys = mutableListOf<String>()

    companion object {
        // Shared by this class and both callback classes; it stays null until the instance getter
        // first runs, and while it is null every lookup and write through it is skipped by the
        // safe calls.
        var appShareInfoDao: AppShareInfoDao? = null
        private var instance: UpdateAppManager? = null
            get() {
                // Creates the manager lazily on first read and wires the DAO from the database
                // session at the same moment.
                if (field == null) {
                    field = UpdateAppManager()
                    appShareInfoDao = SyvimexDBManager.getInstance().daoSession.appShareInfoDao
                }
                return field
            }

        fun obtain(): UpdateAppManager? {
            return instance
        }
        private fun logIconProgress(request: PutObjectRequest?, written: Long, total: Long) {
            val progress = 100 * written / total
        }

        private fun logDrawableProgress(request: PutObjectRequest?, written: Long, total: Long) {
            val progress = 100 * written / total
        }

        private fun onApkProgress(
            manager: UpdateAppManager,
            apkInfo: ApkListBean,
            objectKey: String?,
            request: ResumableUploadRequest?,
            currentSize: Long,
            totalSize: Long
        ) {
            // Throttles to at most one message per package per wall-clock second: with callbacks
            // at seconds 100, 100 and 101, only the first and third post. A package with no
            // recorded time compares against 0, so its first callback passes.
            val currentTimeSecond = System.currentTimeMillis() / 1000
            // Locks the manager, the same lock uploadApk takes when it resets firstProgresses, so
            // progress callbacks that arrive on other threads see the flag and the timestamp
            // together.
            synchronized(manager) {
            if (currentTimeSecond - (manager.lastUpdateTimes[apkInfo.packageName] ?: 0L) >= 1)
            {
                manager.lastUpdateTimes[apkInfo.packageName] = System.currentTimeMillis() / 1000
                // Percentage truncated toward zero, e.g. 512 of 2048 bytes gives 25.
                val progress: Int = ((100 * currentSize / totalSize).toInt())
                val uploadMessage = UploadMessage()
                uploadMessage.localFile = apkInfo.path
                uploadMessage.progress = progress
                // True only for the first message of this package after uploadApk resets its flag.
                uploadMessage.isOnce = manager.firstProgresses[apkInfo.packageName] ?: false //第一次注册
                manager.firstProgresses[apkInfo.packageName] = false //不是第一次啦
                uploadMessage.objectKey = objectKey
                uploadMessage.currentSize = currentSize
                // Same digest that uploadApk stores as the row's identification, so listeners can
                // match a message to its row.
                uploadMessage.identification =Md5Utils.md5(apkInfo.packageName + apkInfo.appVersionCode + apkInfo.appSize + SystemUserCache.getSystemUserCache()?.id)
                EventBus.getDefault().post(uploadMessage)
            }
            }

        }
    }

    /**
     * 图片上传
     * @param context
     * @param bucket
     * @param imgUploadPath
     * @param oss
     * @param pathList 所有图片地址列表
     * @param filePath 传过来的文件地址
     * @param uploadOldImgPaths
     * @param fileUpload
     * @param packageName
     */
    private fun uploadImgOss(
        context: Context, bucket: String?,
        imgUploadPath: String?,
        fileSuffix: String,
        filePath: String?,
        oss: OSS,
        fileUpload: FileUpload,
        pathList: MutableList<String>,
        uploadOldImgPaths: MutableList<String>?,
        packageName: String
    ) {
        // The object key is imgUploadPath followed by the suffix, which uploadImgLuBan makes a
        // random UUID name, so each screenshot gets its own key.
        val uploadRequest = PutObjectRequest(
            bucket,
            imgUploadPath + fileSuffix,
            filePath
        )
        //设置上传时回调
        uploadRequest.setProgressCallback { request: PutObjectRequest?, currentSize: Long, totalSize: Long ->
            logIconProgress(
                request,
                currentSize,
                totalSize
            )
        }
        oss.asyncPutObject(uploadRequest, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // Moves on to the next path. With three paths, the uploads at index 0 and 1 start
                // the next one, and the upload at index 2 gives 3, which is not below the size, so
                // the batch ends.
                val index = fileUpload.index + 1
                request?.objectKey?.let { uploadedImgKeys.add(it) }
                if (pathList.size > index) {
                    uploadImgLuBan(
                        context,
                        bucket,
                        imgUploadPath,
                        oss,
                        pathList,
                        pathList[index],
                        uploadOldImgPaths,
                        index,
                        fileUpload,
                        packageName
                    )
                } else {
                    // End of batch: the collected keys, plus any entries of uploadOldImgPaths, are
                    // written to the row with the bucket, the finished flag and status 3, and then
                    // the row is posted.
                    val shareInfo = appShareInfoDao?.queryBuilder()
                        ?.where(
                            AppShareInfoDao.Properties.PackageName.eq(packageName),
                            AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id)
                        )?.unique()

                    if (shareInfo != null) {
                        if (uploadOldImgPaths != null && uploadOldImgPaths.isNotEmpty()) {
                            uploadedImgKeys.addAll(uploadOldImgPaths)
                        }
                        // A copy is stored, so later changes to uploadedImgKeys do not reach this
                        // row object.
                        shareInfo.uploadImgKeys = uploadedImgKeys.toMutableList()
                        shareInfo.imgBucket = bucket
                        shareInfo.imgUploadOver = true
                        shareInfo.status = 3
                        appShareInfoDao?.update(shareInfo)
                        EventBus.getDefault().post(shareInfo)
                    }
                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // A failed screenshot stops the chain, and later paths in the list are not
                // attempted.
                EventBus.getDefault().post(UploadFailEvent())
                clientException?.printStackTrace()
                serviceException?.printStackTrace()
            }

        })
    }

    fun clearUploadedKeys() {
        uploadedImgKeys.clear()
    }

    /**
     * Deletes the share row and cancels the task for a package, but only when both a stored task
     * and a row for the cached user exist.
     */
    fun removeUploadTask(packageName: String?) {
        val uploadTask = uploadTasks[packageName]
        if (uploadTask != null) {
            val shareInfo = appShareInfoDao?.queryBuilder()
                ?.where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id))?.unique()
            if (shareInfo != null) {
                appShareInfoDao?.delete(shareInfo)
                uploadTask.cancel()
            }
        }
    }

    /**
     * Sets the row to status 2, saves it, cancels the stored task and posts the row.
     * ApkUploadCallback calls this on failure. With no stored task or no row, it does nothing.
     */
    fun markUploadFailed(packageName: String?) {
        val uploadTask = uploadTasks[packageName]
        if (uploadTask != null) {
            val shareInfo = appShareInfoDao?.queryBuilder()
                ?.where(
                    AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id)
                )?.unique()
            if (shareInfo != null) {
                shareInfo.status = 2
                appShareInfoDao?.update(shareInfo)
                uploadTask.cancel()
                EventBus.getDefault().post(shareInfo)
            }
        }
    }



    /**
     * 上传apk
     * @param oss
     * @param apkInfo
     * @param appId
     * @param appPrice
     * @param appRemark
     * @param uploadedImgPaths
     */
    fun uploadApk(
        bucket: String?,
        apkObjectKey: String?,
        oss: OSS,
        apkInfo: ApkListBean,
        appId: Long,
        appPrice: String?,
        appRemark: String?,
        uploadedImgPaths: MutableList<String>?

    ) {
        // Checkpoint directory for the resumable upload; keeping it at a fixed path lets a later
        // request for the same file pick up the recorded progress.
        val cacheDir = BaseApplication.getBaseApplication().externalCacheDir
        val recordDirectory =
            cacheDir?.absolutePath + "/bmupload_share/oss_record/"
        val recordDir: File = File(recordDirectory)
        // 要保证目录存在，如果不存在则主动创建
        if (!recordDir.exists()) {
            recordDir.mkdirs()
        }
        // An existing row for this package and user is reused and only gets status 1. A new row is
        // filled from apkInfo and from the caller's price, remark and local image paths.
        var shareInfo = appShareInfoDao?.queryBuilder()
            ?.where(
                AppShareInfoDao.Properties.PackageName.eq(apkInfo.packageName),
                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id)
            )?.unique()
        if (shareInfo == null) {
            shareInfo = AppShareInfo()
            shareInfo.appId = appId
            shareInfo.apkObjectKey = apkObjectKey
            shareInfo.signature = apkInfo.md5
            //开始上传反馈点击上传
            shareInfo.status = 1
            shareInfo.name = apkInfo.name
            shareInfo.packageName = apkInfo.packageName
            // Falls back to AppConfig.sortMode when no system user is cached.
            shareInfo.userId = SystemUserCache.getSystemUserCache()?.id ?: AppConfig.sortMode.toLong()
            shareInfo.updatePackageVersion = apkInfo.appVersion
            shareInfo.updatePackageVersionCode = apkInfo.appVersionCode.toString()
            shareInfo.icon = ImageUtils.drawableToPath(apkInfo.icon)
            // Digest of the package name, version code, size and user id run together; for example
            // "com.a", 5, 100 and 7 give md5("com.a51007").
            shareInfo.identification =Md5Utils.md5("${apkInfo.packageName}${apkInfo.appVersionCode}${apkInfo.appSize}${SystemUserCache.getSystemUserCache()?.id}")


            shareInfo.updatePackageSize = apkInfo.appSize
            shareInfo.features = appPrice
            shareInfo.introduction = appRemark
            shareInfo.localImgPaths = uploadedImgPaths
            appShareInfoDao?.insert(shareInfo)
        }else{
            shareInfo.status = 1 //开始上传
            appShareInfoDao?.update(shareInfo)
        }
        // Marks the next progress message for this package as the first one, under the same lock
        // that onApkProgress uses.
        synchronized(this) { firstProgresses[apkInfo.packageName] = true }
        // 构造断点续传请求。
        val put = ResumableUploadRequest(
            bucket, apkObjectKey,
            apkInfo.path, recordDirectory
        )
        put.setProgressCallback { request, currentSize: Long, totalSize: Long ->
            onApkProgress(
                this,
                apkInfo,
                apkObjectKey,
                request as ResumableUploadRequest?,
                currentSize,
                totalSize
            )
        }

        // Keeps the uploaded parts and the checkpoint when the task is cancelled, so a cancel from
        // markUploadFailed or removeUploadTask does not discard progress for a later resume.
        put.setDeleteUploadOnCancelling(false)

        // Storing the task by package name is what lets markUploadFailed and removeUploadTask find
        // it and cancel it.
        val uploadTask = oss.asyncResumableUpload(put, ApkUploadCallback(apkInfo, this))
        val packageName = apkInfo.packageName;
        uploadTasks[packageName] = uploadTask!!
    }

    /**
     * 上传Drawable图片
     * @param bucket
     * @param imgUploadPath
     * @param oss
     * @param drawable
     */
    fun uploadDrawableIcon(
        bucket: String?,
        imgUploadPath: String?,
        oss: OSS,
        drawable: Drawable?,
        packageName: String?
    ) {
        // ImageUtils writes the drawable to a file, which is uploaded without compression under a
        // random UUID name; IconUploadCallback then records the key.
        val uploadRequest = PutObjectRequest(
            bucket,
            imgUploadPath + "/" + UUID.randomUUID().toString() + ".jpg",
            ImageUtils.drawableToPath(drawable)
        )
        uploadRequest.setProgressCallback { request: PutObjectRequest?, currentSize: Long, totalSize: Long ->
            logDrawableProgress(
                request,
                currentSize,
                totalSize
            )
        }
        oss.asyncPutObject(uploadRequest, IconUploadCallback(packageName))
    }

    @SuppressLint("CheckResult")
    fun uploadApkIcon(
        bucket: String?,
        imgUploadPath: String?,
        oss: OSS,
        path: String?,
        packageName: String?,
        context: Context?
    ) {
        // Compresses the image with Luban on an IO thread, then builds and starts the upload on
        // the main thread.
        Flowable.just(File(path))
            .observeOn(Schedulers.io())
            .map { file: File? ->
                Luban.with(context).load(file).get()
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file: File? ->
                val uploadRequest = PutObjectRequest(
                    bucket,
                    imgUploadPath + "/" + UUID.randomUUID().toString() + ".jpg",
                    file!!.path
                )
                uploadRequest.setProgressCallback { request: PutObjectRequest?, currentSize: Long, totalSize: Long ->

                    logIconProgress(
                        request,
                        currentSize,
                        totalSize
                    )
                }
                oss.asyncPutObject(uploadRequest, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                        val shareInfo = appShareInfoDao?.queryBuilder()
                            ?.where(
                                AppShareInfoDao.Properties.PackageName.eq(packageName),
                                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id)
                            )?.unique()
                        // The key is saved and an AppIconUpdateEvent is posted only when the share
                        // row exists; a failure is printed and posts no event.
                        if (!ObjectUtils.isEmpty(shareInfo)) {
                            shareInfo?.uploadImgIcon = request?.objectKey
                            appShareInfoDao?.update(shareInfo)
                            EventBus.getDefault().post(request?.objectKey?.let {
                                AppIconUpdateEvent(
                                    it
                                )
                            })
                        }
                    }

                    override fun onFailure(
                        request: PutObjectRequest?,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        clientException?.printStackTrace()
                        serviceException?.printStackTrace()
                    }

                })
            }, { error: Throwable -> error.printStackTrace() })
    }


      @SuppressLint("CheckResult")
      fun uploadImgLuBan(
          context: Context, bucket: String?,
          imgUploadPath: String?,
          oss: OSS,
          pathList: MutableList<String>,
          path: String?,
          uploadOldImgPaths: MutableList<String>?,
          index: Int,
          fileUpload: FileUpload,
          packageName: String
      ) {
          // Records which position in pathList is being uploaded; uploadImgOss reads it back to
          // pick the next path.
          fileUpload.index = index
          Flowable.just(File(path))
              .observeOn(Schedulers.io())
              .map { file: File? ->
                  Luban.with(context).load(file).get()
              }.observeOn(AndroidSchedulers.mainThread())
              .subscribe({ file: File? ->
                  uploadImgOss(
                      context,
                      bucket,
                      imgUploadPath,
                      "/" + UUID.randomUUID().toString() + ".jpg",
                      file!!.path,
                      oss,
                      fileUpload,
                      pathList,
                      uploadOldImgPaths,
                      packageName
                  )
              }, { error: Throwable ->
                  error.printStackTrace()
                  // A compression error posts the same UploadFailEvent as an upload failure and
                  // ends the chain.
                  EventBus.getDefault().post(UploadFailEvent())
              })
      }
}
