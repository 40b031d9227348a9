/*
 * Starts installing the activity's saved APK, then closes the activity three seconds later.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import androidx.lifecycle.lifecycleScope
import com.torvenix.downframework.utils.AppInstallUtils
import kotlinx.coroutines.launch

internal class InitViewInstallAction(
    private val activity: LocalDownloadInstallStartActivity
) : Function0<Unit> {
    override fun invoke() {
        AppInstallUtils.installApk(
            activity,
            activity.mAppInfo.apksavedpath,
            activity.mAppInfo.appid
        )
        // The lifecycle scope cancels the pending delay if the activity is destroyed first, so
        // finish is then skipped.
        activity.lifecycleScope.launch {
            InitViewDelayFinish(activity).execute()
        }
    }
}
