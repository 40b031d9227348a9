package com.torvenix.pellanix.sandbox.utils

import android.os.Environment
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.sandbox.interfaces.CloudFileDownDialogListener
import java.io.File

/**
 * 装在手机上那一份游戏的云存档：存档在手机存储的 Android/data/<包名> 下，下载的存档包解到那里。
 * 别的应用的数据系统不让本应用读取，所以手机上的游戏不能上传存档。
 */
class LocalCloudFileImpl : ShaheCloudFileImpl() {

    private fun externalRoot(): File = Environment.getExternalStorageDirectory()

    override fun dataDir(): File = File(externalRoot(), "Android/data/${packageName ?: ""}")

    override fun savePaths(): List<String> = (localArchivePath ?: "").split("&&&&")
        .filter { it.isNotEmpty() }
        .map { File(externalRoot(), it.trimStart('/').removePrefix("sdcard/")).absolutePath }

    override fun uploadCloudFile(coverId: Long, coverName: String, listener: CloudFileDownDialogListener) {
        ToastUtils.show(context, "手机上的游戏存档无法读取，请在沙盒中玩游戏后上传")
    }
}
