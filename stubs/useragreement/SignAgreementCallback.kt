// Stand-in for the QQ mini-game SDK's agreement signature callback, which no registry serves: once
// signed, the dialog closes and the game goes on; a failed signature keeps the dialog open with a
// toast, so the player may try again.
package useragreement

import android.app.Activity
import android.content.DialogInterface
import android.widget.Toast
import com.tencent.qqmini.sdk.core.manager.ThreadManager
import com.tencent.qqmini.sdk.launcher.core.proxy.ChannelProxy

class SignAgreementCallback(
    private val dialog: DialogInterface,
    private val appId: String,
    private val onAgreed: () -> Unit,
    private val activity: Activity
) : ChannelProxy.SignCallback {
    override fun onResult(success: Boolean) {
        ThreadManager.getUIHandler().post {
            if (success) {
                dialog.dismiss()
                onAgreed()
            } else {
                Toast.makeText(activity, "签署失败，请重试", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
