/*
 * Suspends for 200 ms, then shows the activity's common dialog if one is set.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import kotlinx.coroutines.delay

suspend fun showDelayedActivityDialog(activity: BmAppDetailActivity) {
    delay(200)
    activity.commonActivityDialog?.show()
}
