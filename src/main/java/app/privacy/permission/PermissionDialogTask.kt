/*
 * Builds, on the UI thread, the permission prompt for the one permission entry that
 * PrivacyAgreementCallback selected. run() derives an expiry time and makes a PermissionDialog
 * that cannot be cancelled. It fills the dialog's Params from the pop-up text, the app info and
 * MiniAppProxy. The callbacks and the listener both get the same expiry, completion action and
 * dialog. The dialog is not shown here; it goes, configured, to a PermissionNetTask run through
 * ThreadManager.runNetTask.
 */
package app.privacy.permission

import com.tencent.qqmini.sdk.core.manager.ThreadManager
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy
import com.tencent.qqmini.sdk.launcher.model.PermissionData
import com.tencent.qqmini.sdk.launcher.model.UserPrivacyAgreement
import authdialog.PermissionDialog
import authaction.PermissionDialogCallbacks
import authaction.PermissionDialogListener
import authaction.PermissionNetTask

class PermissionDialogTask(
    val owner: PrivacyAgreementCallback,
    val agreement: UserPrivacyAgreement,
    val permissionData: PermissionData
) : Runnable {
    override fun run() {
        // The Long literal keeps the product in Long arithmetic. For example, startTime 5000 and
        // interval 30 give 35000.
        val expireTime = owner.startTime + agreement.interval * 1000L

        val resumeAction = object : () -> Unit {
            override fun invoke() {
                // Completion is routed back to the owner's onComplete, so the caller resumes the
                // same way whether or not a dialog was needed.
                owner.onComplete.invoke()
            }
        }

        val dialog = PermissionDialog(owner.activity, null, 6)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val miniAppProxy = ProxyManager.get(MiniAppProxy::class.java)
        val params = PermissionDialog.Params()
        params.appInfo = owner.appInfo
        params.title = permissionData.pop.title
        params.text = permissionData.pop.text
        params.appName = miniAppProxy?.appName
        params.scene = "sdk_authorize"
        params.denyText = "拒绝"
        params.callbacks = PermissionDialogCallbacks(
            owner.appInfo,
            permissionData,
            miniAppProxy,
            expireTime,
            resumeAction,
            dialog
        )
        params.agreeText = "允许"
        params.listener = PermissionDialogListener(
            owner.appInfo,
            permissionData,
            miniAppProxy,
            expireTime,
            resumeAction,
            dialog
        )
        dialog.setParams(params)

        ThreadManager.runNetTask(PermissionNetTask(dialog))
    }
}
