/*
 * Receives the privacy-agreement result and decides whether a permission dialog must appear before
 * the caller continues. A failure, a null agreement, or no pending prompt leads straight to
 * onComplete. Otherwise it posts PermissionDialogTask to the UI handler and passes itself along.
 */
package app.privacy.permission

import android.app.Activity
import com.tencent.qqmini.sdk.core.manager.ThreadManager
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo
import com.tencent.qqmini.sdk.launcher.model.PermissionData
import com.tencent.qqmini.sdk.launcher.model.UserPrivacyAgreement

class PrivacyAgreementCallback(
    val onComplete: () -> Unit,
    val activity: Activity,
    val appInfo: MiniAppInfo,
    val startTime: Long
) : (Boolean, UserPrivacyAgreement?) -> Unit {
    override fun invoke(success: Boolean, agreement: UserPrivacyAgreement?) {
        if (!success || agreement == null) {
            onComplete()
            return
        }

        // If several entries have type 1, the last one wins.
        val permission = agreement.permissionData.findLast { it.permission.type == 1 }
        if (permission != null && !permission.permission.isGranted && permission.pop.valid()) {
            ThreadManager.getUIHandler().post(PermissionDialogTask(this, agreement, permission))
        } else {
            onComplete()
        }
    }
}
