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

    /** 结束谷歌服务的下载：关掉弹窗，清除下载状态 */
    fun googleDownloadDismiss() {
        dialog?.dismiss()
        dialog = null
        googleDonwloadIng = false
    }
}
