/*
 * Routes cloud-archive operations for one game package through a choice between two ICloudFile
 * implementations, ShaheCloudFileImpl and LocalCloudFileImpl. initData must run first: it stores
 * the package, activity and app id and creates the CloudDialogHandle, without which every routed
 * call does nothing. Each download, upload or existence check goes through downOrUpdataCloudFile,
 * which shows the dialog. The picked branch swaps in the matching implementation, initializes it,
 * then runs the operation as a callback. The pick stays in iCloudFile, so calls that skip the
 * dialog act on the last one.
 */
package com.torvenix.pellanix.sandbox.utils

import android.app.Activity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.sandbox.interfaces.CloudFileDownDialogListener
import com.torvenix.pellanix.sandbox.interfaces.ICloudFile
import com.torvenix.pellanix.sandbox.newcommon.SandboxCommonHint

 class CloudFileStrategy {
    private var iCloudFile: ICloudFile? = null
    private var packageName: String? = ""
    private var appName: String? = ""
    private var cloudDialogHandle: CloudDialogHandle? = null
    /**
     * Set only in initData, which also creates the dialog handle that leads to its use, so it is
     * assigned before it is read.
     */
    private lateinit var activity: Activity

    /**
     * Returns true when the Shahe path must stop. That happens when modInstallApkType flags the
     * package and either the MOD manager is not installed, with a toast, or a forced update is
     * pending, with the update hint shown. An unflagged package returns false and the operation
     * goes ahead.
     */
    private fun check64(): Boolean {
        if (ModAloneUtils.getInstance().modInstallApkType(packageName)) {
            if (!ModAloneUtils.getInstance().checkAppInstalled(BaseApplication.getContext())) {
                ToastUtils.show(
                    BaseApplication.getContext(),
                    "抱歉，您还未安装MOD32位管理器，无法下载存档"
                )
            } else {
                if (!ModAloneUtils.getInstance().modInstallApkType(packageName)) {
                    ToastUtils.show(
                        BaseApplication.getContext(),
                        "抱歉，您还未安装游戏至变速沙箱，无法下载存档"
                    )
                } else {
                    if (ModAloneUtils.getInstance()
                                       
                            .isUpdateForce(BaseApplication.getContext())
                    ) {
                        SandboxCommonHint.instance.showMod64Update(
                            BaseApplication.getContext(),
                            null,
                            false
                        )
                        return true
                    }
                    return false
                }
            }
            return true
        }
        return false
    }

    private fun shaheImpl(strLocalArchivePath: String?, downOrUpdata: () -> Unit) {
        if (iCloudFile == null || iCloudFile is LocalCloudFileImpl) {
            // Created when missing or when the other option was used before, so the picked option
            // is the one in use.
            iCloudFile = ShaheCloudFileImpl()
        }
        iCloudFile?.initData(packageName, activity, strLocalArchivePath, appName, APPID)
        // When check64 blocks, downOrUpdata never runs, so callbacks such as the one in
        // isLocalFileExit get no answer. iCloudFile has still been replaced and initialized.
        if (check64())
            return
        else {
            downOrUpdata.invoke()
        }
    }

    private fun localImpl(strLocalArchivePath: String?, downOrUpdata: () -> Unit) {
        // Also true when iCloudFile is null, so the local option always ends with a
        // LocalCloudFileImpl. This path has no check64 gate.
        if (iCloudFile !is LocalCloudFileImpl) {
            iCloudFile = LocalCloudFileImpl()
        }
        iCloudFile?.initData(packageName, activity, strLocalArchivePath, appName, APPID)
        downOrUpdata.invoke()
    }

    /**
     * isDown is true for downloads and the existence check and false for upload; it is only passed
     * to the dialog. The first lambda is the Shahe option and the second the local one. Before
     * initData, cloudDialogHandle is null and nothing runs, callback included.
     */
    fun downOrUpdataCloudFile( isDown: Boolean,strLocalArchivePath: String?, downOrUpdata: () -> Unit) {
        cloudDialogHandle?.showDialog(isDown,{shaheImpl(strLocalArchivePath,downOrUpdata)}, {
            localImpl(strLocalArchivePath,downOrUpdata)
        })
    }


    /**
     * Hands the answer to result once the copy is chosen (after the dialog when the game is on
     * both sides).
     */
    fun isLocalFileExit(strLocalArchivePath: String, result: (Boolean) -> Unit) {
        downOrUpdataCloudFile(true,strLocalArchivePath){
            result(iCloudFile?.isLocalFileExit()?:false)
        }
    }

    fun uploadCloudFile(
        coverId: Long,
        coverName: String,
        strLocalArchivePath: String?,
        listener: CloudFileDownDialogListener
    ) {
        downOrUpdataCloudFile(false,strLocalArchivePath){
            iCloudFile?.uploadCloudFile(coverId, coverName, listener)
        }

    }

    fun initData(
        packageName: String?,
        activity: Activity,
        appId: Long,
        appName: String?
    ) {
        this.packageName = packageName
        this.activity = activity
        APPID = appId
        this.appName = appName
        cloudDialogHandle = CloudDialogHandle(packageName, activity)
    }

    fun downCloudFile(
        fileId: Long,
        isReport: Boolean,
        repoetType: Int,
        cloudArchiveUrl: String,
        isCloudFileIsUpdata: Boolean,
        strLocalArchivePath: String?,
        listener: CloudFileDownDialogListener
    ) {
        downOrUpdataCloudFile(true,strLocalArchivePath){iCloudFile?.downCloudFile(fileId, isReport, repoetType,
            cloudArchiveUrl, isCloudFileIsUpdata, listener)}
    }

    fun downCloudFile(
        fileId: Long,
        isReport: Boolean,
        repoetType: Int,
        cloudArchiveUrl: String,
        isCloudFileIsUpdata: Boolean,
        strLocalArchivePath: String,
        shareCloudId: Long,
        listener: CloudFileDownDialogListener
    ) {
        downOrUpdataCloudFile(true,strLocalArchivePath){
            iCloudFile?.downCloudFile(
                fileId,
                isReport,
                repoetType,
                cloudArchiveUrl,
                isCloudFileIsUpdata,
                shareCloudId,
                listener
            )}

    }


    fun downCloudFileNoDialog(
        strLocalArchivePath: String,
        cloudArchivePath: String
    ) {
        downOrUpdataCloudFile(true,strLocalArchivePath){
            iCloudFile?.downCloudFileNoDialog(
                strLocalArchivePath,
                cloudArchivePath
            )}
    }

    fun downCloudFileNoDialogReport(
        repoetType: Int,
        strLocalArchivePath: String,
        cloudArchivePath: String,
        archiveId: Int
    ) {
        // Uses the shared APPID and a fixed true for isReport rather than caller values.
        downOrUpdataCloudFile(true,strLocalArchivePath){ iCloudFile?.downCloudFileNoDialogReport(
            APPID, true, repoetType,
            cloudArchivePath, archiveId
        )}

    }

    /**
     * Skips the dialog and reports through the last chosen implementation. Before any choice it
     * does nothing.
     */
    fun rePortDownSuccess() {
        iCloudFile?.rePortDownSuccess()
    }

    fun setCloudAvilable(installPosition: Int, decompilationStatus: Int) {
        cloudDialogHandle?.setCloudAvilable(installPosition, decompilationStatus)
    }

    companion object {
        /**
         * Shared by all instances. Each initData overwrites it, and every later implementation
         * initData reads the latest value, whichever instance set it.
         */
        var APPID: Long = 0
    }
}
