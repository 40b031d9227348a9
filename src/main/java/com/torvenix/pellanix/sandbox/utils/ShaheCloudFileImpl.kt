package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import android.util.Log
import cloud.CloudManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.sandbox.interfaces.CloudFileDownDialogListener
import com.torvenix.pellanix.sandbox.interfaces.ICloudFile
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import virtualapp.PathUtils
import java.io.File

/**
 * 沙盒里那一份游戏的云存档：下载的存档包解到游戏在沙盒里的数据目录，上传时抓取那里的存档
 * （CloudFileGrabUploadUtils）；下载成功后按需上报。downCloudFile 先过 BaseArchiveHandle 的下载提醒。
 */
open class ShaheCloudFileImpl : BaseArchiveHandle(), ICloudFile {

    protected var packageName: String? = null
    protected var context: Context? = null
    protected var localArchivePath: String? = null
    protected var appName: String? = null
    protected var appId: Long = 0
    private var lastDownId = 0L
    private var lastReportType = 0

    /** 等下载提醒放行的那次下载，及它的上报类型与「云存档是否最新」 */
    private var pendingDown: (() -> Unit)? = null
    private var pendingReportType = 0
    private var pendingUpdata = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun initData(packageName: String?, context: Context, strLocalArchivePath: String?, strAppName: String?, appId: Long) {
        this.packageName = packageName
        this.context = context
        this.localArchivePath = strLocalArchivePath
        this.appName = strAppName
        this.appId = appId
    }

    /** 存档包解到的目录：游戏在沙盒里的数据目录 */
    protected open fun dataDir(): File = File(PathUtils.getSandboxPath(packageName ?: ""))

    /** 游戏的各个存档路径（服务器以 "&&&&" 连起来给出）在这台设备上的位置 */
    protected open fun savePaths(): List<String> = (localArchivePath ?: "").split("&&&&")
        .filter { it.isNotEmpty() }
        .map { Mod64Utils.getNewFilePath(it, context, packageName) }

    override fun isLocalFileExit(): Boolean = savePaths().any { File(it).exists() }

    override fun downCloudFile(fileId: Long, isReport: Boolean, repoetType: Int, cloudArchiveUrl: String, isCloudFileIsUpdata: Boolean, listener: CloudFileDownDialogListener) =
        downCloudFile(fileId, isReport, repoetType, cloudArchiveUrl, isCloudFileIsUpdata, 0L, listener)

    override fun downCloudFile(fileId: Long, isReport: Boolean, repoetType: Int, cloudArchiveUrl: String, isCloudFileIsUpdata: Boolean, shareCloudId: Long, listener: CloudFileDownDialogListener) {
        pendingReportType = repoetType
        pendingUpdata = isCloudFileIsUpdata
        pendingDown = {
            download(cloudArchiveUrl) {
                lastDownId = fileId
                lastReportType = repoetType
                if (isReport) rePortDownSuccess()
                listener.updataFileSuccess(cloudArchiveUrl)
            }
        }
        downFileShowDialog(context ?: return, null, null)
    }

    override fun getStrLocalArchivePath(): String = localArchivePath ?: ""

    override fun getRepoetType(): Int = pendingReportType

    /** 64 位 MOD 应用里的游戏，存档在那边查 */
    override fun isBase64(): Boolean = ModAloneUtils.getInstance().modInstallApkType(packageName)

    override fun isCloudFileIsUpdata(): Boolean = pendingUpdata

    override fun isCloudFileIsExit(): Boolean = isLocalFileExit()

    override fun cloundFileUpload(coverId: Long?, coverName: String?) =
        uploadCloudFile(coverId ?: 0L, coverName ?: "", object : CloudFileDownDialogListener {
            override fun updataFileSuccess(objectName: String?) {}
        })

    override fun downloadFile() {
        pendingDown?.invoke()
    }

    override fun downCloudFileNoDialog(strLocalArchivePath: String, cloudArchivePath: String) {
        localArchivePath = strLocalArchivePath
        download(cloudArchivePath) { }
    }

    override fun downCloudFileNoDialogReport(id: Long, isReport: Boolean, repoetType: Int, cloudArchiveUrl: String, archiveId: Int) {
        download(cloudArchiveUrl) {
            lastDownId = archiveId.toLong()
            lastReportType = repoetType
            if (isReport) rePortDownSuccess()
        }
    }

    /** 上报最近一次下载成功的存档 */
    override fun rePortDownSuccess() {
        val params: MutableMap<String, Any> = PublicParams.getPublicParams(context ?: BaseApplication.getApp())
        params["packageName"] = packageName ?: ""
        params["id"] = lastDownId
        params["type"] = lastReportType
        scope.launch {
            try {
                SandboxRepo.cloudFileDownReport(params).firstOrNull()
            } catch (e: Exception) {
                Log.w(TAG, "download report failed: ${e.message}")
            }
        }
    }

    override fun uploadCloudFile(coverId: Long, coverName: String, listener: CloudFileDownDialogListener) {
        CloudFileGrabUploadUtils.uploadCloudFile(packageName, { name ->
            scope.launch { listener.updataFileSuccess(name) }
        }, {
            scope.launch { ToastUtils.show(context, "存档上传失败，请稍后重试") }
        }, FloatCommonStart.getInstance().cloudEntity, coverName.ifEmpty { null })
    }

    private fun download(url: String, done: () -> Unit) {
        val target = dataDir()
        scope.launch {
            val ok = try {
                withContext(Dispatchers.IO) { CloudManager.unpackArchive(url, target) }
                true
            } catch (e: Exception) {
                Log.w(TAG, "archive download failed: ${e.message}")
                false
            }
            if (ok) done() else ToastUtils.show(context, "存档下载失败，请稍后重试")
        }
    }

    companion object {
        private const val TAG = "ShaheCloudFileImpl"
    }
}
