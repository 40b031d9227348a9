/*
 * Receives feed-ad load results for one code ID: errors are logged and reported as FAIL, and a
 * loaded express ad is shown.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

class LoadAdFeedListener(
    private val codeId: String,
    private val activity: LocalDownloadInstallStartActivity
) : TTAdNative.FeedAdListener {
    override fun onError(errorCode: Int, errorMsg: String?) {
        Log.i("GroMoreAdImp", "秒玩ad:errorCode=$errorCode,errorMsg=$errorMsg,codeId=$codeId")
        activity.advReport("FAIL")
    }

    override fun onFeedAdLoad(list: MutableList<TTFeedAd>?) {
        // Only the first ad counts; a null or empty list, or a non-express ad, shows nothing and
        // reports nothing.
        val ad = list?.firstOrNull()
        if (ad?.mediationManager?.isExpress == true) {
            Log.i("GroMoreAdImp", "秒玩ad:codeId=$codeId,picture=${activity.picture}")
            activity.showAd(ad)
        }
    }
}
