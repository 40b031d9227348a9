/*
 * Wraps the TTAdSdk mediation API behind the app's SplashAd, FullScreenAd, FeedAd and
 * RewardVideoAd interfaces and turns SDK listener events into the plain Kotlin callbacks those
 * interfaces take. Splash, full-screen and feed loads each build an AdSlot, ask the SDK for a
 * loader and report only through the lambdas passed to that call. Reward video keeps state between
 * calls: setCallbacks stores the code id, activity and callbacks, a load caches the ad in
 * rewardVideoAd and marks the object valid, and a show call plays it and clears the field.
 * loadSplashAd takes its activity from bindActivity, so that call has to come first. The reward
 * flags valid, rewardArrived and videoError are fields, so a new reward load resets the state of
 * the one before it.
 */
package ads.gromore

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ActivityStackManager
import com.torvenix.pellanix.basecommons.utils.AdvConfigHelper
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.AppInfoUtil
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.utils.SdkInitHelper
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.qq.e.ads.cfg.VideoOption
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.utils.ConvertUtils
import java.lang.ref.WeakReference

/**
 * One instance holds at most one reward ad, one full-screen ad and one feed ad; a new load of the
 * same kind overwrites the field.
 */
class GroMoreAd : SplashAd, FullScreenAd, FeedAd, RewardVideoAd {
    /**
     * Read only by loadSplashAd and filled by bindActivity; the weak reference lets a finished
     * activity be collected, so get() may return null.
     */
    private var activityRef: WeakReference<Activity>? = null
    private val tag = "GroMoreAdImp"
    private val adName = "GroMore广告"
    private var rewardVideoAd: TTRewardVideoAd? = null
    private var fullScreenAd: TTFullScreenVideoAd? = null
    private var feedAd: TTFeedAd? = null//信息流广告

    /**
     * True once a reward ad has been cached and is ready, false again after close, skip or video
     * error. The show methods start a new load when it is false.
     */
    private var valid = false
    /**
     * Reports only that initSdk ran, not that the SDK itself was initialised.
     */
    private var initialized = false
    private var onLoaded: (() -> Unit)? = null
    private var onReward: ((Boolean) -> Unit)? = null
    private var onError: (() -> Unit)? = null

    /**
     * Activity from setCallbacks, used to create the reward loader and to show the reward ad.
     */
    private var taskActivityRef: WeakReference<Activity>? = null
    private var userId = ""
    private var taskId = 0
    private var codeId: String? = null
    /**
     * ttAdNative and adSlot stay in fields so that loadRewardVideoWithTask can reuse them when the
     * task and user are unchanged.
     */
    private var ttAdNative: TTAdNative? = null
    private var adSlot: AdSlot? = null
    /**
     * Set by either reward callback during a showing, cleared at load and at show, and handed to
     * onReward when the ad closes.
     */
    private var rewardArrived = false
    /**
     * Once a video error is seen, no later reward callback can set rewardArrived for that load.
     */
    private var videoError = false
    /**
     * Must be called before any reward load or show, because those read codeId, taskActivityRef
     * and the three callbacks from the fields set here.
     */
    override fun setCallbacks(
        codeId: String?,
        activity: Activity,
        onLoaded: () -> Unit,
        onReward: (Boolean) -> Unit,
        onError: () -> Unit
    ) {
        this.codeId = codeId
        taskActivityRef = WeakReference(activity)
        this.onLoaded = onLoaded
        this.onReward = onReward
        this.onError = onError
        // Forces the next loadRewardVideoWithTask to rebuild its slot. For example, after a slot
        // built for taskId 7, calling this and then loading taskId 7 again for the same user
        // rebuilds, because the stored taskId is now 0.
        taskId = 0
    }

    /**
     * Loads a reward ad with a plain slot that has no user id and no extra data; compare
     * loadRewardVideoWithTask.
     */
    override fun loadRewardVideoAd() {
        // Cleared first so a reward or error from an earlier showing does not leak into this load.
        rewardArrived = false
        videoError = false
        val adManager = TTAdSdk.getAdManager()
        ttAdNative = adManager?.createAdNative(taskActivityRef?.get())
        // A null or empty codeId falls back to the gro_mod_reward_adId string resource; the !! is
        // reached only when codeId is non-empty.
        adSlot = AdSlot.Builder()
            .setCodeId(if (TextUtils.isEmpty(codeId)) BaseApplication.context.getString(R.string.gro_mod_reward_adId) else codeId!!)
            .setAdCount(1)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
        val adNativeLoader = ttAdNative
        // With no ad manager from the SDK, ttAdNative is null, onError fires and nothing is
        // requested.
        if (adSlot == null || adNativeLoader == null) {
            onError?.invoke()
            return
        }
        adNativeLoader.loadRewardVideoAd(adSlot!!, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                onError?.invoke()
                Log.d(tag, "onError: $code, $message")
            }

            // The ad passed here is not stored; the field and its listener are set only in
            // onRewardVideoCached(ad).
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                setValid(rewardVideoAd != null)
                Log.d(tag, "Callback --> onRewardVideoAdLoad")
            }

            override fun onRewardVideoCached() {
                // 视频缓存到本地的回调
                Log.d(tag, "Callback --> onRewardVideoCached  deprecated")
                setValid(true)
            }

            // Stores the ad and, only when its mediation manager reports ready, attaches the
            // listener, sets valid and calls onLoaded. A cached ad that is not ready stays in the
            // field, but valid is not set and onLoaded is not called.
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                // 视频缓存到本地的回调
                Log.d(tag, "Callback --> onRewardVideoCached new")
                rewardVideoAd = ad
                if (rewardVideoAd != null && rewardVideoAd!!.mediationManager.isReady) {
                    rewardVideoAd!!.setRewardAdInteractionListener(object :
                        TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() {
                            // 视频广告的展示回调
                            rewardArrived = false
                            Log.d(tag, "Callback --> rewardVideoAd show")
                        }

                        override fun onAdVideoBarClick() {
                            // 视频广告的点击回调
                            Log.d(tag, "Callback --> rewardVideoAd bar click")
                        }

                        override fun onAdClose() {
                            // 视频广告关闭回调
                            setValid(false)
                            // onReward gets true only if onRewardArrived or onRewardVerify
                            // reported a valid reward during this showing before any video error.
                            onReward?.invoke(rewardArrived)
                            Log.d(tag, "Callback --> rewardVideoAd close")
                        }

                        override fun onVideoError() {
                            // 视频广告视频出错回调
                            setValid(false)
                            // videoError is set before onError runs, so any reward callback that
                            // arrives later in this load is ignored.
                            videoError = true
                            onError?.invoke()
                            Log.d(tag, "Callback --> rewardVideoAd error")
                        }

                        // This callback and onRewardVerify both write the same flag, so either one
                        // reporting a valid reward is enough.
                        override fun onRewardArrived(
                            isRewardValid: Boolean,
                            rewardType: Int, bundle: Bundle?
                        ) {
                            // 视频广告奖励回调
                            if (!videoError && isRewardValid) rewardArrived = true
                            Log.d(tag, "Callback --> " + isRewardValid)
                        }

                        // Skipping only clears valid; it does not call onReward itself, which
                        // happens only in onAdClose.
                        override fun onSkippedVideo() {
                            setValid(false)
                            Log.d(tag, "Callback --> rewardVideoAd has onSkippedVideo")
                        }

                        override fun onVideoComplete() {
                            Log.d(tag, "Callback --> rewardVideoAd complete")
                        }

                        override fun onRewardVerify(
                            rewardVerify: Boolean, rewardAmount: Int,
                            rewardName: String?, errorCode: Int, errorMsg: String?
                        ) {
                            // 视频广告奖励回调
                            if (!videoError && rewardVerify) rewardArrived = true
                            val logString = ("verify:" + rewardVerify + " amount:" + rewardAmount +
                                    " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg)
                            Log.d(tag, "Callback --> $logString")
                        }
                    })
                    setValid(true)
                    onLoaded?.invoke()
                }
            }
        })
    }

    /**
     * Starts a load when nothing valid is held, then shows whatever rewardVideoAd holds at that
     * moment. The activity from the weak reference is passed even if it is null.
     */
    override fun loadAndShowRewardVideo() {
        if (!isValid()) {
            loadRewardVideoAd()
        }
        if (rewardVideoAd != null) {
            rewardVideoAd!!.showRewardVideoAd(taskActivityRef?.get(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null)
        }
        // Cleared whether or not a show happened, so each cached ad is shown at most once through
        // this method.
        rewardVideoAd = null
    }


    /**
     * Mediation splash request built from a code id and an app id, with the other two constructor
     * arguments fixed.
     */
    class SplashRequestInfo(codeId: String?, appId: String?) :
        MediationSplashRequestInfo("pangle", codeId, appId, "")
    /**
     * The codeId argument goes into the AdSlot, while the mediation request always uses the
     * gro_pocket_adId resource as its code id. The loader is created from the activity set by
     * bindActivity.
     */
    override fun loadSplashAd(
        codeId: String?,
        adContainer: ViewGroup?,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit,
        close: () -> Unit
    ) {
        /**
         * An empty or missing configured app id falls back to the csj_appId resource;
         * TextUtils.isEmpty treats null as empty.
         */
        val appId = AdvConfigHelper.getString("csj_ad_appid")
        val splashCodeId =  BaseApplication.context.getString(R.string.gro_pocket_adId)
       val id = if (TextUtils.isEmpty(appId)) BaseApplication.context.getString(R.string.csj_appId) else appId
        val mediationSplashRequestInfo = SplashRequestInfo(splashCodeId,id)
        /**
         * With a null container, the value from AppConfig is used. Any size of 0 or less becomes
         * 1080 wide by 1920 high, so a container that has not been laid out yet, which reports 0
         * for both, gets exactly that size.
         */
        var screenHeight = adContainer?.height ?: AppConfig.sortMode
        var screenWidth = adContainer?.width ?: AppConfig.sortMode
        if (screenHeight <= 0) {
            screenHeight = 1920
        }
        if (screenWidth <= 0) {
            screenWidth = 1080
        }
        //创建TTAdNative对象
        val adNativeLoader = TTAdSdk.getAdManager()?.createAdNative(activityRef?.get())
        //创建广告请求参数AdSlot,设置广告宽高,单位为像素
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(screenWidth, screenHeight)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMediationSplashRequestInfo(mediationSplashRequestInfo)
                    .build()
            )
            .setAdCount(1)
            .build()

        /**
         * Local failures call fail before any SDK request is made.
         */
        if (adSlot == null) {
            fail()
            return
        }
        /**
         * When a mediation manager exists, a preload for the same slot and codeId is issued before
         * the load, with the platform code passed for both of the last two arguments. It runs even
         * if the loader check below then fails.
         */
        val mediationManager = TTAdSdk.getMediationManager()
        if (mediationManager != null) {
            val requestInfo = MediationPreloadRequestInfo(
                3,
                adSlot,
                listOf(codeId)
            )
            val platform = AppConfig.platformCode
            mediationManager.preload(activityRef?.get(), listOf(requestInfo), platform, platform)
        }
        /**
         * A null loader, for example when the ad manager is missing, ends here with fail and no
         * load.
         */
        if (adNativeLoader == null){
            fail()
            return
        }
        //请求广告，对请求回调的广告作渲染处理
        adNativeLoader.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
            // Nothing is shown on load success; the view goes into the container only once
            // rendering succeeds, and success runs when the SDK reports the ad as shown.
            override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd?) {
                if (csjSplashAd != null) {
                    csjSplashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                        override fun onSplashAdShow(ad: CSJSplashAd?) {
                            success()
                            Log.d(tag, "onSplashAdShow")
                        }

                        override fun onSplashAdClick(ad: CSJSplashAd?) {
                            click()
                            Log.d(tag, "onSplashAdClick")
                        }

                        override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                            close()
                        }
                    })
                    val csjSplashView = csjSplashAd.splashView
                    if (csjSplashView != null) {
                        // Existing children are removed so the container holds only the splash
                        // view. With a null container the view is not attached anywhere.
                        adContainer?.removeAllViews()
                        adContainer?.addView(csjSplashView)
                    }
                }
            }

            // Left empty, because display waits for onSplashRenderSuccess.
            override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd?) {}
            // Both a load failure and a render failure call fail.
            override fun onSplashLoadFail(csjAdError: CSJAdError?) {
                fail()
                Log.d(tag, "splash load fail, errCode: ${csjAdError?.code}, errMsg: ${csjAdError?.msg}")
            }

            // A render failure is logged and reported through fail().
            override fun onSplashRenderFail(csjSplashAd: CSJSplashAd?, csjAdError: CSJAdError?) {
                fail()
                Log.d(tag, "splash render fail, errCode: ${csjAdError?.code}, errMsg: ${csjAdError?.msg}")
            }
        }, 4000)
    }

    /**
     * A context that is not an Activity is ignored, and the earlier reference is kept.
     */
    override fun bindActivity(context: Context) {
        if (context is Activity) {
            activityRef = WeakReference(context)
        }
    }

    /**
     * A one-shot load: the ad is shown from the cache callback, and only click, close, success and
     * fail reach the caller.
     */
    override fun loadFullScreenAd(
        csjAdId: String?,
        activity: Activity,
        fail: (String) -> Unit,
        success: () -> Unit,
        click: () -> Unit,
        close: () -> Unit
    ) {
        // A destroyed or finishing activity returns at once without calling any callback.
        if (activity.isDestroyed || activity.isFinishing) return
        //创建TTAdNative对象
        val adNativeLoader = TTAdSdk.getAdManager()?.createAdNative(activity)
        //创建广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(csjAdId)
            .setAdCount(1)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()

        // Local failures pass an empty message to fail; SDK errors pass the code and message.
        if (adSlot == null) {
            fail("")
            return
        }

        // Same preload pattern as the splash path, issued before the load and even if the loader
        // turns out to be null.
        val mediationManager = TTAdSdk.getMediationManager()
        if (mediationManager != null) {
            val requestInfo = MediationPreloadRequestInfo(
                2,
                adSlot,
                listOf(csjAdId)
            )
            val platform = AppConfig.platformCode
            mediationManager.preload(activity, listOf(requestInfo), platform, platform)
        }
        if (adNativeLoader == null) {
            fail("")
            return
        }
        //请求插屏广告
        adNativeLoader.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                fail("插屏 onError:$code,$message")
                Log.d(tag, "插屏 onError:$code,$message")
            }

            // Logging only; the load is acted on only in onFullScreenVideoCached(ad).
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                Log.d(tag, "插屏 onFullScreenVideoAdLoad")
            }

            override fun onFullScreenVideoCached() {
                Log.d(tag, "插屏 onFullScreenVideoCached")
            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                Log.d(tag, "插屏 onFullScreenVideoCached")
                // A null ad returns without calling fail or success.
                if (ad == null) return
                // The ad is shown straight from the cache callback, and only if it is ready and
                // the activity is still alive. Otherwise it is dropped and fail is called.
                if (ad.mediationManager.isReady && !activity.isDestroyed && !activity.isFinishing) {
                    // Kept in the field so destroyFullScreenAd can release it later.
                    fullScreenAd = ad
                    fullScreenAd!!.showFullScreenVideoAd(activity)
                    // The listener is attached after showFullScreenVideoAd returns, and success
                    // runs after that.
                    fullScreenAd!!.setFullScreenVideoAdInteractionListener(object :
                        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdShow() {

                        }

                        override fun onAdVideoBarClick() {
                            click()
                            Log.d(tag, "插屏 onAdVideoBarClick")
                        }

                        override fun onAdClose() {
                            close()
                        }

                        override fun onVideoComplete() {

                        }

                        override fun onSkippedVideo() {
                            Log.d(tag, "插屏 onSkippedVideo")
                        }
                    })
                    success()
                } else {
                    Log.i(tag, "RewardVideo is not ready")
                    fail("")
                }
            }
        })
    }

    /**
     * The task variant of loadAndShowRewardVideo: an invalid state starts loadRewardVideoWithTask,
     * then any held ad is shown and the field is cleared.
     */
    override fun showRewardVideo(options: Bundle?) {
        if (!isValid()) {
            loadRewardVideoWithTask(options)
        }
        if (rewardVideoAd != null) {
            rewardVideoAd!!.showRewardVideoAd(taskActivityRef?.get(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null)
        }
        rewardVideoAd = null
    }

    /**
     * Like loadRewardVideoAd, but the slot carries the user id and JSON task data, and it is
     * rebuilt only when the task or user changes.
     */
    override fun loadRewardVideoWithTask(options: Bundle?) {
        rewardArrived = false
        videoError = false
        // getInt defaults to 0, so options without a taskId count as 0 and fail the rebuild check.
        val newTaskId = options?.getInt("taskId", 0)
        val newUserId = options?.getString("userId")
        // The request is rebuilt only when the options carry a non-empty userId and a non-zero
        // taskId, and either no task is held yet (taskId == 0) or the taskId or the userId differs
        // from the stored one. Otherwise the ttAdNative and adSlot built by an earlier call are
        // reused. For example, a first call with taskId 7 builds a slot and stores 7. A second
        // call with taskId 7 by the same user skips the rebuild and loads the same slot.
        if (!newUserId.isNullOrEmpty() && (newTaskId == null || newTaskId != 0) &&
            (taskId == 0 || (newTaskId == null || taskId != newTaskId) || userId != newUserId)
        ) {
            if (taskActivityRef == null || taskActivityRef?.get() == null || taskActivityRef?.get()?.isDestroyed == true || taskActivityRef?.get()?.isFinishing == true) {
                Log.w(tag, "taskId:activity == null")
                onError?.invoke()
            }
            // The identity fields are filled only while the task activity is alive. The map goes
            // through GsonUtils to JSON and is attached to the slot under the key gromoreExtra.
            val prams = LinkedHashMap<String, String>()
            taskActivityRef?.get()?.let { activity ->
                prams["packageName"] = AppChannelUtils.getPackageName(activity)
                prams["packageSign"] = AppInfoUtil.getSignature(activity) ?: ""
                prams["productId"] = "4"
                prams["statisticsNo"] = AppChannelUtils.getChannel(activity)
                prams["appVersion"] = AppChannelUtils.getVersionCode(activity).toString()
            }

            // newTaskId is non-null here, because a non-empty userId means options was present.
            prams["taskId"] = newTaskId.toString()
            prams["userId"] = newUserId
            prams["codeId"] = codeId?.toString() ?: ""
            Log.w(tag,"taskId:${newTaskId} , userId:${newUserId}")

            val adManager = TTAdSdk.getAdManager()
            ttAdNative = adManager?.createAdNative(taskActivityRef?.get())
            // The fallback resource here is gro_reward_adId, not the gro_mod_reward_adId used by
            // loadRewardVideoAd.
            adSlot = AdSlot.Builder()
                .setCodeId(if (TextUtils.isEmpty(codeId)) BaseApplication.context.getString(
                    R.string.gro_reward_adId) else codeId!!)
                .setAdCount(1)
                .setMediationAdSlot(
                    MediationAdSlot.Builder().setExtraObject(
                        "gromoreExtra",
                        GsonUtils.toJson(prams)
                    ).build()
                )
                .setUserID(newUserId)
                .setOrientation(TTAdConstant.VERTICAL)
                .build()
            // Records which task and user the current adSlot was built for. The check above reads
            // them to decide whether the next call can reuse the slot.
            taskId = newTaskId ?: 0
            userId = newUserId
        } else {
            // The else branch keeps ttAdNative and adSlot from the last rebuild and loads them
            // again.
            Log.w(tag, "taskId:$taskId")
        }
        Log.w(tag, "adNativeLoader:activity == $ttAdNative $adSlot")
        val adNativeLoader = ttAdNative
        // On a first call that skipped the rebuild, both fields are still null, so this reports
        // onError.
        if (adSlot == null || adNativeLoader == null) {
            onError?.invoke()
            return
        }

        // The listener handles events the same way as the one in loadRewardVideoAd; only the
        // onRewardArrived log differs.
        adNativeLoader.loadRewardVideoAd(adSlot!!, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                onError?.invoke()
                Log.d(tag, "onError: $code, $message")
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                setValid(rewardVideoAd != null)
                Log.d(tag, "Callback --> onRewardVideoAdLoad")
            }

            override fun onRewardVideoCached() {
                // 视频缓存到本地的回调
                Log.d(tag, "Callback --> onRewardVideoCached  deprecated")
                setValid(true)
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                // 视频缓存到本地的回调
                Log.d(tag, "Callback --> onRewardVideoCached new")
                // As in loadRewardVideoAd, the ad is stored even when not ready, but valid and
                // onLoaded follow only when it is ready.
                rewardVideoAd = ad
                if (rewardVideoAd != null && rewardVideoAd!!.mediationManager.isReady) {
                    rewardVideoAd!!.setRewardAdInteractionListener(object :
                        TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() {
                            // 视频广告的展示回调
                            rewardArrived = false
                            Log.d(tag, "Callback --> rewardVideoAd show")
                        }

                        override fun onAdVideoBarClick() {
                            // 视频广告的点击回调
                            Log.d(tag, "Callback --> rewardVideoAd bar click")
                        }

                        override fun onAdClose() {
                            // 视频广告关闭回调
                            setValid(false)
                            // Delivers the reward outcome for this showing; rewardArrived was
                            // reset in onAdShow.
                            onReward?.invoke(rewardArrived)
                            Log.d(tag, "Callback --> rewardVideoAd close")
                        }

                        override fun onVideoError() {
                            // 视频广告视频出错回调
                            setValid(false)
                            videoError = true
                            onError?.invoke()
                            Log.d(tag, "Callback --> rewardVideoAd error")
                        }

                        override fun onRewardArrived(
                            isRewardValid: Boolean,
                            rewardType: Int, bundle: Bundle?
                        ) {
                            // 视频广告奖励回调
                            if (!videoError && isRewardValid) rewardArrived = true
                            Log.d(tag, "Callback onRewardArrived--> " + isRewardValid+" ,"+rewardType)
                        }

                        override fun onSkippedVideo() {
                            setValid(false)
                            Log.d(tag, "Callback --> rewardVideoAd has onSkippedVideo")
                        }

                        override fun onVideoComplete() {
                            Log.d(tag, "Callback --> rewardVideoAd complete")
                        }

                        override fun onRewardVerify(
                            rewardVerify: Boolean, rewardAmount: Int,
                            rewardName: String?, errorCode: Int, errorMsg: String?
                        ) {
                            // 视频广告奖励回调
                            if (!videoError && rewardVerify) rewardArrived = true
                            val logString = ("verify:" + rewardVerify + " amount:" + rewardAmount +
                                    " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg)
                            Log.d(tag, "Callback --> $logString")
                        }
                    })
                    setValid(true)
                    onLoaded?.invoke()
                }
            }
        })
    }

    /**
     * SDK init uses the application context and is skipped when the errorSwitch config is true;
     * initialized becomes true in both cases.
     */
    override fun initSdk(context: Context) {
        if (!ConfigManager.getBoolean("errorSwitch")){
            SdkInitHelper.init(BaseApplication.context)
        }
        setInitialized(true)
    }
    override fun setInitialized(inited: Boolean) {
        initialized = inited
    }

    override fun isInit(): Boolean {
        return initialized
    }

    override fun setValid(valid: Boolean) {
        this.valid = valid
    }

    override fun isValid(): Boolean {
        return valid
    }

    override fun getAdName(): String {
        return adName
    }

    /**
     * 信息流广告加载
     * @param csjAdId csj广告id
     * @param activity 当前activity
     * @param adContainer 容纳广告的ViewGroup
     * @param fail 失败回调
     * @param success 成功回调
     * @param click 广告点击回调
     * @param close 广告关闭回调
     */
    override fun loadFeedAd(
        csjAdId: String?,
        activity: Activity,
        adContainer: ViewGroup?,
        fail: (String) -> Unit,
        success: () -> Unit,
        click: () -> Unit,
        close: () -> Unit
    ) {
        //创建TTAdNative对象
        val adNativeLoader = TTAdSdk.getAdManager()?.createAdNative(activity)
        //创建广告请求参数AdSlot,宽度为屏幕宽度减去40dp
        val adSlot = AdSlot.Builder()
            .setCodeId(csjAdId)
            .setImageAcceptedSize(ConvertUtils.getScreenWidth(activity) - 40.intToPx(), 0)
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setExtraObject(
                        "key_gdt_video_option", VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1)
                            .build()
                    )
                    .build()
            )
            .build()
        // Either a null slot or a null loader reports fail with an empty message.
        if (adSlot == null || adNativeLoader == null) {
            fail("")
        } else {
            adNativeLoader.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
                override fun onError(code: Int, message: String?) {
                    fail(message ?: "")
                    Log.d(tag, "onError: $code, $message")
                }

                override fun onFeedAdLoad(list: List<TTFeedAd>?) {
                    // A null or empty list is reported as a failure with a fixed message.
                    if (list == null || list.isEmpty()) {
                        fail("请求成功，但是返回的list为空")
                    } else {
                        // The previous feed ad is released before the new one takes its place, so
                        // only one is alive at a time.
                        destroyFeedAd()
                        feedAd = list[0]
                        // The container is made visible before rendering, even though its content
                        // arrives later in onRenderSuccess.
                        adContainer?.visibility = View.VISIBLE
                        // Only express-rendered ads are handled. For any other ad, nothing more
                        // happens here and none of the callbacks fire.
                        if (feedAd?.mediationManager?.isExpress == true) {
                            feedAd?.setExpressRenderListener(object : MediationExpressRenderListener {
                                override fun onAdClick() {
                                    click()
                                }

                                override fun onAdShow() {
                                    // success fires when the ad is shown, not when it loads or
                                    // renders.
                                    success()
                                }

                                override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                                    // The view attached is feedAd.adView, read from the field. If
                                    // destroyFeedAd has run in the meantime, that view is null and
                                    // nothing is attached.
                                    if (feedAd?.adView == null) return
                                    if (adContainer != null) {
                                        val parent = feedAd?.adView?.parent //防止重复依附到不同容器中
                                        if (parent is ViewGroup) {
                                            parent.removeAllViews()
                                        }
                                        // The container is cleared so it holds only this ad's
                                        // view.
                                        adContainer.removeAllViews()
                                        adContainer.addView(feedAd?.adView)
                                    }
                                }

                                override fun onRenderFail(view: View?, msg: String?, code: Int) {
                                    fail(msg ?: "")
                                }

                            })
                            feedAd?.setDislikeCallback(
                                activity,
                                object : TTAdDislike.DislikeInteractionCallback {
                                    override fun onShow() {}
                                    override fun onSelected(
                                        position: Int,
                                        value: String?,
                                        enforce: Boolean
                                    ) {
                                        // Choosing a dislike option clears the container, releases
                                        // the ad and then calls close, in that order.
                                        adContainer?.removeAllViews()
                                        destroyFeedAd()
                                        close()
                                    }

                                    override fun onCancel() {

                                    }
                                })
                            // Starts rendering; the outcome arrives in the express render listener
                            // set above.
                            feedAd?.render()
                        }
                    }
                }
            })
        }
    }

    /**
     * 释放信息流广告的资源
     */
    override fun destroyFeedAd() {
        // The field is nulled so a second call, or a render callback, finds no ad.
        feedAd?.destroy()
        feedAd = null
    }

    /**
     * Releases the reward ad through its mediation manager; with no ad held this does nothing.
     */
    override fun destroyRewardVideoAd() {
        val mediationManager = rewardVideoAd?.mediationManager
        mediationManager?.destroy()
        rewardVideoAd = null
    }

    override fun destroyFullScreenAd() {
        // Finishes the activity returned by ActivityStackManager.getTopActivity(), but only when a
        // full-screen ad is held; the ad is released first.
        val activity = ActivityStackManager.getTopActivity()
        if (fullScreenAd != null) {
            val mediationManager = fullScreenAd?.mediationManager
            mediationManager?.destroy()
            activity?.finish()
            fullScreenAd = null
        }
    }
}
