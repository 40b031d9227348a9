/*
 * Forwards every user-agreement result, success or not, to AgreementCheckTask posted on the UI
 * handler. The check and any dialog therefore run on the main thread.
 */
package app.useragreement

import android.app.Activity
import com.tencent.qqmini.sdk.core.manager.ThreadManager
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy
import useragreement.UserAgreementData

class AgreementResultCallback(
    val activity: Activity,
    val appId: String,
    val onAgreed: () -> Unit,
    val miniAppProxy: MiniAppProxy
) : (Boolean, UserAgreementData?) -> Unit {
    override fun invoke(success: Boolean, data: UserAgreementData?) {
        ThreadManager.getUIHandler().post(AgreementCheckTask(this, success, data))
    }
}
