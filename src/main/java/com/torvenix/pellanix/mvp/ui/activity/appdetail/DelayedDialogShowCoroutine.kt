/*
 * Waits one second, then shows the activity's helper if it is not null.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import kotlinx.coroutines.delay

suspend fun showDelayedDialog(activity: BmAppDetailActivity) {
    delay(1_000L)
    activity.helper?.show()
}
