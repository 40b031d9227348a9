/*
 * Packs a sandboxed app's save data into one zip and uploads it to Alibaba Cloud OSS, then reports
 * the object name or a failure through the caller's callbacks. uploadCloudFile first hands apps
 * matched by ModAloneUtils to ModAloneCloudUtils. Otherwise it gathers source paths, zips each
 * existing one into a cache folder, writes a readme.txt that maps source paths to zip names, and
 * zips that folder into cloud.zip. It then gets temporary credentials through OSSCloudHttpUtils
 * and puts the file. Zipping and upload run in an IO coroutine, and no callback is moved to the
 * main thread here.
 */
package com.torvenix.pellanix.sandbox.utils

import android.os.Looper
import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ZipFileUtil
import com.torvenix.pellanix.sandbox.bean.CloudEntity
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import virtualapp.PathUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import common.JsonFileUtils
import java.io.File

object CloudFileGrabUploadUtils {

    /**
     * Turns the stored archive path string into real paths. A value holding the "&&&&" separator
     * is split, and each non-empty piece is mapped through Mod64Utils.getNewFilePath; otherwise
     * the whole string is mapped once. For example, "x&&&&y&&&&" yields two mapped paths because
     * the trailing empty piece is dropped. A null mapping result throws at the !! below.
     */
    private fun getLocalArchivePath(localArchivePath: String, packageName: String?): List<String> {
        val archivePaths: MutableList<String> = ArrayList()
        if (localArchivePath.contains("&&&&")) {
            val storageArray = localArchivePath.split("&&&&")
            if (storageArray.isNotEmpty()) {
                storageArray.forEach { filePath ->
                    if (filePath.isNotEmpty()) {
                        //真实路径
                        val filePaths =
                            Mod64Utils.getNewFilePath(filePath, null, packageName)
                        Log.e("lxy", "getLocalArchivePath:$filePaths")
                        archivePaths.add(filePaths!!)
                    }
                }
            }
        } else {
            //真实路径
            val filePaths = Mod64Utils.getNewFilePath(localArchivePath, null, packageName)
            Log.e("lxy", "getLocalArchivePath - 单个:$filePaths")
            // Unlike the split branch, an empty input string still reaches the mapping here.
            archivePaths.add(filePaths!!)
        }
        return archivePaths
    }

    /**
     * 上传云端 - 历史存档抓取
     * @param packageName 包名
     * */
    fun uploadCloudFile(
        packageName: String?,
        uploadSuccess: ((String) -> Unit)? = null,
        uploadFail: (() -> Unit)? = null,
        cloudInfo: CloudEntity?,
        coverName: String? = null
    ) {
        // Apps reported by modInstallApkType take a separate upload path, and this method returns
        // without touching the shared cache folder. A null package name can't be handed on, so
        // uploadFail runs at once on the caller's thread.
        if (ModAloneUtils.getInstance().modInstallApkType(packageName)) {
            if (packageName == null) {
                uploadFail?.invoke()
                return
            }
            //使用单独包遍历上传逻辑
            ModAloneCloudUtils.instance
                .uploadCloudFileGrab(
                    packageName,
                    uploadSuccess,
                    uploadFail,
                    cloudInfo,
                    coverName
                )
            return
        }

        //将所有需要压缩的文件路径存在集合中
        val zipList = ArrayList<String>()
        // A CloudEntity supplies its own path list; its localArchivePath must be non-null, or the
        // !! throws before any callback runs.
        if (cloudInfo != null) {
            //获取本地路径
            zipList.addAll(getLocalArchivePath(cloudInfo.localArchivePath!!, packageName))
        } else {
            //获取默认的四个存档路径
            val archivePath = PathUtils.getPackageDataDir(packageName, 0).absolutePath
            // Without a CloudEntity, the package's data dir for user 0 gives shared_prefs,
            // databases and files, and the fourth entry is the app's files folder under
            // Android/data in its external storage root.
            zipList.add("$archivePath/shared_prefs")
            zipList.add("$archivePath/databases")
            zipList.add("$archivePath/files")
            zipList.add(
                PathUtils.getExternalStorageRoot(packageName) +
                        "/Android" +
                        "/data" +
                        "/${packageName}" +
                        "/files")
        }

        //遍历进行压缩
        val mContext = BaseApplication.getApp().cacheDir.absolutePath
        // Every call reuses this one folder and the single cloud.zip path below. A second call
        // started before the first has zipped would empty the folder under it, so calls have to
        // run one after another.
        val allDir = "$mContext/moreZipFile"
        //目录不存在就创建
        val deleteFile = File(allDir)
        // The per-path zips are written into this folder, so it must exist before zipping starts.
        // It is emptied first, so no zip or readme of an earlier upload goes into this archive.
        deleteFile.deleteRecursively()
        if (!deleteFile.exists()) {
            deleteFile.mkdirs()
        }

        // Maps each source path to the zip it will be packed into. Out here, isExists only records
        // whether any source is present; it is cleared and reused inside the coroutine to hold zip
        // results.
        val hashMap = mutableMapOf<String, String>()
        //判断文件是否存在
        val isExists = arrayListOf<Boolean>()
        //选中文件所需的压缩包
        zipList.forEachIndexed { index, filePath ->
            //得到数据路径
            val newFilePath = filePath

            //判断文件是否存在
            if (File(newFilePath).exists()) {
                isExists.add(true)
            } else {
                isExists.add(false)
            }

            //拿到上级路径
            val lastIsDir = newFilePath.substringBeforeLast("/")
            //拿到最后一段路径
            val otherIsDir = newFilePath.substring(newFilePath.lastIndexOf("/") + 1)
            //组装的路径
            val indexZipName = "${lastIsDir.substringAfterLast("/")}_${otherIsDir}${index}.zip"

            // The zip name joins the parent folder's last segment, the path's last segment and the
            // index. For example, "/data/user/0/pkg/databases" at index 1 becomes
            // "pkg_databases1.zip".
            Log.i("lxy", "newFilePath:$newFilePath , allDir:$allDir ,  zip:$indexZipName")

            // The index suffix keeps zip names apart when two sources end in the same segment. For
            // example, "/a/files" at index 2 gives the value allDir + "/a_files2.zip". The map is
            // keyed by source path, so a repeated path keeps only its last entry.
            hashMap[newFilePath] = allDir + "/" + indexZipName
        }

        // When no source path exists, nothing is zipped and uploadFail runs synchronously on the
        // calling thread. An empty zipList also ends here, since isExists is then empty.
        if (!isExists.contains(true)) {
            uploadFail?.invoke()
            return
        }

        //将map中的数据的value保存一份，存到readme.txt
        /**
         * 步骤：
         *  1、对所有相同的组装好文件夹都调用ZipUtils压缩成zip包
         *  2、记录原路径与压缩包路径的对应关系
         *  3、对所有hashMap中的值和路径给readme.txt
         *  4、对所有文件路径再进行一次压缩
         *  5、上传oss服务器
         */
        //最终上传的压缩包路径
        val zipPath = BaseApplication.getApp().cacheDir.absolutePath + "/cloud.zip"

        if (hashMap.isNotEmpty()) {
            // From here on the work runs on an IO thread, and the failure paths inside call
            // uploadFail on that thread.
            CoroutineScope(Dispatchers.IO).launch {
                // The async block is awaited at once, so every per-path zip finishes before the
                // final archive is built. It yields false when not one zip succeeded.
                val done: Boolean = async {
                    val readmeMap = mutableMapOf<String, String>()
                    //清空之前的结果
                    isExists.clear()
                    // Sources that vanished since the first check get no readme entry, and neither
                    // does a failed zip. So the archive may hold fewer zips than hashMap has
                    // entries.
                    hashMap.forEach {
                        //文件存在才进行压缩
                        if (File(it.key).exists()) {
                            //进行压缩
                            if (ZipFileUtil.zipFile(it.key, it.value)) {
                                // Only the file name with its leading slash is kept. For example,
                                // ".../moreZipFile/pkg_files2.zip" is recorded as
                                // "/pkg_files2.zip".
                                val path = it.value.substring(it.value.lastIndexOf("/"))
                                readmeMap[it.key] = path
                                isExists.add(true)
                            } else {
                                isExists.add(false)
                            }
                        }
                    }

                    if (!isExists.contains(true)) {
                        return@async false
                    }

                    /**
                     * 组装自定义的readme.txt
                     */
                    //将map对应的key组装成对应的value
                    JsonFileUtils.writeMap(readmeMap, "$allDir/readme.txt")
                    // The readme is written into the folder that holds the zips, so the next step
                    // packs it alongside them.
                    return@async true
                }.await()

                //如果文件全部都不存在就不上传
                if (!done) {
                    Log.e("lxy", "上传失败1")
                    uploadFail?.invoke()
                    return@launch
                }

                //获取readme文件和数据文件夹压缩成zip
                val done2 = ZipFileUtil.zipFile(allDir, zipPath)

                //初始化http获取oss的临时密钥
                if (done2) {
                    // initHttpOss hands back a credential object or null. With null, no temporary
                    // key was obtained and the upload ends with uploadFail.
                    OSSCloudHttpUtils.initHttpOss { info ->
                        //有数据就上传
                        if (info != null) {
                            Log.e("lxy", "上传中..." + (Looper.getMainLooper() == Looper.myLooper()))
                            val credentialProvider: OSSFederationCredentialProvider =
                                object : OSSFederationCredentialProvider() {
                                    // The SDK asks this provider for a token; each time, it builds
                                    // one from the info fields received for this upload.
                                    override fun getFederationToken(): OSSFederationToken {
                                        return OSSFederationToken(
                                            info.accessKeyId,
                                            info.accessKeySecret,
                                            info.securityToken,
                                            info.expiration
                                        )
                                    }
                                }

                            // Connect and socket timeouts are 30 000 ms each, and the SDK retries
                            // a failed request up to 3 times before it reports failure.
                            val config = ClientConfiguration()
                            config.connectionTimeout = 30 * 1000
                            config.socketTimeout = 30 * 1000
                            // 连接池的通道数
                            config.maxConcurrentRequest = 5
                            // 连接错误重试次数
                            config.maxErrorRetry = 3

                            // 连接OSS
                            val client: OSS =
                                OSSClient(
                                    BaseApplication.getApp(),
                                    "https://oss-cn-shenzhen.aliyuncs.com",
                                    credentialProvider,
                                    config
                                )

                            //获取随机名字
                            val objectName = ArchiveCloudUtil.getRandomNameNew(packageName)
                            Log.i("lxy", "objectName:::$coverName, $objectName")
                            val mFile = File(zipPath)
                            if (mFile.exists()) {
                                Log.i("lxy", "${mFile.absolutePath}:::${mFile.length()}")
                            }

                            // The object key is the server-given upload path, a separator and the
                            // random name. Only the name is passed to uploadSuccess, not the full
                            // key.
                            client.asyncPutObject(
                                PutObjectRequest(
                                    info.gameArchiveBucket,
                                    info.gameArchiveUploadPath + File.separator + objectName,
                                    zipPath
                                ),
                                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                                    override fun onSuccess(
                                        request: PutObjectRequest?,
                                        result: PutObjectResult?
                                    ) {
                                        Log.e("lxy", "上传成功:$objectName")
                                        //成功
                                        uploadSuccess?.invoke(objectName)
                                    }

                                    // Either exception may be null. Both kinds end in the same
                                    // argument-free uploadFail, so the cause is kept only in the
                                    // log.
                                    override fun onFailure(
                                        request: PutObjectRequest?,
                                        clientException: ClientException?,
                                        serviceException: ServiceException?
                                    ) {
                                        Log.e(
                                            "lxy",
                                            "上传失败4:" + clientException?.message + " ### " + serviceException?.message
                                        )
                                        //失败
                                        uploadFail?.invoke()
                                    }
                                })
                        } else {
                            Log.e("lxy", "上传失败3")
                            //都没获取到临时密钥，获取失败了
                            uploadFail?.invoke()
                        }
                    }
                } else {
                    // Reached when zipping the cache folder into cloud.zip returns false.
                    Log.e("lxy", "上传失败2")
                    //压缩失败了或者是没有数据
                    uploadFail?.invoke()
                }
            }
        } else {
            //只要map为空拿路径就不存在
            uploadFail?.invoke()
        }
    }
}
