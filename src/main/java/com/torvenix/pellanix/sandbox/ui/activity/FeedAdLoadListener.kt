/*
 * Handles feed ad load callbacks for one code id: an error is logged and reported to the activity
 * as FAIL, while a successful load shows only the first ad, and only if mediation marks it
 * express.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

class FeedAdLoadListener(
    private val codeId: String,
    private val activity: ModDownloadInstallStartActivity
) : TTAdNative.FeedAdListener {

    override fun onError(code: Int, message: String?) {
        Log.i("GroMoreAdImp", "秒玩ad:errorCode=$code,errorMsg=$message,codeId=$codeId")
        activity.advReport("FAIL")
    }

    override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
        // A null or empty list returns with no report and no ad shown.
        val ad = ads?.firstOrNull()
        if (ad == null) {
            return
        }
        // Only express-rendered mediation ads are shown
        if (ad.mediationManager?.isExpress != true) {
            return
        }
        Log.i("GroMoreAdImp", "秒玩ad:codeId=$codeId,picture=${activity.picture}")
        activity.showAd(ad)
    }
}
