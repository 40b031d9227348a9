package com.torvenix.pellanix.sandbox.utils

import android.app.Activity
import android.view.View
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import virtualapp.VirtualAppManager

/**
 * 云存档下载或上传之前，先定下是哪一份游戏的存档：游戏只装在沙盒里（或 64 位 MOD 应用里）时用沙盒的，
 * 只装在手机上时用本机的，两边都装了时弹窗让用户选。
 */
class CloudDialogHandle(private val packageName: String?, private val activity: Activity) {

    /** 服务器给的游戏安装位置与反编译状态（存档配置里带来，留给选择时参考） */
    var installPosition = 0
        private set
    var decompilationStatus = 0
        private set

    fun setCloudAvilable(installPosition: Int, decompilationStatus: Int) {
        this.installPosition = installPosition
        this.decompilationStatus = decompilationStatus
    }

    private fun inSandbox(): Boolean = !packageName.isNullOrEmpty() &&
        (VirtualAppManager.isAppInstalled(packageName) || ModAloneUtils.getInstance().modInstallApkType(packageName))

    private fun onPhone(): Boolean = !packageName.isNullOrEmpty() &&
        try {
            activity.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            false
        }

    fun showDialog(isDown: Boolean, shahe: () -> Unit, local: () -> Unit) {
        val sandbox = inSandbox()
        val phone = onPhone()
        when {
            sandbox && phone -> BmDialogs.showWarmPromptDialog(
                activity,
                if (isDown) "存档要下载到哪一份游戏？" else "要上传哪一份游戏的存档？",
                "本机游戏",
                "沙盒游戏",
                object : BmDialogs.OnWarmPromptDialogListener {
                    override fun onCancelListener(v: View) = local()
                    override fun onConfirmListener(v: View) = shahe()
                }).show()
            phone -> local()
            else -> shahe()
        }
    }
}
