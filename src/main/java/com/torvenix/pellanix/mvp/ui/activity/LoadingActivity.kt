/*
 * Runs the launch screen: it starts preloads and network requests, then waits for cached or
 * freshly fetched launch-ad data, or a no-network delay, before calling showDialog. showDialog
 * acts once per instance and either shows the privacy dialog or goes straight to startNext;
 * accepting the dialog also leads to startNext. startNext picks either the ad manager's splash ad
 * in flSplash or the app's own image ad in ivAdv, and each path ends in a countdown or callback
 * that calls jumpToMain. Values saved in PreferenceStore and ConfigManager carry first-launch
 * state, the consent time and one-time cleanup flags across launches.
 */
package com.torvenix.pellanix.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.facebook.drawee.backends.pipeline.Fresco
import com.torvenix.pellanix.R
import com.torvenix.pellanix.appcenter.appcache.CacheManagerVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData
import com.torvenix.pellanix.basecommons.bean.PrivacyPolicyUpdateBean
import com.torvenix.pellanix.basecommons.bean.adv.AdvInfoEntity
import com.torvenix.pellanix.basecommons.ext.countDown
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.utils.setIntervalClickListener
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.AboutLinks
import com.torvenix.pellanix.basecommons.utils.AdvConfigHelper
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.PreferenceStore
import com.torvenix.pellanix.basecommons.utils.AppInfoUtil
import com.torvenix.pellanix.basecommons.utils.DateUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.AppStateUtils
import com.torvenix.pellanix.databinding.ActivityLoadingBinding
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.CacheUtils as DownloadCacheUtils
import com.torvenix.pellanix.download.utils.SharedPrefs
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.sandbox.utils.MundoFileTransferUtils
import com.torvenix.pellanix.sandbox.utils.OldSandboxUtils
import com.torvenix.pellanix.usercenter.service.LoginService
import com.torvenix.pellanix.vm.LoadingVM
import com.torvenix.pellanix.weight.dialog.PrivacyPolicyDialog
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.utils.DownloadHelper
import com.umeng.analytics.MobclickAgent

import app.config.AppConfig
import ads.gromore.AdManager
import ads.gromore.SplashAd
import com.torvenix.pellanix.utils.JsonConverter
import common.StartupTasks
import common.StatusBarHelper
import com.torvenix.pellanix.basecommons.weight.AgreementClickableSpan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadingActivity : BmBaseActivity<ActivityLoadingBinding>()  {
    /**
     * Set when the network is unavailable at launch; it makes showAdv and startCountDown skip the
     * image ad and jump straight on.
     */
    private var isNoNetWorkShowADv = false
    /**
     * Set only when the countdown ends without a prior click; it blocks later clicks on the ad or
     * timer from jumping again.
     */
    private var isCountDownFinish = false
    /**
     * Set by a click on the ad image or timer; it stops the countdown's end from calling
     * jumpToMain a second time.
     */
    private var isClick = false

    private var loadingVM: LoadingVM? = null
    private var listSave: SharedPrefs? = null
    private var peacockList: List<BmHomePeacockData>? = null

    private var iAdShow: SplashAd? = null
    private var canJumpImmediately = false
    private var privacyPolicyUpdateBean:  PrivacyPolicyUpdateBean? = null
    private val cacheVM: CacheManagerVM by viewModels()
    private var advInfo: AdvInfoEntity? = null

    /**
     * Set by the first callback passed to showSplash; the 4000 ms fallback in startNext starts its
     * own countdown only while this is still false.
     */
    private var goMain = false
    private var pendingJump = false
    private var peacockData: BmHomePeacockData? = null

    /**
     * Guards showDialog so that only its first call does anything, whichever of the cached-ad,
     * fetched-ad or no-network paths gets there first.
     */
    private var isLoading = false
    /**
     * These three strings are storage keys, not flags: a first-launch boolean, the time consent
     * was last given, and the saved privacy-update JSON.
     */
    private var isNotFirstStart = "isNotFirstStart"
    private var isNotFirstStartTime = "isNotFirstStartTime"
    private var showNotFristStartUpdate = "showNotFristStartUpdate"

    override fun getClassName(): String {
        return getString(R.string.bm_loading_page)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_loading
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        // One-time sandbox transfer: the flag is written without waiting for the IO coroutine, so
        // later launches skip the transfer whatever its outcome.
        if (!PreferenceStore.getBoolean("sanboxOld_dir")) {
            lifecycleScope.launch(Dispatchers.IO) {
                MundoFileTransferUtils.transferFromFoza(this@LoadingActivity)
            }
            PreferenceStore.putBoolean("sanboxOld_dir", true)
        }
        TrackUtils.onEvent(this, "八门启动页")
        binding?.ivLogo?.setImageResource(AboutLinks.getLogoRes(this))
        binding?.ivBottomLogo?.setImageResource(AboutLinks.getBottomLogoRes(this))

        binding?.tvFilings?.text = AboutLinks.getFilingText(this)

        // When the system only brings an existing task to the front, this new instance closes
        // itself so the running screens are not replaced by the splash.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }


        if (TextUtils.isEmpty(SystemUserCache.getUserAgent())) {
            // The WebView user agent is read once and kept in SystemUserCache for later
            // launches.
            SystemUserCache.setUserAgent(WebView(this).settings.userAgentString)
        }
        // On repeat launches, the privacy update saved by the previous launch is restored first,
        // so showDialog can compare it even if the new request has not answered yet; bad JSON is
        // ignored.
        if (PreferenceStore.getBoolean(isNotFirstStart)) {
            try {
                val updateJson = ConfigManager.getString(showNotFristStartUpdate)
                if (updateJson.isNotEmpty()) {
                    privacyPolicyUpdateBean = JsonConverter.fromJson(updateJson, PrivacyPolicyUpdateBean::class.java)
                }
            } catch (e: Exception) {
            }
            loadingVM?.requestPrivacyPolicyUpdate(this)
        }

        DownloadHelper.cache.clear()
        listSave = SharedPrefs(this, "advId")
        val advObject =
            DownloadCacheUtils.getInstance(this).getString("advObject")

        // With no network, no ad is requested; showDialog is instead called after a 2000 ms delay
        // further down.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            isNoNetWorkShowADv = true
        } else {
            // A cached ad object is reused only while "register_user" is empty; otherwise the
            // saved ad ids and the cached object are both cleared.
            if (!TextUtils.isEmpty(advObject) && TextUtils.isEmpty(
                    DownloadCacheUtils.getInstance(this).getString("register_user")
                )
            ) {
                peacockData = JsonConverter.fromJson(advObject, BmHomePeacockData::class.java)
                showDialog()
            } else {
                listSave?.clearAll()
                DownloadCacheUtils.getInstance(this).remove("advObject")
            }
            loadingVM?.requestAdvOpen(this)

            val paramsWx = PublicParams.helper.create(this)
            paramsWx["packageName"] = AppInfoUtil.getPackageName(this)
            loadingVM?.requestLoginConfig("wechat", paramsWx)
        }

        // Clicks are limited to one per 2000 ms, and a click only jumps before the countdown has
        // ended and when an ad object was cached at launch.
        binding?.ivAdv?.setIntervalClickListener(2000L) {
            if (!isCountDownFinish && !TextUtils.isEmpty(advObject)) {
                isClick = true
                jumpToMain()
            }
        }
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            lifecycleScope.launch {
                delay(2000)
                showDialog()
            }
        }
        // Starting the download service can throw IllegalStateException, which is logged so the
        // launch continues.
        try {
            BMDownloadService.start(applicationContext)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        loadingVM?.preloadConfig()
        loadingVM?.preloadUserData(this)
        loadingVM?.preloadAppData(this)
        loadingVM?.preloadSettings()
        clearOldCache()
    }

    override fun initViewModel() {
        loadingVM = getActivityViewModel(LoadingVM::class.java)
        cacheVM.distributeCachedData(this)
    }

    override fun observe() {
        val data = loadingVM?.getFilingsData()
        // The stored filing text, when not empty, replaces the default text set in initView.
        data?.observe(this) {
            val filings = PreferenceStore.getString("syvimex_app_filings")
            if (!TextUtils.isEmpty(filings)) {
                binding?.tvFilings?.text = filings
            }
            binding?.tvFilings?.setDebouncedClickListener {
            }
        }
    }

    override fun loadData() {

        val value = loadingVM?.getAdvOpenData()
        // The "register_user" marker is removed once any ad response arrives, so the next launch
        // may use the cached ad object again.
        value?.observe(this) {
            DownloadCacheUtils.getInstance(this).remove("register_user")
            // An empty or missing template list means no launch ad: the default layout is shown
            // and the privacy or next step runs without ad data.
            if (it != null && it.templates != null && it.templates!!.size > 0) {
                lifecycleScope.launch {
                    getADVType(it)
                }
            } else {
                binding?.rlAdv?.visibility = View.GONE
                binding?.llDefault?.visibility = View.VISIBLE
                showDialog()
            }
        }
        val accountData = loadingVM?.getPrivacyPolicyUpdateData()
        // Each non-null update is saved as JSON under showNotFristStartUpdate; initView reads it
        // back on the next launch.
        accountData?.observe(this) {
            Log.w("splash", "privacyPolicyUpdateData:$it")
            if (it != null) {
                privacyPolicyUpdateBean = it
                val saveUpdateJson = GsonUtils.toJson(privacyPolicyUpdateBean)
                ConfigManager.put(showNotFristStartUpdate, saveUpdateJson)
            }
        }
    }

    private fun showDialog() {
        if (!isLoading) {
            isLoading = true
            // First launch: the current time is stored as the consent time and the full privacy
            // dialog is shown.
            if (!PreferenceStore.getBoolean(isNotFirstStart)) {
                ConfigManager.put(isNotFirstStartTime, System.currentTimeMillis())
                showPrivacyDialog()
            } else {
                if (privacyPolicyUpdateBean != null) {
                    // The update dialog is shown only when the policy was published more than 1000
                    // ms after the stored consent time; for example, a saved time of 10,000 and a
                    // publish time of 12,000 differ by 2000, so the dialog appears. A missing
                    // saved time counts as 0.
                    val publishTime = DateUtils.toTimeMillis(privacyPolicyUpdateBean!!.publishTime)
                    val saveTime = ConfigManager.getLong(isNotFirstStartTime) ?: 0L
                    Log.w("splash", "saveTime: $saveTime - $publishTime")
                    if (publishTime -saveTime>1000) {
                        showPrivacyDialog(privacyPolicyUpdateBean)
                    } else {
                        startNext()
                    }
                }else{
                    startNext()
                }
            }
        }
    }

    /**
     * The first template is turned into BmHomePeacockData by a JSON round trip on the IO
     * dispatcher, then showDialog runs on the main thread. If showDialog has already run, this
     * later peacockData is still used by startNext when it runs afterwards.
     */
    private suspend fun getADVType(advOpen: AdvContentData) {
        withContext(Dispatchers.IO) {
            // 取第一个模板作为启动页广告数据
            val template = advOpen.templates?.firstOrNull()
            if (template != null) {
                peacockData = JsonConverter.fromJson(GsonUtils.toJson(template), BmHomePeacockData::class.java)
            }
        }
        withContext(Dispatchers.Main) {
            showDialog()
        }
    }

    /**
     * Sends an ad display status, filling position and advertiser from advInfo or, when that is
     * empty, from fixed "splash_ad" and "Gromore" values.
     */
    private fun advReport(advDisplayStatus: String) {
        val paramsReport = PublicParams.helper.create(this)
        paramsReport["packageName"] = AppChannelUtils.getPackageName(this)
        paramsReport["packageSign"] = AppInfoUtil.getPackageSign(this) ?: ""
        if (ObjectUtils.isNotEmpty(advInfo)) {
            paramsReport["advertisingSpace"] = advInfo?.positionCode ?: ""
            paramsReport["advertiser"] = advInfo?.advertiserCode ?: ""
        } else {
            paramsReport["advertisingSpace"] = "splash_ad"
            paramsReport["advertiser"] = "Gromore"
        }
        paramsReport["advDisplayStatus"] = advDisplayStatus
        loadingVM?.advReport(paramsReport)
    }

    private fun showPrivacyDialog(privacyPolicyUpdateBean: PrivacyPolicyUpdateBean? = null) {
        val appName = getString(R.string.app_name)
        // The agreement text has the app name inserted four times, so the span offsets below grow
        // with its length.
        val str = String.format(getString(R.string.agree_terms), appName, appName, appName, appName)

        val style = SpannableStringBuilder(str)
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#0089FF"))
        val foregroundColorSpan1 = ForegroundColorSpan(Color.parseColor("#0089FF"))
        val clickSpan = AgreementClickableSpan(0, this)
        val clickSpan2 = AgreementClickableSpan(1, this)
        // Both link ranges depend on the app name's length; for a 4-character name the first runs
        // from 43 to 49 and the second from 50 to 60. Changing the agree_terms string requires
        // changing these offsets.
        style.setSpan(
            foregroundColorSpan, appName.length * 2 + 35, appName.length * 2 + 41,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        style.setSpan(
            foregroundColorSpan1, appName.length * 2 + 42, appName.length * 3 + 48,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The click spans cover the same ranges as the colour spans, with index 0 for the first
        // link and 1 for the second.
        style.setSpan(
            clickSpan, appName.length * 2 + 35, appName.length * 2 + 41,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        style.setSpan(
            clickSpan2, appName.length * 2 + 42, appName.length * 3 + 48,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        val disagreeContent = SpannableStringBuilder(getString(R.string.disagree_and_out))
        disagreeContent.setSpan(
            ForegroundColorSpan(Color.parseColor("#909090")), 0, disagreeContent.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        val argreeContent = SpannableStringBuilder(getString(R.string.agree_continue))


        // With no update bean this is the first-launch dialog; with one, the update title is used
        // and the bean is passed to the dialog.
        val privacyPolicyHint = if(privacyPolicyUpdateBean==null) getString(R.string.privacy_policy_hint) else getString(R.string.privacy_policy_hint_update)
        val pd = PrivacyPolicyDialog.create(this@LoadingActivity,privacyPolicyUpdateBean)
            .setTitleText(privacyPolicyHint)
            .setContentText(style)
            .setConfirmText(argreeContent)
            .setCancelText(disagreeContent)
            .withListener(object : PrivacyPolicyDialog.ActionListener {
                override fun onButtonClick(
                    dialog: PrivacyPolicyDialog?,
                    position: Int
                ) {
                    when (position) {
                        // Position 1 declines and closes the splash; nothing is saved, so the
                        // dialog returns on the next launch.
                        1 -> {
                            finish()
                        }

                        2 -> {
                            // Accepting records the consent time that later update checks in
                            // showDialog compare against.
                            ConfigManager.put(isNotFirstStartTime, System.currentTimeMillis())
                            startNext()
                        }
                    }
                }
            })
        // The dialog can't be dismissed by touching outside or pressing back, so one of its two
        // buttons must be chosen.
        pd.setCanceledOnTouchOutside(false)
        pd.setCancelable(false)
        pd.show()
    }

    /**
     * 展示得到的广告
     */
    private fun showAdv() {
        // The image ad is shown only when ad data exists and the network was up at launch;
        // otherwise the default layout is shown and the app jumps on at once.
        if (peacockData != null && !isNoNetWorkShowADv) {
            val imgUrl = peacockData!!.imgUrl ?: ""
            if (!TextUtils.isEmpty(imgUrl)) {
                val controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(imgUrl)
                    .build()
                binding?.ivAdv?.controller = controller
            }
            // After an 800 ms pause the default, bottom and filing views are hidden, the ad layer
            // is shown and the countdown starts with AppConfig.platformCode as its fallback
            // length.
            lifecycleScope.launch {
                delay(800)
                binding?.llDefault?.visibility = View.GONE
                binding?.llBottom?.visibility = View.GONE
                binding?.tvFilings?.visibility = View.GONE
                binding?.rlAdv?.visibility = View.VISIBLE
                startCountDown(false, AppConfig.platformCode)
            }
        } else {
            binding?.rlAdv?.visibility = View.GONE
            binding?.llDefault?.visibility = View.VISIBLE
            jumpToMain()
        }
    }

    /**
     * 启动下一步动作
     */
    private fun startNext() {

        // Device info is set up again when the cached IMEI is empty or longer than 20 characters.
        if (TextUtils.isEmpty(SystemUserCache.getImei())) {
            SystemUtil.initDeviceInfo(applicationContext)
        } else {
            if ((SystemUserCache.getImei()?.length ?: 0) > 20) {
                SystemUtil.initDeviceInfo(applicationContext)
            }
        }

        // The login service starts unless the "setting_logout" setting is on; any failure to start
        // it is ignored.
        if (!ConfigManager.getBoolean("setting_logout")) {
            try {
                startService(Intent(this@LoadingActivity, LoginService::class.java))
            } catch (e: Exception) {
            }
        }
        StartupTasks.run()

        // The ad manager ends up disabled exactly when peacockData is present and either
        // interstitialSyvimexSource is 0 or taurusUserTag is 1.
        if (peacockData == null || peacockData?.interstitialSyvimexSource != 0) {
            if (peacockData != null && peacockData?.taurusUserTag == 1) {
                AdManager.instance.setEnabled(false)
            }
        } else {
            AdManager.instance.setEnabled(false)
        }
        advInfo =
            AdvConfigHelper.getObject("splash_ad", AdvInfoEntity::class.java)

        // The ad manager's splash ad is used only when a "splash_ad" config exists, ad data
        // exists, and its taurusUserTag equals AppConfig.sortMode; every other case falls back to
        // showAdv.
        if (ObjectUtils.isNotEmpty(advInfo) && peacockData != null && peacockData!!.taurusUserTag == AppConfig.sortMode) {
            binding?.rlAdv?.visibility = View.VISIBLE
            binding?.flSplash?.visibility = View.VISIBLE
            binding?.ivBottomLogo?.visibility = View.VISIBLE

            val ad = AdManager.instance
                ad.bindAd(advInfo?.positionCode, advInfo?.advertiserCode)
            iAdShow = ad.splashAd

            // After 100 ms the splash ad is bound to this activity and shown in flSplash; the
            // first callback sets goMain and each of the other three calls jumpToMain.
            lifecycleScope.launch {
                delay(100)
                iAdShow?.let {
                    binding?.flSplash?.let { splashContainer ->
                        it.bindActivity(this@LoadingActivity)
                        it.showSplash(
                            advInfo?.spaceId, splashContainer,
                            { goMain = true },
                            { jumpToMain() },
                            { jumpToMain() },
                            { jumpToMain() }
                        )
                    }
                }
            }
            // If the first callback has not fired within 4000 ms, a countdown of
            // AppConfig.layoutStyle seconds takes over so the screen still moves on.
            lifecycleScope.launch {
                delay(4000)
                if (!goMain) {
                    startCountDown(true, AppConfig.layoutStyle)
                }
            }
        } else {
            showAdv()
        }

        // The first-launch flag is set only here, so a user who closes the app from the privacy
        // dialog is treated as new on the next launch.
        PreferenceStore.putBoolean(isNotFirstStart, true)
        loadingVM?.getAdvList()
    }


    /**
     * [countDownTime]:自定义时间
     */
    private fun startCountDown(showExternalAdv: Boolean, countDownTime: Int) {
        // With no network the countdown is skipped and the jump happens right away, unless a click
        // has already triggered it.
        if (isNoNetWorkShowADv) {
            if (!isClick) {
                jumpToMain()
            }
        } else {
            //广告展示 倒计时
            val second = if (peacockData != null && peacockData!!.overTime > 0) {
                peacockData!!.overTime
            } else {
                countDownTime
            }
            // The first lambda updates the timer label each tick; the second runs at the end and
            // jumps only when no click has done so.
            countDown(if (showExternalAdv) countDownTime else second, lifecycleScope, {
                binding?.tvTime?.text = getString(R.string.splash_time, it)
            }) {
                if (!isClick) {
                    isCountDownFinish = true
                    jumpToMain()
                }
            }
        }
        // Tapping the timer skips the rest of the countdown, but only before it has ended.
        binding?.tvTime?.setDebouncedClickListener {
            if (!isCountDownFinish) {
                isClick = true
                jumpToMain()
            }
        }
    }

    private fun jumpToMain() {
        // Navigation only happens while resumed. onResume sets this flag and onPause clears it. A
        // jump requested while paused is remembered and retried in onResume.
        if (canJumpImmediately) {
            val params = PublicParams.helper.create(this)
            params["versionNo"] = AppChannelUtils.getVersionCode(this).toString()
            // userType is "2" when the ad data's taurusUserTag is 1 and "1" in all other cases,
            // including when there is no ad data.
            params["userType"] = if (peacockData != null && peacockData?.taurusUserTag == 1) "2" else "1"
            params["uuid"] = SystemUtil.getImei(this)
            loadingVM?.reportStartup(params)
            loadingVM?.requestSwitch("app_black_white_switch")
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            pendingJump = true
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        canJumpImmediately = true
        // Retries a jump that was requested, by a click, countdown end or pendingJump, while the
        // activity was not resumed.
        if (isClick || isCountDownFinish || pendingJump) {
            jumpToMain()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
        canJumpImmediately = false
    }

    override fun setStatusColor() {
        // Above API 22 the status bar is made transparent with dark icons; older versions only get
        // a translucent status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarHelper.setColor(this, Color.TRANSPARENT, 0)
            StatusBarHelper.setLightMode(this, true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed, so the splash can't be left with back while ads or the dialog
        // are pending.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //拦截返回键事件
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 清除旧的缓存文件，只执行一次
     */
    private fun clearOldCache() {
        // Cleanup runs only when the "errorSwitch" setting is on, the launch is not a self start,
        // and it has not run before.
        if (ConfigManager.getBoolean("errorSwitch") && !AppStateUtils.isSelfStart(this)
            && !PreferenceStore.getBoolean("deleteSoCaChe")){
            val parentDirectory = cacheDir.parentFile
            parentDirectory?.listFiles()?.let {
                for (file in it) {
                    // Entries in the app's data directory whose names contain "app_", "pangle_" or
                    // "cache" are deleted, except app_interior and app_jokebm.
                    if (file.name.contains("app_") || file.name.contains("pangle_") || file.name.contains(
                            "cache"
                        )
                    ) {
                        if (file.name != "app_interior" && file.name != "app_jokebm") {
                            OldSandboxUtils.delete(file.absolutePath)
                        }
                    }
                }
            }
            filesDir?.listFiles()?.let {
                for (file in it) {
                    // In filesDir, entries whose names contain ".2" or "pangle_" are deleted.
                    if (file.name.contains(".2") || file.name.contains("pangle_")) {
                        OldSandboxUtils.delete(file.absolutePath)
                    }
                }
            }
            // Setting this flag makes the cleanup run at most once per install.
            PreferenceStore.putBoolean("deleteSoCaChe",true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        System.gc()
    }

    companion object {
        /** The splash ad's image, already loaded, that the ad page (AdvOpenActivity) shows. */
        @JvmField
        var advImageBytes: ByteArray? = null

        /** The splash ad's image address, loaded by the ad page when no bytes are held. */
        @JvmField
        var advImage: String? = null
    }
}
