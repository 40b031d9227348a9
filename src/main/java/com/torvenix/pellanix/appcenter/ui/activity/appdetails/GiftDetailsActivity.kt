/*
 * Shows one gift package's details and lets the user claim it, buy it, apply for it, or copy its
 * code. Extras read in initView supply the ids and app data. requestGiftDetail runs on every
 * resume, login completion, retry and trumpet choice, and its result in onGiftDetailLoaded sets
 * type, bagForm, goodsId and childUsers before bindGiftDetail draws the page. Claim clicks read
 * those fields: login check, an optional VIP check for bagForm 8, then receiveGiftAction, which
 * calls requestGift or opens a download, launch or H5 dialog. The view model's results come back
 * through the observers set up in observe(), and their handlers redraw the claim button and post a
 * sticky ReceiveGiftEvent.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.BmdGiftCdkEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent
import com.torvenix.pellanix.appcenter.databinding.ActivityGiftDetailsBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GiftDetailsAccountAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.GiftDetailsTrumpetAdapter
import com.torvenix.pellanix.appcenter.ui.dialog.SelectTrumpetDialog
import com.torvenix.pellanix.appcenter.vm.appdetails.GiftDetailsVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.viewmodel.VipAllPrivilegeViewModel
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.downframework.data.entity.AppInfo
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.torvenix.pellanix.basecommons.base.DataBindingConfig
import virtualapp.VirtualAppManager
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.AmountFormatter
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.appcenter.BR
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.BuildAppInfoBiz

/**
 * 礼包详情页
 */
@Route(path = "/appCenter/GiftDetailsActivity")
class GiftDetailsActivity : BmBaseActivity<ActivityGiftDetailsBinding>() {

    /**
     * Scoped to this activity by viewModels. getDataBindingConfig also hands it to the layout as
     * the binding's view model and as clickProxy, so the layout and this class share one instance.
     */
    val giftViewModelLazy by viewModels<GiftDetailsVM>()
    /**
     * Used only by onVipStatusChanged, which asks it to show the VIP privilege page when the
     * status check returns condition 0.
     */
    private val vipViewModelLazy by viewModels<VipAllPrivilegeViewModel>()

    /**
     * Registered once in loadData over llContent and then switched between loading, error, timeout
     * and success. Until it is registered, every ?. call on it does nothing.
     */
    private var loadService: LoadService<*>? = null

    /**
     * 礼包详情实体类对象
     */
    private var giftDetails: GiftDetailsEntity? = null
    /**
     * Fetched from the system service again on each copy click and kept only so the next line can
     * use it.
     */
    private var clipboardManager: ClipboardManager? = null

    /**
     * 子小号礼包 礼包码适配器
     */
    private var trumpetAdapter: GiftDetailsTrumpetAdapter? = null

    /**
     * 申请记录适配器
     */
    private var accountAdapter: GiftDetailsAccountAdapter? = null

    /**
     * 礼包码
     */
    private var cdk: String? = null

    /**
     * Read with an as? cast, so it is null when the extra is absent or of another type. Its
     * taurusGameId, zero or not, decides between the direct-code and trumpet-code layouts and the
     * receive paths.
     */
    private var app: AppEntity? = null

    /**
     * Its packageName drives the install checks, and buildAppInfo needs it to be non-null.
     */
    private var appPackage: AppPackageEntity? = null

    /**
     * Only downloadGame reads it. When it is null, that dialog's confirm does nothing.
     */
    private var appPackageH5: AppPackageHEntity? = null

    /**
     * 是否预约
     */
    private var newGame = false

    /**
     * 是否H5无需下载
     */
    private var h5GameFlag = false

    /**
     * 剩余数量
     */
    private var remainNum = 0

    /**
     * 应用id
     */
    private var appId = 0

    /**
     * 礼包id
     */
    private var giftBagId = 0

    /**
     * 礼包类型
     */
    private var type = 0

    /**
     * 礼包形式
     */
    private var bagForm = 0

    /**
     * 商品Id
     */
    private var goodsId = 0

    /**
     * 选中子用户
     */
    private var childUserId = 0

    /**
     * 子用户列表
     */
    private var childUsers: List<ChildUsersBean>? = null

    /**
     * 下载游戏用的应用信息
     */
    private var appInfo: AppInfo? = null

    /**
     * vip领取等级限制
     */
    private var restrictionVipLevel = 0

    /**
     * 我的等级
     */
    private var userVipLevel: Int? = 0

    /**
     * Checks whether the game is installed on the device or inside VirtualAppManager. If neither
     * has it, the dialog offers a download. If either has it, the dialog offers to start the game.
     * Both confirms go through AppDownloadUtils.startDownloadTask with a fresh AppInfo.
     */
    private fun showGameActionDialog() {
        if (!AppInstallUtils.isInstalled(this, appPackage?.packageName) && !VirtualAppManager.isAppInstalled(appPackage?.packageName)) {
            BmDialogs.showWarmPromptDialog(
                this,
                getString(R.string.game_to_create_trumpet),
                getString(R.string.cancel),
                getString(R.string.download_game),
                object : BmCommonDialog.OnDialogClickListener {
                    override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                        // Only the which value 3 is acted on. Any other button just closes the
                        // dialog.
                        if (which == 3) {
                            appInfo = buildAppInfo()
                            // A state of 2 shows the downloadhint toast and starts no second task.
                            // The return leaves only this listener.
                            if (appInfo != null && appInfo!!.state == 2) {
                                ToastUtils.show(this@GiftDetailsActivity, this@GiftDetailsActivity.getString(R.string.downloadhint))
                                return
                            }
                            AppDownloadUtils.startDownloadTask(
                                this@GiftDetailsActivity,
                                appInfo,
                                null,
                                null
                            )
                        }
                    }

                })
                .show()
        } else {
            // The game is already installed here, so the confirm reuses the same task call but
            // marks the AppInfo as described below.
            BmDialogs.showWarmPromptDialog(this, getString(R.string.game_to_create_trumpet), getString(R.string.cancel), getString(R.string.start_game), object : BmCommonDialog.OnDialogClickListener {
                override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                    if (which == 3) {
                        appInfo = buildAppInfo()
                        // For an installed game, appstatus is set to 2 before the AppInfo is
                        // handed to AppDownloadUtils.startDownloadTask; the download branch does not set it.
                        appInfo?.appstatus = 2
                        AppDownloadUtils.startDownloadTask(
                            this@GiftDetailsActivity,
                            appInfo,
                            null,
                            null
                        )
                    }
                }
            }).show()
        }
    }

    /**
     * Branches on bagForm before type, so a bagForm of 9 always takes the purchase path whatever
     * its type. For example, bagForm 6 with type 3 calls receiveGift, while bagForm 2 with type 3
     * reaches the application check. The shared params carry appId, giftBagId and childUserId, and
     * childUserId is still 0 if no child user was chosen.
     */
    private fun requestGift() {
        val params = PublicParams.getPublicParams(this)
        params["appId"] = appId
        params["giftBagId"] = giftBagId
        params["childUserId"] = childUserId

        // The result arrives through giftCdkResult and is handled in onCdkReceived, which closes
        // the progress dialog shown here.
        if (1 == bagForm || 6 == bagForm || 8 == bagForm) {
            showProgressDialog(getString(R.string.requesting))
            giftViewModelLazy.receiveGift(params)
        } else if (9 == bagForm) {

            val price = giftDetails?.giftBag?.price
            // The price is formatted and then parsed back as an Int. A formatted value that cannot
            // be parsed gives 0, so the dialog would quote 0 and the exchange would be sent with
            // 0.
            val syvimexPrice = CommonUtils.parseIntOrDefault(AmountFormatter.formatPrice(price), 0)
            BmDialogs.showTwoButtonDialog(this,
                getString(R.string.warm_prompt),
                "您将消费${syvimexPrice}八门豆购买该礼包",
                "取消",
                "确定", object : BmCommonDialog.OnDialogClickListener {
                    override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                        if (which == 3) {
                            showProgressDialog(getString(R.string.requesting))
                            // This shadows the outer params. The exchange sends goodsId as id, a
                            // num of 1, the device identifiers with androidId falling back to an
                            // empty string, and childUserId as a String, not the Int used
                            // elsewhere. The result goes to onGoodsExchanged.
                            val params = PublicParams.getPublicParams(this@GiftDetailsActivity)
                            params["id"] = goodsId
                            params["num"] = ApiUrls.BASE_NUM
                            params["imei"] = SystemUtil.getImei(this@GiftDetailsActivity)
                            params["androidId"] = SystemUtil.getAndroidId(this@GiftDetailsActivity) ?: ""
                            params["childUserId"] = childUserId.toString()
                            giftViewModelLazy.exchangeGoods(params, syvimexPrice)
                        }
                    }
                }).show()


        } else if (type == 3) {
            // State 1 opens the apply page with the gift's id and appId, each falling back to 0.
            // State 2 shows a no-qualification toast. Any other state does nothing on click.
            if (giftDetails?.applicationAvailableState == 1) {
                PageJumpUtil.openGiftApply(
                    this, 1, giftDetails?.giftBag?.id
                        ?: ApiUrls.DEFAULT_NUM, giftDetails?.giftBag?.appId ?: ApiUrls.DEFAULT_NUM
                )
            } else if (giftDetails != null && giftDetails?.applicationAvailableState == 2) {
                ToastUtils.show(this, getString(R.string.no_receive_qualifications))
            }
        } else if (type == 1 || type == 2) {
            // The result is handled by onRechargeGiftReceived, which refetches the details instead
            // of drawing a code.
            showProgressDialog(getString(R.string.requesting))
            giftViewModelLazy.receiveRechargeGift(params)
        } else {
            // Any type other than 1, 2 or 3 that also missed the bagForm branches ends here.
            ToastUtils.show(this, getString(R.string.no_receive_qualifications))
        }
    }

    /**
     * Opens the H5 game in a web view. It uses downloadUrl when it is non-empty and
     * playSwitchDownloadUrl otherwise, and passes an app id of 0 when app is null.
     */
    private fun downloadGame() {
        BmDialogs.showWarmPromptDialog(this, getString(R.string.game_to_create_trumpet), getString(R.string.cancel), getString(R.string.start_game), object : BmCommonDialog.OnDialogClickListener {
            override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                if (which == 3 && appPackageH5 != null) {
                    if (TextUtils.isEmpty(appPackageH5?.downloadUrl)) {
                        PageJumpUtil.openWebViewPlaying(this@GiftDetailsActivity,
                            appPackageH5?.playSwitchDownloadUrl,
                            app?.id ?: 0L, "")

                    } else {
                        PageJumpUtil.openWebViewPlaying(this@GiftDetailsActivity, appPackageH5?.downloadUrl,
                            app?.id ?: 0L, "")


                    }


                }
            }

        }).show()
    }

    /**
     * Decides what a claim click does. For bagForm 7: a reserved game shows a warning, having any
     * child user claims directly, and otherwise the user is sent to play or get the game. For
     * other forms, a reserved game also warns. Then an app whose taurusGameId is 0 must be
     * installed before requestGift runs. In every other case, including a null app, at least one
     * child user is required before requestGift runs.
     */
    private fun receiveGiftAction() {
        if (bagForm == 7) {
            if (newGame) {
                BmDialogs.showWarningDialog(
                    this,
                    getString(R.string.warm_prompt),
                    getString(R.string.appointment_gift_receive_tips),
                    null
                ).show()
            } else if ((childUsers?.size ?: ApiUrls.DEFAULT_NUM) > ApiUrls.DEFAULT_NUM) {
                // Unlike requestGift, these params leave out childUserId, so this claim is not
                // tied to the selected child user.
                val params = PublicParams.getPublicParams(this)
                params["appId"] = appId
                params["giftBagId"] = giftBagId
                showProgressDialog(getString(R.string.requesting))
                giftViewModelLazy.receiveGift(params)
            } else {
                if (h5GameFlag) {
                    downloadGame()
                    return
                }
                showGameActionDialog()
            }
        } else if (newGame) {
            BmDialogs.showWarningDialog(
                this,
                getString(R.string.warm_prompt),
                getString(R.string.appointment_gift_receive_tips),
                null
            ).show()
        } else {
            // A null app fails this test and falls to the child-user branch below.
            if (app != null && app!!.taurusGameId == 0L) {
                if (h5GameFlag) {
                    downloadGame()
                } else {
                    // The game counts as installed if either the device or VirtualAppManager
                    // reports it.
                    if (!AppInstallUtils.isInstalled(this, appPackage?.packageName)
                        && !VirtualAppManager.isAppInstalled(appPackage?.packageName)
                    ) {

                        BmDialogs.showWarmPromptDialog(
                            this,
                            getString(R.string.please_download_game_before_gift),
                            getString(R.string.cancel),
                            getString(R.string.download_game),
                            object : BmCommonDialog.OnDialogClickListener {
                                override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                                    if (which == 3) {
                                        appInfo = buildAppInfo()
                                        if (appInfo != null && appInfo!!.state == 2) {
                                            ToastUtils.show(this@GiftDetailsActivity, this@GiftDetailsActivity.getString(R.string.downloadhint))
                                            return
                                        }
                                        AppDownloadUtils.startDownloadTask(
                                            this@GiftDetailsActivity,
                                            appInfo,
                                            null,
                                            null
                                        )
                                    }
                                }

                            })
                            .show()
                    } else {
                        requestGift()
                    }
                }
            } else {
                // childUsers being null counts as zero users, so the user is led to the H5 game or
                // the game action dialog instead.
                if ((childUsers?.size ?: ApiUrls.DEFAULT_NUM) > ApiUrls.DEFAULT_NUM) {
                    requestGift()
                } else {
                    if (h5GameFlag) {
                        downloadGame()
                        return
                    }
                    showGameActionDialog()
                }
            }
        }
    }

    /**
     * childUserId is sent only when nonzero, so the first load lets the server choose. The reply
     * is routed through giftDetailsResult to onGiftDetailLoaded.
     */
    private fun requestGiftDetail() {
        val params = PublicParams.getPublicParams(this)
        params["appId"] = appId
        params["giftBagId"] = giftBagId
        if (childUserId != 0) {
            params["childUserId"] = childUserId
        }
        giftViewModelLazy.getGiftDetail(params)
    }

    /**
     * Returns an empty AppInfo when the package or app is missing. Callers still pass that result
     * to AppDownloadUtils.startDownloadTask.
     */
    private fun buildAppInfo(): AppInfo {
        // Both fields come from intent extras and may be null when the extras are missing.
        if (appPackage == null || app == null) {
            return AppInfo()
        }

        // The download record takes the package, name and icon; this version's AppInfo keeps no
        // other app fields.
        return BuildAppInfoBiz.buildEntityAppInfo(appPackage!!, app!!.name, app!!.icon, 0)
    }

    /**
     * Applies a white bar, a black back arrow and title, and wires back to onBackClick.
     */
    private fun initActionBar() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.backBtn?.setOnClickListener { onBackClick(it) }
        binding?.actionBar?.setMiddleTitle(getString(R.string.gift_detail), R.color.black_000000)
    }

    /**
     * The same view model is bound twice: as the layout's view model and as the clickProxy
     * variable.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), giftViewModelLazy)
        config.addBindingParam(BR.clickProxy, giftViewModelLazy)
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gift_details
    }

    /**
     * Registers with EventBus so that onEvent receives LoginComplete; onDestroy unregisters. The
     * ids arrive as strings and are parsed with a 0 fallback, so a missing or non-numeric extra
     * such as "abc" gives 0.
     */
    public override fun initView() {
        EventBus.getDefault().register(this)
        initActionBar()
        val intent = intent
        app = intent.getSerializableExtra("app") as? AppEntity
        appPackage = intent.getSerializableExtra("appPackage") as? AppPackageEntity
        appPackageH5 = intent.getSerializableExtra("appPackageH5") as? AppPackageHEntity



        newGame = intent.getBooleanExtra("mNewGame", false)
        h5GameFlag = intent.getBooleanExtra("mH5WebFlag", false)
        appId = CommonUtils.parseIntOrDefault(intent.getStringExtra("appId"), 0)
        giftBagId = CommonUtils.parseIntOrDefault(intent.getStringExtra("giftBagId"), 0)
        childUserId = CommonUtils.parseIntOrDefault(intent.getStringExtra("childUserId"), 0)
    }

    /**
     * The null check keeps LoadSir from wrapping llContent a second time if this runs again. Retry
     * taps from its callbacks go to retryLoad. The page then shows loading until
     * onGiftDetailLoaded picks success, timeout or error.
     */
    override fun loadData() {
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(this)
            if (loadService == null) {
                loadService = LoadSir.getDefault().register(
                    binding?.llContent
                ) { this.retryLoad(it) }
            }
        }

        // The ?: Unit only gives the expression a value. Nothing happens when loadService is null.
        loadService?.showCallback(LoadingCallback::class.java) ?: Unit
        onClick()
    }


    /**
     * Wires the two copy buttons, the claim button and the trumpet switcher. Each is debounced
     * against double taps.
     */
    private fun onClick() {
        binding?.tvCopyGiftCode?.let {
            // Taps within 1000 ms of the last one are ignored.
            it.setDebouncedClickListener(1000L) {
                // The copy is gated on the cdk field but copies the trimmed text of tvGiftCode.
                // The confirm dialog then shows the cdk field.
                if (!TextUtils.isEmpty(cdk)) {
                    clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager?.setPrimaryClip(
                        ClipData.newPlainText(
                            "text",
                            binding?.tvGiftCode?.text.toString().trim())
                    )
                    BmDialogs.showConfirmDialog(
                        this,
                        getString(R.string.gift_code_copy_success),
                        cdk ?: "",
                        getString(R.string.confirm),
                        null
                    )
                        .show()
                }
            }
        }

        binding?.tvCopyDirectCode?.let {
            it.setDebouncedClickListener {
                if (!TextUtils.isEmpty(cdk)) {
                    clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager?.setPrimaryClip(
                        ClipData.newPlainText(
                            "text",
                            binding?.tvDirectCode?.text.toString().trim())
                    )
                    BmDialogs.showConfirmDialog(
                        this,
                        getString(R.string.gift_code_copy_success),
                        cdk ?: "",
                        getString(R.string.confirm),
                        null
                    )
                        .show()
                }
            }
        }

        binding?.llReceiveGift?.let {
            it.setDebouncedClickListener {
                // An expired login opens the login page. When it later posts LoginComplete,
                // onEvent refetches the details.
                if (SystemUserCache.handleLoginExpired()) {
                    ARouterUtils.navigate("/userCenter/LoginActivity")
                } else if (bagForm == 8) {
                    val params = PublicParams.getPublicParams(this)
                    params["giftBagId"] = giftBagId
                    giftViewModelLazy.checkVipStatus(params)
                } else {
                    receiveGiftAction()
                }
            }
        }
        binding?.tvSwitchTrumpet?.let {
            it.setDebouncedClickListener {
                // Opens the selector only with more than one child user (more than BASE_NUM). With
                // one or none, a toast says there are no more trumpets.
                if (childUsers != null && (childUsers?.size ?: ApiUrls.DEFAULT_NUM) > ApiUrls.BASE_NUM) {
                    childUsers?.let { users ->
                        SelectTrumpetDialog.create(
                            this@GiftDetailsActivity,
                            true,
                            users,
                            TrumpetSelectCallback(this)
                        ).show()
                    }
                } else {
                    ToastUtils.showMessage("暂无更多小号")
                }
            }
        }
    }

    /**
     * Holds the activity through a WeakReference so the dialog's listener does not keep it alive.
     * A selection arriving after the activity is gone or finishing is dropped. Otherwise it shows
     * the chosen name, stores the id, and refetches the details for that child user.
     */
    private class TrumpetSelectCallback(giftDetailsActivity: GiftDetailsActivity) :
        SelectTrumpetDialog.OnTrumpetSelectListener {
        internal var reference: WeakReference<GiftDetailsActivity?>

        init {
            reference = WeakReference<GiftDetailsActivity?>(giftDetailsActivity)
        }


        override fun trumpetSelectCallBack(id: Int, name: String) {
            val giftDetailsActivity: GiftDetailsActivity? = reference.get()
            if (giftDetailsActivity != null && !giftDetailsActivity.isFinishing) {
                giftDetailsActivity.binding?.tvTrumpetName?.text = name
                giftDetailsActivity.childUserId = id
                giftDetailsActivity.requestGiftDetail()
            }
        }
    }

    override fun getClassName(): String = getString(R.string.gift_detail)

    /**
     * Connects each view model result to its handler. Results only arrive while this activity's
     * lifecycle is active.
     */
    override fun observe() {
        giftViewModelLazy.giftDetailsResult().observe(this) { f: GiftDetailsEntity? ->
            this.onGiftDetailLoaded(
                f
            )
        }
        // A failed request only closes the progress dialog. The button and page keep their current
        // state.
        giftViewModelLazy.errorResult().observe(
            this) { this.onProgressHidden() }
        giftViewModelLazy.giftCdkResult().observe(this) { data: AppGiftCdkEntity? ->
            this.onCdkReceived(
                data
            )
        }
        giftViewModelLazy.bmdExchangeResult().observe(this) { goodsCdk: BmdGiftCdkEntity? ->
            this.onGoodsExchanged(
                goodsCdk
            )
        }
        giftViewModelLazy.receiveGiftResult().observe(this) { rechargeGiftDetailsEntity: RechargeGiftDetailsEntity? ->
            this.onRechargeGiftReceived(
                rechargeGiftDetailsEntity
            )
        }
        giftViewModelLazy.vipStatusResult().observe(this) { info: BmUserVipStatusInfo? ->
            this.onVipStatusChanged(
                info
            )
        }
    }

    /**
     * Pairs with the register call in initView. Without it, EventBus would keep delivering
     * LoginComplete to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Refetches only when the event reports completion, so the page reflects the newly logged-in
     * user.
     */
    @Subscribe
    fun onEvent(event: LoginComplete) {
        if (event.complete) {
            requestGiftDetail()
        }
    }

    /**
     * Refetches on every resume, for example after returning from the apply page, the login page
     * or a game download.
     */
    public override fun onResume() {
        super.onResume()
        requestGiftDetail()
    }


    /**
     * 返回
     */
    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * Called by LoadSir's retry. It shows loading again and requests the details once more.
     */
    private fun retryLoad(v: View?) {
        loadService?.showCallback(LoadingCallback::class.java) ?: Unit
        requestGiftDetail()
    }

    /**
     * Type 3 gifts draw the button from applicationAvailableState and show application records.
     * Every other type uses receiveState. Under state 1, a bagForm 9 gift compares the user's
     * cached points with its price. For example, 50 points against a price of 80 greys the button
     * and disables it, while 80 or more enables it. State 3 marks it received or redeemed. Any
     * other state greys it without disabling.
     */
    private fun applyReceiveState(it: GiftDetailsEntity) {
        if (3 == type) {
            when (it.applicationAvailableState) {
                1 -> {
                    binding?.llReceiveGift?.setBackgroundResource(
                        R.drawable.bm_shape_bg_color_theme_r22
                    )
                    binding?.tvReceiveGift?.text = getString(R.string.receive_gift_kefu)
                }

                3 -> {
                    binding?.llReceiveGift?.setBackgroundResource(
                        R.drawable.bm_shape_bg_color_c4c4c4_r22
                    )
                    binding?.tvReceiveGift?.text = getString(R.string.received_gift_kefu)
                }

                else -> {
                    binding?.llReceiveGift?.setBackgroundResource(
                        R.drawable.bm_shape_bg_color_c4c4c4_r22
                    )
                    binding?.tvReceiveGift?.text = getString(R.string.receive_gift_kefu)
                }
            }
            binding?.llTrumpetCode?.visibility = View.GONE
            // The record list replaces whatever adapter the recycler showed before.
            if (it.applicationRecordList != null && it.applicationRecordList?.size ?: 0 > 0) {
                bindAccountAdapter(it)
            }
        } else {
            when (it.receiveState) {
                1 -> if (it.giftBag != null && it.giftBag!!.bagForm == 9) {
                    val currentUserInfo = SystemUserCache.getSystemUserCache()
                    // With no cached user, points count as 0, so any positive price disables the
                    // button.
                    val userCions: Int = currentUserInfo?.points ?: ApiUrls.DEFAULT_NUM
                    val syvimexPrice =
                        CommonUtils.parseIntOrDefault(AmountFormatter.formatPrice(it.giftBag?.price), 0)

                    if (userCions < syvimexPrice) {
                        binding?.llReceiveGift?.setBackgroundResource(
                            R.drawable.bm_shape_bg_color_c4c4c4_r22
                        )
                        binding?.llReceiveGift?.isClickable = false
                    } else {
                        binding?.llReceiveGift?.setBackgroundResource(
                            R.drawable.bm_shape_bg_color_theme_r22
                        )
                        binding?.llReceiveGift?.isClickable = true
                    }
                    binding?.ivBeanIcon?.visibility = View.VISIBLE
                    // The button shows the price, with the bean icon, instead of a claim label.
                    binding?.tvReceiveGift?.text = AmountFormatter.formatPrice(it.giftBag?.price)
                } else {
                    binding?.llReceiveGift?.setBackgroundResource(
                        R.drawable.bm_shape_bg_color_theme_r22
                    )
                    binding?.tvReceiveGift?.text = getString(R.string.detail_receive_gift)
                    binding?.llReceiveGift?.isClickable = true
                }

                3 -> {
                    binding?.llReceiveGift?.setBackgroundResource(
                        R.drawable.bm_shape_bg_color_c4c4c4_r22
                    )
                    binding?.llReceiveGift?.isClickable = false
                    if (it.giftBag != null && it.giftBag!!.bagForm == 9) {
                        binding?.ivBeanIcon?.visibility = View.GONE
                        binding?.tvReceiveGift?.text = getString(R.string.redeemed)
                    } else {
                        binding?.tvReceiveGift?.text = getString(R.string.received_gift)
                    }
                }

                else -> {
                    binding?.llReceiveGift?.setBackgroundResource(
                        R.drawable.bm_shape_bg_color_c4c4c4_r22
                    )
                    binding?.tvReceiveGift?.text = getString(R.string.receive_gift)
                }
            }

        }

        // Resets the text color to white, undoing the grey that bindGiftDetail's no-stock branch
        // sets.
        binding?.tvReceiveGift?.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF))
    }

    /**
     * Draws the page from a loaded detail. It shows or hides the requirement, introduction, remark
     * and validity rows, then sets the claim button through applyReceiveState or the no-stock
     * state. Finally it picks which code views to show by bagForm, child users and taurusGameId.
     * Each view's visibility is set explicitly where the code touches it, because the same views
     * are reused across reloads.
     */
    private fun bindGiftDetail(it: GiftDetailsEntity) {
        if (!TextUtils.isEmpty(it.requireStr)) {
            binding?.llRequire?.visibility = View.VISIBLE
            binding?.tvRequire?.visibility = View.VISIBLE
            binding?.tvRequire?.text = it.requireStr
        } else {
            binding?.llRequire?.visibility = View.GONE
            binding?.tvRequire?.visibility = View.GONE
        }

        it.giftBag?.let { giftBag ->
            if (!TextUtils.isEmpty(giftBag.introduction)) {
                binding?.tvIntroductionLabel?.visibility = View.VISIBLE
                binding?.tvIntroduction?.visibility = View.VISIBLE
                binding?.tvIntroduction?.text = giftBag.introduction

            } else {
                binding?.tvIntroductionLabel?.visibility = View.GONE
                binding?.tvIntroduction?.visibility = View.GONE

            }

            if (!TextUtils.isEmpty(giftBag.remark)) {
                binding?.tvRemarkLabel?.visibility = View.VISIBLE
                binding?.tvRemark?.visibility = View.VISIBLE
                binding?.tvRemark?.text = giftBag.remark
            } else {
                binding?.tvRemarkLabel?.visibility = View.GONE
                binding?.tvRemark?.visibility = View.GONE

            }

            // Kept so that onCdkReceived and onGoodsExchanged can lower the shown count after a
            // claim.
            remainNum = giftBag.remainNum

            // Types 1 and 3 hide the remaining count and skip the stock check entirely.
            if (1 == type || 3 == type) {
                applyReceiveState(it)
                binding?.tvRemainLabel?.visibility = View.GONE
                binding?.tvRemainNum?.visibility = View.GONE
            } else {
                binding?.tvRemainLabel?.visibility = View.VISIBLE
                binding?.tvRemainNum?.visibility = View.VISIBLE
                binding?.tvRemainNum?.text = remainNum.toString()

                // With stock of 0 or less, a gift the user has not received shows as out of stock
                // and cannot be clicked. A received one (state 3) still shows its received state.
                // For example, remainNum 0 with receiveState 1 gives the no-stock button.
                if (remainNum > ApiUrls.DEFAULT_NUM) {
                    applyReceiveState(it)
                } else {
                    if (it.receiveState != 3) {
                        binding?.llTrumpetCode?.visibility = View.GONE

                        binding?.llDirectCode?.visibility = View.GONE


                        binding?.llReceiveGift?.isClickable = false

                        binding?.llReceiveGift?.setBackgroundResource(
                            R.drawable.no_stock_gift_bg
                        )
                        binding?.tvReceiveGift?.text = getString(R.string.no_stock_gift)
                        binding?.tvReceiveGift?.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.color_C4C4C4
                            )
                        )
                    } else {
                        applyReceiveState(it)
                    }
                }
            }

            // bagForms 1, 8 and 9 show one code for the selected child user. A null app or a
            // nonzero taurusGameId uses the trumpet-code block; a taurusGameId of 0 uses the
            // direct-code block.
            if (1 == bagForm || 8 == bagForm || 9 == bagForm) {
                if (childUsers == null || childUsers!!.size == 0) {
                    // With no child users, a null app or a nonzero taurusGameId shows the
                    // no-trumpet label. A taurusGameId of 0 shows any code directly.
                    if (app == null || app!!.taurusGameId != 0L) {
                        binding?.tvNoTrumpet?.visibility = View.VISIBLE
                    } else {
                        if (!TextUtils.isEmpty(it.cdk)) {
                            cdk = it.cdk
                            binding?.tvDirectCode?.text = it.cdk
                            binding?.llDirectCode?.visibility = View.VISIBLE
                        }
                    }

                    binding?.llTrumpetCode?.visibility = View.GONE
                } else {
                    binding?.tvNoTrumpet?.visibility = View.GONE
                    if (app == null || app!!.taurusGameId != 0L) {
                        binding?.llTrumpetCode?.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(it.cdk)) {
                            cdk = it.cdk
                            binding?.tvGiftCode?.text = it.cdk
                            binding?.llGiftCode?.visibility = View.VISIBLE
                            binding?.tvNoGiftCode?.visibility = View.GONE
                        } else {
                            binding?.llGiftCode?.visibility = View.GONE

                            binding?.tvNoGiftCode?.visibility = View.VISIBLE

                        }
                    } else {
                        if (!TextUtils.isEmpty(it.cdk)) {
                            cdk = it.cdk
                            binding?.tvDirectCode?.text = it.cdk
                            binding?.llDirectCode?.visibility = View.VISIBLE

                        }
                    }

                    // With no child user chosen yet, the first one becomes the selection and is
                    // stored. Later requestGift calls then send that id. A stored id that matches
                    // no listed user leaves the name as it was.
                    if (childUserId == 0) {
                        binding?.tvTrumpetName?.text = childUsers?.get(0)?.childUserName
                        childUserId = childUsers?.get(0)?.childUserId ?: 0
                    } else {
                        for (users in childUsers!!) {
                            if (users.childUserId == childUserId) {
                                binding?.tvTrumpetName?.text = users.childUserName
                                break
                            }
                        }
                    }
                }
                binding?.recyclerView?.visibility = View.GONE
            } else if (7 == bagForm) {
                binding?.tvNoTrumpet?.visibility = View.GONE
                if (!TextUtils.isEmpty(it.cdk)) {
                    cdk = it.cdk
                    binding?.tvGiftCode?.text = it.cdk
                    binding?.tvDirectCode?.text = it.cdk

                    binding?.llSelectTrumpet?.visibility = View.GONE
                    binding?.tvNoGiftCode?.visibility = View.GONE
                    binding?.viewTrumpetLine?.visibility = View.GONE
                    if (app == null || app!!.taurusGameId != 0L) {
                        binding?.llTrumpetCode?.visibility = View.VISIBLE
                        binding?.llGiftCode?.visibility = View.VISIBLE

                    } else {
                        binding?.llDirectCode?.visibility = View.VISIBLE


                    }
                }
            } else {
                // The remaining bagForms list one code per child user in the recycler, with the
                // gift's remark passed to each row.
                if (!ObjectUtils.isEmpty(it.childUserCdkList) && it.childUserCdkList?.size ?: 0 > 0) {
                    bindTrumpetAdapter(
                        if (ObjectUtils.isEmpty(it.giftBag)) "" else it.giftBag?.remark ?: "",
                        it.childUserCdkList
                    )
                    binding?.llTrumpetCode?.visibility = View.GONE

                }
            }
        }

        // Validity is shown only when the server sends text for it.
        if (!TextUtils.isEmpty(it.validityStr)) {
            binding?.tvValidityLabel?.visibility = View.VISIBLE
            binding?.tvValidity?.visibility = View.VISIBLE
            binding?.tvValidity?.text = it.validityStr
        } else {


            binding?.tvValidityLabel?.visibility = View.GONE
            binding?.tvValidity?.visibility = View.GONE
        }
    }

    /**
     * A new adapter is built on each load. The appId falls back to 0 when giftBag is null.
     */
    private fun bindAccountAdapter(it: GiftDetailsEntity) {
        accountAdapter = GiftDetailsAccountAdapter(null, type, it.giftBag?.appId ?: ApiUrls.DEFAULT_NUM)
        binding?.recyclerView?.adapter = accountAdapter
        accountAdapter?.setList(it.applicationRecordList)
        binding?.recyclerView?.visibility = View.VISIBLE
    }

    /**
     * Like bindAccountAdapter, this replaces the recycler's adapter on each load, so only one list
     * is visible at a time.
     */
    private fun bindTrumpetAdapter(
        remark: String,
        childUserCdkList: List<GiftDetailsEntity.ChildUserCdkListEntity>?
    ) {
        trumpetAdapter = GiftDetailsTrumpetAdapter(null, remark)
        binding?.recyclerView?.adapter = trumpetAdapter
        trumpetAdapter?.setList(childUserCdkList)
        binding?.recyclerView?.visibility = View.VISIBLE
    }

    /**
     * Handles a claim result. A null result shows a network error toast. Otherwise the code is
     * shown in both views and the button turns grey and unclickable. The stock shown drops by one,
     * floored at zero: remainNum 0 becomes -1 but displays 0. A sticky ReceiveGiftEvent(1) is
     * posted, so a subscriber that registers later still receives it.
     */
    private fun onCdkReceived(it: AppGiftCdkEntity?) {
        dismissProgressDialog()
        if (it != null) {
            cdk = it.cdk
            binding?.tvGiftCode?.text = it.cdk
            binding?.tvDirectCode?.text = it.cdk

            binding?.llReceiveGift?.setBackgroundResource(
                R.drawable.bm_shape_bg_color_c4c4c4_r22
            )
            binding?.tvReceiveGift?.text = getString(R.string.received_gift)
            binding?.llReceiveGift?.isClickable = false
            remainNum--

            binding?.tvRemainNum?.text = String.format(
                getString(R.string.left_num),
                remainNum.coerceAtLeast(0)
            )
            // Uses the same taurusGameId rule as bindGiftDetail to choose between the trumpet-code
            // and direct-code blocks.
            if (app == null || app!!.taurusGameId != 0L) {
                binding?.llTrumpetCode?.visibility = View.VISIBLE
                binding?.llDirectCode?.visibility = View.GONE
            } else {
                binding?.llTrumpetCode?.visibility = View.GONE
                binding?.llDirectCode?.visibility = View.VISIBLE


            }

            binding?.tvNoGiftCode?.visibility = View.GONE

            // bagForms 1, 8 and 9 keep trumpet selection visible after claiming. Others hide it.
            if (1 == bagForm || 8 == bagForm || 9 == bagForm) {
                binding?.llSelectTrumpet?.visibility = View.VISIBLE
                binding?.viewTrumpetLine?.visibility = View.VISIBLE
                binding?.llGiftCode?.visibility = View.VISIBLE

            } else {
                binding?.llSelectTrumpet?.visibility = View.GONE
                binding?.viewTrumpetLine?.visibility = View.GONE
                binding?.llGiftCode?.visibility = View.VISIBLE
            }

            val event = ReceiveGiftEvent(1)
            event.isReceived = true
            EventBus.getDefault().postSticky(event)
            if (TextUtils.isEmpty(it.cdk)) {
                ToastUtils.show(this, getString(R.string.receive_success))
            } else {
                ToastUtils.show(this, getString(R.string.received_gift))
            }
        } else {
            ToastUtils.show(this, R.string.network_err)
        }
    }

    /**
     * Handles a recharge gift claim. It disables the button at once, then refetches the details so
     * bindGiftDetail redraws the page from the server. A null result only closes the progress
     * dialog.
     */
    private fun onRechargeGiftReceived(it: RechargeGiftDetailsEntity?) {
        dismissProgressDialog()
        if (it != null) {
            //领取成功，未领取变已领取
            binding?.llReceiveGift?.setBackgroundResource(
                R.drawable.bm_shape_bg_color_c4c4c4_r22
            )
            binding?.tvReceiveGift?.text = getString(R.string.received_gift)
            binding?.llReceiveGift?.isClickable = false
            requestGiftDetail()
            //发送EventBus消息
            val event = ReceiveGiftEvent(2)
            event.isReceived = true
            // Sticky, as in onCdkReceived, but with 2 in place of 1.
            EventBus.getDefault().postSticky(event)
        }
    }

    private fun onProgressHidden() {
        dismissProgressDialog()
    }

    /**
     * Continues the bagForm 8 claim. Condition 0 opens the VIP privilege page, 1 continues to
     * receiveGiftAction, and any other value shows the server's text if there is any. A null
     * result does nothing.
     */
    private fun onVipStatusChanged(it: BmUserVipStatusInfo?) {
        if (it != null) {
            if (it.condition == 0) {
                vipViewModelLazy.showVipPrivilege(this)
            } else if (it.condition == 1) {
                receiveGiftAction()
            } else {
                if (!TextUtils.isEmpty(it.text)) {
                    ToastUtils.show(this, it.text)
                }
            }
        }
    }

    /**
     * Handles a bagForm 9 purchase. It stores goodsContent as the code, marks the button redeemed
     * and unclickable, lowers the shown stock floored at zero, and posts the sticky
     * ReceiveGiftEvent(1). A null result only closes the progress dialog.
     */
    private fun onGoodsExchanged(goodsCdk: BmdGiftCdkEntity?) {
        dismissProgressDialog()
        if (goodsCdk != null) {
            cdk = goodsCdk.goodsContent
            binding?.ivBeanIcon?.visibility = View.GONE
            binding?.tvGiftCode?.text = goodsCdk.goodsContent
            binding?.llReceiveGift?.setBackgroundResource(
                R.drawable.bm_shape_bg_color_c4c4c4_r22
            )
            binding?.tvReceiveGift?.text = getString(R.string.redeemed)
            binding?.llReceiveGift?.isClickable = false
            remainNum--

            binding?.tvRemainNum?.text = String.format(
                getString(R.string.left_num),
                remainNum.coerceAtLeast(0)
            )
            binding?.tvNoGiftCode?.visibility = View.GONE
            binding?.llSelectTrumpet?.visibility = View.VISIBLE
            binding?.viewTrumpetLine?.visibility = View.VISIBLE
            binding?.llGiftCode?.visibility = View.VISIBLE


            val event = ReceiveGiftEvent(1)
            event.isReceived = true
            EventBus.getDefault().postSticky(event)
            if (!TextUtils.isEmpty(goodsCdk.goodsContent)) {
                ToastUtils.show(this, getString(R.string.exchange_succeeded))
            }
        }
    }

    /**
     * Stores childUsers and userVipLevel even when giftBag is missing. Type, bagForm, goodsId and
     * the VIP level limit change only when giftBag is present; otherwise they keep their earlier
     * values. A missing giftBag shows the timeout page without a network and the error page with
     * one.
     */
    private fun onGiftDetailLoaded(f: GiftDetailsEntity?) {
        childUsers = f?.appExclusiveChildUsers
        userVipLevel = f?.userVipLevel
        if (f?.giftBag != null) {
            giftDetails = f
            type = f.giftBag?.type ?: 0
            bagForm = f.giftBag?.bagForm ?: 0
            goodsId = f.giftBag?.goodsId ?: 0
            restrictionVipLevel = f.giftBag?.restrictionVipLevel ?: 0
            loadService?.showSuccess()
            bindGiftDetail(f)
        } else {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                //无网络情况
                loadService?.showCallback(TimeoutCallback::class.java) ?: Unit
            } else {
                //服务器数据加载出错
                loadService?.showCallback(ErrorCallback::class.java) ?: Unit

            }
        }
    }
}

/** The counts the page compares with: one child user, and none. */
private object ApiUrls {
    /**
     * Sent as num in the exchange request, and used as the count above which the trumpet switcher
     * opens.
     */
    const val BASE_NUM = 1
    /**
     * Serves both as the fallback for null sizes, ids and points and as the threshold that stock
     * and child-user counts must exceed.
     */
    const val DEFAULT_NUM = 0
}
