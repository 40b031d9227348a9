/*
 * Routes messages to the MainActivity given at construction: MSG_SHOW_MESSAGE shows the message's
 * obj as a toast, and MSG_REFRESH passes obj to refreshNotifyNum. Messages with any other what
 * value are ignored.
 */
package app.startup

import android.os.Handler
import android.os.Message
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.mvp.ui.activity.MainActivity

/**
 * @description Handler主线程UI回调
 *
 */
class MainActivityHandler(activity: MainActivity) : Handler() {

    var activity :MainActivity? = null
    companion object{
        /**
         * @description  显示消息
         */
        val MSG_SHOW_MESSAGE = 3

        /**
         * @description  刷新消息状态
         */
       val MSG_REFRESH = 1001
    }

    init {
        this.activity = activity
    }

    override fun handleMessage(msg: Message) {
        if (msg.what == MSG_SHOW_MESSAGE) {//显示消息
            // The cast is unchecked, so a MSG_SHOW_MESSAGE whose obj is not a String throws here.
            val message = msg.obj as String
            ToastUtils.show(activity, message)
        }else if (msg.what == MSG_REFRESH) {//刷新消息状态
            activity?.refreshNotifyNum(msg.obj)
        }
    }
}
