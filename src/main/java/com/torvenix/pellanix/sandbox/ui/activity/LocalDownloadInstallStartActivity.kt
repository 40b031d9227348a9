/*
 * Shows a launch page for a downloaded app and either continues its download or installs its saved
 * APK. initView reads the AppInfo from the intent, loads one feed ad, and picks between the
 * download-progress mode and installing at once. Download callbacks arrive in updateProgress,
 * which keeps the pause/continue button in step and, at state 5, runs the same
 * anti-addiction-gated install path as initView. The BmModLoadLayout singleton is shown on entry,
 * then either given mAppInfo or dismissed on back. Setting isFinish makes onResume close the page.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import com.torvenix.pellanix.basecommons.utils.ImageLoader
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.baseFloat.BmModLoadLayout
import com.torvenix.pellanix.basecommons.bean.adv.AdvInfoEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ApkDownLoadUtils
import com.torvenix.pellanix.basecommons.utils.AdvConfigHelper
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.AppInfoUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.dialog.AntiAddictionDialog
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.ActivityLocalDownloadInstallStartBinding
import com.torvenix.pellanix.sandbox.vm.SecondPlayVM
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.qq.e.ads.cfg.VideoOption
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.pellanix.basecommonlib.utils.StatusBarUtils
import wg.ScreenUtils
import java.io.File

/**
 * Screen that pairs the install or download flow with a single mediated feed ad; the text of
 * tvBgLoad doubles as the mode marker read in onBackPressed.
 */
@SuppressLint("SetTextI18n")
class LocalDownloadInstallStartActivity : BaseObserverFragmentActivity<ActivityLocalDownloadInstallStartBinding>() {

    private var gamePath:String?=null
    private var gamePackage:String?=null
    /**
     * Copies of the AppInfo fields taken in initView; mCurrentAppId is the filter updateProgress
     * uses to ignore callbacks for other apps.
     */
    private var mCurrentAppPkgName: String? = null
    private var mCurrentAppName: String? = null
    private var mCurrentIConUrl: String? = null
    private var mCurrentAppId: Long? = null

    private var mSecondPlayVM: SecondPlayVM?=null

    /**
     * True when the game is smaller than AppConfig.maxLength; it selects the picture ad slot and
     * width and is passed to reportAdWatch.
     */
    internal var picture = true

    private var advInfo: AdvInfoEntity? = null

    /**
     * Mirrors whether the button shows "暂停加载"; the click handler flips it and updateProgress
     * resets it from the real state.
     */
    private var isAppDownloading = false
    /**
     * Assigned first thing in initView; reading it earlier throws.
     */
    internal lateinit var mAppInfo:AppInfo
    /**
     * Set only when the ad reports a showing, and required before updateProgress calls
     * reportAdWatch.
     */
    private var adIsShow: Boolean = false

    /**
     * Once true, the next onResume finishes the page; set on pause and before user authentication
     * starts.
     */
    private var isFinish = false

    private var isPkgError = false



    override fun getLayoutId(): Int {
        return R.layout.activity_local_download_install_start
    }


    override fun getClassName(): String {
        return "MOD管理器-启动中页"
    }

    override fun initView() {
       setStatusBar()
        // 显示加载页面
        BmModLoadLayout.getInstance(this).show()
        // The extra must be an AppInfo; a missing or differently typed extra makes this cast
        // throw.
        mAppInfo = intent.getSerializableExtra("apk_info") as AppInfo
        // A cached entry with the same appid replaces the intent's copy, so the state and progress
        // checks below read the cached values.
        AppCache.getAppInfo(mAppInfo.appid)?.let {
            mAppInfo = it
        }
        gamePackage = mAppInfo.apppackagename
        gamePath = mAppInfo.apksavedpath
        isPkgError = false

        var codeId = ""

        //分小于规定值和大于规定值广告区分
        if(mAppInfo.gameSize / 1024 / 1024 < AppConfig.maxLength) {
            advInfo = AdvConfigHelper.getAdvInfo("sec_ad", AdvInfoEntity::class.java)
            // An empty or null spaceId falls back to the string resource for the matching slot.
            codeId = if (TextUtils.isEmpty(advInfo?.spaceId)) {
                BaseApplication.getInstance().getString(R.string.gro_secondPlay_adId)
            } else {
                advInfo?.spaceId ?: ""
            }
        } else {
            advInfo = AdvConfigHelper.getAdvInfo("sec_video_ad", AdvInfoEntity::class.java)
            codeId = if (TextUtils.isEmpty(advInfo?.spaceId)) {
                BaseApplication.getInstance().getString(R.string.gro_secondPlayVideo_adId)
            } else {
                advInfo?.spaceId ?: ""
            }
        }

        // The same comparison as the branch above, so picture is true exactly when the "sec_ad"
        // slot was chosen.
        picture = mAppInfo.gameSize / 1024 / 1024 < AppConfig.maxLength

        // The ad loads asynchronously while the rest of initView continues.
        loadAd(codeId)


        mCurrentAppId = mAppInfo.appid
        val bmModload = BmModLoadLayout.getInstance(this)
        // The shared loading layout gets this appid so it stays tied to the app after the page
        // closes.
        bmModload.appId = mAppInfo.appid
        mCurrentAppPkgName = mAppInfo.apppackagename
        mCurrentAppName = mAppInfo.appname
        mCurrentIConUrl = mAppInfo.icon
        setAppNameIcon(mCurrentAppName,mCurrentIConUrl)
        setAgeAppropriateIcon(mAppInfo.gameAgeAppropriate)
        initDownloadView()
        // Nothing below runs when the package is already installed; the page then only shows the
        // name, icon and age badge.
        if (!AppInstallUtils.isInstalled(this, mCurrentAppPkgName)){
            val apkFile = File(mAppInfo.apksavedpath ?: "")
            // A ".tmp" file next to the APK path also counts as a download already begun.
            val tempFile = File("${mAppInfo.apksavedpath}.tmp")

            if (!apkFile.exists() && !tempFile.exists()) {
                // 文件完全不存在，主动触发下载

                if(mAppInfo.state == 5){
                    // With neither file present, only state 5 restarts the download; return then
                    // ends initView for every state, so no install is tried.
                    AppDownloadUtils.handleDownloadClick(this, mAppInfo, null)
                }
                return
            }

            // States 2, 0, 3 and 4 keep the page in "后台加载" mode. Any other state falls through to
            // installing the saved APK right away.
            if (mAppInfo.state == 2 ||
                mAppInfo.state == 0 ||
                mAppInfo.state == 3 ||
                mAppInfo.state == 4){
                // 下载状态显示后台加载
                binding?.tvBgLoad?.text = "后台加载"
                // States 4 and 3 restore the saved progress and show a continue button; states 2
                // and 0 keep the layout's default button until updateProgress runs.
                if (mAppInfo.state == 4 ||
                    mAppInfo.state == 3){
                    binding?.progressBar?.progress = mAppInfo.progress
                    binding?.tvProgress?.text = "${mAppInfo.progress}%"

                    binding?.gameDownload?.text = "继续加载"

                    binding?.gameDownload?.visibility = View.VISIBLE

                    binding?.gameDownload?.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_mod_secondplay_start, 0, 0, 0)
                }
            }else {
                // 将按钮文本初始化为退出
                binding?.tvBgLoad?.text = "退出"
                // 安装状态更新进度条文本
                binding?.tvProgress?.text = getString(R.string.install_up_ing)
                Log.w("sample", "走这里了11111111")
                // 执行安装逻辑
                if (mAppInfo.antiAddictionGameFlag == AppConfig.sortMode&&"mod" != mAppInfo.modName&&
                    (mAppInfo.categoryId == 2||mAppInfo.categoryId == 8)){
                    // 游戏防沉迷开启;非mod游戏，需要进行游戏的分类筛选

                    if (BmNetWorkUtils.isNetworkAvailable() ||
                        SystemUserCache.commonAdultStatus == 1) {
                        // The switch result decides the path: when open, user authentication gates
                        // the install and a failure closes the page; when closed, install at once.
                        ApkDownLoadUtils.antiAddictionSwitch(this){ isOpen ->
                            if (isOpen){
                                // Set before authentication so that coming back to this page after
                                // leaving it finishes it in onResume.
                                isFinish = true
                                ApkDownLoadUtils.getModuleUserAuthentication(
                                    this,
                                    mAppInfo.gameAgeAppropriate,
                                    mAppInfo.appid,
                                    1,
                                    {
                                        AppInstallUtils.installApk(
                                            this,
                                            mAppInfo.apksavedpath,
                                            mAppInfo.appid
                                        )
                                    },
                                    {
                                        finish()
                                    }
                                )
                            }else{

                                AppInstallUtils.installApk(
                                    this,
                                    mAppInfo.apksavedpath,
                                    mAppInfo.appid
                                )
                                // The page stays up for 3000 ms after handing over the APK, then
                                // closes; the coroutine is cancelled if the lifecycle ends first.
                                lifecycleScope.launch {
                                    delay(3000)
                                    finish()
                                }
                            }
                        }
                    } else {
                        // 直接弹出框,去实名认证处
                        showRealName()
                    }
                }else{
                    // Apps outside the anti-addiction rule (other flag, "mod" modName, or category
                    // not 2 or 8) install directly.
                    AppInstallUtils.installApk(
                        this,
                        mAppInfo.apksavedpath,
                        mAppInfo.appid
                    )
                    lifecycleScope.launch {
                        delay(3000)
                        finish()
                    }
                }
            }
        }

    }

    override fun initViewModel() {
        mSecondPlayVM = getActivityViewModel(SecondPlayVM::class.java)
    }

    override fun loadData() {

    }

    /**
     * super closes the page first; the label check then decides whether the floating layout keeps
     * the app or is dismissed, so renaming the "后台加载" text breaks this branch.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if("后台加载" == binding?.tvBgLoad?.text){
            val bmModload = BmModLoadLayout.getInstance(this)
            bmModload.appInfo = mAppInfo
        } else {
            BmModLoadLayout.getInstance(this).dismiss()
        }
    }


    //状态栏配置
    private fun setStatusBar() {
        // The spacer view is sized to the status bar height through getLayoutParams.
        binding?.statusBarFix?.apply {
            setBackgroundColor(ContextCompat.getColor(this@LocalDownloadInstallStartActivity, R.color.color_white))
            //加上状态栏高
            layoutParams = this@LocalDownloadInstallStartActivity.getLayoutParams()
        }
    }


    private fun initDownloadView() {
        Log.i("Download_M", "initDownloadView: ")
        // The background-load or exit label behaves exactly like the back key.
        binding?.tvBgLoad?.setOnClickListener { onBackPressed() }
        // The label is flipped locally before handleDownloadClick toggles the download; for
        // example, a tap while isAppDownloading is true shows "继续加载" and sets the flag false, and
        // updateProgress later corrects any mismatch.
        binding?.gameDownload?.setDebouncedClickListener {
            Log.i("Download_M", "initDownloadView: gameDownload")
            if (isAppDownloading) {
                binding?.gameDownload?.text = "继续加载"
                binding?.gameDownload?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_mod_secondplay_start, 0, 0, 0)
                isAppDownloading = false
            } else {
                isAppDownloading = true
                binding?.gameDownload?.text = "暂停加载"
                binding?.gameDownload?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_mod_secondplay_stop, 0, 0, 0)
            }
            AppDownloadUtils.handleDownloadClick(this, mAppInfo, null)
        }
    }

    private fun loadAd(codeId: String) {

        // Picture ads use the screen width less 40.intToPx(), so a 1080-wide screen where that
        // gives 120 yields 960; video-slot ads use a fixed 216.intToPx().
        val picSize = if (picture) ScreenUtils.getScreenWidth(this) - 40.intToPx() else 216.intToPx()

        // Requests one ad with height 0 and a mediation VideoOption that autoplays muted.
        val adSlot: AdSlot? = codeId.let {
            AdSlot.Builder()
                .setCodeId(it)
                .setImageAcceptedSize(picSize, 0)
                .setAdCount(1)
                .setMediationAdSlot(MediationAdSlot.Builder()
                    .setExtraObject("key_gdt_video_option", VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build())
                    .build())
                .build()
        }
        if (adSlot == null) {
            return
        }



        // A load error is reported as FAIL; on success only the first ad is shown, and a null or
        // empty list shows and reports nothing.
        TTAdSdk.getAdManager()?.createAdNative(this)?.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) {
                advReport("FAIL")
            }

            override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                ads?.firstOrNull()?.let { showAd(it) }
            }
        })

    }

    private fun showRealName() {
        // Closing the dialog finishes the page; confirming opens the real-name page by route with
        // the bundle below and also finishes this page.
        AntiAddictionDialog.create(this, 1)
            .setTitle(getString(R.string.apk_real_name_prompt))
            .setContent(getString(R.string.apk_small_purchase_real_content))
            .setCopywriting(CacheUtils.getString("anti_addiction_copywriting"))
            .setConfirmText(getString(R.string.apk_go_real_name_authentication))
            .setOnCloseListener {
                finish()
            }
            .setOnGameRealNameListener {
                // 跳转到实名认证
                val bundle = Bundle()
                bundle.putString("moduleCode", "common_real_name_type")
                bundle.putInt(
                    "authentication_type",
                    SystemUserCache.getCommonRealNameType2()
                )
                bundle.putBoolean("stand_alone_game_real_name", true)
                ARouterUtils.navigate(
                    bundle,
                    "com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity",
                    this@LocalDownloadInstallStartActivity
                )
                finish()
            }
            .show()
    }

    /**
     * Returns 0 on every path; null objects and callbacks for another appid are dropped before any
     * view changes.
     */
    override fun updateProgress(obj: Any?): Int {

        Log.i("Download_M", "updateProgress: ")
        val info: AppInfo = (obj as AppInfo?) ?: return 0
        if (info.appid != mCurrentAppId)
            return 0
        // Every state other than 5 refreshes the button, name and progress; states 4 and 3 show
        // "继续加载", all others "暂停加载", and the label is only rewritten when the flag disagrees.
        if (info.state != 5) {
            if (info.state == 4 || info.state == 3) {
                if (isAppDownloading)
                    runOnUiThread {
                        binding?.gameDownload?.text = "继续加载"
                        binding?.gameDownload?.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.icon_mod_secondplay_start, 0, 0, 0)
                    }
                isAppDownloading = false
            } else {
                if (!isAppDownloading)
                    runOnUiThread {
                        binding?.gameDownload?.text = "暂停加载"
                        binding?.gameDownload?.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.icon_mod_secondplay_stop, 0, 0, 0)
                    }
                isAppDownloading = true
            }
            binding?.gameDownload?.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(info.appname))
                binding?.tvAppName?.text = info.appname
            binding?.progressBar?.progress = info.progress
            binding?.tvProgress?.text = "${info.progress}%"
        }

        // At state 5 with appstatus other than 2 the page switches to install mode: progress
        // zeroed, button hidden, label set to exit.
        if (info.state == 5 && info.appstatus != 2) {

            isAppDownloading = false
            // 安装状态更新进度条文本
            binding?.tvProgress?.text = getString(R.string.install_up_ing)
            binding?.progressBar?.progress = 0
            binding?.gameDownload?.visibility = View.GONE
            // 将按钮文本初始化为退出
            binding?.tvBgLoad?.text = "退出"
            Log.i("Sample.Dev", "下载完成, 准备安装 ${info.apksavedpath}")
            // The install runs only when the saved file exists; the ad report below is reached
            // either way.
            if (info.apksavedpath != null && File(info.apksavedpath!!).exists())
            // 执行安装逻辑
            {
                // The gate reads mAppInfo from initView, while the install uses the path and id
                // from this callback's info.
                if (mAppInfo.antiAddictionGameFlag == AppConfig.sortMode&&"mod" != mAppInfo.modName&&
                    (mAppInfo.categoryId == 2||mAppInfo.categoryId == 8)){
                    // 游戏防沉迷开启;非mod游戏，需要进行游戏的分类筛选

                    if (BmNetWorkUtils.isNetworkAvailable() ||
                        SystemUserCache.commonAdultStatus == 1) {
                        ApkDownLoadUtils.antiAddictionSwitch(this){ isOpen ->
                            if (isOpen){
                                isFinish = true
                                ApkDownLoadUtils.getModuleUserAuthentication(
                                    this,
                                    info.gameAgeAppropriate,
                                    info.appid,
                                    1,
                                    {
                                        AppInstallUtils.installApk(
                                            this,
                                            info.apksavedpath,
                                            info.appid
                                        )
                                    },
                                    {
                                        finish()
                                    }
                                )
                            }else{

                                AppInstallUtils.installApk(
                                    this,
                                    info.apksavedpath,
                                    info.appid
                                )
                                lifecycleScope.launch {
                                    delay(3000)
                                    finish()
                                }
                            }
                        }
                    } else {
                        // 直接弹出框,去实名认证处
                        showRealName()
                    }
                }else{
                    AppInstallUtils.installApk(
                        this,
                        info.apksavedpath,
                        info.appid
                    )
                    lifecycleScope.launch {
                        delay(3000)
                        finish()
                    }
                }
            }
            // Ad watching is reported only after the ad showed, and not when the cached sandbox
            // flag is set, which shows a toast, or when the token has failed.
            if (adIsShow) {
                if (CacheUtils.getBoolean("sandbox_environment")){
                    ToastUtils.showToast("设备异常，请更换设备领取")

                    return  0
                }
                if (SystemUserCache.isTokenFail()){

                    return 0
                }
                mSecondPlayVM?.reportAdWatch(mAppInfo.appid,picture)
            }


        }

        return 0
    }


    /**
     * Only express-mediated ads are rendered; any other ad returns without showing or reporting.
     */
    internal fun showAd(ad: TTFeedAd) {
        val mm = ad.mediationManager
        if (mm != null && mm.isExpress) {
            ad.setExpressRenderListener(object : MediationExpressRenderListener {
                override fun onAdClick() {

                }

                // Showing records a track event, enables the later reportAdWatch call and reports
                // SUCCESS.
                override fun onAdShow() {
                    TrackUtils.onEvent(this@LocalDownloadInstallStartActivity, "秒玩广告展现")
                    adIsShow = true
                    advReport("SUCCESS")
                }

                override fun onRenderFail(v: View?, msg: String?, code: Int) {
                    advReport("FAIL")
                }

                override fun onRenderSuccess(v: View?, width: Float, height: Float, isExpress: Boolean) {
                    // Wider-than-tall renders go to the horizontal container; equal or taller ones
                    // go to the vertical one.
                    if(width > height){
                        binding?.adLayoutHor?.visibility = View.VISIBLE
                        val view = ad.adView
                        (view?.parent as? ViewGroup)?.removeAllViews()
                        binding?.adContainerHor?.removeAllViews()
                        binding?.adContainerHor?.addView(view)

                    }else{
                        binding?.adLayoutVer?.visibility = View.VISIBLE
                        val view = ad.adView
                        (view?.parent as? ViewGroup)?.removeAllViews()
                        binding?.adContainerVer?.removeAllViews()
                        binding?.adContainerVer?.addView(view)
                    }


                }

            })
            ad.render()
            return
        }

    }



    /**
     * Pairs with onPause: once the page has paused, any return to it finishes it.
     */
    override fun onResume() {
        super.onResume()
        if (isFinish) {
            finish()
        }
    }

    internal fun advReport(status: String) {
        // Common parameters plus package, signature, slot and advertiser codes; a null advInfo
        // sends empty codes.
        val map = PublicParams.helper.getParams(this)
        map["packageName"] = AppChannelUtils.getPackageName(this)
        map["packageSign"] = AppInfoUtil.getSignature(this).orEmpty()
        map["advertisingSpace"] = advInfo?.positionCode ?: ""
        map["advertiser"] = advInfo?.advertiserCode ?: ""
        map["advDisplayStatus"] = status
        mSecondPlayVM?.advReport(map)

    }
    override fun onPause() {
        super.onPause()
      isFinish = true
    }

    /**
     * Maps the age to a badge: 10 picks the eight-year icon, 16 or 17 the sixteen icon, and
     * anything below 3 hides it.
     */
    private fun setAgeAppropriateIcon(ageAppropriate: Int) {
        binding?.ivAgeAppropriate?.visibility = View.VISIBLE
        when {
            ageAppropriate in 3..7 -> {
                binding?.ivAgeAppropriate?.setImageResource(R.drawable.ic_age_appropriate_three)
            }

            ageAppropriate in 8..11 -> {
                binding?.ivAgeAppropriate?.setImageResource(R.drawable.ic_age_appropriate_eight)
            }

            ageAppropriate in 12..15 -> {
                binding?.ivAgeAppropriate?.setImageResource(R.drawable.ic_age_appropriate_twelve)
            }

            ageAppropriate in 16..17 -> {
                binding?.ivAgeAppropriate?.setImageResource(R.drawable.ic_age_appropriate_sixteen)
            }

            ageAppropriate >= 18 -> {
                binding?.ivAgeAppropriate?.setImageResource(R.drawable.ic_age_appropriate_eighteen)
            }

            else -> {
                binding?.ivAgeAppropriate?.visibility = View.GONE
            }
        }

        // The badge opens the age description page whether or not it is visible.
        binding?.ivAgeAppropriate?.setDebouncedClickListener {
            PageJumpUtil.openWebView(this@LocalDownloadInstallStartActivity, AppConfig.APPLICABLE_AGE_DESCRIPTION, 1, "")
        }

    }

    @SuppressLint("SetTextI18n")
    private fun setAppNameIcon(appName: String?, mCurrentIConUrl: String?) {
        val ivAppIcon = binding?.ivAppIcon
        mCurrentIConUrl?.let {
            ImageLoader.loadImage(this, it, ivAppIcon, 16)
        }
        val tvAppName = binding?.tvAppName
        if (!TextUtils.isEmpty(appName) && tvAppName != null)
            tvAppName.text = appName
    }
    /**
     * Full width and exactly the status bar height, used for the spacer in setStatusBar.
     */
    private fun getLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            StatusBarUtils.getStatusBarHeight(this)
        )
    }
}
