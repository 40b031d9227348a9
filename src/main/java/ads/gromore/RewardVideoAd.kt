package ads.gromore

import android.app.Activity
import android.os.Bundle

/**
 * A provider of the reward video: callbacks first, then load, then show once loaded.
 */
interface RewardVideoAd : AdProvider {
    fun setCallbacks(adId: String?, activity: Activity, onLoaded: () -> Unit, onReward: (Boolean) -> Unit, onError: () -> Unit)
    fun loadRewardVideoAd()
    fun loadRewardVideoWithTask(options: Bundle?)
    fun loadAndShowRewardVideo()
    fun showRewardVideo(options: Bundle?)
    fun destroyRewardVideoAd()

    fun setup(adId: String?, activity: Activity, onLoaded: () -> Unit, onReward: (Boolean) -> Unit, onError: () -> Unit) =
        setCallbacks(adId, activity, onLoaded, onReward, onError)

    fun load(adId: String?, activity: Activity, onLoaded: () -> Unit, onReward: (Boolean) -> Unit, onError: () -> Unit) =
        setCallbacks(adId, activity, onLoaded, onReward, onError)

    fun load() = loadRewardVideoAd()
    fun loadAd() = loadRewardVideoAd()
    fun show() = showRewardVideo(null)
    fun stop() = destroyRewardVideoAd()
    fun release() = destroyRewardVideoAd()
}
