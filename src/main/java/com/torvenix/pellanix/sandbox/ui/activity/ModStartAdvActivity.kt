/*
 * Runs the screen between picking a sandboxed game and launching it. It reads the game's package
 * from the intent bundle, prepares the game's sandbox folders, and asks SandboxCloudVM for
 * redirect and compatibility switches and for a customized ad list. The ad-list observer picks a
 * type and passes it to gameType32, which may first ask for a background-start permission and then
 * calls loadAdType. loadAdType runs one of three paths: an inner image ad with a countdown, a
 * reward video, or an interstitial or feed ad. These paths lead to startGame, which launches the
 * game inside VirtualCore or, for remote APKs, through ModAloneUtils. The flags isClick and goNext
 * are shared across the ad paths, and per-package ad rotation state is kept in ConfigManager under
 * keys prefixed with the package name.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import com.torvenix.pellanix.basecommons.utils.ImageLoader
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.gson.Gson
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.baseFloat.BmModLoadLayout
import com.torvenix.pellanix.basecommons.bean.adv.AdvInfoEntity
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.AdvConfigHelper
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.AppInfoUtil
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.DelayedTaskUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.basecommons.viewmodel.UpdateAdFreeVM
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.CustomAdsBean
import com.torvenix.pellanix.sandbox.databinding.ActivityModstartAdvBinding
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart
import com.torvenix.pellanix.sandbox.ui.fragment.NewSandboxHomeFragment
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.pellanix.sandbox.utils.MundoFileTransferUtils
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import com.torvenix.virutalbox_floating.bean.VipAdFreeBean
import com.solrotro.virtualbox_core.VirtualCore
import ads.gromore.RewardVideoAd
import ads.gromore.FullScreenAd
import ads.gromore.AdManager
import ads.gromore.FeedAd
import app.config.AppConfig
import dalvik.system.DexClassLoader
import virtualapp.AppLauncher
import virtualapp.PathUtils
import virtualapp.VirtualAppManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.pellanix.basecommonlib.utils.LogUtils
import java.io.File
import java.util.Locale

/**
 * Only initView fills strPackageName, bundle and ids. loadData's requests and the observers read
 * these fields, so they need initView to have run first.
 */
class ModStartAdvActivity : BmBaseActivity<ActivityModstartAdvBinding>() {

    /**
     * startGame returns at once while this is true. onResume clears it and launches the game once
     * the user comes back from the ad's target.
     */
    private var isClick : Boolean = false //是否点击了广告
    /**
     * Every reward, interstitial and feed ad callback sets this. The 5-second fallback coroutines
     * launch the game themselves only while it is still false.
     */
    private var goNext : Boolean = false //是否已经跳转页面
    /**
     * When true, the game launches through ModAloneUtils, and the mundo transfer, folder creation
     * and redirect probing are skipped.
     */
    private var isRemoteApk: Boolean = false
    /**
     * Interstitial slot config read from AdvConfigHelper. Besides the slot's spaceId, advReport
     * reads its position and advertiser codes for the loginType path.
     */
    private var advInfo: AdvInfoEntity? = null
    /**
     * Taken from the server's externalAd when the reward type is chosen. It supplies the reward
     * slot's spaceId and its report codes.
     */
    private var advRewardInfo: AdvInfoEntity? = null
    /**
     * Feed slot config. initView reads it only when no interstitial config exists.
     */
    private var advFeedInfo: AdvInfoEntity? = null
    /**
     * initView sets at most one of mModInsert and mModFeed, with the interstitial taking
     * precedence. loadInsertOrFeedAd relies on that order.
     */
    private var mModInsert: FullScreenAd? = null
    private var mModFeed: FeedAd? = null
    /**
     * This is non-null only after the platformCode type was chosen. startGame uses that to pick a
     * 1000 ms launch delay instead of 100 ms.
     */
    private var mModReward: RewardVideoAd? = null
    /**
     * The intent's "bundle" extra, kept so that later callbacks can pass it on to gameType32.
     */
    private var bundle: Bundle? = null
    private val mSandboxCloudVM: SandboxCloudVM by viewModels()
    private val mAdFreeVM: UpdateAdFreeVM by viewModels()
    /**
     * Prefix for every ConfigManager key this screen writes. When it is empty, initView finishes
     * the activity.
     */
    private var strPackageName = ""
    /**
     * Set only on the remote-APK path, when the redirect response has state 1. It is then handed
     * to start64ShaheDefaultActivity.
     */
    private var addsinglepackage = false
    /**
     * The last type passed to gameType32. advReport uses it to choose the slot fields, and
     * onResume uses it to retry after the permission editor.
     */
    private var mType = AppConfig.loginType
    /**
     * Set only after the permission editor was opened. The next onResume clears it and retries
     * loadAdType once with the last mType.
     */
    var xiaomiPermission = false
    private var appName = ""
    private var appId = ""
    /**
     * IDs of inner ads already shown for this package, persisted comma-joined. Loading an empty
     * stored string yields a list holding one empty entry, because "".split(",") returns [""].
     */
    private var ids = mutableListOf<String>()

    /**
     * Keys read from the intent's "bundle" extra.
     */
    companion object {
        const val REMOTEAPK = "remoteAPK"
        const val SKIPTIME = "skipTime"
        const val DISNETWORK = "disNetwork"
        const val PACKAGENAME = "packageName"
        const val APPNAME = "appName"
        const val APPID = "appId"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_modstart_adv
    }

    override fun getClassName(): String {
        return "MOD开屏广告"
    }

    /**
     * Chooses the ad objects before any response arrives. With both configs present, only the
     * interstitial is used, so mModFeed stays null.
     */
    override fun initView() {
        advInfo = AdvConfigHelper.getObject("mod_interstitial_ad", AdvInfoEntity::class.java)
        if (ObjectUtils.isNotEmpty(advInfo)) {
            mModInsert = AdManager.instance.modInterstitialAd
        } else {
            advFeedInfo = AdvConfigHelper.getObject("mod_information_flow_ad", AdvInfoEntity::class.java)
            if (ObjectUtils.isNotEmpty(advFeedInfo)) {
                mModFeed = AdManager.instance.infoFlowAd
            }
        }

        // This loading overlay stays up until onDestroy dismisses it.
        BmModLoadLayout.getInstance(this).show()
        // Without a "bundle" extra, the package stays empty and no sandbox setup runs.
        intent.getBundleExtra("bundle")?.let {
            //获取游戏包名
            bundle = it
            strPackageName = it.getString(PACKAGENAME) ?: ""
            appName = bundle?.getString(APPNAME) ?: ""
            appId = bundle?.getString(APPID) ?: ""
            isRemoteApk = bundle?.getBoolean(REMOTEAPK, false) ?: false
            // The return inside the inline let leaves initView itself, so no ids are loaded and no
            // folders are created.
            if (strPackageName.isEmpty()) {
                finish()
                return
            }
            // Restores the rotation history written by the ad-list observer, for example "12,15"
            // becomes [12, 15].
            ids = ConfigManager.getString("${strPackageName}_internal_ids").split(",").toMutableList()
            if (binding?.advGif != null) {
                ImageLoader.loadImage(this, R.drawable.icon_virtual_adv_loding, binding?.advGif)
            }
            // Sandbox preparation starts here, in parallel with the network requests made in
            // loadData.
            newSandboxInit()

        }
    }

    /**
     * Handles a package that has no matching stored ad state. It shows or prepares the ad for
     * data.type and forwards that type to gameType32. The returned Unit? is null only when bundle
     * is null.
     */
    private fun getFirstInfo(data: CustomAdsBean): Unit? {
        // Inner ad type: it shows the first image and starts recording the rotation. If
        // innerAdList is null or empty, no image is shown, but the countdown path still runs.
        return if (data.type == AppConfig.layoutStyle) {
            val innerAd = data.innerAdList?.firstOrNull()
            if (ObjectUtils.isNotEmpty(innerAd)) {
                val controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(innerAd?.imgUrl)
                    .build()
                binding?.apply {
                    advFruitLayout.controller = controller
                    advFruitLayout.visibility = View.VISIBLE
                }
                // This record starts the rotation history that the observer checks on later
                // launches.
                ids.add(innerAd?.id.toString())
                ConfigManager.put("${strPackageName}_ad_time", System.currentTimeMillis())
                ConfigManager.put("${strPackageName}_internal_ids", ids.joinToString(","))
                // Stored as "type,frequency,days". Later launches read back only the first field,
                // to tell whether the server changed the ad type.
                ConfigManager.put("${strPackageName}_game_ad_info", "${data.type},${data.frequency},${data.days}")

                // The click marks isClick, so the pending countdown's startGame does nothing. The
                // game starts from onResume after the user returns from the jump target.
                binding?.advFruitLayout?.setDebouncedClickListener {
                    isClick = true
                    TrackUtils.onEvent(this,"沙箱启动_定制内部广告", appName)
                    PageJumpUtil.jump(this@ModStartAdvActivity, innerAd?.jumpUrl, null)
                }
            }
            bundle?.let {
                gameType32(AppConfig.layoutStyle, strPackageName, it)
            }
        } else if (data.type == AppConfig.platformCode) {
            val externalAd = data.externalAd
            advRewardInfo = externalAd
            mModReward = AdManager.instance.startRewardAd
            ConfigManager.put("${strPackageName}_game_ad_info", "${data.type},${data.frequency},${data.days}")
            bundle?.let {
                gameType32(AppConfig.platformCode, strPackageName, it)
            }
        } else {
            bundle?.let {
                gameType32(AppConfig.loginType, strPackageName, it)
            }
        }
    }

    /**
     * Starts two independent background jobs. One moves the game's data into the mundo directory
     * on Dispatchers.IO. The other creates the data and obb folders on a plain thread.
     */
    private fun newSandboxInit() {
        lifecycleScope.launch(Dispatchers.IO) {
            if (isRemoteApk) {
                return@launch
            }
            //将游戏数据迁移到mundo目录
            MundoFileTransferUtils.transferToMundo(strPackageName)
        }
        if (!isRemoteApk){
            Thread{
                try {
                    // Creates Android/data/<package> and Android/obb/<package> inside the
                    // package's sandbox path if they are missing. Failures are only logged and do
                    // not stop the launch.
                    val sandboxPath = PathUtils.getSandboxPath(strPackageName)
                    var file = File(sandboxPath, "Android/data/$strPackageName")
                    if (!file.exists()){
                        file.mkdirs()
                    }
                    file = File(sandboxPath, "Android/obb/$strPackageName")
                    if (!file.exists()){
                        file.mkdirs()
                    }
                }catch (e:Exception){
                    LogUtils.log("lxy &&& $e")
                }
            }.start()
        }
    }

    /**
     * Handles the two ways this screen is left and re-entered: returning from the permission
     * editor, and returning from a clicked ad.
     */
    override fun onResume() {
        super.onResume()
        if (xiaomiPermission){
            xiaomiPermission = false
            // Calls loadAdType rather than gameType32, so the permission check and dialog are not
            // repeated. The stored mType restores the chosen ad path, and a missing bundle ends
            // the screen instead.
            intent.getBundleExtra("bundle")?.let { loadAdType(mType, strPackageName, it)} ?: finish()
        } else if (isClick) {
            if (intent.getBundleExtra("bundle") != null){
                // isClick must be cleared before startGame, because startGame returns early while
                // the flag is set.
                isClick = false
                intent.getBundleExtra("bundle")?.let {
                    startGame(strPackageName, it)
                }
            }else{
                finish()
            }
        }
    }

    /**
     * Sends three requests, and their results arrive in observe. Type "1" asks for the TapTap
     * compatibility switch, and type "2" asks for the redirect switch. The third request,
     * getCustomizedAdList, drives the ad choice.
     */
    override fun loadData() {
        mAdFreeVM.refresh()
        val statisticsParams = PublicParams.helper.buildStatisticsParams(this).toMutableMap()
        statisticsParams["packageName"] = strPackageName
        statisticsParams["type"] = "1"
        mSandboxCloudVM.sandboxCompatibleTapTapConfig(statisticsParams)

        val redirectSwitchParams = PublicParams.helper.buildStatisticsParams(this).toMutableMap()
        redirectSwitchParams["packageName"] = strPackageName
        redirectSwitchParams["type"] = "2"
        mSandboxCloudVM.sandboxCompatibleRedirectConfig(redirectSwitchParams)
        val params = PublicParams.helper.buildStatisticsParams(this).toMutableMap()
        params["appId"] = appId
        params["modPackageName"] = strPackageName
        // These fields describe the host app itself, while modPackageName names the game being
        // launched.
        params["appVersion"] = AppChannelUtils.getVersionCode(this).toString()
        params["packageName"] = AppChannelUtils.getPackageName(this)
        params["packageSign"] = AppInfoUtil.getSign(this) ?: ""
        mSandboxCloudVM.getCustomizedAdList(params)
    }

    override fun observe() {
        // For local games, state 1 turns on all redirect switches at once, and anything else,
        // including null, goes through redirect's fallback logic. For remote APKs, this response
        // only sets addsinglepackage.
        mSandboxCloudVM.mRedirectSwitch.observe(this) { data ->
            Log.w("lxy", "bredirect:" + data)
            if (isRemoteApk){
                if (data != null && data.state == 1){
                    addsinglepackage = true
                }
            }else{
                val bredirect : Boolean = data?.state == 1
                Log.w("lxy", "bredirect:$bredirect")
                redirect(bredirect)
            }
        }
        // Saves a per-package flag in FloatCommonStart.tapTapSwitch: 1 for a non-null response
        // with a non-zero state, 0 otherwise.
        mSandboxCloudVM.mTapTapSwitch.observe(this) { data ->
            Log.w("lxy", "mTapTapSwitch:" + data)
            if (data != null && data.state != 0){
                FloatCommonStart.tapTapSwitch.put(strPackageName, 1)
            }else{
                FloatCommonStart.tapTapSwitch.put(strPackageName, 0)
            }
        }
        // Decides which ad type this launch uses. The decision combines the server's list with the
        // rotation state stored from earlier launches of this package.
        mSandboxCloudVM.getCustomAdsLD().observe(this) { data ->
            data?.let {
                // With no stored "type,frequency,days" string, the launch is treated as the first
                // one for this package.
                val gameAdInfo = ConfigManager.getString("${strPackageName}_game_ad_info")
                val result = if (TextUtils.isEmpty(gameAdInfo)) {
                    getFirstInfo(data)
                } else {
                    // Only the stored type is compared. A different type from the server resets
                    // all stored state in the outer else.
                    if (gameAdInfo.split(",")[0] == data.type.toString()) {
                        // The inner ad is shown again when frequency equals layoutStyle or more
                        // than days have passed since ad_time. For example, days = 3 gives a
                        // threshold of 3 × 86,400,000 = 259,200,000 ms. A missing ad_time reads as
                        // 0, so the elapsed time always exceeds it.
                        if (data.type == AppConfig.layoutStyle) {
                            val time = ConfigManager.getLong("${strPackageName}_ad_time") ?: 0L
                            if (data.frequency == AppConfig.layoutStyle || (System.currentTimeMillis() - time > (data.days) * 24L * 60 * 60 * 1000)) {
                                // return@loop leaves this run block, which stops the iteration at
                                // the first unseen ad.
                                run loop@{
                                    data.innerAdList?.forEachIndexed { index, value ->
                                        if (!ids.contains(value.id.toString())) {
                                            val controller = Fresco.newDraweeControllerBuilder()
                                                .setAutoPlayAnimations(true)
                                                .setUri(value.imgUrl)
                                                .build()
                                            binding?.apply {
                                                advFruitLayout.controller = controller
                                                advFruitLayout.visibility = View.VISIBLE
                                                // As in the first-time and wrap-around branches,
                                                // this click sets isClick, so the launch waits
                                                // for onResume.
                                                advFruitLayout.setDebouncedClickListener {
                                                    isClick = true
                                                    PageJumpUtil.jump(this@ModStartAdvActivity, value.jumpUrl, null)
                                                }
                                            }
                                            ids.add(value.id.toString())
                                            ConfigManager.put("${strPackageName}_ad_time", System.currentTimeMillis())
                                            ConfigManager.put("${strPackageName}_internal_ids", ids.joinToString(","))
                                            ConfigManager.put("${strPackageName}_game_ad_info", "${data.type},${data.frequency},${data.days}")
                                            return@loop
                                        } else if (index == (data.innerAdList?.size ?: 0) - 1) {
                                            ids.clear()
                                            ConfigManager.remove("${strPackageName}_ad_time")
                                            ConfigManager.remove("${strPackageName}_internal_ids")
                                            ConfigManager.remove("${strPackageName}_game_ad_info")
                                            val innerAd = data.innerAdList?.firstOrNull()
                                            val controller = Fresco.newDraweeControllerBuilder()
                                                .setAutoPlayAnimations(true)
                                                .setUri(innerAd?.imgUrl)
                                                .build()
                                            binding?.apply {
                                                advFruitLayout.controller = controller
                                                advFruitLayout.visibility = View.VISIBLE
                                                advFruitLayout.setDebouncedClickListener {
                                                    isClick = true
                                                    TrackUtils.onEvent(this@ModStartAdvActivity,"沙箱启动_定制内部广告", appName)
                                                    PageJumpUtil.jump(this@ModStartAdvActivity, innerAd?.jumpUrl, null)
                                                }
                                            }
                                            ids.add(innerAd?.id.toString())
                                            ConfigManager.put("${strPackageName}_ad_time", System.currentTimeMillis())
                                            ConfigManager.put("${strPackageName}_internal_ids", ids.joinToString(","))
                                            ConfigManager.put("${strPackageName}_game_ad_info", "${data.type},${data.frequency},${data.days}")
                                        }
                                    }
                                }
                                // This runs whether or not an image was shown. An empty list still
                                // gets the countdown.
                                bundle?.let {
                                    gameType32(AppConfig.layoutStyle, strPackageName, it)
                                }
                            } else {
                                bundle?.let {
                                    gameType32(AppConfig.loginType, strPackageName, it)
                                }
                            }
                        } else if (data.type == AppConfig.platformCode) {
                            val time = ConfigManager.getLong("${strPackageName}_ad_time") ?: 0L
                            // The reward ad is offered when frequency equals layoutStyle, when no
                            // reward was granted yet (ad_time 0), or when more than days have
                            // passed since the last grant. Otherwise, the branch below switches to
                            // the interstitial or feed path.
                            if (data.frequency == AppConfig.layoutStyle || time == 0L || (System.currentTimeMillis() - time > (data.days) * 24L * 60 * 60 * 1000)){

                            }else{
                                bundle?.let {
                                    gameType32(AppConfig.loginType, strPackageName, it)
                                }
                                // This return leaves the observer lambda before the reward setup
                                // below.
                                return@observe
                            }

                            val externalAd = data.externalAd
                            advRewardInfo = externalAd
                            mModReward = AdManager.instance.startRewardAd
                            ConfigManager.put(
                                "${strPackageName}_game_ad_info",
                                "${data.type},${data.frequency},${data.days}"
                            )
                            bundle?.let {
                                gameType32(AppConfig.platformCode, strPackageName, it)
                            }
                        } else {
                            bundle?.let {
                                gameType32(AppConfig.loginType, strPackageName, it)
                            }
                        }
                    } else {
                        // The server changed the ad type, so the rotation history and timestamps
                        // of the old type are dropped before starting over.
                        ids.clear()
                        ConfigManager.remove("${strPackageName}_ad_time")
                        ConfigManager.remove("${strPackageName}_internal_ids")
                        ConfigManager.remove("${strPackageName}_game_ad_info")
                        getFirstInfo(data)
                    }

                }
                result ?: run {
                    bundle?.let {
                        gameType32(AppConfig.loginType, strPackageName, it)
                    }
                }

            } ?: run {
                // A null ad-list response falls back to the interstitial or feed path.
                bundle?.let {
                    gameType32(AppConfig.loginType, strPackageName, it)
                }
            }
        }
    }

    /**
     * Releases the interstitial object and removes the loading overlay shown in initView.
     */
    override fun onDestroy() {
        mModInsert?.destroy()
        BmModLoadLayout.getInstance(this).dismiss()
        super.onDestroy()

    }

    /**
     * Chooses the sandbox redirect switches for a local game. true enables BasicRedirect,
     * DataRedirect and EnhancedLinkerRedirect. false checks the mod_reset_type config first and
     * otherwise probes the game's APK for a marker class.
     */
    private fun redirect(bredirect: Boolean) {
        if (bredirect) {
            VirtualAppManager.setRedirectSwitches(
                strPackageName,
                "{\"switches\":[\"BasicRedirect\",\"DataRedirect\",\"EnhancedLinkerRedirect\"]}"
            )
            Log.w("lxy", "全开1 Hook")
        } else {
            // This runs on Dispatchers.IO because it may read the game's APK from disk.
            lifecycleScope.launch(Dispatchers.IO) {
                if (isRemoteApk) {
                    return@launch
                }
                var applicationInfo : ApplicationInfo? = null
                var classLoader: ClassLoader? = null
                var mInterface: Class<*>? = null
                val resetType = ConfigManager.getInt("mod_reset_type")
                // Config value 1 forces BasicRedirect only, and value 2 forces all three switches.
                // Any other value goes on to the APK probe.
                if (resetType ==1){
                    VirtualAppManager.setRedirectSwitches(
                        strPackageName,
                        "{\"switches\":[\"BasicRedirect\"]}"
                    )
                    Log.w("lxy", "半开 Hook")
                    return@launch
                }
                if (resetType ==2) {
                    VirtualAppManager.setRedirectSwitches(
                        strPackageName,
                        "{\"switches\":[\"BasicRedirect\",\"DataRedirect\",\"EnhancedLinkerRedirect\"]}"
                    )
                    Log.w("lxy", "全开 Hook")
                    return@launch
                }
                try {
                    // Application info comes from the sandbox when the game is installed there,
                    // and from the system PackageManager otherwise. PackageManager throws
                    // NameNotFoundException for an unknown package, and the outer catch logs it.
                    if (VirtualAppManager.isVirtualInstalled(strPackageName)) {
                        applicationInfo = VirtualAppManager.getAppInfo(strPackageName)
                    } else {
                        applicationInfo = packageManager.getApplicationInfo(strPackageName, 0)
                        if (applicationInfo == null) {
                            return@launch
                        }
                    }
                    if (TextUtils.isEmpty(applicationInfo?.publicSourceDir)) {
                        return@launch
                    }

                    // Builds a class loader over the game's APK only to check whether the marker
                    // class exists. No code from it is run here.
                    classLoader = applicationInfo?.publicSourceDir?.let {
                        DexClassLoader(
                            applicationInfo?.publicSourceDir,
                            null,
                            null,
                            null
                        )
                    }
                    try {
                        // loadClass throws when the class is absent. The inner catch swallows
                        // that, and no switches are set.
                        mInterface = classLoader?.loadClass("cn.releasedata.ReleaseDataActivity.ReleaseUtils")
                        if (mInterface != null) {
                            LogUtils.log("lxy ==== 有这个类存在" + strPackageName)
                            VirtualAppManager.setRedirectSwitches(
                                strPackageName,
                                "{\"switches\":[\"BasicRedirect\",\"DataRedirect\",\"EnhancedLinkerRedirect\"]}"
                            )
                        }
                    } catch (e: Exception) {

                    }
                } catch (e: Exception) {
                    LogUtils.log("lxy ==== $e")
                }
            }
        }
    }

    /**
     * Stores the type in mType first, so that advReport and the onResume retry see it. On API 33+
     * for remote APKs, when Build.MANUFACTURER matches the check, the background-start permission
     * is checked before any ad loads. All other cases go straight to loadAdType.
     */
    private fun gameType32(type: Int, strPackageName: String, bundle: Bundle) {
        mType = type
        if (Build.VERSION.SDK_INT >= 33 && isRemoteApk) {
            Log.w("lxy", "启动游戏-1")
            if (Build.MANUFACTURER.uppercase(Locale.getDefault()).contains("XIAOMI") || Build.MANUFACTURER.uppercase(Locale.getDefault()).contains("redmi")) {
                if (!canBackgroundStart(this)) {
                    // While the activity is finishing, neither the dialog nor an ad load happens.
                    if (!isFinishing) {
                        BmDialogs.showCancelableSequenceDialog(this,
                            "后台弹出界面权限申请",
                            "32位游戏沙箱启动时，需申请后台弹出界面权限，便于实名认证页面拉起。您不提供该权限将无法完成实名认证进入该游戏。",
                            "取消",
                            "去开启后台弹出界面",
                            object : BmCommonDialog.ViewClickListener{
                                override fun onViewClick(dialog: BmCommonDialog?, view: Int) {
                                    // A click reported as view 3 opens the permission editor and
                                    // returns. The ad load is then left to onResume, through the
                                    // xiaomiPermission flag. If opening the editor throws, or
                                    // another view is clicked, the ad path starts immediately.
                                    if (view == 3) {
                                        try {
                                            goToXiaomiPermissions(this@ModStartAdvActivity)
                                            return
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    loadAdType(type, strPackageName, bundle)
                                }
                            },
                            false
                        ).show()
                    }
                } else {
                    loadAdType(type, strPackageName, bundle)
                }
            } else {
                loadAdType(type, strPackageName, bundle)
            }
        } else {
            Log.w("lxy", "启动游戏1")
            loadAdType(type, strPackageName, bundle)
        }
    }

    /**
     * Maps the type to its ad path. layoutStyle and any unknown type get the plain countdown,
     * platformCode gets the reward video, and loginType gets the interstitial or feed ad.
     */
    private fun loadAdType(type: Int, strPackageName: String, bundle: Bundle) {
        Log.w("lxy", "type = $type")
        when (type) {
            AppConfig.layoutStyle -> {
                countTime(strPackageName, bundle)
            }
            AppConfig.platformCode -> {
                fetchRewardAd(strPackageName, bundle)
            }
            AppConfig.loginType -> {
                loadInsertOrFeedAd(strPackageName, bundle)
            }
            else -> {
                countTime(strPackageName, bundle)
            }
        }
    }

    /**
     * Uses whichever ad object initView created, the interstitial first. When neither exists, the
     * countdown is used.
     */
    private fun loadInsertOrFeedAd(strPackageName: String, bundle: Bundle) {
        if (mModInsert != null) {
            fetchInsertAd(strPackageName, bundle)
        } else {
            if (mModFeed != null) {
                fetchFeedAd(strPackageName, bundle)
            } else {
                countTime(strPackageName, bundle)
            }
        }
    }

    /**
     * Reward-video path. Users with the sandboxModStartAdFree entitlement, or with any
     * ad_free_time entry, launch at once without an ad. A twoOpen_<package> entry gives a 1-second
     * countdown. Otherwise the reward ad is loaded with three callbacks: loaded, reward result and
     * error.
     */
    private fun fetchRewardAd(strPackageName: String, bundle: Bundle) {
        val vipAdFreeBean = loadVipAdFreeBean()
        if (vipAdFreeBean.adFreeList.contains("sandboxModStartAdFree") || ConfigManager.contains("ad_free_time")){
            Log.d("wzy", "有sandboxModStartAdFree权益")
            startGame(strPackageName, bundle)
        }else{
            Log.d("wzy", "没有sandboxModStartAdFree权益")
            if (ConfigManager.contains("twoOpen_$strPackageName")) {
                countTime(strPackageName, bundle)
                return
            }
            if (mModReward != null) {
                Log.d("wzy","mod启动加载激励视频")
                TrackUtils.onEvent(this, "沙箱启动_定制外部广告", appName)

                // The progress dialog stays up until the load callback, the error callback or the
                // 5-second fallback dismisses it.
                showProgressDialog("看广告启动游戏")
                mModReward?.load(advRewardInfo?.spaceId, this,
                    {
                        // The ad loaded, so it is shown if it is still valid.
                        goNext = true
                        dismissProgressDialog()
                        if (mModReward?.isValid() == true) {
                            mModReward?.show()
                        }
                    },
                    {
                        // The boolean marks whether the reward was granted. Only a granted reward
                        // writes ad_time, which the platformCode gate in the observer reads to
                        // space later reward ads by days. A denied reward, or a finishing
                        // activity, ends the screen without launching.
                        goNext = true
                        advReport("SUCCESS")
                        //发奖
                        if (it && !isFinishing) {
                            //记录激励视频是否完整播放过
                            ConfigManager.put("${strPackageName}_ad_time" , System.currentTimeMillis())
                            startGame(strPackageName, bundle)
                        } else {
                            finish()
                        }
                    },
                    {
                        // A load or play error still launches the game while online. Offline, it
                        // shows a toast and closes.
                        goNext = true
                        dismissProgressDialog()
                        if (BmNetWorkUtils.isNetworkConnected()){
                            advReport("FAIL")
                            startGame(strPackageName, bundle)
                        }else{
                            advReport("FAIL")
                            ToastUtils.show(this,"网断了，请检查网络")
                            finish()
                        }
                    }
                )
                mModReward?.loadAd()
            }else{
                // Without a reward ad object, the countdown replaces the ad while online.
                if (BmNetWorkUtils.isNetworkConnected()){
                    countTime(strPackageName, bundle)
                }else{
                    ToastUtils.show(this,"网断了，请检查网络")
                    finish()
                }
            }

            // Fallback: if no callback has set goNext after 5000 ms, the dialog closes and the
            // game launches. isClick is cleared first so that startGame is not blocked.
            lifecycleScope.launch {
                delay(5000)
                if (!goNext) {
                    Log.d("wzy", "onReward22 ")
                    dismissProgressDialog()
                    isClick = false
                    startGame(strPackageName, bundle)
                }
            }
        }
    }

    /**
     * Interstitial path. A twoOpen_<package> entry skips the ad and uses a 1-second countdown. The
     * callback that reports FAIL and the one that reports SUCCESS both continue into the
     * countdown. The click callback sets isClick, so that countdown's startGame returns and
     * onResume launches the game.
     */
    private fun fetchInsertAd(strPackageName: String, bundle: Bundle) {
        if (ConfigManager.contains("twoOpen_$strPackageName")) {
            countTime(strPackageName, bundle)
            return
        }
        Log.w("GroMoreAdImp", "fetchInsertAd")

        mModInsert?.load(advInfo?.spaceId, this,
            {
                goNext = true
                advReport("FAIL")
                Log.w("lxy","启动游戏8")
                countTime(strPackageName, bundle)
            },
            {
                goNext = true
                advReport("SUCCESS")
                Log.w("lxy","启动游戏9")
                countTime(strPackageName, bundle)
            },
            {
                goNext = true
                isClick = true
            },
            {
            }
        )
        // Same 5-second fallback as the reward path, for when no interstitial callback arrives.
        lifecycleScope.launch {
            delay(5000)
            if (!goNext) {
                Log.d("wzy", "onReward33 ")
                dismissProgressDialog()
                isClick = false
                startGame(strPackageName, bundle)
            }
        }
    }

    /**
     * Feed path, shaped like fetchInsertAd, except that the ad is rendered into the flFeedAd
     * container of the layout.
     */
    private fun fetchFeedAd(strPackageName: String, bundle: Bundle) {
        if (ConfigManager.contains("twoOpen_$strPackageName")) {
            countTime(strPackageName, bundle)
            return
        }
        Log.w("GroMoreAdImp", "loadFeedAd")
        mModFeed?.load(advFeedInfo?.spaceId, this, binding?.flFeedAd,
            {
                goNext = true
                advReport("FAIL")
                countTime(strPackageName, bundle)
            },
            {
                goNext = true
                advReport("SUCCESS")
                countTime(strPackageName, bundle)
            },
            {
                goNext = true
                isClick = true
            },
            {
            }
        )
        // Same 5-second fallback, for when no feed callback arrives.
        lifecycleScope.launch {
            delay(5000)
            if (!goNext) {
                Log.d("wzy", "onReward44 ")
                dismissProgressDialog()
                isClick = false
                startGame(strPackageName, bundle)
            }
        }
    }

    /**
     * Waits SKIPTIME seconds from the bundle (default 3) and then calls startGame on the main
     * thread. A twoOpen_<package> entry shortens the wait to 1 second, and 0 launches at once. For
     * example, 3 gives three 1-second delays, about 3000 ms. A negative value skips the loop and
     * launches right after the dispatcher switch.
     */
    private fun countTime(strPackageName: String, bundle: Bundle) {
        var skipTime = bundle.getInt(SKIPTIME,3)
        if (ConfigManager.contains("twoOpen_$strPackageName")) {
            skipTime = 1
        }
        Log.d("GroMoreAdImp", "skipTime = $skipTime")
        if (skipTime == 0) {
            startGame(strPackageName, bundle)
        } else {
            Log.w("lxy","启动游戏2")
            lifecycleScope.launch(Dispatchers.IO) {
                // 倒计时结束后启动游戏
                while (skipTime > 0) {
                    delay(1000)
                    skipTime--
                }
                withContext(Dispatchers.Main) {
                    startGame(strPackageName, bundle)
                }
            }
        }
    }

    /**
     * Reads the app-op mode for this app's uid through AppOpsManager.checkOpNoThrow, called by
     * reflection. It returns true only for MODE_ALLOWED. Any reflection or invocation failure
     * returns false, which makes gameType32 show the permission dialog.
     */
    private fun canBackgroundStart(context: Context): Boolean {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        try {
            val method = ops.javaClass.getMethod(
                "checkOpNoThrow",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java
            )
            val op = 10021
            val mode = method.invoke(
                ops,
                op,
                Process.myUid(),
                context.packageName
            ) as Int
            Log.e("lxy_xiaomi", "not support" + (mode == AppOpsManager.MODE_ALLOWED))
            return mode == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            Log.e("lxy_xiaomi", "not support$e")
            return false
        }
    }

    /**
     * Opens the system security app's permission editor for this package. The flag is set only
     * after startActivity returns, so if the editor cannot be opened, the exception reaches the
     * dialog handler and no retry is queued in onResume.
     */
    fun goToXiaomiPermissions(context: Context) {
        var intent = Intent("miui.intent.action.APP_PERM_EDITOR")
        intent.setClassName(
            "com.miui.securitycenter",
            "com.miui.permcenter.permissions.PermissionsEditorActivity"
        )
        intent.putExtra("extra_pkgname", context.packageName)
        context.startActivity(intent)
        xiaomiPermission = true
    }

    /**
     * Launches the game after a short posted delay: 1000 ms when a reward ad object exists, 100 ms
     * otherwise. The feed ad is paused and the reward ad stopped first. A pending ad click
     * (isClick) cancels the call entirely.
     */
    private fun startGame(strPackageName: String, bundle: Bundle) {
        Log.w("lxy", "startGame")
        if (isClick) {
            return
        }

        val duration = if (mModReward != null) 1000L else 100
        mModFeed?.pause()
        mModReward?.stop()
        // 跳转页面
        DelayedTaskUtils.postDelayed({
            // One specific package gets forced orientation value 1 before every launch.
            if ("com.junhai.yzjq.bm" == strPackageName) {
                AppLauncher.setForceOrientation(strPackageName, 1)
            }
            val appName = bundle.getString(APPNAME)
            FloatCommonStart.getInstance().startGameStatus(
                this,
                strPackageName,
                appName
            )
            if (!isRemoteApk) {
                // When the device brand and the package suffix both match, the UnblockVivoGames
                // switch is set.
                if (android.os.Build.BRAND.lowercase(Locale.getDefault()) == "vivo" && strPackageName.endsWith(
                        "vivo"
                    )
                ) {
                    VirtualAppManager.setRedirectSwitches(
                        strPackageName,
                        "{\"switches\":[\"UnblockVivoGames\"]}"
                    )
                }
                // Per-package switches from NewSandboxHomeFragment.sandbnoxSoConfig are applied
                // after the brand switch. A forceScreenOrientationAsPackage value of -1 means no
                // forced orientation.
                val data = NewSandboxHomeFragment.sandbnoxSoConfig.find { it.packageName == strPackageName }
                var map = data?.configkey
                if (map != null) {
                    Log.w("lxy", "启动游戏5" + map)
                    VirtualAppManager.setRedirectSwitches(
                        strPackageName,
                        map.toString()
                    )
                }
                if (data != null && data.forceScreenOrientationAsPackage != -1) {
                    AppLauncher.setForceOrientation(
                        strPackageName,
                        data.forceScreenOrientationAsPackage
                    )
                }
                val liveData: MutableLiveData<Boolean> = MutableLiveData()
                // launchApp receives this LiveData. Any value it posts finishes this screen.
                liveData.observeForever {
                    finish()
                }
                val supportedPackage =
                    VirtualCore.getInstance().isSupportedPackage(strPackageName, 0)
                Log.w("lxy", "启动游戏6")
                // A package that VirtualCore no longer supports gets a toast and the screen closes
                // without launching.
                if (supportedPackage) {
                    Log.w("lxy", "启动游戏7")
                    VirtualCore.getInstance().launchApp(liveData, strPackageName, 0, this)
                } else {
                    ToastUtils.show(this, "游戏已不存在，请重新删除游戏下载安装")
                    finish()
                }
            } else {
                //单包游戏启动
                val disNetwork = bundle.getString(DISNETWORK)
                // Remote APKs are started through ModAloneUtils, and the screen closes 300 ms
                // later.
                ModAloneUtils.getInstance().start64ShaheDefaultActivity(
                    this,
                    appName!!,
                    strPackageName,
                    "",
                    addsinglepackage,
                    disNetwork!!
                )
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(300)
                    finish()
                }
            }
        }, duration)
    }

    /**
     * Fallback entitlements: no received state, an empty ad-free list and VIP level 0.
     */
    private fun getDefaultVipAdFreeBean(): VipAdFreeBean {
        val bean = VipAdFreeBean()
        bean.receiveState = (0)
        bean.adFreeList = (ArrayList<String>())
        bean.vipLevel = (0)
        return bean
    }

    /**
     * Parses the cached vip_ad_free_bean JSON with Gson. An empty or unparsable string yields the
     * default bean, so fetchRewardAd always gets a bean.
     */
    fun loadVipAdFreeBean(): VipAdFreeBean {
        val json: String? = ConfigManager.getString("vip_ad_free_bean")
        if (json.isNullOrEmpty()) {
            return getDefaultVipAdFreeBean()
        } else {
            val gson = Gson()
            try {
                return gson.fromJson(json, VipAdFreeBean::class.java)
            } catch (e: Exception) {
                Log.e("FloatJisSuLayoutView", "Failed to parse VipAdFreeBean from JSON", e)
                return getDefaultVipAdFreeBean()
            }
        }
    }


    /**
     * 上报
     */
    private fun advReport(pkgStatus: String) {
        // Reports the ad outcome ("SUCCESS" or "FAIL") together with slot codes chosen by mType.
        // loginType sends the interstitial config, or the feed config when the interstitial one is
        // empty. platformCode sends the reward info. Other types send no slot codes.
        val statisticsParams = PublicParams.helper.buildStatisticsParams(this).toMutableMap()
        statisticsParams["packageName"] = AppChannelUtils.getPackageName(this)
        statisticsParams["packageSign"] = AppInfoUtil.getSign(this) ?: ""
        if (mType == AppConfig.loginType) {
            if (ObjectUtils.isNotEmpty(advInfo)) {
                statisticsParams["advertisingSpace"] = advInfo?.positionCode ?: ""
                statisticsParams["advertiser"] = advInfo?.advertiserCode ?: ""
            } else if (ObjectUtils.isNotEmpty(advFeedInfo)) {
                statisticsParams["advertisingSpace"] = advFeedInfo?.positionCode ?: ""
                statisticsParams["advertiser"] = advFeedInfo?.advertiserCode ?: ""
            }
        } else if (mType == AppConfig.platformCode) {
            statisticsParams["advertisingSpace"] = advRewardInfo?.positionCode ?: ""
            statisticsParams["advertiser"] = advRewardInfo?.advertiserCode ?: ""
        }
        statisticsParams["advDisplayStatus"] = pkgStatus
        mSandboxCloudVM.advReport(statisticsParams)
    }


}
