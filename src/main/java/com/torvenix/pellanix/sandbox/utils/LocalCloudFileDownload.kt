/*
 * Downloads a cloud save archive from object storage into a per-package folder under the public
 * Downloads directory, and notifies the UI through EventBus. localCloudDownload stores the report
 * fields, optionally reports the start, then asks OSSCloudHttpUtils for upload info.
 * initOSSDownload builds a client from the temporary credentials in that info and fetches the
 * object asynchronously. On success the whole object is read into memory and written as
 * cloudFile.zip beside a config.con, the game is exited, and a success event is posted. Progress,
 * hide and message requests are all sent as CloudFileDialogEvent posts.
 */
package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.util.Log

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDialogEvent
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDownSuccessEvent
import com.torvenix.pellanix.sandbox.vm.SandboxServiceVM

import java.io.File
import java.io.FileOutputStream

import org.greenrobot.eventbus.EventBus

import app.config.AppConfig
import com.torvenix.pellanix.basecommons.utils.CommonParams
import com.torvenix.pellanix.download.utils.CacheUtils
import com.torvenix.pellanix.download.utils.SPUtils

/**
 * Represents one archive download. The report fields below are set by the parameterised
 * localCloudDownload and read when the download succeeds, so the no-argument overload reuses
 * whatever an earlier call left (false, 0, 0 on a new instance).
 */
class LocalCloudFileDownload(

    private var context: Context?,

    /**
     * 游戏名
     */
    private var strAppName: String?,

    /**
     * 保存本地地址路径 只有路径
     */
    private var strLocalArchivePath: String?,

    /*
    * app 包名
    * */
    private var packageName: String?,

    /*
    * 下载yun 路径
    * */
    private var strCloudArchiveUrl: String?,

    ) {

    //是否是操作上报动作
    var isReport = false

    //上报当前分享文件ID
    var shareArchiveId:Long = 0

    //云存档上报类型
    var type = 0
    /**
     * Files go to this path plus packageName, so two downloads for the same package overwrite each
     * other's cloudFile.zip and config.con.
     */
    private val ARCHIVE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/bmsq/archive/"

    /**
     * 隐藏进度条（eventBus）
     */

    private fun dismissProgressDialog() {
        EventBus.getDefault().post(CloudFileDialogEvent(1005, ""))
    }

    /**
     * OSS 下载
     */
    private fun initOSSDownload(
        context: Context?,
        uploadInfo: GVUploadInfo?,
        strLocalArchivePath: String?,
        strCloudArchiveUrl: String?
    ) {
        // A missing URL, local path or upload info ends the attempt before any request, hiding the
        // dialog and posting the failure message.
        if (TextUtils.isEmpty(strCloudArchiveUrl) || TextUtils.isEmpty(strLocalArchivePath) || uploadInfo == null) {
            dismissProgressDialog()
            showToast("云存档文件下载失败")
            return
        }
        showProgressDialog("正在下载文件中") //正在加载进度中

        // 由上传信息提供临时凭证
        val credentialProvider: OSSCredentialProvider = object : OSSFederationCredentialProvider() {
            override fun getFederationToken(): OSSFederationToken {
                return OSSFederationToken(
                    uploadInfo.accessKeyId, uploadInfo.accessKeySecret,
                    uploadInfo.securityToken, uploadInfo.expiration
                )
            }
        }
        // Values are in milliseconds, so both connect and socket timeouts are 30 seconds; failed
        // requests are retried up to 3 times.
        val conf = ClientConfiguration()
        conf.connectionTimeout = 30 * 1000
        conf.socketTimeout = 30 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 3
        val oss: OSS = OSSClient(context, "http://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf)
        // Keeps the URL from its first slash onward; "host/dir/a.zip" gives "/dir/a.zip". That
        // part is appended to a prefix to form the object key.
        val dowmlodUrlEnd = strCloudArchiveUrl?.substring(strCloudArchiveUrl.indexOf("/"))
        Log.i("dbg", "dowmlodUrlEnd:$dowmlodUrlEnd")
        // Shared archives are fetched under the fixed "game-share-archive" prefix; all others use
        // gameArchiveUploadPath.
        val cloudArchiveUrl = if (strCloudArchiveUrl?.contains("game-share-archive") == true) {
            "game-share-archive"
        } else {
            uploadInfo.gameArchiveUploadPath
        }
        val get: GetObjectRequest = GetObjectRequest(
            uploadInfo.gameArchiveBucket, "$cloudArchiveUrl$dowmlodUrlEnd"
        )
        oss.asyncGetObject(get, object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult) {
                // 请求成功
                val len = result.contentLength
                // The buffer is sized to the reported length and filled until that many bytes have
                // arrived. A 10,000-byte object read in chunks of 4,096, 4,096 and 1,808 ends with
                // count 10,000.
                val buffer = ByteArray(len.toInt())
                var count = 0
                while (count < len) {
                    try {
                        val read = result.objectContent.read(buffer, count, buffer.size - count)
                        count += read
                    } catch (e: Exception) {
                        // A read error aborts with the failure message and closes the stream;
                        // nothing is written to disk.
                        dismissProgressDialog()
                        showToast("云存档文件下载失败")
                        OSSLog.logInfo(e.toString())
                        runCatching { result.objectContent.close() }
                        return
                    }
                }
                runCatching { result.objectContent.close() }
                try {
                    val dowmlodPath: String = "$ARCHIVE_PATH$packageName/cloudFile.zip"
                    val file = File(dowmlodPath)
                    // Any older archive is deleted and the parent folders are created, so the
                    // write starts from an empty file.
                    if (file.exists()) file.delete()
                    file.parentFile.mkdirs()
                    file.createNewFile()

                    val fout = FileOutputStream(File(dowmlodPath))
                    fout.use { it.write(buffer) }
                    // The success report runs only after the zip has been fully written.
                    if (isReport) cloudFileDownReport(2, type) //上报文件下载成功
                    // The encoded flag is decided from the full object key. It is written as "1"
                    // or "0" into config.con, together with the local save path.
                    val encodeFlag = if (ArchiveCloudUtil.isEncodeArchive(cloudArchiveUrl + dowmlodUrlEnd)) "1" else "0"
                    val dowmlodPathConfig: String = ARCHIVE_PATH + packageName + "/config.con"
                    ArchiveCloudUtil.writeConf(dowmlodPathConfig, strLocalArchivePath ?: "", encodeFlag)
                    //退出游戏
                    BinderHandle.getInstance().exitGame(packageName)
                    //隐藏正在下载文本框
                    dismissProgressDialog()
                    //发送下载成功事件
                    strCloudArchiveUrl?.let { EventBus.getDefault().post(CloudFileDownSuccessEvent(it)) }
                    //隐藏正在下载文本框
                    dismissProgressDialog()
                    //弹窗通知文件下载成功
                    val string: String = BaseApplication.baseApplication.resources.getString(R.string.mod64_archive_sync_success)
                    showToast(string)
                } catch (e: Exception) {
                    // A failure while writing, reporting or writing the config lands here; a zip
                    // that was already written stays on disk.
                    dismissProgressDialog()
                    showToast("云存档文件下载失败")
                    OSSLog.logInfo(e.toString())
                }
            }

            // Client and service errors are not told apart; both just hide the dialog and post the
            // failure message.
            override fun onFailure(request: GetObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                // 请求异常
                dismissProgressDialog()
                showToast("云存档文件下载失败")
            }
        })
    }


    /**
     * 显示进度条（eventBus）
     * @param text 文案
     */
    private fun showProgressDialog(text: String) {
        EventBus.getDefault().post(CloudFileDialogEvent(1004, text))
    }

    /**
     * 显示弹窗（eventBus）
     */
    private fun showToast(text: String) {
        EventBus.getDefault().post(
            CloudFileDialogEvent(1006, text)
        )
    }


    /**
     * 云存档操作上报
     */
    fun cloudFileDownReport(action: Int, type: Int) {
        // Action 2 saves the downloaded URL under a key suffixed with CloudFileStrategy.APPID and
        // resets the matching id key to AppConfig.STRING_ZERO; action 1 only sends the report.
        if (action == 2) { //如果是下载成功，保存记录
            SPUtils
                .putValue(context, "flag_cloud_file_save_" + CloudFileStrategy.APPID, strCloudArchiveUrl ?: "")
            SPUtils
                .putValue(context, "flag_cloud_file_save_id_" + CloudFileStrategy.APPID, AppConfig.STRING_ZERO)
        }
        // The request carries the common params plus appId, action, shareArchiveId and type, with
        // shareArchiveId taken from the field.
        val params = CommonParams.commonParams(context)
        params["appId"] = CloudFileStrategy.APPID
        params["action"] = action //1开始下载 2下载成功
        params["shareArchiveId"] = shareArchiveId//分享云存档ID
        params["type"] = type
        SandboxServiceVM.cloudFileDownReport(params)
    }

    /**
     * 云存档下载
     */
    fun localCloudDownload(isReport: Boolean, appId:Long, type: Int, shareArchiveId: Long, otherUserShareCloudId: Long) {
        // These must be set before the download starts, because the success callback reads
        // isReport and type later.
        this.isReport = isReport
        this.type = type
        this.shareArchiveId = shareArchiveId
        context?.let {
            // A zero appId skips caching; otherwise otherUserShareCloudId is stored under appId
            // followed by "archive".
            if (appId != 0L) {
                CacheUtils.getInstance(it).put(appId.toString() + "archive", otherUserShareCloudId.toString())
                Log.w("dbg11", "shareCloudId:" + otherUserShareCloudId + "::::" + appId)
            }
        }
        // The start report is sent before credentials are requested, so it goes out even if the
        // download later fails.
        if (isReport) cloudFileDownReport(1, type)
        OSSCloudHttpUtils.initHttpOss { oss -> initOSSDownload(context, oss, strLocalArchivePath, strCloudArchiveUrl) }
    }

    fun localCloudDownload() {
        // Skips the start report and the cache write, and keeps the report fields already held.
        OSSCloudHttpUtils.initHttpOss { oss -> initOSSDownload(context, oss, strLocalArchivePath, strCloudArchiveUrl) }
    }

}
