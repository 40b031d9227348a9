package com.torvenix.pellanix.mvp.ui.activity

import android.util.Log
import kotlinx.coroutines.delay

/**
 * 延迟 2000ms 后开始遍历弹框的协程主体。
 *
 * @param activity MainActivity
 */
internal suspend fun showDialogAfterDelay(activity: MainActivity) {
    delay(2000)
    Log.i("setBtnStateBg", "开始遍历弹框")
    activity.showDialogs()
}
