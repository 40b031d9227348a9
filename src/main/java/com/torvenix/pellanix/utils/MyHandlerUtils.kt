/*
 * Runs on the handler's thread and dispatches by msg.what: MSG_TOAST shows msg.obj as a toast and
 * MSG_ACTIVITY_EVENT forwards msg.obj to the activity. Any other code is ignored. Senders get the
 * codes through the companion getters because the constants are private.
 */
package com.torvenix.pellanix.utils

import android.os.Handler
import android.os.Message
import com.pellanix.basecommonlib.utils.BMToast
import com.torvenix.pellanix.mvp.ui.activity.MainActivity

/**
 * @Description 消息工具模块，用于主线程
 */
class MyHandlerUtils(activity: MainActivity) : Handler() {

    var activity: MainActivity? = activity

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_TOAST -> {
                // A toast message must carry a String in obj, or this cast throws.
                val text = msg.obj as String
                BMToast.show(activity, text)
                return
            }
            MSG_ACTIVITY_EVENT -> activity?.onHandlerEvent(msg.obj)
        }
    }

    companion object {
        private const val MSG_TOAST = 0x3
        private const val MSG_ACTIVITY_EVENT = 1001

        fun getMsgToast(): Int {
            return MSG_TOAST
        }

        fun getMsgActivityEvent(): Int {
            return MSG_ACTIVITY_EVENT
        }
    }

}
