/*
 * Keeps one shared ad provider object for each provider name and assigns it to the app's ad
 * placements. getProvider creates a GdtAd or GroMoreAd the first time a name is asked for, caches
 * it and starts its SDK with the application context if it is not yet initialized. bindAd looks up
 * a provider for a placement key and stores it in that placement's public slot, cast to the
 * interface the slot needs. Because providers are cached, every slot bound to the same name holds
 * the same object and so shares its state.
 */
package ads.gromore

import com.torvenix.pellanix.basecommons.base.BaseApplication

object AdManager {
    const val HOME_INTERSTITIAL_AD = "home_interstitial_ad"
    const val MOD_INTERSTITIAL_AD = "mod_interstitial_ad"
    const val HOME_INTERSTITIAL_AD_FEED = "home_interstitial_ad_feed"
    const val MOD_INFORMATION_FLOW_AD = "mod_information_flow_ad"
    const val EARN_BEAN_CENTER_REWARD_VIDEO = "earn_bean_center_reward_video"
    const val MOD_START_REWARD_VIDEO = "mod_start_reward_video"
    const val HIGHER_MULTIPLE_SPEED_REWARD_VIDEO = "higher_multiple_speed_reward_video"
    const val ARCHIVE_DOWNLOAD_AD = "archive_download_ad"
    const val NETWORK_SPEED_REWARD_VIDEO = "network_speed_reward_video"
    const val ACTIVITY_REWARD_VIDEO = "activity_reward_video"
    const val SPLASH_AD = "splash_ad"
    const val SANDBOX_SPEED_AD = "sandbox_speed_ad"
    const val SEC_AD = "sec_ad"
    const val SEC_VIDEO_AD = "sec_video_ad"

    //提供者
    const val GDT = "GDT"
    const val GROMORE = "Gromore"

    /**
     * Each slot stays null until bindAd sets it, and becomes null again when the bound provider
     * lacks the slot's interface.
     */
    var homeFeedAd: FeedAd? = null
    var homeInterstitialAd: FullScreenAd? = null
    var infoFlowAd: FeedAd? = null
    var splashAd: SplashAd? = null
    var modInterstitialAd: FullScreenAd? = null
    var startRewardAd: RewardVideoAd? = null

    var activityRewardAd: RewardVideoAd? = null
    var speedRewardAd: RewardVideoAd? = null
    var earnBeanRewardAd: RewardVideoAd? = null
    var sandboxSpeedAd: RewardVideoAd? = null
    var archiveDownloadAd :RewardVideoAd? = null
    // 网络加速广告
    var networkSpeedAd :RewardVideoAd? = null
    /** The callers reach the object as AdManager.instance. */
    val instance: AdManager get() = this

    /**
     * Starts true; setEnabled only stores the value given.
     */
    private var enabled = true
    fun isEnabled() : Boolean {
        return enabled
    }

    fun setEnabled(enable : Boolean) {
        enabled = enable
    }

    /**
     * Unknown names are never stored, so each request for them repeats the creation check and
     * returns null.
     */
    private val providers : MutableMap<String?,AdProvider?> = LinkedHashMap()
    fun getProvider(name: String?) : AdProvider? {
        // A cached provider is returned without rechecking isInit, so initialization runs only on
        // the first request for a name.
        if (providers.containsKey(name)) {
            return providers[name]
        }
        if (name == GDT) {
            providers[name] = GdtAd()
        } else if (name == GROMORE) {
            providers[name] = GroMoreAd()
        }
        // 初始化流程
        val curProvider = providers[name]
        // Compares with false so that a null provider (unknown name) skips initialization instead
        // of calling initSdk.
        if (curProvider?.isInit() == false) {
            curProvider?.initSdk(BaseApplication.getApplication())
        }
        return providers[name]
    }

    /**
     * 应用广告绑定适配器
     */
    fun bindAd(adName : String?,adProvider : String?) {
        // The as? casts leave a slot null instead of throwing; GdtAd is not a FeedAd, so
        // bindAd(HOME_INTERSTITIAL_AD_FEED, GDT) sets homeFeedAd to null. Keys with no branch
        // change no slot.
        when(adName) {
            SPLASH_AD -> splashAd = getProvider(adProvider) as? SplashAd
            HOME_INTERSTITIAL_AD -> homeInterstitialAd = getProvider(adProvider) as? FullScreenAd
            HOME_INTERSTITIAL_AD_FEED -> homeFeedAd = getProvider(adProvider) as? FeedAd
            MOD_INTERSTITIAL_AD -> modInterstitialAd = getProvider(adProvider) as? FullScreenAd
            MOD_INFORMATION_FLOW_AD -> infoFlowAd = getProvider(adProvider) as? FeedAd
            EARN_BEAN_CENTER_REWARD_VIDEO -> earnBeanRewardAd = getProvider(adProvider) as? RewardVideoAd
            MOD_START_REWARD_VIDEO -> startRewardAd = getProvider(adProvider) as? RewardVideoAd
            ACTIVITY_REWARD_VIDEO -> activityRewardAd = getProvider(adProvider) as? RewardVideoAd
            HIGHER_MULTIPLE_SPEED_REWARD_VIDEO -> speedRewardAd = getProvider(adProvider) as? RewardVideoAd
            SANDBOX_SPEED_AD -> sandboxSpeedAd = getProvider(adProvider) as? RewardVideoAd
            ARCHIVE_DOWNLOAD_AD -> archiveDownloadAd = getProvider(adProvider) as? RewardVideoAd
            NETWORK_SPEED_REWARD_VIDEO -> networkSpeedAd = getProvider(adProvider) as? RewardVideoAd
        }
    }
}
