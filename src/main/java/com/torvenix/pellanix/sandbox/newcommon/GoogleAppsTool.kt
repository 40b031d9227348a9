package com.torvenix.pellanix.sandbox.newcommon

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

/**
 * 谷歌服务安装工具的状态：当前显示的弹窗与是否正在下载谷歌服务。
 */
class GoogleAppsTool {

    /** 当前显示的谷歌安装或下载弹窗 */
    var dialog: BmCommonDialog? = null

    /** 谷歌服务是否正在下载 */
    var googleDonwloadIng = false

    /** 还没装好的谷歌服务包数；到 0 时安装才算完成 */
    var indexNumber = 0

    /** 谷歌服务的状态：1 已卸载，2 已装好 */
    var status = 0

    fun setGoogleStatus(status: Int) {
        this.status = status
    }

    /** 结束谷歌服务的下载：关掉弹窗，清除下载状态 */
    fun googleDownloadDismiss() {
        dialog?.dismiss()
        dialog = null
        googleDonwloadIng = false
    }

    companion object {
        /** 全进程共用的一个工具 */
        val instance: GoogleAppsTool by lazy(GoogleAppsToolProvider)
    }
}
