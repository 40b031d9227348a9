/*
 * Handles a user-agreement result without any UI. When the request succeeded and the agreement is
 * compulsory but unsigned, it saves false for this appId and the current account in
 * UserAgreementStore. Any other result, null data included, changes nothing.
 */
package app.useragreement

import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy
import useragreement.UserAgreementData
import useragreement.UserAgreementStore

class AgreementSignAction(val appId: String) : (Boolean, UserAgreementData?) -> Unit {
    override fun invoke(success: Boolean, data: UserAgreementData?) {
        if (data == null) return

        if (success && !data.isSigned && data.isCompulsory) {
            val miniAppProxy = ProxyManager.get(MiniAppProxy::class.java)
            UserAgreementStore.saveAgreement(appId, miniAppProxy.account, false)
        }
    }
}
