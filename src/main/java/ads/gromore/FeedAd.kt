package ads.gromore

import android.app.Activity
import android.view.ViewGroup

/**
 * A provider of the feed (information-flow) ad shown in a container.
 */
interface FeedAd : AdProvider {
    fun loadFeedAd(adId: String?, activity: Activity, adContainer: ViewGroup?, fail: (String) -> Unit, success: () -> Unit, click: () -> Unit, close: () -> Unit)
    fun destroyFeedAd()

    fun load(adId: String?, activity: Activity, adContainer: ViewGroup?, fail: (String) -> Unit, success: () -> Unit, click: () -> Unit, close: () -> Unit) =
        loadFeedAd(adId, activity, adContainer, fail, success, click, close)

    /** Leaving the page releases the feed ad: the provider keeps no paused state. */
    fun pause() = destroyFeedAd()
}
