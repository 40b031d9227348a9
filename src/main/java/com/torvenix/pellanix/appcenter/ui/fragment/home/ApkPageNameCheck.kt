/*
 * Callback that ignores its Long argument and checks whether the app record's package is present
 * in either installed form, prompting a mod install when it is not.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import abi.AbiUtils
import android.text.TextUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppInstallUtils

internal class ApkPageNameCheck(
    private val info: AppInfo,
    private val fragment: HomeRecommendFragment
) : (Long?) -> Unit {

    override fun invoke(t: Long?) {
        val apkPageName = info.apppackagename
        if (!TextUtils.isEmpty(apkPageName)) {
            val isSoDownload: Boolean =
                AppInstallUtils.isInstalled(fragment.activity, apkPageName)
            val isSoHave: Boolean = AbiUtils.isModInstalled(apkPageName)
            // Prompts only when both checks fail; an empty package name skips both checks and
            // shows nothing.
            if ((!isSoDownload) && (!isSoHave)) {
                HomeRecommendFragment.showModInstallPrompt(fragment,info, 5)
            }
        }
    }
}
