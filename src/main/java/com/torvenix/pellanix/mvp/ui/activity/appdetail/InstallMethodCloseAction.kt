/*
 * Dismisses the installation-method row for good. It hides the row, shows a tip toast, records the
 * close flag, and then asks the activity to refresh its install method.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.view.View
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.ToastUtils

class InstallMethodCloseAction(
    private val binding: ActivityAppDetailsBinding,
    private val activity: BmAppDetailActivity
) : (View) -> Unit {

    override fun invoke(it: View) {
        binding.linearInstallationMethod.visibility = View.GONE
        ToastUtils.show(activity, activity.getString(R.string.installation_method_close_tips))
        // Kept through ConfigManager under installation_method_close, while the chosen method
        // itself lives in CacheUtils.
        ConfigManager.put("installation_method_close", true)
        // Runs after the flag is written, so any read of it during the refresh sees it set.
        activity.refreshInstallMethod()
    }
}
