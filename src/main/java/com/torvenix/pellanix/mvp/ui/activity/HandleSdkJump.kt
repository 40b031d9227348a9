/*
 * Reads the extras of an SDK intent and acts only when the bmSdk key is non-empty. Mod launches
 * switch MainActivity to tab 2 and start a dual-open in the sandbox fragment. Other launches cache
 * the icon bytes and the package and detail values in AppGlobals, then either select the
 * transaction tab or perform the jump URL. It runs as a coroutine and waits 100ms before touching
 * the intent.
 */
package com.torvenix.pellanix.mvp.ui.activity

import android.content.Intent
import android.text.TextUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.download.bean.ObjectUtils
import kotlinx.coroutines.delay
import downloader.DownloadManager
import app.shared.AppGlobals

/**
 * openSdkJumpUrl 的协程主体：延迟 100ms 后解析 SDK 传入的 intent，
 * 分别处理 Mod 双开和普通跳转的场景。
 *
 * @param intent 原始 intent
 * @param activity MainActivity
 */
internal suspend fun handleSdkJump(intent: Intent?, activity: MainActivity) {
    delay(100)
    if (intent == null) {
        return
    }
    val adObject = intent.extras ?: return
    if (!TextUtils.isEmpty(adObject.getString("bmSdk"))) {
        val bytes = adObject.getByteArray("byteGameIcon")
        val isMod = adObject.getBoolean("isMod", false)
        val pkgName = adObject.getString("packageName")
        val detailCls = adObject.getString("bmsdk_cls")
        val appPath = adObject.getString("appPath")
        val appName = adObject.getString("appName")

        if (isMod) {
            // A Mod launch needs both a package name and an app path; if either is null or empty,
            // nothing is cached and no tab changes.
            if (pkgName == null || pkgName.isEmpty() || appPath == null || appPath.isEmpty()) return
            AppGlobals.cachedBytes = bytes
            // If tab 2 is not current, the tabs are switched first and startSdkTwoOpen gets true;
            // if tab 2 is already current, only the open call runs, with false.
            if (activity.getCurrentTab() != 2) {
                activity.setCurrentTab(2)
                activity.setFirstTabSelected(false)
                activity.setSecondTabSelected(false)
                activity.updateTabSelection(false, false, true, true, false, false, 2, false)
                activity.getSandboxFragment().startSdkTwoOpen(pkgName, appPath, appName, true)
            } else {
                activity.getSandboxFragment().startSdkTwoOpen(pkgName, appPath, appName, false)
            }
        } else {
            if (!ObjectUtils.isEmpty(bytes)) {
                AppGlobals.isAdBlocked = true
                AppGlobals.cachedBytes = bytes
                DownloadManager.getInstance().bind(activity)
            }
            if (!TextUtils.isEmpty(pkgName)) {
                AppGlobals.lastClickedText = pkgName
            }
            if (!TextUtils.isEmpty(detailCls)) {
                AppGlobals.pendingDetail = detailCls
            }
            val adState = adObject.getString("jumpUrl")
            // A jumpUrl containing tab.transaction selects home module 1 and tab 3, then returns
            // before the deferred-jump check, so that flag stays untouched.
            if (!TextUtils.isEmpty(adState) && adState != null && adState.contains("tab.transaction")) {
                activity.setFirstTabSelected(false)
                activity.setSecondTabSelected(false)
                activity.setCurrentHomeModule(1)
                activity.updateTabSelection(false, false, false, false, true, false, 3, false)
                return
            }
            // When a jump is deferred, this URL is dropped and the flag is reset to false instead
            // of navigating.
            if (!activity.isJumpDeferred()) {
                PageJumpUtil.jump(activity, adState, null)
            } else {
                activity.setJumpDeferred(false)
            }
        }
    }

}
