/*
 * Installs the APK at the given AppInfo's saved path, then closes the activity three seconds
 * later.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import androidx.lifecycle.lifecycleScope
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppInstallUtils
import kotlinx.coroutines.launch

internal class UpdateProgressAction(
    private val activity: LocalDownloadInstallStartActivity,
    private val appInfo: AppInfo
) : Function0<Unit> {
    override fun invoke() {
        // Uses the AppInfo passed in rather than the activity's own mAppInfo.
        AppInstallUtils.installApk(activity, appInfo.apksavedpath, appInfo.appid)
        activity.lifecycleScope.launch {
            UpdateProgressDelayFinish(activity).execute()
        }
    }
}
