/*
 * Loads and shows splash, rewarded-video and interstitial ads through the com.qq.e ad SDK, turning
 * its listener callbacks into the plain function callbacks the caller passes in. initSdk should
 * run first. Rewarded video then needs createRewardVideo, loadRewardVideo and showRewardVideo in
 * that order, because load and show do nothing while no ad object exists. An interstitial loads
 * and shows itself in one call, using the Activity given to setContext. The rewarded, valid and
 * adClosed flags are shared between SDK callbacks and the caller, so one instance tracks one ad of
 * each kind at a time.
 */
package ad.gromore

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.constants.LoadAdParams
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.util.AdError
import app.mobile.core.commons.util.AppLogger

/**
 * Describe：广点通广告加载实现
 */
class GdtAdProvider(): AdProviderBase(), AdManager {

    /**
     * Each field holds the current SDK ad object of its kind, and a new create, load or show call
     * for that kind replaces it.
     */
    private var splashAd: SplashAD? = null
    private var rewardVideoAd: RewardVideoAD? = null
    private var interstitialAd: UnifiedInterstitialAD? = null
    private var context: Context? = null

    /**
     * Set by the SDK reward callback and cleared when a new rewarded video loads; onADClose hands
     * this value to the caller.
     */
    private var rewarded = false
    private var adClosed = false

    override fun isRewarded() = this.rewarded
    override fun setRewarded(rewarded: Boolean) {
        this.rewarded = rewarded
    }

    private var initialized = false
    override fun isInit() = this.initialized
    override fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    /**
     * For rewarded video this is true from caching or showing until close; the listener updates
     * it, and callers can also set it through setValid.
     */
    private var valid = false
    override fun isValid() = this.valid
    override fun setValid(valid: Boolean) {
        this.valid = valid
    }

    /**
     * Only the context is kept. createInterstitial reads it, so set it before calling
     * loadInterstitial.
     */
    override fun setContext(index: Int, context: Context) {
        this.context = context
    }

    /**
     * The ad ids are read from string resources when the provider is constructed, so
     * BaseApplication.baseApplication must already exist by then; the setters override them for
     * this instance.
     */
    private var splashAdId = BaseApplication.baseApplication.getString(R.string.gdt_splash_adId)
    override fun getSplashId() = this.splashAdId

    override fun setSplashAdId(splashAdId: String) {
        this.splashAdId  = splashAdId
    }

    private var splashModAdId = BaseApplication.baseApplication.getString(R.string.gdt_splash_mod_adId)
    override fun getSplashModAdId() = this.splashModAdId
    override fun setSplashModAdId(splashModAdId: String) {
        this.splashModAdId = splashModAdId
    }

    private var modInsertAdId = BaseApplication.baseApplication.getString(R.string.gdt_mod_insert_adId)
    override fun getModInsertAdId() = this.modInsertAdId
    override fun setModInsertAdId(modInsertAdId: String) {
        this.modInsertAdId = modInsertAdId
    }

    private var mainInsertAdId = BaseApplication.baseApplication.getString(R.string.gdt_main_insert_adId)
    override fun getMainInsertAdId() = this.mainInsertAdId
    override fun setMainInsertAdId(mainInsertAdId: String) {
        this.mainInsertAdId = mainInsertAdId
    }

    /**
     * Reads the resource on every call instead of the splashAdId field, which is what getSplashId
     * returns.
     */
    override fun getSplashAdId() = BaseApplication.baseApplication.getString(R.string.gdt_splash_adId)

    /**
     * Wraps the key as the single custom_key entry of the developer extra map sent with the load
     * request; createInterstitial passes "interstitial".
     */
    private fun buildLoadParams(key:String): LoadAdParams? {
        val extraInfo: MutableMap<String, String> = HashMap()
        extraInfo["custom_key"] = key
        val loadAdParams = LoadAdParams()
        loadAdParams.setDevExtra(extraInfo)
        return loadAdParams
    }


    /**
     * The SDK is initialised with the application object rather than the context argument, and
     * with the app id from resources. initialized becomes true straight after, without waiting for
     * any SDK result.
     */
    override fun initSdk(context: Context) {
        AppLogger.log("GDTAdSdk.init:" + BaseApplication.baseApplication.getString(R.string.gdt_appId))
        GDTAdSdk.init(BaseApplication.baseApplication, BaseApplication.baseApplication.getString(R.string.gdt_appId))
        GlobalSetting.setPersonalizedState(0)
        setInitialized(true)
    }

    override fun getChannelName(): String {
        return "广点通广告"
    }

    /**
     * Only builds the ad and registers its listener; nothing is requested until loadRewardVideo.
     * onLoaded fires once the video is cached, onReward fires on close, and onError fires on any
     * SDK error.
     */
    override fun createRewardVideo(activity: Activity, onLoaded: () -> Unit, onReward: (Boolean)->Unit, onError: ()->Unit) {
        rewardVideoAd = RewardVideoAD(activity, BaseApplication.baseApplication.getString(R.string.gdt_reward_adId), object : RewardVideoADListener {
            override fun onADLoad() {
                // A fresh load clears the previous ad's state, so a reward from an earlier ad is
                // not reported for this one.
                valid = false
                rewarded = false
            }

            override fun onVideoCached() {
                valid = true
                onLoaded()
            }

            override fun onADShow() {
                valid = true
            }

            override fun onADExpose() {
            }

            override fun onReward(extras: MutableMap<String, Any>?) {
                rewarded = true
            }

            override fun onADClick() {
            }

            override fun onVideoComplete() {
            }

            // Closing reports to onReward whether the SDK's own reward callback fired for this ad.
            override fun onADClose() {
                valid = false
                onReward(rewarded)
            }

            override fun onError(adError: AdError?) {
                AppLogger.logWithTag("Better.Tan", adError?.errorMsg)
                onError()
            }
        })
    }

    override fun loadRewardVideo() {
        rewardVideoAd?.loadAD()
    }

    override fun showRewardVideo() {
        rewardVideoAd?.showAD()
    }

    /**
     * Replaces any earlier interstitial and requests a new one with adId, and the ad shows itself
     * once rendered. fail fires on no fill or on a render failure, success fires on exposure, and
     * click fires on a click.
     */
    override fun loadInterstitial(adId: String, videoMode: Boolean, fail: () -> Unit, success:() -> Unit, click: ()-> Unit) {

        // The listeners and the id must be assigned before createInterstitial runs, because it
        // reads these fields when it builds the ad.
        interstitialListener = object : UnifiedInterstitialADListener {
            override fun onNoAD(adError: AdError?) {
                fail()
                Log.d(TAG, "onNoAD,${adError?.errorMsg}")
            }

            override fun onADReceive() {
                Log.d(TAG, "onADReceive")
            }

            override fun onRenderSuccess() {
                Log.d(TAG, "onRenderSuccess")
                // The ad is shown as soon as it renders, so the caller never calls a show method
                // for interstitials.
                showInterstitial()
            }

            override fun onVideoCached() {
                Log.d(TAG, "onVideoCached")
            }

            override fun onRenderFail() {
                fail()
                Log.d(TAG, "onRenderFail")
            }

            override fun onADExposure() {
                Log.d(TAG, "onADExposure")
                success()
            }

            override fun onADClicked() {
                Log.d(TAG, "onADClicked")
                click()
            }

            override fun onADLeftApplication() {
                Log.d(TAG, "onADLeftApplication")
            }

            override fun onADOpened() {
                Log.d(TAG, "onADOpened")
            }

            override fun onADClosed() {
                Log.d(TAG, "onADClosed")
            }
        }

        // These callbacks only log video events; none of them reach the caller's callbacks.
        mediaListener = object : UnifiedInterstitialMediaListener {
            override fun onVideoInit() {
                Log.d(TAG, "onVideoInit")
            }

            override fun onVideoLoading() {
                Log.d(TAG, "onVideoLoading")
            }

            override fun onVideoReady(duration: Long) {
                Log.d(TAG, "onVideoReady")
            }

            override fun onVideoStart() {
                Log.d(TAG, "onVideoStart")
            }

            override fun onVideoPause() {
                Log.d(TAG, "onVideoPause")
            }

            override fun onVideoComplete() {
                Log.d(TAG, "onVideoComplete")
            }

            override fun onVideoError(adError: AdError?) {
                Log.d(TAG, "onVideoError")
            }

            override fun onVideoPageOpen() {
                Log.d(TAG, "onVideoPageOpen")
            }

            override fun onVideoPageClose() {
                Log.d(TAG, "onVideoPageClose")
            }
        }

        interstitialAdId = adId
        interstitialAd = createInterstitial()

        applyVideoOption()

        interstitialAd?.loadAD()
    }

    /**
     * The ad is closed, then destroyed, then the reference is dropped, so a later loadInterstitial
     * starts from null.
     */
    override fun destroyInterstitial() {

        if (interstitialAd != null) {
            interstitialAd!!.close()
            interstitialAd!!.destroy()
            interstitialAd = null
        }
    }

    /**
     * Fetches the splash ad and shows it in group in one step. The SDK gets group's context only
     * if it is an Activity, and null otherwise. success fires when the ad loads, fail fires when
     * there is no ad, and dismissal calls either click or close.
     */
    override fun showSplash(
        adId: String,
        group: ViewGroup?,
        fail: ()->Unit,
        success: ()->Unit,
        click: ()->Unit,
        close:()->Unit) {

        splashAd = SplashAD(group?.context as? Activity, adId, object : SplashADListener {
            override fun onADClicked() {
                // adClosed is set on click, so the dismissal that follows calls click() instead of
                // close(); it is reset there for the next splash on this instance.
                adClosed = true
            }

            override fun onADDismissed() {
                if(adClosed){
                    adClosed = false
                    click()
                } else{
                    close()
                }
            }

            override fun onADLoaded(expireTime: Long) {
                success()
            }

            override fun onNoAD(adError: AdError?) {
                AppLogger.logWithTag("Better.Tan", adError?.errorMsg)
                fail()
            }

            override fun onADExposure() {}

            override fun onADPresent() {}
            override fun onADTick(millisUntilFinished: Long) {}
        })
        splashAd?.fetchAndShowIn(group)
    }


    private var interstitialListener: UnifiedInterstitialADListener? = null

    private var mediaListener: UnifiedInterstitialMediaListener? = null
    private var interstitialAdId: String = ""
    /**
     * Tears down the previous interstitial first, so a provider holds at most one interstitial.
     */
    private fun createInterstitial(): UnifiedInterstitialAD? {
        if (interstitialAd != null) {
            interstitialAd!!.close()
            interstitialAd!!.destroy()
            interstitialAd = null
        }
        // This is always true here, because the block above sets the field to null.
        if (interstitialAd == null) {
            // The ad is requested with the id passed to loadInterstitial and the context from
            // setContext; null is passed when that context is unset or not an Activity.
            interstitialAd = UnifiedInterstitialAD(context as? Activity, interstitialAdId, interstitialListener)
            interstitialAd!!.setMediaListener(mediaListener)
            interstitialAd!!.setLoadAdParams(buildLoadParams("interstitial"))
        }
        return interstitialAd
    }


    /**
     * Applies a VideoOption built with every builder default; nothing is customised.
     */
    private fun applyVideoOption() {
        val builder = VideoOption.Builder()
        val build = builder.build()

        interstitialAd?.setVideoOption(build)
    }

    private fun showInterstitial() {
        // When the SDK reports the ad as not valid, nothing is shown and none of the caller's
        // callbacks are called from here.
        if (interstitialAd != null && interstitialAd!!.isValid) {
            interstitialAd?.show()
        }
    }
    private val TAG = "GDTAdImp"
}
