package app.common.core.base.utils

import android.content.Context
import com.torvenix.pellanix.basecommons.utils.ToastUtils

/** The short tip after a voucher of a game is claimed: the game's name and the message. */
object ReceiveTipsHelper {

    @JvmStatic
    fun show(context: Context, message: String, appName: String) {
        ToastUtils.show(context, if (appName.isEmpty()) message else "《$appName》$message")
    }
}
