package com.torvenix.pellanix.forum.dialog

import android.app.Dialog
import android.content.Context
import com.torvenix.pellanix.basecommons.R

/**
 * Base of the app's plain dialogs: no title, a transparent window so the layout draws its own
 * card, and the context kept in mContext for the subclasses.
 */
open class BaseDialog(context: Context?) : Dialog(context!!, R.style.views_BaseDialog) {
    var mContext: Context? = context
}
