/*
 * Acts on a nullable OperationResult by its string status: statuses 0, 1 and 2 post a
 * GoogleInstallEvent with the matching number on the default EventBus and show a toast. Status 1
 * also stores the status in GoogleAppsTool, and status 2 takes effect only once indexNumber is
 * zero or below. Null results and other statuses do nothing.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.util.Log
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.sandbox.bean.event.GoogleInstallEvent
import com.torvenix.pellanix.sandbox.newcommon.GoogleAppsTool
import org.greenrobot.eventbus.EventBus
import operation.OperationResult

internal class VirtualBoxVmCallback : kotlin.jvm.functions.Function1<OperationResult?, kotlin.Unit> {
    override fun invoke(operationResult: OperationResult?) {
        if (operationResult == null) return

        val status = operationResult.status

        // Status 0 leaves GoogleAppsTool's stored status untouched, unlike statuses 1 and 2.
        if ("0" == status) {
            val googleInstallEvent = GoogleInstallEvent(0)
            EventBus.getDefault().post(googleInstallEvent)
            ToastUtils.showToast("谷歌服务安装成功")
        } else if ("1" == status) {
            val googleAppsTool = GoogleAppsTool.instance
            googleAppsTool.setGoogleStatus(1)
            val googleInstallEvent = GoogleInstallEvent(1)
            EventBus.getDefault().post(googleInstallEvent)
            ToastUtils.showToast("谷歌服务卸载成功")
        } else if ("2" == status) {
            Log.w("GoogleApps", "安装成功")
            val instance = GoogleAppsTool.instance

            // If indexNumber is above zero, only the log line runs: no event is posted, and the
            // downloading flag, stored status and google_new_option stay unchanged.
            if (instance.indexNumber <= 0){
                instance.googleDonwloadIng = false
                instance.setGoogleStatus(2)

                val googleInstallEvent = GoogleInstallEvent(2)
                EventBus.getDefault().post(googleInstallEvent)
                instance.googleDownloadDismiss()

                ToastUtils.showToast("谷歌服务安装成功")
                ConfigManager.put("google_new_option", true)
            }
        }
    }
}
