/*
 * Selects assistant installation by rewriting the method label with the assistant text.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.pellanix.basecommons.utils.CacheUtils

class InstallMethodAssistantAction(
    private val binding: ActivityAppDetailsBinding,
    private val activity: BmAppDetailActivity
) : () -> Unit {

    override fun invoke() {
        binding.tvInstallationMethod.text = activity.getString(R.string.current_installation_method, activity.getString(R.string.assistant_installation))
        // Stores true under installation_method. The browser action stores false under the same
        // key, so the cached flag reflects the last choice.
        CacheUtils.putBoolean("installation_method", true)
    }
}
