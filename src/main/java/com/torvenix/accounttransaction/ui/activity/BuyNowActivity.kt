/*
 * Runs a purchase screen for goods or a game account. It shows the payment channels loaded by
 * BuyNowViewModel and starts either a balance purchase or a third-party payment once the server
 * price has been checked. A tap on a channel's pay button, or on the balance buy button, fetches
 * goods details. The observer then compares prices, asks for confirmation, and calls
 * applyBmbPurchase or payOrderRequest, which hands the signed order to JokePayImpl. After the user
 * comes back, onResume asks whether they paid, then polls the payment result every few seconds
 * until success, or until the timer dialog's count drops to 1. State is shared through the order
 * numbers in the companion and the paymentSucc, isPaying and isPaySuccess flags.
 */
package com.torvenix.accounttransaction.ui.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import bus.RefreshEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.ui.rvadapter.AtPaymentPageAdapter
import com.torvenix.accounttransaction.ui.widget.BuyTipsDialog
import com.torvenix.accounttransaction.viewModel.BuyNowViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityBuyNowBinding
import com.torvenix.pellanix.basecommons.base.DataBindingConfig
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.eventbus.transaction.RechargeSuccessBus
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.AmountFormatter as AmountUtils
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils as AppInfoUtils
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils as AppVersionUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils
import com.torvenix.pellanix.basecommons.utils.Md5Utils as SignUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.setOnNoRepeatClickListeners
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmTimerDialog
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.http.bean.JokePayResultBean
import com.torvenix.plugin.pay.ui.present.JokePayImpl
import com.torvenix.plugin.pay.ui.view.JokePayView
import com.torvenix.plugin.pay.utils.JokePromptDialog
import com.torvenix.plugin.pay.utils.LightProgressDialog
import app.config.AppConfig
import androidx.databinding.library.baseAdapters.BR
import events.TransactionChangedEvent
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import com.torvenix.resource.Provider
import app.shared.AppGlobals

/** 购买页面：展示商品信息与支付渠道，发起支付并轮询支付结果。 */
class BuyNowActivity : BmBaseActivity<ActivityBuyNowBinding>(), JokePayView{
    /**
     * Holds the launcher and state that belong to the class rather than to one screen, so the
     * values survive across instances in the same process.
     */
    companion object {
        /**
         * Debounce window in milliseconds, compared against the difference of two
         * System.currentTimeMillis readings.
         */
        private const val TIME_INTERVAL = 2000
        /**
         * Lives in the companion, so the debounce window applies across every instance of this
         * screen.
         */
        private var lastClickTime: Long = 0
        /**
         * The launcher always sets pageType to 1, so the game info block is shown. The icon,
         * goodsTitle and goodsName extras read by initView are not put here, so those reads get
         * null when the screen is started this way.
         */
        fun startActivity(context: Context, id: String, icon: String, name: String,
                          rechargeAmount: String, price: String, label: String, desc: String,
                          isDetectLeakage: Boolean) {
            val intent = Intent(context, BuyNowActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("gameIcon", icon)
            intent.putExtra("gameName", name)
            intent.putExtra("rechargeAmount", rechargeAmount) //充值金额
            intent.putExtra("goodsPrice", price) //商品售价
            intent.putExtra("label", label) //标签
            intent.putExtra("desc", desc) //描述
            intent.putExtra("pageType", 1)
            intent.putExtra("detectLeakage", isDetectLeakage) // 是否是检测漏洞账号
            context.startActivity(intent)
        }

        /**
         * These order numbers live in the companion object, so they outlive this instance. They
         * are cleared when a screen is created, are otherwise set only from a non-null payOrder
         * response, and are read by onResume, the result polling and the details screen.
         */
        private var orderNo: String? = null
        private var bmbOrderNo: String? = null
        private var accountOrderNo: String? = null
    }
    /**
     * Scoped to this activity through viewModels(), so it survives configuration changes but not
     * finish().
     */
    private val viewModel: BuyNowViewModel by viewModels()
    /**
     * Counts onResume calls, so the first resume, which is just the initial display, never
     * triggers the payment prompt.
     */
    private var resumeCount = 0
    private var pageType = 0
    /**
     * Set when a channel's pay button is tapped, and cleared once onResume has shown the payment
     * prompt, so the prompt appears once per payment attempt.
     */
    private var isPaying = false
    /**
     * Decides which confirmation dialog the goods details observer shows: true gives the balance
     * purchase, false gives the channel purchase.
     */
    private var bmbBuy = false
    /**
     * Channel taken from the adapter row that was tapped, later passed to payOrderRequest and on
     * to JokePayImpl.
     */
    private var selectedChannel: JokePayChannelBean.PayChannelBean? = null
    private var paymentAdapter: AtPaymentPageAdapter? = null
    // 等待框
    private var loadingDialog: AlertDialog? = null
    private var jokePromptDialog: JokePromptDialog? = null
    private var icon: String? = null
    private var goodsTitle: String? = null
    private var goodsName: String? = null
    private var userName: String? = null
    /**
     * Replaced by the goods details response. The value 2 adds the purchase reminder text and
     * sends status "7" instead of "1" to the details screen.
     */
    private var auditType = 1
    // 是否检测漏洞
    private var detectLeakage = false
    override fun getClassName(): String = getString(R.string.buy_now)

    override fun getLayoutId(): Int = R.layout.activity_buy_now

    /**
     * Binds the same view model both as the config's model and as the BR.viewModel layout
     * variable.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BR.viewModel, viewModel)
        return config
    }

    /**
     * While a timer dialog exists and its number view reads more than 1, the error is swallowed
     * and another poll is scheduled. For example, a count of "5" polls again in 3 seconds, while
     * "1" shows the failure toast and drops the dialog. The query dialog branch then shows the
     * message itself. With neither dialog present, nothing is shown.
     */
    override fun showError(errorMsg: String?) {
        if (timerDialog != null) {
            // Parses the text currently displayed by the timer dialog's number view as an Int.
            val seconds = timerDialog?.numView?.text.toString().toInt()
            if (seconds > 1) {
                queryPayResult()
                return
            }
        }
        if (timerDialog != null) {
            ToastUtils.show(this, "交易失败，如有疑问，请联系客服")
            timerDialog?.dismiss()
            timerDialog = null
        }
        if (queryDialog != null) {
            ToastUtils.show(this, errorMsg)
            queryDialog?.dismiss()
            queryDialog = null
        }
    }

    /**
     * Only acts if initView has already created the dialog, and never shows it twice.
     */
    override fun showLoading() {
        if (loadingDialog != null) {
            if (!loadingDialog!!.isShowing()) {
                loadingDialog!!.show()
            }
        }
    }

    /**
     * Left empty; the loading dialog is closed through dismissProgressDialog instead.
     */
    override fun hideLoading() {}

    /**
     * The companion order numbers are cleared first because they outlive earlier instances.
     * Otherwise onResume and polling could pick up a previous screen's order.
     */
    public override fun initView() {
        orderNo = null
        bmbOrderNo = null
        accountOrderNo = null
        // Tapping outside cannot close the wait dialog; a back-key cancel is routed to
        // onLoadingCancel.
        loadingDialog = LightProgressDialog.create(this, getString(R.string.loading_please_wait))
        loadingDialog?.setCanceledOnTouchOutside(false)
        // 监听等待框取消事件
        loadingDialog?.setOnCancelListener { dialog: DialogInterface? -> onLoadingCancel(dialog) }
        this.initActionBar()
        // 昵称优先，为空时使用用户名
        val nickName =
            if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.nickname)) SystemUserCache.getSystemUserCache()?.userName else SystemUserCache.getSystemUserCache()?.nickname
        userName = nickName
        icon = intent?.getStringExtra("icon")
        // Defaults to 0 (goods info layout) when the extra is absent, while startActivity always
        // passes 1.
        pageType = intent?.getIntExtra("pageType", 0) ?: 0
        goodsTitle = intent?.getStringExtra("goodsTitle")
        goodsName = intent?.getStringExtra("goodsName")
        viewModel.goodsPrice = intent?.getStringExtra("goodsPrice")
        viewModel.goodsId = intent?.getStringExtra("id")
        detectLeakage = intent?.getBooleanExtra("detectLeakage", false) ?: false // 是否是检测漏洞账号

        // Only 0 and 1 reveal a section; any other pageType leaves both info blocks in their
        // layout default.
        when (pageType) {
            0 -> binding?.llGoodsInfo?.visibility = View.VISIBLE
            1 -> binding?.llGameInfo?.visibility = View.VISIBLE
            else -> { }
        }
        this.initGameInfo()
        this.bindGoodsInfo()
        this.initRecyclerView()
        this.onClick()

        //是否为检测漏洞账号
        if (!detectLeakage) {
            BuyTipsDialog(this, 1).show()
        }
        // The results arrive through the LiveData that observe() subscribes to, such as
        // payChannelsLiveData, which fills the adapter.
        viewModel.requestPageData()
    }

    private fun initActionBar() {
        binding?.actionBar?.apply {
            // 购买
            setMiddleTitle(R.string.buy_now, "#000000")
            setActionBarBackgroundColor("#FFFFFF")
            setBackBtnResource(R.drawable.back_black)
            setRightBtnResource(R.drawable.kefu_icon)

            // Opens the web view screen through ARouter with the customer service URL passed in
            // the bundle's "url" key.
            rightBtn?.setOnClickListener { view ->
                val bundle = Bundle()
                bundle.putString("url", AppGlobals.SharedConstants.CUSTOMER_SERVICE)
                ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity", this@BuyNowActivity)
            }
            backBtn?.setOnClickListener { view -> finish() }
        }
    }

    private fun onLoadingCancel(dialog: DialogInterface?) {
    }

    /**
     * Each extra is applied only when present. The recharge amount gets a 元 suffix, so "30" is
     * shown as "30元".
     */
    private fun initGameInfo() {
        intent?.let { intent ->
            intent.getStringExtra("gameIcon")?.let { logo -> binding?.ivGameIcon?.setIconImage(logo) }
            intent.getStringExtra("gameName")?.let { gameName -> binding?.tvGameName?.text = gameName }
            intent.getStringExtra("label")?.let { labels ->  binding?.tvLabel?.text = labels}
            intent.getStringExtra("desc")?.let { desc -> binding?.tvDesc?.text = desc }
            intent.getStringExtra("rechargeAmount")?.let { rechargeAmount -> binding?.tvRechargeAmount?.text = "${rechargeAmount}元" }
        }
    }

    /**
     * A null icon is passed as an empty string, and customer_agent is given as the placeholder
     * drawable. The price line is built from the pay_price string resource and converted from
     * HTML.
     */
    private fun bindGoodsInfo() {
        ImageLoader.loadImage(
            this,
            icon ?: "",
            binding?.ivGoodsIcon,
            5,
            R.drawable.customer_agent
        )
        viewModel.apply {
            goodsTitleLiveData.value = goodsTitle
            goodsNameLiveData.value = goodsName
            payPriceLiveData.value = CommonUtils.htmlToSpanned(getString(R.string.pay_price, goodsPrice))
        }
    }

    /**
     * The adapter is built from the view model's channel list, balance and bmbEnabled values. It
     * registers R.id.pay as a child click so onPayItemChildClick receives the button taps.
     */
    private fun initRecyclerView() {
        val manager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        binding?.rvPayment?.layoutManager = manager
        paymentAdapter = AtPaymentPageAdapter(viewModel.payChannels, viewModel.balance, viewModel.bmbEnabled).apply {
            addChildClickViewIds(R.id.pay)
        }
        binding?.rvPayment?.adapter = paymentAdapter
    }

    private fun onClick() {
        binding?.switchButton?.setOnCheckedChangeListener { buttonView, isChecked -> onSwitchChanged(buttonView, isChecked) }
        // Marks a balance purchase before fetching goods details, so the goodsDetails observer
        // shows the balance purchase dialog.
        setOnNoRepeatClickListeners(binding!!.btnBmbBuy) { viewModel.apply { bmbBuy = true; getGoodsDetails() } }
        paymentAdapter?.setOnItemChildClickListener { adapter, view, position -> onPayItemChildClick(adapter, view, position) }
    }

    /** 防连点：2 秒内重复进入直接 return。 */
    private fun isWithinDebounce(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > TIME_INTERVAL) {
            lastClickTime = System.currentTimeMillis()
            return false
        }
        return true
    }

    /**
     * 构建支付请求的表单域：
     * totalAmount(分)/productName/roleName/userId/appId/packageName/platformId/nickName/
     * statisticsNo / payProcess=4 / sign
     */
    private fun buildSignedParams(): HashMap<String, String> {
        val map: HashMap<String, String> = HashMap()
        val totalAmountFen = viewModel.needRechargeAmount * 100
        map["totalAmount"] = totalAmountFen.toString()
        map["productName"] = viewModel.productName ?: ""
        map["roleName"] = userName ?: ""
        map["userId"] = SystemUserCache.getSystemUserCache()?.id?.toString() ?: ""
        map["appId"] = (if (viewModel.useFixedAppId) AppConfig.channelId else Provider.getValue("TAURUS_APP_ID"))!!
        map["packageName"] = AppInfoUtils.getPackageName(this)
        map["platformId"] = "2"
        map["nickName"] = userName ?: ""
        map["statisticsNo"] = AppInfoUtils.getStatisticsNo(this)
        map["payProcess"] = "4"
        val sign = SignUtils.getSign(map)
        map["sign"] = sign
        return map
    }

    /**
     * Returns the signed map produced by buildSignedParams.
     */
    private fun buildPaymentParams(): HashMap<String, String> {
        val finalMap = buildSignedParams()
        val paramBundle = Bundle()
        val user = SystemUserCache.getSystemUserCache()
        paramBundle.putString("userId", "${user?.id}")
        paramBundle.putString("productName", viewModel.productName)
        return finalMap
    }

    /**
     * Builds a fresh non-cancelable timer dialog when none exists or the current one is already
     * showing, then shows it.
     */
    private fun showTimerDialog() {
        if (timerDialog == null || timerDialog!!.isShowing()) {
            timerDialog = BmTimerDialog(this)
            timerDialog?.setCanceledOnTouchOutside(false)
            timerDialog?.setCancelable(false)
        }
        timerDialog?.show()
    }

    /**
     * A non-null value marks the "paid" path; showError reads its displayed count to decide
     * whether to keep polling.
     */
    private var timerDialog: BmTimerDialog? = null
    /**
     * Set only after payOrder returns an order. The payResult observer treats payStatus 1 as
     * success only while this is true, and resets it so a later emission is not handled twice.
     */
    private var paymentSucc = false
    /**
     * Set just before the success navigation; applyResult adds the multiple extra only if this was
     * already set.
     */
    private var isPaySuccess = false
    /**
     * Progress dialog for the "not paid" path; showError closes it with the error message.
     */
    private var queryDialog: AlertDialog? = null
    private var queryDisposable: Disposable? = null

    /**
     * Same creation rule as showTimerDialog, with a non-cancelable query-status dialog.
     */
    private fun showQueryDialog() {
        if (queryDialog == null || queryDialog!!.isShowing) {
            queryDialog = LightProgressDialog.create(
                this, getString(
                    R.string.query_transaction_status
                )
            )
            queryDialog?.setCanceledOnTouchOutside(false)
            queryDialog?.setCancelable(false)
        }
        queryDialog?.show()
    }

    /** 轮询查询支付结果(3秒后查询) */
    @SuppressLint("CheckResult")
    private fun queryPayResult() {
        // Cancels any pending poll so that at most one is waiting, then calls
        // viewModel.queryPayResult with the companion orderNo after 3 seconds. Answers reach
        // payResult, and errors reach showError, which can schedule the next poll.
        val params = buildPaymentParams() ?: return
        queryDisposable?.dispose()
        // observeOn delivers the timer tick on the main thread, so the view model is called from
        // there.
        queryDisposable = Flowable.timer(3, TimeUnit.SECONDS)
            .onBackpressureBuffer()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { viewModel.queryPayResult(orderNo) }
    }

    override fun loadData() {}

    /**
     * Disposes the pending poll so it cannot fire after the screen is gone.
     */
    override fun onDestroy() {
        queryDisposable?.dispose()
        super.onDestroy()
    }

    override fun dismissProgressDialog() {
        loadingDialog?.dismiss()
    }

    override fun observe() {
        // Only a false value is acted on, closing the wait dialog; true is ignored here.
        viewModel.showProgress.observe(this) { isShowProgressDialog ->
            if (!isShowProgressDialog) {
                dismissProgressDialog()
            }
        }
        viewModel.errorMessage.observe(this) { errorMsg ->
            showError(errorMsg)
        }
        // Any result other than payStatus 1 with paymentSucc set is reported as payment_failed
        // through showError. That keeps polling while the timer dialog's count is above 1.
        viewModel.payResult.observe(this) { paymentStatusBean ->
            if (paymentStatusBean.payStatus == 1 && paymentSucc) {
                paymentSucc = false
                isPaySuccess = true
                if (timerDialog != null) {
                    timerDialog?.dismiss()
                }
                if (queryDialog != null) {
                    queryDialog?.dismiss()
                }
                // Posts the recharge, transaction and refresh events before leaving, so other
                // screens can update.
                EventBus.getDefault().post(RechargeSuccessBus())
                EventBus.getDefault().post(TransactionChangedEvent())

                RefreshEvent(true).apply {
                    EventBus.getDefault().post(this)
                }
                // 交易详情
                val intent = Intent(this, TransactionDetailsActivity::class.java)
                // Uses accountOrderNo saved from the payOrder response, and status "7" when
                // auditType is 2, else "1".
                intent.putExtra("orderNo", accountOrderNo)
                intent.putExtra("status", if (auditType == 2) "7" else "1")
                intent.putExtra("transactionIn", true)
                // isPaySuccess was set true a few lines above, so this branch always adds the
                // multiple extra.
                if (isPaySuccess) {
                    intent.putExtra("multiple", viewModel.multiple)
                }
                intent.putExtra("paySuccess", "paySuccess")
                intent.putExtra("detectLeakage", detectLeakage)
                startActivity(intent)
                // Finishes so that back from the details screen does not return to this purchase
                // page.
                finish()
            } else {
                showError(getString(R.string.payment_failed))
            }
        }

        // The adapter receives a mutable copy of the emitted list, or null when the list is null.
        viewModel.payChannelsLiveData.observe(this) { channelList -> paymentAdapter?.setNewInstance(channelList?.toMutableList()) }
        // The buy dialog opens only when the current price string equals the server price
        // formatted by AmountUtils.formatPrice. Any difference shows the price-change hint, whose
        // button finishes this screen.
        viewModel.goodsDetails.observe(this) { goodsDetail -> // 检查商品可购买状态
            goodsDetail?.let {
                auditType = it.auditType
                if (TextUtils.equals(viewModel.goodsPrice, AmountUtils.formatPrice(it.price))) {
                    if (bmbBuy) {
                        BmDialogUtils.createBmbPurchaseDialog(
                            this,
                            this.getString(R.string.confirm_purchase),
                            viewModel.goodsPrice + "元",
                            "${viewModel.payAmount}元",
                            if (goodsDetail.auditType == 2) getString(R.string.purchase_reminder) else "", // 购买提示
                            getString(R.string.cancel),
                            getString(R.string.confirm_purchase),
                            { viewModel.applyBmbPurchase() }
                        ).show()
                    } else {
                        BmDialogUtils.createPurchaseDialog(
                            this,
                            this.getString(R.string.confirm_purchase),
                            viewModel.goodsPrice + "元",
                            "${viewModel.payAmount}元",
                            "${viewModel.needRechargeAmount}元",
                            if (it.auditType == 2) getString(R.string.purchase_reminder) else "", // 购买提示
                            getString(R.string.cancel),
                            getString(R.string.confirm_purchase),
                            { payOrderRequest(Bundle(), selectedChannel, this) }
                        ).show()
                    }
                } else {
                    // 价格已变化
                    BmDialogUtils.createHintDialog(
                        this, this.getString(R.string.warm_prompt),
                        getString(R.string.price_change_tips),
                        getString(R.string.return_product_details),
                        { finish() }
                    ).show()
                }
            }
        }
        /**
         * 购买回调 返回订单id 跳转交易详情
         */
        viewModel.applyResult.observe(this) { buyRecordBean ->
            dismissProgressDialog()
            // Only a non-empty order number leads on. Status is fixed to "1", and unlike the
            // payment path no detectLeakage extra is passed.
            buyRecordBean?.orderNo?.let { orderNo ->
                if (!TextUtils.isEmpty(orderNo)) {
                    EventBus.getDefault().post(RechargeSuccessBus())
                    EventBus.getDefault().post(TransactionChangedEvent())
                    EventBus.getDefault().post(RefreshEvent(true))
                    // 交易详情
                    val intent = Intent(this, TransactionDetailsActivity::class.java)
                    intent.putExtra("orderNo", orderNo)
                    intent.putExtra("status", "1")
                    intent.putExtra("transactionIn", true)
                    if (isPaySuccess) {
                        intent.putExtra("multiple", viewModel.multiple)
                    }
                    intent.putExtra("paySuccess", "paySuccess")
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    /**
     * 发起支付订单请求，完成后调用三方支付 SDK
     * 返回空时不做任何处理
     */
    private fun payOrderRequest(
        paramBundle: Bundle,
        payChannel: JokePayChannelBean.PayChannelBean?,
        impl: JokePayView?
    ) {
        // Starts from the public parameters and adds appId, the amounts, package, version,
        // platformSource and goodsId before calling payOrder.
        val map: MutableMap<String, String> = PublicParamsUtils.getPublicParams(this)
        map["appId"] = (if (viewModel.useFixedAppId) AppConfig.channelId else Provider.getValue("TAURUS_APP_ID"))!!
        // goodsPrice is parsed as a decimal with 0 as the default, then converted to fen: "12.5"
        // becomes 1250.
        val totalAmountFen = Math.round((viewModel.goodsPrice?.toDoubleOrNull() ?: 0.0) * 100)
        map["totalAmount"] = totalAmountFen.toString()
        map["packageName"] = AppInfoUtils.getPackageName(this)
        // Built as "PELLANIX_" + version name + "_" + version code, so name 1.2 with code 12 gives
        // "PELLANIX_1.2_12".
        val versionName = "PELLANIX_" + AppVersionUtils.getVersionName(this) + "_" + AppVersionUtils.getVersionCode(this)
        map["versionName"] = versionName
        map["platformSource"] = "2"

        map["goodsId"] = viewModel.goodsId ?: ""
        // needRechargeAmount is multiplied by 100 and formatted by AmountUtils.formatAmount, while
        // totalAmount comes from goodsPrice.
        val needRechargeAmountFen = AmountUtils.formatAmount(viewModel.needRechargeAmount * 100)
        map["needRechargeAmount"] = needRechargeAmountFen
        // A null bean does nothing. Otherwise the three order numbers are stored in the companion
        // for onResume, polling and the details screen, and the payment bundle is built.
        viewModel.payOrder(map).observe(this) { bean ->
            if (bean != null) {
                // Arms the payResult observer so a later payStatus 1 counts as success.
                paymentSucc = true
                orderNo = bean.orderNo
                bmbOrderNo = bean.bmbOrderNo
                accountOrderNo = bean.accountOrderNo
                val nickName =
                    if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.nickname)) SystemUserCache.getSystemUserCache()?.userName else SystemUserCache.getSystemUserCache()?.nickname
                paramBundle.putString("appOrderNo", bean.orderNo)
                paramBundle.putString("notifyUrl", bean.notifyUrl)
                paramBundle.putString("attach", bean.attach.toString())
                paramBundle.putString("roleName", nickName)
                paramBundle.putString("appId", bean.appId)
                paramBundle.putString("signature", bean.signature)
                paramBundle.putString("totalAmount", bean.amount.toString())
                val finalMap: HashMap<String, String?> = HashMap()
                // Copies every bundle key as a string. Since the caller passes a new Bundle, only
                // the keys put above end up in the map.
                for (key in paramBundle.keySet()) {
                    finalMap[key!!] = paramBundle.getString(key)
                }
                finalMap["packageName"] = AppInfoUtils.getPackageName(this)
                // Passes the selected channel, the parameter map and this view to
                // JokePayImpl.selH5OrAppByCF.
                JokePayImpl.selH5OrAppByCF(payChannel, finalMap, impl, this)
            }
        }
    }

    /**
     * Updates the view model's switch state, then has it recompute the payment figures.
     */
    private fun onSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        viewModel.setSwitchChecked(isChecked)
        viewModel.refreshPayInfo()
    }

    /**
     * These JokePayView callbacks are left empty; results reach this screen through the view
     * model's LiveData.
     */
    override fun showOrderInfo(errorMsg: String?, payOrderBean: JokeOrderInfoBean?) {}

    override fun showPayChannel(payChannelBean: JokePayChannelBean?) {}

    override fun showPayResult(payResultBean: JokePayResultBean?) {}

    // 支付购买点：记录所选支付渠道并检查商品信息
    private fun onPayItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.pay -> {
                if (isWithinDebounce()) return
                // 购买
                bmbBuy = false
                isPaying = true
                selectedChannel = paymentAdapter?.getItem(position)
                viewModel.getGoodsDetails()
            }
        }
    }

    /**
     * Later resumes show the payment prompt when a payment is pending and an order number exists.
     * "Paid" opens the timer dialog and "not paid" opens the query dialog, but both start polling.
     * isPaying is then cleared so the prompt appears once.
     */
    override fun onResume() {
        super.onResume()
        resumeCount++
        if (resumeCount > 1 && isPaying && !TextUtils.isEmpty(orderNo)) {
            jokePromptDialog = JokePromptDialog.with(this)
                //内容文字
                .setContent(getString(R.string.confirm_payment_status))
                .setRightButtonText(getString(R.string.paid))
                .setLeftButtonText(getString(R.string.i_no_pay))
                .setOnclick(object : JokePromptDialog.OnClickListener {
                    override fun onRightClick(dialog: JokePromptDialog, view: View) {
                        showTimerDialog()
                        queryPayResult()
                        dialog.dismiss()
                    }

                    override fun onLiftClick(dialog: JokePromptDialog, view: View) {
                        showQueryDialog()
                        queryPayResult()
                        dialog.dismiss()
                    }
                })
            jokePromptDialog?.show()
            isPaying = false
        }
    }

    /**
     * Left empty; completion is detected by polling instead.
     */
    override fun onFilish(payType: String?) {
    }
}
