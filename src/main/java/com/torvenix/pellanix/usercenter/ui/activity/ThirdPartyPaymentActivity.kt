package com.torvenix.pellanix.usercenter.ui.activity

import android.app.Activity
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.databinding.ActivityThirdPartyPaymentBinding
import com.torvenix.pellanix.basecommons.eventbus.transaction.RechargeSuccessBus
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.Md5Utils
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.basecommons.view.adapter.PaymentPageAdapter
import com.torvenix.pellanix.basecommons.viewmodel.ChannelCollector
import com.torvenix.pellanix.basecommons.viewmodel.ChannelErrorHandler
import com.torvenix.pellanix.basecommons.viewmodel.PayResultCollector
import com.torvenix.pellanix.basecommons.viewmodel.PayResultErrorHandler
import com.torvenix.pellanix.basecommons.viewmodel.ThirdPartyPaymentVM
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.repo.MineRepo
import com.torvenix.pellanix.usercenter.repo.bmbpayV2
import com.torvenix.pellanix.usercenter.repo.getChannel
import com.torvenix.pellanix.usercenter.repo.queryOrderFlow
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.http.bean.JokePayResultBean
import com.torvenix.plugin.pay.ui.present.JokePayImpl
import com.torvenix.plugin.pay.ui.view.JokePayView
import com.torvenix.resource.Provider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

/**
 * 第三方支付页（充值页 BmRechargeActivity 打开）：充值金额与服务端给出的支付渠道；选一个渠道即
 * 下单（taurus/api/bmb/pay/order/v3，金额以分计），把订单交给支付插件，插件结束后向服务端查询订单，
 * 已支付时通知充值成功并关闭，否则提示失败。
 */
class ThirdPartyPaymentActivity : BmBaseActivity<ActivityThirdPartyPaymentBinding>(), JokePayView {

    companion object {
        /** The amount in yuan, as the recharge page's input holds it. */
        const val EXTRA_MONEY = "money"
    }

    private val viewModel: ThirdPartyPaymentVM by viewModels()
    private val adapter = PaymentPageAdapter(null)
    private var money: String? = null
    private var orderNo: String? = null

    override fun getLayoutId(): Int = R.layout.activity_third_party_payment

    override fun getClassName(): String = getString(com.torvenix.pellanix.usercenter.R.string.third_party_payment_title)

    override fun initView() {
        val b = binding ?: return
        money = intent.getStringExtra(EXTRA_MONEY)
        b.actionBar.apply {
            setMiddleTitle(com.torvenix.pellanix.usercenter.R.string.third_party_payment_title, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        b.tvPayAmount.text = getString(com.torvenix.pellanix.usercenter.R.string.third_party_payment_amount, money)
        b.rvPayChannel.layoutManager = LinearLayoutManager(this)
        b.rvPayChannel.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> payOrder(adapter.getItem(position)) }
    }

    override fun observe() {
        viewModel.channelLiveData.observe(this) { bean ->
            val channels = bean?.content
            if (channels.isNullOrEmpty()) {
                ToastUtils.show(this, getString(com.torvenix.pellanix.usercenter.R.string.third_party_payment_no_channel))
            }
            adapter.setList(channels)
        }
        viewModel.paySuccess.observe(this) {
            ToastUtils.show(this, getString(com.torvenix.pellanix.usercenter.R.string.third_party_payment_success))
            EventBus.getDefault().post(RechargeSuccessBus())
            setResult(Activity.RESULT_OK)
            finish()
        }
        viewModel.payFailMessage.observe(this) { ToastUtils.show(this, it) }
    }

    /** 获取支付渠道 */
    override fun loadData() {
        val params = HashMap<String, String>()
        params["appId"] = Provider.getValue("TAURUS_APP_ID") ?: ""
        // The sign covers appId only; payMode is added after it.
        params["sign"] = Md5Utils.getSign(params)
        params["payMode"] = AppConfig.defaultFlag
        lifecycleScope.launch {
            MineRepo().getChannel(params)
                .catch { ChannelErrorHandler(viewModel).invoke(this, it) }
                .collect(ChannelCollector(viewModel))
        }
    }

    /** 下单：金额以分计，订单回来后交给支付插件。 */
    private fun payOrder(channel: JokePayChannelBean.PayChannelBean) {
        val totalAmount = money?.toBigDecimalOrNull() ?: return
        val params = PublicParamsUtils.getPublicParams(this)
        params["appId"] = Provider.getValue("TAURUS_APP_ID") ?: ""
        params["totalAmount"] = totalAmount.movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString()
        params["packageName"] = AppChannelUtils.getPackageName(this)
        params["versionName"] = "PELLANIX_" + AppChannelUtils.getVersionName(this) + "_" + AppChannelUtils.getVersionCode(this)
        params["platformSource"] = "2"
        showProgressDialog(null)
        lifecycleScope.launch {
            bmbpayV2(params)
                .catch {
                    dismissProgressDialog()
                    ToastUtils.show(this@ThirdPartyPaymentActivity, it.message)
                }
                .collect { order ->
                    dismissProgressDialog()
                    if (order != null && !TextUtils.isEmpty(order.orderNo)) startPayment(order, channel)
                }
        }
    }

    private fun startPayment(order: SdkPayOrderBean, channel: JokePayChannelBean.PayChannelBean) {
        orderNo = order.orderNo
        val user = SystemUserCache.getSystemUserCache()
        val payParams = HashMap<String, String>()
        payParams["appOrderNo"] = order.orderNo ?: ""
        payParams["notifyUrl"] = order.notifyUrl ?: ""
        payParams["attach"] = order.attach ?: ""
        payParams["roleName"] = (if (TextUtils.isEmpty(user?.nickname)) user?.userName else user?.nickname) ?: ""
        payParams["appId"] = order.appId ?: ""
        payParams["signature"] = order.signature ?: ""
        payParams["totalAmount"] = order.amount ?: ""
        payParams["packageName"] = AppChannelUtils.getPackageName(this)
        JokePayImpl.selH5OrAppByCF(channel, payParams, this, this)
    }

    /** 查询订单：服务端给出的支付状态决定成功或失败。 */
    private fun queryOrder() {
        val order = orderNo ?: return
        lifecycleScope.launch {
            queryOrderFlow(order)
                .catch { PayResultErrorHandler(viewModel).invoke(this, it) }
                .collect(PayResultCollector(viewModel))
        }
    }

    override fun showError(errorMsg: String?) {
        ToastUtils.show(this, errorMsg)
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showOrderInfo(errorMsg: String?, orderInfo: JokeOrderInfoBean?) {}

    override fun showPayChannel(payChannel: JokePayChannelBean?) {}

    override fun showPayResult(payResult: JokePayResultBean?) {}

    /** 支付插件结束（支付或放弃）：以服务端的订单状态为准。 */
    override fun onFilish(payType: String?) {
        queryOrder()
    }
}
