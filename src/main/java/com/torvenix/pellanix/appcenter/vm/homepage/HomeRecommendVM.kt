package com.torvenix.pellanix.appcenter.vm.homepage

import android.content.pm.PackageInfo
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel

/**
 * The recommend page's view model (HomeRecommendFragment), written from its caller
 * RefreshLocalModAction with only what it uses: the installed games it keeps for the update check.
 */
class HomeRecommendVM : BaseViewModel() {

    /** Keeps the user apps of [packageInfos] (read with their signatures) in the local installed-app cache. */
    fun updateInstalledPackages(packageInfos: List<PackageInfo>) {
        GetAppListUtils.cacheInstalledApps(BaseApplication.getContext(), packageInfos)
    }
}
