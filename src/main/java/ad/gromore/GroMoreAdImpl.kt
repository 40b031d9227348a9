/*
 * Drives the TTAdSdk mediation SDK for reward, splash and full-screen ads. init starts the SDK.
 * prepareReward must run before loadRewardAd because it stores the activity, callbacks, ad native
 * and slot that the load uses. The cached callback keeps the ready ad, attaches its listener, sets
 * isValid and calls onLoaded. showRewardAd then plays that ad once and drops it. Splash and
 * full-screen loads use the activity stored by bindActivity rather than the reward activity.
 */
package ad.gromore

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.mtesttools.api.TTMediationTestTool
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.bytedance.sdk.openadsdk.mediation.MediationConstant
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import u.t.b.h.n.ConfigPrefs
import u.t.b.h.n.ImageLoader
import u.t.b.h.n.SdkInitializer
import u.t.b.j.ApiUrls
import java.lang.ref.WeakReference

class GroMoreAdImpl: AdProviderBase(),AdManager {
    private val tag = "GroMoreAdImp"
    override var isRewardLoaded: Boolean = false
    override var splashId: String = BaseApplication.getApplication().getString(R.string.gro_splash_adId)
    override var extraId: String = ""
    /**
     * Set true only in onRewardVideoCached(ad) after the held ad reports ready. It is cleared on
     * close, skip, video error or a not-ready cache.
     */
    override var isValid: Boolean = false

    override var isInit: Boolean =false

    override fun showRewardAd() {
        // loadRewardAd only starts an asynchronous request, so the show below acts on whatever ad
        // is already held. A null rewardVideoAd shows nothing, and the new ad arrives later
        // through onRewardVideoCached.
        if(!isValid)loadRewardAd()
        rewardVideoAd?.showRewardVideoAd(
            rewardActivityRef?.get(),
            TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
            null
        )
        // Dropping the reference lets each cached ad be shown once. isValid is reset by the
        // listener's close, skip or error, not here.
        rewardVideoAd =null
    }

    override var modInsertId: String =
        BaseApplication.getApplication().getString(R.string.gro_mod_insert_adId)
    override var mainInsertId: String=
        BaseApplication.getApplication().getString(R.string.gro_main_insert_adId)

    override fun loadRewardAd() {
            // Uses adNative and rewardSlot from prepareReward. If adNative is still null, the ?.
            // call skips the request and no callback fires.
            adNative?.loadRewardVideoAd(rewardSlot, object : TTAdNative.RewardVideoAdListener {

                override fun onError(code: Int, message: String?) {
                    // onError is whatever prepareReward stored last, and it may be null if
                    // prepareReward never ran.
                    onError?.invoke()
                    Log.d(tag, "onError: $code, $message")
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    // The flag is true only for an ad that the cached callback stored with its
                    // listener attached.
                    isValid = rewardVideoAd?.getMediationManager()?.isReady() == true
                    Log.d(tag, "Callback --> onRewardVideoAdLoad")
                }

                override fun onRewardVideoCached() {
                    Log.d(tag, "Callback --> onRewardVideoCached  deprecated")
                    // The no-argument variant receives no ad, so it can only re-check the ad
                    // already held.
                    isValid = rewardVideoAd?.getMediationManager()?.isReady() == true
                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    Log.d(tag, "Callback --> onRewardVideoCached new")
                    rewardVideoAd = ad
                    // The listener and onLoaded depend on the mediation manager reporting ready;
                    // if it is not ready, the ad is dropped and onError is called.
                    if (rewardVideoAd != null && rewardVideoAd!!.getMediationManager().isReady()) {
                        // The listener reads the onReward, onError and rewardEarned fields when it
                        // fires, so a later prepareReward changes which callbacks this ad reports
                        // to.
                        rewardVideoAd!!.setRewardAdInteractionListener(object :
                            TTRewardVideoAd.RewardAdInteractionListener {

                            override fun onAdShow() {
                                // Reset at each show, so a reward from an earlier showing never
                                // carries into this one's onAdClose result.
                                rewardEarned = false
                                Log.d(tag, "Callback --> rewardVideoAd show")
                            }

                            override fun onAdVideoBarClick() {
                                Log.d(tag, "Callback --> rewardVideoAd bar click")
                            }

                            override fun onAdClose() {
                                isValid = false
                                // Reports true if onRewardVerify or onRewardArrived reported a
                                // valid reward during this showing.
                                onReward?.invoke(rewardEarned)
                                Log.d(tag, "Callback --> rewardVideoAd close")
                            }

                            override fun onSkippedVideo() {
                                // A skip clears validity but reports nothing. onReward is called
                                // only from onAdClose.
                                isValid = false
                                Log.d(tag, "Callback --> rewardVideoAd has onSkippedVideo")
                            }

                            override fun onVideoComplete() {
                                Log.d(tag, "Callback --> rewardVideoAd complete")
                            }

                            override fun onRewardVerify(
                                rewardVerify: Boolean,
                                rewardAmount: Int,
                                rewardName: String?,
                                errorCode: Int,
                                errorMsg: String?
                            ) {
                                // Set to true only when verified with no error code.
                                if (rewardVerify && errorCode == 0) rewardEarned = true
                                Log.d(
                                    tag, "Callback --> " + "verify:" + rewardVerify + " amount:"
                                            + rewardAmount + " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg
                                )
                            }

                            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                                // Either this or onRewardVerify can set the flag. Only onAdShow
                                // clears it, so one valid report in a showing is enough.
                                if (isRewardValid) rewardEarned = true
                                Log.d(tag, "Callback --> $isRewardValid")
                            }

                            override fun onVideoError() {
                                // Video failure goes to the same onError used for load failures,
                                // so the caller cannot tell the two apart.
                                isValid = false
                                onError?.invoke()
                                Log.d(tag, "Callback --> rewardVideoAd error")
                            }
                        })
                        // Set only after the listener is attached, so an ad that is flagged valid
                        // always reports its close and errors.
                        isValid = true
                        onLoaded?.invoke()
                    } else {
                        rewardVideoAd = null
                        isValid = false
                        onError?.invoke()
                    }
                }
            })
    }

    fun loadImage(imageView: ImageView, url: String) {
        // Passed by function reference to the test tool in init, which uses it to load images.
        ImageLoader.displayImage(BaseApplication.getApplication(), url, imageView)
    }

    override fun bindActivity(index: Int, context: Context) {
        if (context is Activity) {
            // A weak reference keeps this object from holding a finished Activity alive. A
            // non-Activity context leaves the previous reference unchanged.
            activityRef = WeakReference(if (context is Activity) context as Activity else null)
        }
    }

    override fun loadSplashAd(
        adId: String,
        container: ViewGroup?,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit,
        close: () -> Unit
    ) {
        // Both ids are read from resources and go into the mediation splash request with the
        // Pangle network constant. The adId argument is used separately as the slot code id.
        val slotID = BaseApplication.getApplication().getString(R.string.gro_pocket_adId)
        val appID = BaseApplication.getApplication().getString(R.string.csj_appId)
        val mediationSplashRequestInfo =
            object : MediationSplashRequestInfo(MediationConstant.ADN_PANGLE, slotID, appID, "") {}
        var containerHeight = ApiUrls.DEFAULT_SIZE // 容器高度（像素），无容器时用默认值
        var containerWidth = ApiUrls.DEFAULT_SIZE // 容器宽度（像素），无容器时用默认值
        if (container != null) {
            // Before layout a view reports 0 for width and height, and those zeros fall through to
            // the defaults below.
            containerHeight = container.height
            containerWidth = container.width
        }
        // A size of zero or less becomes 1920 high by 1080 wide. For example, an unlaid container
        // of 0 by 0 requests 1080x1920, while a 720x1280 container requests 720x1280.
        var estimatedValidHeight = if (containerHeight <= 0.0) {
            1920
        } else {
            containerHeight.toInt()
        }
        var estimatedValidWidth = if (containerWidth <= 0.0) {
            1080
        } else {
            containerWidth.toInt()
        }
        // The ad native is built from the bound activity, which is null if bindActivity was never
        // called with an Activity.
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activityRef?.get())
        val splashAdSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setImageAcceptedSize(estimatedValidWidth, estimatedValidHeight)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMediationSplashRequestInfo(mediationSplashRequestInfo)
                    .build()
            )
            .setAdCount(1)
            .build()
        val mediationManager = TTAdSdk.getMediationManager()
        // The preload runs only when the SDK returns a mediation manager, and it is issued before
        // the actual load below.
        if (mediationManager != null) {
            mediationManager.preload(
                activityRef?.get(),
                listOf(
                    MediationPreloadRequestInfo(
                        3,
                        splashAdSlot,
                        listOf(adId)
                    )
                ),
                ApiUrls.PRELOAD_NUM,
                ApiUrls.PRELOAD_NUM
            )
        }

        mTTAdNative.loadSplashAd(splashAdSlot, object : TTAdNative.SplashAdListener {
            override fun onError(code: Int, message: String?) {
                // Load errors call fail before logging. The splash path has no separate error
                // callback.
                fail()
                Log.d(tag, "onError code = $code msg = $message")
            }

            override fun onSplashAdLoad(ad: TTSplashAd?) {
                Log.i(tag, "onSplashAdLoad")
                // A null ad gets no listener and adds no view, and fail is called.
                if (ad != null) {
                    ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                        override fun onAdClicked(view: View?, type: Int) {
                            click()
                            Log.d(tag, "onAdClicked")
                        }

                        override fun onAdShow(view: View?, type: Int) {
                            // success fires when the splash is shown, not when it loads, so a
                            // loaded ad that never appears never reports success.
                            success()
                            Log.d(tag, "onAdShow")
                        }

                        override fun onAdSkip() {
                            // Skip and normal expiry both end in close, so callers handle either
                            // ending the same way.
                            close()
                            Log.d(tag, "onAdSkip")
                        }

                        override fun onAdTimeOver() {
                            close()
                            Log.d(tag, "onAdTimeOver")
                        }
                    })
                }
                val splashView = ad?.splashView
                if (splashView != null) {
                    // Clearing the container first leaves the splash as its only child. With a
                    // null container the view is never attached, but fail is not called either.
                    container?.removeAllViews()
                    container?.addView(splashView) // 填充你的布局容器
                } else {
                    // Reached when the ad is null or has no view, so fail covers both cases.
                    fail()
                }
            }

            override fun onTimeout() {
                fail()
                Log.d(tag, "onTimeout")
            }
        })
    }

    override fun loadFullScreenAd(
        adId: String,
        isPreload: Boolean,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit
    ) {
        // Without a live, unfinished bound activity the method returns at once and calls neither
        // fail nor success.
        val activity = activityRef?.get()
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            val adNative = TTAdSdk.getAdManager().createAdNative(activity)
            adNative.loadFullScreenVideoAd(
                AdSlot.Builder().setCodeId(adId)
                    .setAdCount(1)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build(),
                object : TTAdNative.FullScreenVideoAdListener {
                    override fun onError(code: Int, msg: String?) {
                        fail()
                        Log.d(tag, "插屏 onError:$code,$msg")
                    }

                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                        // The load callback only logs. Storing and showing the ad wait for the
                        // cached callback with the ad.
                        Log.d(tag, "插屏 onFullScreenVideoAdLoad")
                    }

                    override fun onFullScreenVideoCached() {
                        Log.d(tag, "插屏 onFullScreenVideoCached")
                    }

                    // Shown as soon as it is cached and ready, unless this is a preload, which only
                    // keeps it; if it is not ready, fail is called.
                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                        Log.d(tag, "插屏 onFullScreenVideoCached")
                        // A null cached ad calls neither fail nor success.
                        if (ad != null) {
                            if (ad!!.mediationManager.isReady()) {
                                // The ready ad replaces any earlier one held in fullScreenAd.
                                fullScreenAd = ad
                                fullScreenAd?.setFullScreenVideoAdInteractionListener(object :
                                    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                                    override fun onAdShow() {}

                                    override fun onAdVideoBarClick() {
                                        click()
                                    }

                                    override fun onAdClose() {}

                                    override fun onVideoComplete() {}

                                    override fun onSkippedVideo() {}
                                })
                                // success is called whether or not the ad was shown, so a preload
                                // also reports success once the ad is ready.
                                if (!isPreload) fullScreenAd?.showFullScreenVideoAd(activity!!)
                                success()
                            } else {
                                Log.i(tag, "RewardVideo is not ready")
                                fail()
                            }
                        }
                    }
                }
            )
        }
    }

    override val adName: String ="GroMore广告"

    override val splashAdId: String =
        BaseApplication.getApplication().getString(R.string.gro_splash_adId)

    /**
     * Holds the activity used by the splash and full-screen paths, kept separate from
     * rewardActivityRef, which only the reward path uses.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var fullScreenAd: TTFullScreenVideoAd? = null

    /**
     * These three are set by prepareReward and called from the reward load and interaction
     * listeners.
     */
    private var onLoaded: (() -> Unit)? = null
    private var onReward: ((Boolean) -> Unit)? = null
    private var onError: (() -> Unit)? = null
    /**
     * Set by onRewardVerify or onRewardArrived during a showing, and passed to onReward when the
     * ad closes.
     */
    private var rewardEarned = false
    private var rewardActivityRef: WeakReference<Activity>? = null
    private var adNative: TTAdNative? = null
    private var rewardSlot: AdSlot? = null
    private var rewardVideoAd: TTRewardVideoAd? = null

    override fun prepareReward(
        activity: Activity,
        onLoaded: () -> Unit,
        onReward: (Boolean) -> Unit,
        onError: () -> Unit
    ) {
        // Calling this again replaces every stored callback and the slot, including those seen by
        // an already attached reward listener.
        rewardActivityRef = WeakReference(activity)
        this.onLoaded = onLoaded
        this.onReward = onReward
        this.onError = onError
        // Creates the ad native that loadRewardAd uses; until this runs, reward loads do nothing.
        adNative = TTAdSdk.getAdManager().createAdNative(activity)
        val slotId = BaseApplication.getApplication().getString(R.string.gro_reward_adId)
        rewardSlot = AdSlot.Builder()
            .setCodeId(slotId)
            .setAdCount(1)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
    }

    override fun init(context: Context) {
        // The SDK is always given the application context, whatever context is passed in. isInit
        // is set as soon as initialize returns.
        SdkInitializer.initialize(BaseApplication.getApplication())
        isInit = true
        // The test tool launches only when this preference is true, and it defaults to false when
        // absent.
        if (ConfigPrefs.getBoolean(context, "syvimex_gromore", false)) {
            TTMediationTestTool.launchTestTools(BaseApplication.getApplication(), ::loadImage)
        }
    }

}
