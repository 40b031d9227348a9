/*
 * Wraps the GDT (com.qq.e) SDK behind the app's splash, full-screen and reward-video interfaces.
 * initSdk configures and starts the SDK. A reward video needs setCallbacks first, which builds the
 * SDK object that the load and show methods then use. The reward result is reported only when the
 * video closes. An interstitial needs bindActivity first, because createInterstitialAd takes its
 * Activity from the stored context. The interstitial is shown as soon as it has rendered. A splash
 * ad is loaded and shown in one call into the given container.
 */
package ads.gromore

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup

import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ActivityStackManager
import com.torvenix.pellanix.basecommons.utils.AdvConfigHelper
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

class GdtAd : SplashAd,FullScreenAd,RewardVideoAd {
    override fun getAdName(): String {
        return name
    }
    override fun setValid(isValid: Boolean) {
        this.valid = isValid
    }
    override fun setInitialized(isInit: Boolean) {
        this.init = isInit
    }
    override fun isInit(): Boolean {
        return init
    }
    override fun isValid(): Boolean {
        return valid
    }

    override fun loadRewardVideoAd() {
        rewardVideoAd?.let { ad -> ad.loadAD() }
    }

    /**
     * The bundle is not read; this does the same as loadRewardVideoAd, and nothing happens if
     * setCallbacks has not built the ad yet.
     */
    override fun loadRewardVideoWithTask(data: Bundle?) {
        rewardVideoAd?.let { ad ->
            ad.loadAD()
        }
    }

    /**
     * Only shows the ad, so a load must already have finished.
     */
    override fun loadAndShowRewardVideo() {
        rewardVideoAd?.let { ad ->
            ad.showAD()
        }
    }

    /**
     * Each call replaces the previous reward ad and resets the two flags. A reward counts only
     * after onADShow clears rewardable. For example, show → reward → close passes true to the
     * caller, but a reward that arrives before show leaves rewarded false.
     */
    override fun setCallbacks(adId: String?, bindActivity: Activity, onLoaded: () -> Unit, onReward:(isRewarded:Boolean) -> Unit, onError:() -> Unit,) {
        rewarded = false
        rewardable = true
        rewardVideoAd = RewardVideoAD(bindActivity, adId, object : RewardVideoADListener {
            override fun onADLoad() {
                // Not ready until onVideoCached, which is when the caller's onLoaded runs.
                setValid(false)
            }

            override fun onVideoCached() {
                setValid(true)
                onLoaded()
            }

            override fun onADShow() {
                setRewardable(false)
                setValid(true)
            }

            override fun onADExpose() {
            }

            override fun onReward(map: Map<String, Any>?) {
                // 视频展示后才记为已获得奖励
                if (!isRewardable()) {
                    setRewarded(true)
                }
            }

            override fun onADClick() {
            }

            override fun onVideoComplete() {
            }

            override fun onADClose() {
                setValid(false)
                // Passes the accumulated rewarded flag to the caller's onReward, once per close.
                onReward(hasRewarded())
            }

            override fun onError(adError: AdError?) {
                // Restores rewardable so that a reward event after a failure is not counted
                // without a new show.
                setRewardable(true)
                adError?.errorMsg?.let { Log.d(tag,it) }
                onError()
            }
        })
    }

    override fun showRewardVideo(data: Bundle?) {
        rewardVideoAd?.showAD()
    }

    /**
     * Marks itself initialized right after requesting the start, before and whatever the outcome
     * of GDTAdSdk.start's asynchronous result.
     */
    override fun initSdk(context: Context) {
        var gdtAppId = AdvConfigHelper.getConfigValue("gdt_ad_appid")
        Log.i(tag, "gdtAppId = $gdtAppId")
        // A null or empty configured id falls back to the bundled string resource. The application
        // is used instead of the context parameter.
        GDTAdSdk.initWithoutStart(BaseApplication.getApplication(), if (TextUtils.isEmpty(gdtAppId)) BaseApplication.getApplication().getString(R.string.gdt_appId) else gdtAppId)
        GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
            override fun onStartSuccess() {
                Log.i(tag, "广点通初始化成功")
            }

            override fun onStartFailed(error: Exception?) {
                Log.i(tag, "广点通初始化失败：" + error?.message)
            }
        })
        GlobalSetting.setPersonalizedState(0)
        setInitialized(true)
    }

    private var rewardVideoAd: RewardVideoAD? = null
    private var interstitialAd: UnifiedInterstitialAD? = null
    private var interstitialListener: UnifiedInterstitialADListener? = null
    private var mediaListener: UnifiedInterstitialMediaListener? = null
    /**
     * Set by bindActivity; createInterstitialAd casts it to Activity, so a non-Activity context
     * passes null to the SDK.
     */
    private var context: Context? = null
    /**
     * True until a reward video is shown; while true, onReward events are ignored.
     */
    private var rewardable = true
    /**
     * Set by a splash click and consumed by the next dismissal.
     */
    private var clicked = false
    private var rewarded = false
    private var valid = false

    private var splashAd: SplashAD? = null

    private var init = false

    private val tag = "GDTAdImp"
    private  val name = "广点通广告"

    /**
     * Only drops the reference; the SDK object gets no destroy call here.
     */
    override fun destroyRewardVideoAd() {
        rewardVideoAd = null
    }

    override fun loadSplashAd(adId: String?, container: ViewGroup?,fail: () -> Unit,success: () -> Unit,click: () -> Unit,close: () -> Unit) {
        // The Activity comes from the container's context, so a null container or a non-Activity
        // context passes null.
        splashAd = SplashAD(container?.context as? Activity, adId, object : SplashADListener {
            override fun onADDismissed() {
                // A dismissal after a click calls click instead of close; the flag is then reset
                // for the next splash on this instance.
                if (clicked) { clicked = false; click() } else close()
            }

            override fun onNoAD(adError: AdError?) {
                adError?.errorMsg?.let { Log.d(tag, it) }
                fail()
            }

            override fun onADPresent() {
            }

            override fun onADClicked() {
                clicked = true
            }

            override fun onADTick(millisUntilFinished: Long) {
            }

            override fun onADExposure() {
            }

            // success fires on load, before the ad is actually presented.
            override fun onADLoaded(expireTimestamp: Long) {
                success()
            }
        })
        // Requests the ad and displays it in the container once it arrives.
        splashAd?.showFullScreenAd(container)
    }

    override fun loadFullScreenAd(adId: String?, activity: Activity,fail : (String) -> Unit,success:() -> Unit,click:() -> Unit,close:() -> Unit) {
        interstitialListener = object : UnifiedInterstitialADListener {
            override fun onADReceive() {
                Log.d(tag, "onADReceive")
            }

            override fun onRenderSuccess() {
                Log.d(tag, "onRenderSuccess")
                // Display waits for rendering so that show is never called on an unrendered ad.
                showInterstitialAd()
            }

            override fun onRenderFail() {
                fail("onRenderFail")
                Log.d(tag, "onRenderFail")
            }

            override fun onADExposure() {
                Log.d(tag, "onADExposure")
                success()
            }

            override fun onADClicked() {
                Log.d(tag, "onADClicked")
                click()
            }

            override fun onADClosed() {
                Log.d(tag, "onADClosed")
                close()
            }

            override fun onADLeftApplication() {
                Log.d(tag, "onADLeftApplication")
            }

            override fun onNoAD(adError: AdError?) {
                // With a null adError the message reads "onNoAD,null".
                fail("onNoAD," + adError?.errorMsg)
                Log.d(tag, "onNoAD," + adError?.errorMsg)
            }

            override fun onADOpened() {
                Log.d(tag, "onADOpened")
            }

            override fun onVideoCached() {
                Log.d(tag, "onVideoCached")
            }

        }
        mediaListener = object : UnifiedInterstitialMediaListener {
            override fun onVideoInit() {
                Log.d(tag, "onVideoInit")
            }

            override fun onVideoLoading() {
                Log.d(tag, "onVideoLoading")
            }

            override fun onVideoReady(videoDurationMS: Long) {
                Log.d(tag, "onVideoReady")
            }

            override fun onVideoStart() {
                Log.d(tag, "onVideoStart")
            }

            override fun onVideoPause() {
                Log.d(tag, "onVideoPause")
            }

            override fun onVideoComplete() {
                Log.d(tag, "onVideoComplete")
            }

            override fun onVideoError(error: AdError?) {
                Log.d(tag, "onVideoError")
            }

            override fun onVideoPageOpen() {
                Log.d(tag, "onVideoPageOpen")
            }

            override fun onVideoPageClose() {
                Log.d(tag, "onVideoPageClose")
            }
        }
        // The listeners must be assigned first, because createInterstitialAd passes
        // interstitialListener to the constructor and attaches mediaListener; otherwise the
        // previous or null listeners would be used.
        interstitialAd = createInterstitialAd(adId)
        applyVideoOption()
        interstitialAd?.loadAD()

    }

    override fun bindActivity(context: Context) {
        this.context = context
    }

    /**
     * Close and destroy run before the reference is cleared. The current activity is finished only
     * when an ad existed.
     */
    override fun destroyFullScreenAd() {
        interstitialAd?.close()
        interstitialAd?.destroy()
        if (interstitialAd != null) {
            ActivityStackManager.getCurrentActivity()?.let { it.finish() }
        }
        interstitialAd = null
    }

    fun applyVideoOption() {
        // Builds a default VideoOption with no settings changed.
        val builder = VideoOption.Builder()
        interstitialAd?.setVideoOption(
            builder
                .build()
        )
    }

    private fun showInterstitialAd() {
        // Skips display unless the SDK reports the ad as valid.
        if (interstitialAd?.isValid == true) {
            interstitialAd?.show()
        }
    }

    fun isRewardable() : Boolean {
        return rewardable
    }

    fun hasRewarded() :Boolean {
        return rewarded;
    }

    fun setRewarded(rewarded: Boolean) {
        this.rewarded = rewarded
    }

    fun setRewardable(rewardable: Boolean) {
       this.rewardable = rewardable
    }

    /**
     * Closes and destroys any earlier interstitial before replacing it, so only one is held at a
     * time.
     */
    fun createInterstitialAd(adId: String?): UnifiedInterstitialAD? {
        interstitialAd?.close()
        interstitialAd?.destroy()
        interstitialAd = null
        interstitialAd = UnifiedInterstitialAD(context as? Activity, adId, interstitialListener)
        interstitialAd?.setMediaListener(mediaListener)
        interstitialAd?.setLoadAdParams(buildLoadAdParams())
        return interstitialAd
    }

    /**
     * Tags each load request with a one-entry map, custom_key = "interstitial".
     */
    fun buildLoadAdParams(): LoadAdParams? {
        val extraInfoMap: MutableMap<String, String> = HashMap()
        extraInfoMap["custom_key"] = "interstitial"
        val loadAdParams = LoadAdParams()
        loadAdParams.devExtra = extraInfoMap

        return  loadAdParams

    }



}
