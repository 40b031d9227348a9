/*
 * Waits two seconds, then launches the package if it is installed, or routes to an
 * install-progress screen if not. An installed package first uses a matching entry from
 * mModDataSelf, then one from mModDataRemote, before falling back to FloatCommonStart.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.os.Bundle
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import kotlinx.coroutines.delay

/**
 * 开启mod开关，打开sdk2次启动逻辑
 */
suspend fun SandboxHomeFragment.startSdkTwoOpenDelay(packageNames: String ,path :String,appName:String) {
    // Because delay suspends, cancelling the calling coroutine ends the wait and skips everything
    // below.
    delay(2000)
    if (MODInstalledAppUtils.isAppInstalled(packageNames)) {
        //判断是不是自己的原包
        val aModelE = SandboxHomeFragment.mModDataSelf.find { it.packageName == packageNames }
            ?: SandboxHomeFragment.mModDataRemote.find { it.packageName == packageNames }
        // With no matching entry, the game starts directly only while the fragment is attached to
        // an activity; otherwise nothing happens.
        aModelE?.let {
            typeInstallClick(it)
        } ?: activity?.let { FloatCommonStart.getInstance().gameStart(it, "", packageNames, appName) }
    } else {
        val bundle = Bundle()
        bundle.putString("packageName", packageNames)
        bundle.putString("appPath", path)
        bundle.putString("appName", appName)
        bundle.putBoolean("isTwoOpenMod", true)
        // The target activity is named by a class string and passed to ARouterUtils with the
        // bundle.
        val clazz = "com.torvenix.pellanix.sandbox.ui.activity.InstallModAppProgressActivity"
        ARouterUtils.navigate(bundle,clazz,context)
    }
}
