/*
 * Uploads an app's APK, its icon and a list of screenshot images through the ossClient passed in,
 * and keeps a per-user AppShareInfo record in the greenDAO table in step with each upload.
 * startApkUpload creates or reuses that record with status 1 and stores the returned OSSAsyncTask
 * in uploadTasks by package name. The task's callbacks then set status 3 on success or, through
 * markUploadFailed, status 2 on failure. Images go one at a time: compressAndUploadImg compresses
 * a path off the main thread, and uploadImgToOss sends it and calls back into compressAndUploadImg
 * for the next index while collecting keys in uploadedImgKeys. Results are posted on the default
 * EventBus, and the DAO every method queries is set only in obtainInstance.
 */
package com.torvenix.pellanix.appcenter.ui.business

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import apk.ApkUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.FileUpload
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.UploadMessage
import com.torvenix.pellanix.appcenter.data.event.AppIconUpdateEvent
import com.torvenix.pellanix.appcenter.data.event.UploadFailEvent
import com.torvenix.pellanix.appcenter.utils.ImageUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.Md5Utils
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import app.config.AppConfig
import e7.b_2
import f7.a_2
import i7.f2_2
import i7.u1_2
import i7.v1_2
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.UUID
import org.greenrobot.eventbus.EventBus

class UploadManager {

    /**
     * One task per package name, so a second upload of the same package replaces the earlier
     * entry. The map is synchronized, and startApkUpload also locks on it so a failure callback
     * cannot look up the task before it is stored.
     */
    var uploadTasks: MutableMap<String, OSSAsyncTask<f2_2>> = Collections.synchronizedMap(HashMap())

    /**
     * Keys of the images sent so far in the current batch. The singleton shares this list across
     * batches, so clearUploadedImgKeys has to run before a new batch, or older keys end up in the
     * next record.
     */
    private val uploadedImgKeys: MutableList<String> = ArrayList()
    /**
     * Sends one compressed image, then either starts the next path in pathList or, after the last
     * one, writes the collected keys to a record.
     */
    fun uploadImgToOss(context: Context,
                       bucket: String?,
                       imgUploadPath: String?,
                       keySuffix: String,
                       filePath: String,
                       ossClient: b_2,
                       fileUpload: FileUpload,
                       pathList: List<String>,
                       packageName: String?,
                       shareDetail: String?)
    {
        // The key is imgUploadPath and keySuffix joined with nothing in between.
        // compressAndUploadImg passes "/" plus a UUID name, so "img/share" and "/ab12.jpg" give
        // "img/share/ab12.jpg".
        val putRequest = u1_2(bucket, "$imgUploadPath$keySuffix", filePath)
        // Integer percentage, e.g. 512 of 2048 bytes gives 25; the result is not used further
        // here.
        putRequest.t { PutRequest, currentSize, totalSize ->
            100 * currentSize / totalSize
        }
        ossClient.b0(putRequest, object : a_2<u1_2, v1_2> {
            override fun onSuccess(PutRequest: u1_2?, PutResult: v1_2?) {
                // fileUpload.index holds the index of the path just sent, as set by
                // compressAndUploadImg.
                val index = fileUpload.index + 1
                // A null from i() adds no key, so the key list can be shorter than pathList.
                PutRequest?.i()?.let {
                    uploadedImgKeys.add(it)
                }
                // With three paths, finishing index 0 starts index 1 and then index 2; after index
                // 2, next is 3 and 3 > 3 is false, so the batch completes.
                if (pathList.size > index) {
                    compressAndUploadImg(context, bucket, imgUploadPath, ossClient, pathList, pathList[index], index, fileUpload, packageName, shareDetail)
                } else {
                    //上传完成
                    if (!TextUtils.isEmpty(shareDetail)) {
                        // When shareDetail is given, a fresh record that is never inserted into
                        // the table is posted, with both parts marked done.
                        val shareInfo = AppShareInfo()
                        // toMutableList copies the list, so a later clearUploadedImgKeys does not
                        // empty the posted record.
                        shareInfo.uploadImgKeys = uploadedImgKeys.toMutableList()
                        shareInfo.imgBucket = bucket
                        shareInfo.isImgUploadOver = true
                        shareInfo.isApkUploadOver = true
                        shareInfo.status = 3
                        if (shareInfo.status == 3) {
                            EventBus.getDefault().post(shareInfo)
                        }
                    } else {
                        // Otherwise the stored record for this package and the current user is
                        // updated; if none exists, nothing is written or posted.
                        val updateInfo =
                            shareInfoDao?.queryBuilder()?.where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id))?.unique()
                        updateInfo?.let {
                            it.uploadImgKeys = uploadedImgKeys.toMutableList()
                            it.imgBucket = bucket
                            it.isImgUploadOver = true
                            shareInfoDao?.update(it)
                            // Posted only if the APK finished first (status 3). If it did not, the
                            // APK success callback posts the record later with both flags set.
                            if (it.status == 3) {
                                EventBus.getDefault().post(it)
                            }
                        }
                    }
                }
            }

            // A failed image ends the chain: no later index is started, and the keys gathered so
            // far stay in uploadedImgKeys.
            override fun onFailure(PutRequest: u1_2?, clientException: ClientException?, serviceException: ServiceException?) {
                EventBus.getDefault().post(UploadFailEvent())
                clientException?.printStackTrace()
                serviceException?.printStackTrace()
            }
        })
    }

    fun clearUploadedImgKeys() {
        uploadedImgKeys.clear()
    }

    /**
     * 取消分享上传
     */
    fun cancelUpload(packageName: String?, localPath: String?) {
        // Nothing happens unless both a task and a record exist for the package. The record is
        // deleted only when localPath is non-empty, while a() on the task runs in both cases.
        val task = uploadTasks[packageName]
        task?.let {
            val updateInfo =
                shareInfoDao?.queryBuilder()?.where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id))?.unique()
            updateInfo?.let {
                if (!TextUtils.isEmpty(localPath)) {
                    shareInfoDao?.delete(it)
                }
                task.a()
            }
        }
    }

    /**
     * Sets status 2 on the stored record, calls a() on the task and posts the record. It does
     * nothing if no task or no record is found, and the task stays in uploadTasks.
     */
    fun markUploadFailed(packageName: String?) {
        val task = uploadTasks[packageName]
        task?.let {
            val updateInfo =
                shareInfoDao?.queryBuilder()?.where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id))?.unique()
            updateInfo?.let {
                it.status = 2
                shareInfoDao?.update(it)
                task.a()
                EventBus.getDefault().post(it)
            }
        }
    }

    /**
     * 分享上传apk文件
     */
    @SuppressLint("SimpleDateFormat")
    fun startApkUpload(context: Context?, bucket: String?, objectKey: String?, ossClient: b_2, apkInfo: ApkListBean, introduction: String?, features: String?, addedTagList: List<String>?) {
        // Directory passed as the record directory of ResumableUploadRequest; it is created here
        // before the request is built.
        val path = "${BaseApplication.getBaseApplication().externalCacheDir?.absolutePath}/bmupload_share/oss_record/"
        val cacheDir = File(path)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // An existing record is reused and only its status is reset to 1, so its object key,
        // bucket and other fields keep their earlier values.
        val updateInfo =
            shareInfoDao?.queryBuilder()?.where(AppShareInfoDao.Properties.PackageName.eq(apkInfo.packageName), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id))?.unique()
        if (updateInfo == null) {
            val df = SimpleDateFormat("MM-dd HH:mm")
            AppShareInfo().apply {
                uploadTime = df.format(Date())
                // Seconds since the epoch, beside the formatted month-day time above.
                uploadTimeLong = System.currentTimeMillis() / 1000
                apkLocalFile = apkInfo.path
                apkObjectKey = objectKey
                apkBucket = bucket
                packageName = apkInfo.packageName
                signature = apkInfo.md5
                status = 1
                name = apkInfo.name
                version = apkInfo.appVersion
                versionCode = apkInfo.appVersionCode.toString()
                icon = ImageUtils.drawableToBytes(apkInfo.icon)
                this.introduction = introduction
                // Hash of package, version code, size and user id. The progress messages below use
                // the same formula, so listeners can match them to this record.
                identification = Md5Utils.getMd5(apkInfo.packageName + apkInfo.appVersionCode + apkInfo.appSize + SystemUserCache.getSystemUserCache()?.id)
                size = apkInfo.appSize
                this.features = features
                // Falls back to AppConfig.sortMode when no user is cached.
                userId = SystemUserCache.getSystemUserCache()?.id ?: AppConfig.sortMode
                this.addedTagList = addedTagList
                sixtyFourSign = if (ApkUtils.is64Bit(apkInfo.path)) 1 else 0
            }.also {
                shareInfoDao?.insert(it)
            }
        } else {
            updateInfo.status = 1
            shareInfoDao?.update(updateInfo)
        }
        // Kept per upload, so that only the first progress message of this upload is flagged as the
        // first and another upload's messages do not hold this one's back.
        var firstProgress = true
        // Starts at 0, so the first progress callback always passes the one-second check.
        var lastReportTime = 0L
        val request = ResumableUploadRequest(bucket, objectKey, apkInfo.path, path)
        request.v { ResumableUploadRequest, currentSize, totalSize ->
            // 进度消息每秒最多发送一次
            if (System.currentTimeMillis() / 1000 - lastReportTime >= 1) {
                // Whole seconds: two callbacks in the same second differ by 0 and the second is
                // dropped.
                lastReportTime = System.currentTimeMillis() / 1000
                // Long division before toInt, e.g. 3 MB of 12 MB gives 25.
                val progress = (100 * currentSize / totalSize).toInt()
                val message = UploadMessage().apply {
                    setLocalFile(apkInfo.path)
                    setProgress(progress)
                    setOnce(firstProgress)
                    // Cleared inside the first message built, so only that one carries
                    // setOnce(true).
                    firstProgress = false
                    setObjectKey(objectKey)
                    this.currentSize = currentSize
                    identification = Md5Utils.getMd5((apkInfo.packageName + apkInfo.appVersionCode + apkInfo.appSize + SystemUserCache.getSystemUserCache()?.id))
                }
                EventBus.getDefault().post(message)
            }
        }
        request.D(false)
        // The lock is held across the call and the map insert, so the failure callback's empty
        // synchronized block waits until the task is stored.
        synchronized(uploadTasks) {
        val task = ossClient.y(request, object : a_2<ResumableUploadRequest, f2_2> {
            override fun onSuccess(PutRequest: ResumableUploadRequest?, PutResult: f2_2?) {
                // Looks the record up again rather than reusing updateInfo, then marks it done
                // with status 3 and posts it. Any image chain that finishes later sees this status
                // and posts too.
                shareInfoDao?.queryBuilder()?.where(AppShareInfoDao.Properties.PackageName.eq(apkInfo.packageName), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id))?.unique()?.apply {
                    progress = 100
                    isApkUploadOver = true
                    status = 3
                    shareInfoDao?.update(this)
                    EventBus.getDefault().post(this)
                }
            }

            override fun onFailure(PutRequest: ResumableUploadRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                // Relies on the task being registered in uploadTasks. Waits until startApkUpload
                // has stored it.
                synchronized(uploadTasks) {}
                // Ends with status 2 on the record and an EventBus post of it.
                markUploadFailed(apkInfo.packageName)
            }
        })
        // The task is registered only after the call returns, while still holding the map's lock.
        uploadTasks[apkInfo.packageName] = task
        }
    }

    /**
     * 根据drawable生成icon并上传
     * */
    fun uploadDrawableIcon(bucket: String?, imgUploadPath: String?, ossClient: b_2, drawable: Drawable?, packageName: String?) {
        // A random name, so each icon upload gets a new object key and never overwrites an earlier
        // one.
        val uuid = UUID.randomUUID().toString() + ".jpg"
        // Sends the drawable's bytes directly instead of a file path, so no compression step is
        // used here.
        val putRequest = u1_2(bucket, "$imgUploadPath/$uuid", ImageUtils.drawableToBytes(drawable))
        putRequest.t { PutRequest, currentSize, totalSize -> 100 * currentSize / totalSize }
        ossClient.b0(putRequest, object : a_2<u1_2, v1_2> {
            override fun onSuccess(PutRequest: u1_2?, PutResult: v1_2?) {
                val updateInfo =
                    shareInfoDao?.queryBuilder()?.where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                        AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id))?.unique()
                // httpAppIcon and uploadImgIcon both get the same value from i().
                updateInfo?.apply {
                    httpAppIcon = PutRequest?.i()
                }
                updateInfo?.apply {
                    uploadImgIcon = PutRequest?.i()
                }
                updateInfo?.let { shareInfoDao?.update(it) }
                // Posts only when the APK is already done, as in the image chain.
                if (updateInfo != null && updateInfo.status == 3) {
                    EventBus.getDefault().post(updateInfo)
                }
            }

            // Failure is only logged; the record is left unchanged and no event is posted.
            override fun onFailure(PutRequest: u1_2?, clientException: ClientException?, serviceException: ServiceException?) {
                clientException?.printStackTrace()
                serviceException?.printStackTrace()
            }
        })
    }

    /**
     * 压缩图标并上传到OSS
     * */
    @SuppressLint("CheckResult")
    fun compressAndUploadApkIcon(
        bucket: String?,
        imgUploadPath: String?,
        ossClient: b_2,
        apkIcon: String,
        packageName: String?,
        context: Context?
    ) {
        // Compression runs on the io scheduler, and the upload is started from the main thread
        // with the compressed file.
        val just = Flowable.just<File>(File(apkIcon))
        just.observeOn(Schedulers.io())
            .map { file -> st.c_2.k(context).f(file).d() }
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ file ->
                val uuid = UUID.randomUUID().toString() + ".jpg"
                val putRequest = u1_2(bucket, "$imgUploadPath/$uuid", file.path)
                putRequest.t { _, currentSize, totalSize -> 100 * currentSize / totalSize }
                ossClient.b0(putRequest, object : a_2<u1_2, v1_2> {
                    override fun onSuccess(PutRequest: u1_2?, PutResult: v1_2?) {
                        val updateInfo = shareInfoDao?.queryBuilder()
                            ?.where(
                                AppShareInfoDao.Properties.PackageName.eq(packageName),
                                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.id)
                            )?.unique()
                        // With a stored record, the key goes into uploadImgIcon; with none, the
                        // key is posted as an AppIconUpdateEvent instead.
                        if (!ObjectUtils.isEmpty(updateInfo)) {
                            updateInfo?.uploadImgIcon = PutRequest?.i()
                            shareInfoDao?.update(updateInfo)
                            if (updateInfo != null && updateInfo.status == 3) {
                                EventBus.getDefault().post(updateInfo)
                            }
                        } else {
                            // If i() yields null, the let returns null and that null is what gets
                            // posted.
                            EventBus.getDefault().post(PutRequest?.i()?.let {
                                AppIconUpdateEvent(
                                    it
                                )
                            })
                        }
                    }

                    // Only logged, like the drawable icon upload.
                    override fun onFailure(PutRequest: u1_2?, clientException: ClientException?, serviceException: ServiceException?) {
                        clientException?.printStackTrace()
                        serviceException?.printStackTrace()
                    }
                })
            }, { error -> error.printStackTrace() })
    }

    /** 压缩并上传图片到OSS */
    @SuppressLint("CheckResult")
    fun compressAndUploadImg(context: Context,
                             bucket: String?,
                             imgUploadPath: String?,
                             ossClient: b_2,
                             pathList: List<String>,
                             firstPath: String?,
                             index: Int,
                             fileUpload: FileUpload,
                             packageName: String?,
                             shareDetail: String?)
    {
        // Stored before compressing, so uploadImgToOss can derive the next index from it.
        fileUpload.index = index
        Flowable.just<File>(File(firstPath))
            .observeOn(Schedulers.io())
            .map { file -> st.c_2.k(context).f(file).d() }
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ file ->
                val path = file.path
                val suffix = UUID.randomUUID().toString() + ".jpg"
                // The suffix starts with "/", since uploadImgToOss joins it to imgUploadPath with
                // no separator.
                uploadImgToOss(context, bucket, imgUploadPath, "/$suffix", path, ossClient, fileUpload, pathList, packageName, shareDetail)
            }, { error ->
                error.printStackTrace()
                // A compression error reports the batch as failed and stops the chain, like a
                // failed upload does.
                EventBus.getDefault().post(UploadFailEvent())
            })
    }

    companion object {
        /**
         * Creates the instance on the first call and sets the DAO at the same time; later calls
         * return the same object.
         */
        fun obtainInstance(): UploadManager? {
            if (instance == null) {
                shareInfoDao = SyvimexDBManager.getInstance().daoSession.appShareInfoDao
                instance = UploadManager()
            }
            return instance
        }

        private var instance: UploadManager? = null
        /**
         * Shared by every method. It stays null if obtainInstance was never called, so each ?.
         * query then finds no record.
         */
        private var shareInfoDao: AppShareInfoDao? = null
    }
}
