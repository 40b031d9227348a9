package ads.gromore

import android.view.ViewGroup

/**
 * A provider that shows the splash ad in a container.
 */
interface SplashAd : AdProvider {
    fun loadSplashAd(adId: String?, container: ViewGroup?, fail: () -> Unit, success: () -> Unit, click: () -> Unit, close: () -> Unit)

    /** The splash as LoadingActivity calls it: shown first, then failed, clicked, closed. */
    fun showSplash(adId: String?, container: ViewGroup?, success: () -> Unit, fail: () -> Unit, click: () -> Unit, close: () -> Unit) =
        loadSplashAd(adId, container, fail, success, click, close)
}
