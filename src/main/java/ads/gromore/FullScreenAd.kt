package ads.gromore

import android.app.Activity

/**
 * A provider of the full-screen (interstitial) ad.
 */
interface FullScreenAd : AdProvider {
    fun loadFullScreenAd(adId: String?, activity: Activity, fail: (String) -> Unit, success: () -> Unit, click: () -> Unit, close: () -> Unit)
    fun destroyFullScreenAd()

    fun load(adId: String?, activity: Activity, fail: (String) -> Unit, success: () -> Unit, click: () -> Unit, close: () -> Unit) =
        loadFullScreenAd(adId, activity, fail, success, click, close)

    fun destroy() = destroyFullScreenAd()
}
