/*
 * Action that reads the device's installed packages, with signature data, and passes them to the
 * fragment's home-recommend view model to refresh local mod state.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.content.Context
import android.content.pm.PackageManager

internal class RefreshLocalModAction(
    private val context: Context,
    private val fragment: HomeRecommendFragment,
) : () -> Unit {

    override fun invoke() {
        refreshInstalledPackages()
    }

    /**
     * 调用PackageManager获取app数据，根据安装状态更新本地安装mod信息
     */
    private fun refreshInstalledPackages() {
        try {
            //调用PackageManager获取app数据
            val packageInfos =
                context.packageManager.getInstalledPackages(PackageManager.GET_SIGNATURES)
            // Nothing happens when the view model is null, and any exception from the query or the
            // update is swallowed.
            HomeRecommendFragment.getHomeRecommendVM(fragment)?.updateInstalledPackages(packageInfos)

        } catch (e: Exception) {

        }
    }
}
