/*
 * Works out the download badge from the download manager's app list and pushes it to the action
 * bar, Lottie and order views, each of which is optional; the other functions are pure predicates
 * that classify a state/appstatus pair.
 */
package com.torvenix.downframework.utils

import android.text.TextUtils
import android.view.View
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.view.CustomLottieView
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.downframework.service.BMDownloadService
import kotlin.jvm.JvmStatic

object DownUtil {

    fun updateDownloadBadge(
        bar: SyvimexActionBar? = null,
        downloadLogo: CustomLottieView? = null,
        order: View? = null
    ) {
        val downloadManager = BMDownloadService.getDownloadManager(BaseApplication.getAppContext())
        val downList = downloadManager.appInfos
        var isShowDownloadIcon = false
        var inCompleteSize = 0
        downList?.forEach {
            // Precedence groups this as (0 <= state < 5) or appstatus == 3, so an appstatus of 3
            // shows the icon whatever the state is.
            if (it.state < 5 && it.state >= 0 || it.appstatus == 3) {
                //Google 服务框架和 Play 商店不显示下载标记，也不计入未完成数
                if (TextUtils.equals(
                        "com.google.android.gms",
                        it.apppackagename
                    ) || TextUtils.equals("com.android.vending", it.apppackagename)
                ) {
                    // Returning here also skips the incomplete count below, so these two packages
                    // never add to the badge number.
                    return@forEach
                }
                isShowDownloadIcon = true
            }
            // Example: entries with states 1 and 5 give a count of 1; state -1 is left out, but
            // negative states below it still count.
            if (it.state <= 2 && it.state != -1) {
                //未完成的
                inCompleteSize++
            }
        }
        // Every view is nullable, so a caller updates only the views it passes; a null or empty
        // list gives a count of 0 and hides the order view.
        bar?.rightBtn?.setDownloadCount(inCompleteSize)
        downloadLogo?.setDownloadCount(inCompleteSize)
        bar?.setHasDownload(isShowDownloadIcon)
        if (isShowDownloadIcon) {
            order?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            order?.let {
                it.visibility = View.GONE
            }
        }
    }

    @JvmStatic
    fun isCompletedClean(state: Int, appstatus: Int): Boolean {
        return state == 5 && appstatus == 0
    }

    @JvmStatic
    fun isCompletedWithStatus3(state: Int, appstatus: Int): Boolean {
        return state == 5 && appstatus == 3
    }

    @JvmStatic
    fun isActiveOrQueued(state: Int, appstatus: Int): Boolean {
        return state < 5 && state >= 1 && (appstatus <= 0 || appstatus == 3)
    }

    fun isCompletedWithStatus1(state: Int, appstatus: Int): Boolean {
        return state == 5 && appstatus == 1
    }

    fun isCompletedWithStatus2(state: Int, appstatus: Int): Boolean {
        return state == 5 && appstatus == 2
    }

}
