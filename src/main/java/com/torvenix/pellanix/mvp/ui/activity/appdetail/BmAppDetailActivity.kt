package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.torvenix.downframework.data.entity.AppInfo
import app.config.AppConfig
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppStatusUtils
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.pellanix.basecommons.view.dialog.InstallationMethodDialog
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.pellanix.appcenter.ui.dialog.GameEventDialog
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsCommentFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsTailFragment
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.basecommons.bean.EventInfoEntity
import com.torvenix.pellanix.basecommons.utils.ApkDownLoadUtils
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.CalendarHelper
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import event.ProgressEvent
import listener.NoDoubleClickListener
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 游戏详情: the game of the "appId" extra, loaded from the server (getById). The head shows its icon,
 * name and summary; the tabs below hold its details (introduction, screenshots) and its comments;
 * the bottom button shows the package's download state and starts its download (through the
 * anti-addiction check for a game that has it). A trailer plays above the head when the game has
 * one, the install-method bar chooses between assistant and browser installation, a game
 * with an appointment date can be booked, and the event row names the game's current event and
 * lists all its events (GameEventDialog) when tapped.
 */
class BmAppDetailActivity : BmBaseActivity<ActivityAppDetailsBinding>() {

    val viewModel: AppDetailVM by viewModels()

    var appId: String? = null
        private set

    /** The game (name, icon, modes) once loaded. */
    var appInfo: AppEntity? = null
        private set

    /** The game's package (url, name, size, version) once loaded. */
    var appDetailInfo: AppPackageEntity? = null
        private set

    /** The whole reply of getById. */
    var appDetailEntity: AppInfoEntity? = null
        private set

    /** The game's trailer and real-machine demo, once loaded. */
    var videoEntity: AppVideoEntity? = null
        private set

    /** Whether the appointment also asks for WeChat reminders (subscription type 4). */
    var isWeChatSubscribed = false

    /** A download reminder (subscription type 3) can be booked: the game has a package. */
    val isDownloadAllowed: Boolean
        get() = appDetailInfo != null

    private var downloadInfo: AppInfo? = null

    /** The bottom download button, which the older gift tab's install dialog starts. */
    @JvmField
    var detailBottomDown: BmDetailProgressNewButton? = null

    override fun getLayoutId(): Int = R.layout.activity_app_details

    override fun getClassName(): String = getString(R.string.bm_game_details_page)

    override fun initView() {
        appId = intent.getStringExtra("appId")
        val binding = binding ?: return
        binding.vm = viewModel
        binding.actionBar.setBackBtnResource(R.drawable.back_black)
        binding.actionBar.backBtn?.setOnClickListener { finish() }
        binding.includeBottom.btAppDetailDownload.visibility = View.INVISIBLE
        detailBottomDown = binding.includeBottom.btAppDetailDownload
        initTabs(binding)
    }

    /** The details tab and the comments tab, switched by the indicator above the pager. */
    private fun initTabs(binding: ActivityAppDetailsBinding) {
        val titles = listOf(getString(R.string.app_detail_tab_details), getString(R.string.app_detail_tab_comment))
        val fragments = listOf<Fragment>(
            AppDetailsTailFragment.newInstance(intent.getStringExtra("h5_game_page")),
            AppDetailsCommentFragment.newInstance(CommonUtils.parseLongOrDefault(appId, 0L).toInt())
        )
        binding.appDetailVp.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
        }
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView =
                ColorTransitionPagerTitleView(context).apply {
                    text = titles[index]
                    normalColor = ContextCompat.getColor(this@BmAppDetailActivity, R.color.color_909090)
                    selectedColor = ContextCompat.getColor(this@BmAppDetailActivity, R.color.black_000000)
                    setOnClickListener { binding.appDetailVp.currentItem = index }
                }

            override fun getIndicator(context: Context?): IPagerIndicator = LinePagerIndicator(context)
        }
        binding.appDetailsMagic.navigator = navigator
        ViewPagerHelper.bind(binding.appDetailsMagic, binding.appDetailVp)
    }

    override fun observe() {
        viewModel.appDetailLiveData.observe(this) { showGame(it) }
        viewModel.appointmentLiveData.observe(this) {
            binding?.tvAppointmentStatus?.text = getString(R.string.app_detail_appointed)
        }
        viewModel.appEventsLiveData.observe(this) { GameEventDialog(this, it).show() }
    }

    override fun loadData() {
        viewModel.loadAppDetail(CommonUtils.parseLongOrDefault(appId, 0L))
    }

    private fun showGame(entity: AppInfoEntity?) {
        appDetailEntity = entity
        appInfo = entity?.app
        appDetailInfo = entity?.androidPackage
        val app = entity?.app ?: return
        val binding = binding ?: return
        binding.actionBar.setTitle(app.name ?: "", "#000000")
        binding.appDetailsHeadView.setApp(app)
        bindDownloadButton(entity, binding.includeBottom.btAppDetailDownload)
        showVideo(binding, entity.appVideo)
        showGameEvent(binding, entity.appActivity)
        refreshInstallMethod()
        binding.tvSwitch.setOnClickListener {
            InstallationMethodDialog(this, InstallMethodAssistantAction(binding, this), InstallMethodBrowserAction(binding, this)).show()
        }
        binding.tvInstallationClose.setOnClickListener(InstallMethodCloseAction(binding, this))
        if (!entity.subscriptionDate.isNullOrEmpty()) {
            binding.linearGameAppointment.visibility = View.VISIBLE
            binding.tvAppointmentTime.text = entity.subscriptionDate
            binding.tvAppointmentStatus.text = getString(R.string.app_detail_appoint)
            binding.tvAppointmentStatus.setOnClickListener { SubscriptionToggleHandler(this).invoke(true, false) }
        }
    }

    /** The event row shows the game's current event, hidden when it has none; a tap loads its events. */
    private fun showGameEvent(binding: ActivityAppDetailsBinding, event: EventInfoEntity?) {
        val row = binding.includeGameEvent
        if (event?.title.isNullOrEmpty()) {
            row.rootLayout.visibility = View.GONE
            return
        }
        row.rootLayout.visibility = View.VISIBLE
        row.eventTitleText.text = event?.title
        row.rootLayout.setDebouncedClickListener {
            viewModel.loadAppEvents(CommonUtils.parseLongOrDefault(appId, 0L))
        }
    }

    /** The trailer plays in the card above the head; the second tab switches to the real-machine demo. */
    private fun showVideo(binding: ActivityAppDetailsBinding, video: AppVideoEntity?) {
        videoEntity = video
        if (video == null || video.url.isNullOrEmpty()) {
            binding.cardView.visibility = View.GONE
            return
        }
        binding.cardView.visibility = View.VISIBLE
        binding.tvRealMachineTrial.visibility =
            if (video.machineDemoVideoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        val trailer = VideoSourceOneClickAction(binding, this)
        binding.tvTrailer.setOnClickListener(trailer)
        binding.tvRealMachineTrial.setOnClickListener(VideoSourceTwoClickAction(binding, this))
        trailer.invoke(binding.tvTrailer)
    }

    /**
     * The install-method bar: shown for a game with a package until the user closes it, naming the
     * chosen method (assistant installation is stored as true under "installation_method").
     */
    fun refreshInstallMethod() {
        val binding = binding ?: return
        val show = appDetailInfo != null && !ConfigManager.getBoolean("installation_method_close")
        binding.linearInstallationMethod.visibility = if (show) View.VISIBLE else View.GONE
        val method = if (CacheUtils.getBoolean("installation_method")) R.string.assistant_installation else R.string.browser_installation
        binding.tvInstallationMethod.text = getString(R.string.current_installation_method, getString(method))
    }

    /** Starts the download of the package on the bottom button, or pauses or continues it. */
    fun startDownload(info: AppInfo) {
        AppStatusUtils.toTappedState(info)
        AppDownloadUtils.startDownloadWithMiniGame(
            this, info, appDetailEntity?.appDetail?.appAllowlist, binding?.includeBottom?.btAppDetailDownload, appDetailEntity?.jumpUrl
        )
    }

    /**
     * Installs the package of [entity] whose download finished, as the download layer installs a
     * finished file (a file that is gone is downloaded again); nothing when it was never downloaded.
     */
    fun installPackage(entity: AppPackageEntity) {
        val info = AppCache.getAppInfo(entity.appId.toLong()) ?: return
        AppDownloadUtils.installOrRedownload(info, this, info)
    }

    /** The button shows the package's download state and starts (or continues) its download. */
    private fun bindDownloadButton(entity: AppInfoEntity, button: BmDetailProgressNewButton) {
        val app = entity.app
        val androidPackage = entity.androidPackage
        if (app == null || androidPackage == null) {
            button.visibility = View.INVISIBLE
            return
        }
        button.visibility = View.VISIBLE
        val downloadBean = DownloadInfo()
        downloadBean.setListInfo(androidPackage)
        downloadBean.setAppName(app.name)
        downloadBean.setMasterName(app.masterName)
        downloadBean.setNameSuffix(app.nameSuffix)
        downloadBean.setIcon(app.icon)
        downloadBean.setCategoryId(app.categoryId)
        downloadBean.setAntiAddictionGameFlag(app.antiAddictionGameFlag)
        downloadBean.setSecondPlay(app.supportSecondPlay)
        downloadBean.setStartMode(if (AppConfig.isSplashShown || AppConfig.isModIconEnabled) app.startMode else 0)
        val info = AppDownloadUtils.buildAppInfoWithSpeed(downloadBean)
        downloadInfo = info
        GetAppListUtils.updateAppStatus(this, info, MODInstalledAppUtils.isAppInstalled(info?.apppackagename))
        button.updateStatus(info)
        button.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val info = downloadInfo ?: return
                // A game under anti-addiction asks whether the check is on before it downloads.
                if (app.antiAddictionGameFlag == 1) {
                    ApkDownLoadUtils.antiAddictionSwitch(this@BmAppDetailActivity, AntiAddictionSwitchListener(this@BmAppDetailActivity, info))
                } else {
                    startDownload(info)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The engine's progress and state of this page's package show on the bottom button. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProgressEvent) {
        val info = event.data as? AppInfo ?: return
        if (info.appid == downloadInfo?.appid) binding?.includeBottom?.btAppDetailDownload?.updateStatus(info)
    }

    companion object {
        /** The older detail tabs' bottom margin above the page's download bar: large when set. */
        @JvmField
        var largeBottomMargin = false

        /** The calendar permissions an appointment reminder needs. */
        @JvmStatic
        fun getPermissions(): Array<String> = CalendarHelper.PERMISSIONS
    }
}
