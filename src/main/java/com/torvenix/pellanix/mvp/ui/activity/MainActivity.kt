package com.torvenix.pellanix.mvp.ui.activity

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import app.startup.MainTabHelper
import app.shared.AppGlobals
import app.startup.SdkInitializer
import com.torvenix.community.ui.fragment.CommunityFragment
import com.torvenix.pellanix.R
import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.MainAppHolder
import com.torvenix.pellanix.basecommons.utils.MainAppUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.weight.guild.core.GuideLayout
import com.torvenix.pellanix.databinding.ActivityMainBinding
import com.torvenix.pellanix.sandbox.ui.fragment.NewSandboxHomeFragment
import com.torvenix.pellanix.sandbox.utils.SandboxImpl
import com.torvenix.pellanix.usercenter.ui.fragment.MineFragment
import com.torvenix.pellanix.vm.MainVM
import com.torvenix.pellanix.basecommons.bean.CommonActivityInfo
import com.torvenix.pellanix.basecommons.bean.GameIntentMainBus
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.weight.CommonActivityDialog
import com.torvenix.pellanix.download.utils.SPUtils
import com.torvenix.pellanix.weight.dialog.ExitDialogFragment
import com.torvenix.pellanix.weight.dialog.NewRecurringUserDialog
import com.torvenix.pellanix.weight.dialog.NewerExpireWelfareDialog
import com.torvenix.pellanix.weight.dialog.NewVIPCustomerServiceDialog
import com.torvenix.pellanix.weight.dialog.PostCommentDialog
import com.torvenix.pellanix.weight.dialog.VIPUpgradeDialog
import event.LoginStateEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import events.MainTabEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ug.ExpireWelfareEvent
import java.lang.ref.WeakReference

/**
 * The main screen: a content frame over a bottom bar of tabs. Home (0) and transaction (3) share
 * the home tab fragment, which shows module 0 or module 1; selecting transaction also opens the
 * trading home. Sandbox is 2 and mine is 4. The community home (1) has no bar button: the
 * page.video.home jump shows it. The "index" extra (ShortcutHelper) selects the tab at start.
 */
class MainActivity : BmBaseActivity<ActivityMainBinding>() {

    companion object {
        const val TAB_HOME = 0
        const val TAB_COMMUNITY = 1
        const val TAB_SANDBOX = 2
        const val TAB_TRANSACTION = 3
        const val TAB_MINE = 4

        private var instance: WeakReference<MainActivity>? = null

        @JvmStatic
        fun getInstance(): MainActivity? = instance?.get()
    }

    var fragmentHomeTab: BmHomeTabFragment? = null
    private var sandboxFragment: NewSandboxHomeFragment? = null
    private var mineFragment: MineFragment? = null
    private var communityFragment: CommunityFragment? = null

    private var currentTab = -1
    private var firstTabSelected = true
    private var secondTabSelected = false
    private var jumpDeferred = false

    /** The start-up dialogs waiting to be shown, one at a time, and the one on screen. */
    private val dialogQueue = ArrayDeque<Dialog>()
    private var currentDialog: Dialog? = null

    private val mainVM: MainVM by lazy {
        ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, ActivityExtrasProducer(null, this).invoke())
            .get(MainVM::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    fun getViewModel(): MainVM? = mainVM

    /** What other parts ask of the main screen (its guide target views), registered in MainAppHolder. */
    private val mainTabHelper = MainTabHelper()

    override fun initView() {
        instance = WeakReference(this)
        mainTabHelper.attach(this)
        MainAppHolder.setMainApp(mainTabHelper)
        // The home menu's guide highlights the MOD (sandbox) tab; this bottom bar has no BT tab.
        MainAppUtils.setTabViews(binding?.targetView, null)
        val fm = supportFragmentManager
        fragmentHomeTab = fm.findFragmentByTag("tab_home") as BmHomeTabFragment? ?: BmHomeTabFragment()
        sandboxFragment = fm.findFragmentByTag("tab_sandbox") as NewSandboxHomeFragment? ?: SandboxFragmentFactory()
        mineFragment = fm.findFragmentByTag("tab_mine") as MineFragment? ?: MineFragmentFactory()
        communityFragment = fm.findFragmentByTag("tab_community") as CommunityFragment?
        binding?.tabHome?.setOnClickListener { switchTab(TAB_HOME) }
        binding?.tabSandbox?.setOnClickListener { switchTab(TAB_SANDBOX) }
        binding?.tabTransaction?.setOnClickListener { switchTab(TAB_TRANSACTION) }
        binding?.tabMine?.setOnClickListener { switchTab(TAB_MINE) }
        switchTab(intent.getIntExtra("index", TAB_HOME))
        SdkInitializer.initPayPlugin(this)
        // the installed games' update check (the phone's and the sandbox's), started as the older
        // main shell starts it once the sandbox's games are read
        SandboxImpl().getModApps(this)
        MjbMainActivity.getModAppInfo(this)
        lifecycleScope.launch { showDialogAfterDelay(this@MainActivity) }
        openSdkJumpUrl(intent)
        EventBus.getDefault().register(this)
    }

    /**
     * The producer of the start-up dialog queue: each pop-up the signed-in user is owed joins the
     * queue and shows when no other dialog is on screen (the first ones after the start delay).
     */
    override fun observe() {
        mainVM.getRecurringUserData().observe(this) {
            addDialog(NewRecurringUserDialog(this, it) { showDialogs() })
            showQueuedAfterStart()
        }
        mainVM.getVipUpgradeData().observe(this) {
            addDialog(VIPUpgradeDialog(this, it, { mainVM.receiveUpGradeReward() }) { showDialogs() })
            showQueuedAfterStart()
        }
        mainVM.getActivityNoticesData().observe(this) { showActivity(it) }
        mainVM.getNoticeData().observe(this) { info ->
            addDialog(NewVIPCustomerServiceDialog(this, info, { PageJumpUtil.jump(this, info.btnUrl, null) }) { showDialogs() })
            showQueuedAfterStart()
        }
        mainVM.getNewbieExpireWelfareData().observe(this) { welfare ->
            addDialog(NewerExpireWelfareDialog(this, welfare, {
                mainVM.receiveNewbieExpireWelfare(ExpireWelfareReceiveCallback(this, this, welfare))
            }) { showDialogs() })
            showQueuedAfterStart()
        }
        mainVM.getRecommendPopData().observe(this) {
            addDialog(PostCommentDialog(this, it).apply { setOnDismissListener { showDialogs() } })
            showQueuedAfterStart()
        }
    }

    override fun loadData() {
        MainVmRefreshCallback(this).invoke()
        mainVM.requestExitDialog()
    }

    /**
     * Queues each pop-up activity not shown before; the ids shown are kept (a JSON list) under
     * "shown_activity_ids", so an activity pops up once.
     */
    private fun showActivity(list: List<CommonActivityInfo>) {
        val json = SPUtils.getValue(this, "shown_activity_ids", "") as? String
        val shown: MutableList<Int> = if (json.isNullOrEmpty()) mutableListOf()
            else GsonUtils.getGson().fromJson<List<Int>>(json, IntListTypeToken().type).toMutableList()
        list.filter { it.id !in shown }.forEach { info ->
            shown.add(info.id)
            addDialog(CommonActivityDialog(this, info, { PageJumpUtil.jump(this, info.btnUrl, null) }) { showDialogs() })
        }
        SPUtils.putValue(this, "shown_activity_ids", GsonUtils.toJson(shown))
        showQueuedAfterStart()
    }

    /** The back key asks through the exit dialog (the exit page's content, when it came). */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentByTag("exit") == null) {
            ExitDialogFragment.newInstance(mainVM.exitDialogData).show(supportFragmentManager, "exit")
        }
    }

    /** A sign-in asks again for the pop-ups the user is owed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChanged(event: LoginStateEvent) {
        if (event.isLogin) MainVmRefreshCallback(this).invoke()
    }

    /**
     * The newbie limited-time welfare was received (ExpireWelfareReceiveCallback): its float ball,
     * which the search list shows until the welfare ends, takes the image, the jump and the end
     * time (the ball counts down from now to the end).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExpireWelfareReceived(event: ExpireWelfareEvent) {
        val content = event.content ?: return
        AppConfig.pendingDeepLink = content.floatImg ?: ""
        AppConfig.pendingShareContent = content.jumpUrl
        AppConfig.cachedUserId = content.endTime ?: 0L
        AppConfig.currentTimestamp = System.currentTimeMillis()
    }

    /** MainTabEvent names a tab by its index: the MOD speed-up card's "view" asks for "2", the sandbox; an H5 page's intentMainTab passes its own. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainTab(event: MainTabEvent) {
        event.name?.toIntOrNull()?.let { switchTab(it) }
    }

    /**
     * PageJumpUtil's video jumps: 0 (page.video.home) shows the community home; 1 comes from the
     * "bind your phone" prompt before publishing a video and opens the phone binding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameIntentMain(bus: GameIntentMainBus) {
        when (bus.type) {
            0 -> switchTab(TAB_COMMUNITY)
            1 -> ARouterUtils.navigate(AppGlobals.ActivityRoutes.BIND_TEL_ACTIVITY, this)
        }
    }

    private var startDelayOver = false

    /** Before the start delay is over the queue waits for it (showDialogAfterDelay). */
    private fun showQueuedAfterStart() {
        if (startDelayOver) showDialogs()
    }

    /** A start from a game's SDK (the "bmSdk" extras): a MOD double-open in the sandbox tab, or a jump. */
    private fun openSdkJumpUrl(intent: Intent?) {
        lifecycleScope.launch { handleSdkJump(intent, this@MainActivity) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.hasExtra("index")) {
            switchTab(intent.getIntExtra("index", TAB_HOME))
        }
        openSdkJumpUrl(intent)
    }

    /** Selects a tab as a tap on it does; an unknown index selects home. */
    fun switchTab(index: Int) {
        when (index) {
            TAB_SANDBOX -> updateTabSelection(false, false, true, true, false, false, TAB_SANDBOX, false)
            TAB_COMMUNITY -> updateTabSelection(false, false, false, false, false, false, TAB_COMMUNITY, false)
            TAB_TRANSACTION -> {
                setCurrentHomeModule(1)
                updateTabSelection(false, false, false, false, true, false, TAB_TRANSACTION, false)
            }
            TAB_MINE -> updateTabSelection(false, false, false, false, false, true, TAB_MINE, false)
            else -> {
                setCurrentHomeModule(0)
                updateTabSelection(true, false, false, false, false, false, TAB_HOME, false)
            }
        }
    }

    /**
     * Marks the tab buttons (home first/second state, sandbox icon/text, transaction, mine) and
     * shows the fragment of [index]. [refresh] asks the shown tab to reload; no tab reloads yet.
     */
    fun updateTabSelection(
        homeFirst: Boolean, homeSecond: Boolean, sandboxIcon: Boolean, sandboxText: Boolean,
        transaction: Boolean, mine: Boolean, index: Int, refresh: Boolean,
    ) {
        binding?.tabHome?.isSelected = homeFirst || homeSecond
        binding?.tabSandbox?.isSelected = sandboxIcon || sandboxText
        binding?.tabTransaction?.isSelected = transaction
        binding?.tabMine?.isSelected = mine
        currentTab = index
        showFragment(
            when (index) {
                TAB_SANDBOX -> sandboxFragment
                TAB_MINE -> mineFragment
                TAB_COMMUNITY -> communityFragment ?: CommunityFragment().also { communityFragment = it }
                else -> fragmentHomeTab
            }
        )
        if (index == TAB_TRANSACTION) {
            ARouterUtils.navigate(AppGlobals.ActivityRoutes.BM_TRANSACTION_ACTIVITY, this)
        }
    }

    private fun showFragment(target: Fragment?) {
        target ?: return
        if (target !== fragmentHomeTab) {
            // the home menu's first-run guide lies over the whole screen: another tab ends it
            val content = findViewById<ViewGroup>(android.R.id.content)
            (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<GuideLayout>().forEach { content.removeView(it) }
        }
        val tx = supportFragmentManager.beginTransaction()
        for (f in listOf(fragmentHomeTab, sandboxFragment, mineFragment, communityFragment)) {
            if (f != null && f !== target && f.isAdded) tx.hide(f)
        }
        if (target.isAdded) {
            tx.show(target)
        } else {
            val tag = when (target) {
                fragmentHomeTab -> "tab_home"
                sandboxFragment -> "tab_sandbox"
                communityFragment -> "tab_community"
                else -> "tab_mine"
            }
            tx.add(R.id.fl_main_content, target, tag)
        }
        tx.commitNowAllowingStateLoss()
    }

    fun setCurrentHomeModule(module: Int) {
        fragmentHomeTab?.setCurrentModule(module)
    }

    fun getCurrentTab(): Int = currentTab

    fun setCurrentTab(index: Int) {
        currentTab = index
    }

    fun setFirstTabSelected(selected: Boolean) {
        firstTabSelected = selected
    }

    fun setSecondTabSelected(selected: Boolean) {
        secondTabSelected = selected
    }

    fun isJumpDeferred(): Boolean = jumpDeferred

    fun setJumpDeferred(deferred: Boolean) {
        jumpDeferred = deferred
    }

    fun getHomeTabFragment(): BmHomeTabFragment? = fragmentHomeTab

    fun getSandboxFragment(): NewSandboxHomeFragment = sandboxFragment ?: SandboxFragmentFactory().also { sandboxFragment = it }

    /** Shows the unread-message count on the mine tab (and the community home's badge); zero, a non-number or null hides it. */
    fun refreshNotifyNum(num: Any?) {
        val count = num?.toString()?.toIntOrNull() ?: 0
        communityFragment?.updateMessageCount(count)
        binding?.tvNotifyNum?.text = if (count > 99) "99+" else count.toString()
        binding?.tvNotifyNum?.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /**
     * Queues a start-up dialog. Each queued dialog calls showDialogs when it is dismissed, so the
     * next one follows it.
     */
    fun addDialog(dialog: Dialog) {
        dialogQueue.addLast(dialog)
    }

    /** Shows the next queued dialog, unless one is on screen. */
    fun showDialogs() {
        startDelayOver = true
        if (isDialogShowing() || isFinishing) return
        currentDialog = dialogQueue.removeFirstOrNull()
        currentDialog?.show()
    }

    fun getCurrentDialog(): Dialog? = currentDialog

    /** The exit page's data that the older home (mvp BmHomeFragment) hands its host. */
    var homeExitData: com.torvenix.pellanix.data.model.home.BmHomeExitData? = null
        private set

    fun setExitData(data: com.torvenix.pellanix.data.model.home.BmHomeExitData) {
        homeExitData = data
    }

    /** The older home's task list changed; this host's tabs carry no task mark. */
    fun refreshTaskState() {
    }

    /** The older home has loaded (or found no network): the start-up dialogs may follow. */
    fun setHomeLoaded(loaded: Boolean) {
        if (loaded) showDialogs()
    }

    fun isDialogShowing(): Boolean = currentDialog?.isShowing == true

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        if (instance?.get() === this) instance = null
        if (MainAppHolder.getMainApp() === mainTabHelper) MainAppHolder.updateMainApp(null)
        super.onDestroy()
    }
}
