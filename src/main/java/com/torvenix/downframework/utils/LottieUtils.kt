package com.torvenix.downframework.utils

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.torvenix.downframework.data.AppCache
import com.torvenix.pellanix.basecommons.view.CustomLottieView

/**
 * The download entry of a page's top bar: its animation runs while a download is under way, and
 * its number shows how many downloads are not finished (hidden at 0, "99+" above 99).
 */
object LottieUtils {

    @JvmStatic
    fun updateDownloadLottie(lottieView: View?, numberView: View?) {
        val apps = AppCache.getAppMap().values
        val unfinished = AppStatusUtils.unfinishedDownloadCount()
        val running = apps.any { it.appstatus != 2 && it.state in 0..2 }
        (numberView as? TextView)?.text = if (unfinished > 99) "99+" else unfinished.toString()
        numberView?.visibility = if (unfinished > 0) View.VISIBLE else View.GONE
        when (lottieView) {
            is LottieAnimationView -> if (running) lottieView.playAnimation() else lottieView.cancelAnimation()
            is CustomLottieView -> lottieView.setDotVisible(running)
        }
    }
}
