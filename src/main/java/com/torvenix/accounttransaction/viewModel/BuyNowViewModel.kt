/*
 * Backs a buy-now page by holding the goods id and price, the user's coin balance and the
 * deduction switch, and turning them into LiveData values for the deduction, the amount still to
 * pay and whether the pay layout or the buy button shows. Every network call except queryOrder
 * runs a BuyNowRepo or AccountTransactionRepo flow in viewModelScope, with a catch step before
 * collect. The price must be set before getBmBiAccount or refreshPayInfo, because both parse it. A
 * balance load always ends in updatePriceDisplay, which fetches pay channels while none are held.
 * The last region only gives the page other names for existing members.
 */
package com.torvenix.accounttransaction.viewModel

import android.app.Application
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.resource.Provider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.bean.ApplyBean
import com.torvenix.accounttransaction.bean.GoodsDetailsBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.http.BuyNowRepo
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.utils.Md5Utils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import app.config.AppConfig
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

class BuyNowViewModel : BaseViewModel(){

    /**
     * Deducted amount as text: "0" after updatePriceDisplay, the balance or the raw price string
     * after applySyviMexBiDeduction, and sent as bmbAmount by applyBmbPurchase.
     */
    var money: String? = null
    var id: String? = null
    var price: String? = null
    /**
     * Coin balance, reset to 0.0 on each getBmBiAccount emission before the bean is read.
     */
    var totalSyvimexBi = 0.0
    /**
     * Amount left to pay; the deduction path rounds it to two decimals, and the no-deduction path
     * uses the parsed price, or 0.0 when price does not parse.
     */
    var payIntPrice = 0.0
    var productName: String? = null
    var isUseSyviMexBi = false
    /**
     * Chooses both the appId and the payMode that getChannel sends.
     */
    var isSelectQrPay = false

    private val ctx: Application = BaseApplication.getInstance()
    /**
     * These fields are declared above tvPayWelfare, so its initializer runs after their own; the
     * values it assigns are therefore not overwritten by "".
     */
    var weChatContent: String = ""
    var aliPayContent: String = ""
    var multiple: String = ""
    /**
     * Channel list, cleared and refilled by getChannel; the same list object is published through
     * channelListLiveData and payChannels.
     */
    private val content: MutableList<JokePayChannelBean.PayChannelBean> = mutableListOf()

    val tvPayWelfareVisible = MutableLiveData<Boolean>()
    var isAnniversary: Boolean = false      //是否为周年庆活动

    /**
     * Runs once at construction. The anniversary config wins when it parses and has a non-empty
     * activity_wechat_content: the welfare text then stays unset and hidden, and only the two
     * activity texts are copied. Otherwise the cached return config supplies the welfare text,
     * both contents and multiple.
     */
    val tvPayWelfare = MutableLiveData<CharSequence>().apply {
        //获取周年庆的配置信息
        val bmAnniversaryConfig = CacheUtils.getString("bm_anniversary_config")
        var anniversaryConfigured = false
        if (!bmAnniversaryConfig.isNullOrEmpty()){
            var gsonMap1: Map<String, *>? = null
            try {
                // This first parse only checks that the string is a JSON object; a parse exception
                // is printed and leaves gsonMap1 null, which sends control to the fallback.
                gsonMap1 = GsonUtils.getGson().fromJson(bmAnniversaryConfig, object : TypeToken<Map<String?, Any?>?>() {}.type)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            if (gsonMap1 != null) {
                var gsonMap2: Map<String, String>? = null
                try {
                    gsonMap2 = GsonUtils.getGson().fromJson(bmAnniversaryConfig, object : TypeToken<Map<String?, String?>?>() {}.type)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // An empty or missing key leaves anniversaryConfigured false, so the fallback
                // below still runs.
                if (!TextUtils.isEmpty(gsonMap2?.get("activity_wechat_content"))) {
                    anniversaryConfigured = true
                    var gsonMap: Map<String, String>? = null
                    try {
                        gsonMap = GsonUtils.getGson().fromJson(bmAnniversaryConfig, object : TypeToken<Map<String?, String?>?>() {}.type)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    if (gsonMap != null) {
                        isAnniversary = true
                        tvPayWelfareVisible.value = false
                        weChatContent = gsonMap["activity_wechat_content"] ?: ""
                        aliPayContent = gsonMap["activity_alipay_content"] ?: ""
                    }
                }
            }
        }
        //周年庆配置无效时，展示原来的逻辑
        if (!anniversaryConfigured) {
            // Skipped entirely when this cache entry is empty, leaving the contents at "" and
            // tvPayWelfareVisible unset.
            if (!TextUtils.isEmpty(CacheUtils.getString("account_transaction_return_bmd"))) {
                val mapType = object : TypeToken<Map<String?, String?>?>() {}.type
                val gsonMap = Gson().fromJson<Any>(
                    CacheUtils.getString("account_transaction_return_bmd"),
                    mapType
                ) as Map<String?, String?>
                if (!TextUtils.isEmpty(gsonMap["buy_page_content"])) {
                    // buy_page_content is HTML and is converted to a span before display.
                    value = CommonUtils.htmlToSpanned(gsonMap["buy_page_content"])
                    tvPayWelfareVisible.value = true
                } else {
                    tvPayWelfareVisible.value = false
                }
                weChatContent = gsonMap["wechat_content"] ?: ""
                aliPayContent = gsonMap["alipay_content"] ?: ""
                multiple = gsonMap["multiple"] ?: ""
                isAnniversary = false
            }
        }
    }
    val tvIntroduction = MutableLiveData<CharSequence>()
    val tvGameName = MutableLiveData<CharSequence>()
    val allPrice = MutableLiveData<CharSequence>()
    val subMoney = MutableLiveData<CharSequence>()
    val payPrice = MutableLiveData<CharSequence>()
    val payLayout = MutableLiveData<Boolean>()
    val btnBuy = MutableLiveData<Boolean>()
    val channelListLiveData = MutableLiveData<List<JokePayChannelBean.PayChannelBean>>()
    val showProcessDialog = MutableLiveData<Boolean>()

    private val repo = BuyNowRepo.getInstance()
    internal val buyNowRepo get() = repo
    private val apiRepo = AccountTransactionRepo.getInstance()
    val goodDetailLiveData = MutableLiveData<GoodsDetailsBean>()
    val goodBuyLiveData = MutableLiveData<ApplyBean>()
    val queryOrderInfo = MutableLiveData<PayResultBean>()
    val queryOrderError = MutableLiveData<String>()


    //购买库存状态接口
    fun goodsStatus() {
        viewModelScope.launch {
            val params = PublicParams.getPublicParams(ctx)
            // A null id is sent as an empty string rather than left out.
            params["id"] = id ?: ""
            apiRepo.goodsStatus(params)
                .catch { GoodsStatusErrorHandler(this@BuyNowViewModel).handle(it) }
                .collect(GoodsStatusCollector(this@BuyNowViewModel))
        }
    }

    //商品详情
    private fun getShopDetails() {
        viewModelScope.launch {
            val params = PublicParams.getPublicParams(ctx)
            params["id"] = id ?: ""
            apiRepo.shopDetails("sale", params)
                .catch { onShopDetailsError(it) }
                .collect(ShopDetailsCollector(this@BuyNowViewModel))
        }
    }

    //资源购买
    fun goodsBuy(map: Map<String, Any>) {
        viewModelScope.launch {
            apiRepo.goodsBuy(map)
                .catch { GoodsBuyErrorHandler(this@BuyNowViewModel).handle(it) }
                .collect(GoodsBuyCollector(this@BuyNowViewModel))
        }
    }

    //支付状态查询
    fun queryOrder(payOrderNo: String?) {
        // The qualified name selects the package-level queryOrder that takes this view model, not
        // this one-argument member.
        viewModelScope.launch { com.torvenix.accounttransaction.viewModel.queryOrder(this@BuyNowViewModel, payOrderNo) }
    }

    //是否使用八门币
    fun toggleUseSyviMexBi(view: View, isUseSyviMexBi: Boolean) {
        // Only an ImageView is handled; any other view leaves isUseSyviMexBi and the prices
        // unchanged.
        if (view is ImageView) {
            // The flag is stored before recomputing, so refreshPayInfo later takes the same
            // branch.
            this.isUseSyviMexBi = isUseSyviMexBi
            if (!isUseSyviMexBi) {
                updatePriceDisplay()
                view.setImageResource(R.drawable.ic_pay_unselect)
            } else {
                applySyviMexBiDeduction()
                view.setImageResource(R.drawable.ic_pay_select)
            }
        }
    }

    //更新价格展示，不使用八门币直接计算总价
    private fun updatePriceDisplay() {
        // No deduction means the pay layout shows and the buy button is hidden; the full balance
        // is still shown as subMoney.
        payLayout.value = true
        btnBuy.value = false
        subMoney.value = totalSyvimexBi.toString()
        money = "0"
        // For example, price "12.50" gives payIntPrice 12.5, and the product name is built from
        // that number.
        payIntPrice = CommonUtils.parseDoubleOrDefault(price, 0.0)
        productName = "${payIntPrice}个八门币"
        payPrice.value = CommonUtils.htmlToSpanned(
            ctx.getString(
                R.string.pay_allprice,
                price
            )
        )
        // Channels are fetched only while the list is empty, so a failed or empty response makes
        // the next call try again.
        if (content.size == 0)                  //没有支付渠道则获取支付渠道
            getChannel()
    }

    //应用八门币抵扣的价格计算逻辑
    private fun applySyviMexBiDeduction() {
        // This local shadows the price property; this.price below is the raw string.
        val price = CommonUtils.parseDoubleOrDefault(price, 0.0)
        //八门币不足以抵扣全部价格时，剩余部分需要另外支付
        if (price - totalSyvimexBi > 0) {
            if (totalSyvimexBi == 0.0) {
                subMoney.value = "0"
            } else {
                money = totalSyvimexBi.toString()
                subMoney.value = "-$totalSyvimexBi"
            }
            // The BigDecimal difference is rounded HALF_UP to two places, for example 10.0 minus
            // 3.33 gives 6.67.
            payIntPrice = BigDecimal(price)
                .subtract(BigDecimal(totalSyvimexBi))
                .setScale(2, RoundingMode.HALF_UP)
                .toDouble()
            productName = "${payIntPrice}个八门币"
            val payPriceStr = ctx.getString(
                R.string.pay_allprice,
                "$payIntPrice"
            )
            payPrice.value = CommonUtils.htmlToSpanned(payPriceStr)
            payLayout.value = true
            btnBuy.value = false
            if (content.size == 0) getChannel()
        } else {
            // A zero or unparsable price shows a deduction of "0" instead of "-0.0".
            if (price == 0.0) {
                subMoney.value = "0"
            } else {
                // When the balance covers everything, for example 30.00 against 50, the whole raw
                // price string is deducted, "0" is shown as the amount to pay and only the buy
                // button is offered.
                money = this.price
                subMoney.value = "-${this.price}"
            }
            val payPriceStr = ctx.getString(R.string.pay_allprice, "0")
            payPrice.value = CommonUtils.htmlToSpanned(payPriceStr)
            payLayout.value = false
            btnBuy.value = true
        }
    }

    //生成交易号
    fun payOrder(map: Map<String, Any>): LiveData<SdkPayOrderBean.ContentBean> {
        // A new LiveData is made on each call; each emission is mapped to its content (null stays
        // null) and passed to PayOrderCollector with it.
        val lockOrder = MutableLiveData<SdkPayOrderBean.ContentBean>()

        viewModelScope.launch {
            repo.payOrder(map).map { it?.content }
                .catch { PayOrderErrorHandler(this@BuyNowViewModel).handle(it) }
                .collect(PayOrderCollector(lockOrder))
        }
        return lockOrder
    }

    //八门币支付逻辑
    fun bmbpayV2(map: HashMap<String, String?>): LiveData<SdkPayOrderBean> {
        val liveData = MutableLiveData<SdkPayOrderBean>()
        viewModelScope.launch {
            repo.bmbPayV2(map)
                .catch {
                    // The progress dialog is closed on failure as well as on success.
                    showProcessDialog.value = false
                    handlerError(it)
                }
                .collect {
                    showProcessDialog.value = false
                    liveData.value = it
                }
        }
        return liveData
    }

    //获取八门币
    fun getBmBiAccount() {
        viewModelScope.launch {
            repo.bmBiAccount()
                .catch { onBmBiAccountError(it) }
                .collect { bean ->
                    totalSyvimexBi = 0.0
                    if (bean != null && bean.content != null) {
                        // gamePlatformB is read only when bean and content are non-null; otherwise
                        // the balance stays 0.0 and the balance text is not updated.
                        totalSyvimexBi = bean.content!!.gamePlatformB!!
                        allPrice.value = CommonUtils.htmlToSpanned(
                            ctx.getString(
                                R.string.current_bamenbi,
                                totalSyvimexBi.toString()
                            )
                        )
                    }
                    // Runs on every emission, so a balance refresh resets the display to the
                    // no-deduction state whatever isUseSyviMexBi is.
                    updatePriceDisplay()
                }
        }
    }

    //获取支付渠道
    fun getChannel() {
        val hashMap: HashMap<String, String> = HashMap()
        val appId = if (isSelectQrPay) AppConfig.channelId else Provider.getValue("TAURUS_APP_ID")
        hashMap["appId"] = appId!!
        // The sign is computed while the map holds only appId, so payMode, added next, is not
        // covered by it.
        hashMap["sign"] = Md5Utils.getSign(hashMap)
        val payMode = if (isSelectQrPay) AppConfig.enabledFlag else AppConfig.defaultFlag
        hashMap["payMode"] = payMode!!
        viewModelScope.launch {
            repo.channels(hashMap)
                .catch { onChannelError(it) }
                .collect { bean ->
                    if (bean != null && bean.status == 0
                        && bean.content != null
                    ) {
                        content.clear()
                        content.addAll(bean.content!!)
                        // The list is published only when the first channel has a payButtonName;
                        // otherwise content is updated but observers are not notified.
                        if (content.size > 0 && content[0].payButtonName != null) {
                            channelListLiveData.value = content
                        }
                    }
                }
        }
    }

    // region 购买页（BuyNowActivity）读写的名称

    /** 商品售价（元，两位小数），即计算抵扣用的 price */
    var goodsPrice: String?
        get() = price
        set(value) {
            price = value
        }

    var goodsId: String?
        get() = id
        set(value) {
            id = value
        }

    val goodsTitleLiveData = MutableLiveData<String?>()
    val goodsNameLiveData = MutableLiveData<String?>()
    val payPriceLiveData = MutableLiveData<CharSequence?>()

    /** 支付渠道（与 channelListLiveData 发布的是同一个列表） */
    val payChannels: MutableList<JokePayChannelBean.PayChannelBean> get() = content
    val balance: Double get() = totalSyvimexBi
    val bmbEnabled: Boolean get() = isUseSyviMexBi
    val payChannelsLiveData: MutableLiveData<List<JokePayChannelBean.PayChannelBean>> get() = channelListLiveData
    val goodsDetails: MutableLiveData<GoodsDetailsBean> get() = goodDetailLiveData
    val applyResult: MutableLiveData<ApplyBean> get() = goodBuyLiveData
    val payResult: MutableLiveData<PayResultBean> get() = queryOrderInfo
    val errorMessage: MutableLiveData<String> get() = queryOrderError
    val showProgress: MutableLiveData<Boolean> get() = showProcessDialog
    /** 扫码支付时用渠道号作 appId */
    val useFixedAppId: Boolean get() = isSelectQrPay

    /** 还需另外支付的金额（元） */
    val needRechargeAmount: Double get() = payIntPrice

    /** 八门币抵扣的金额（元） */
    val payAmount: String get() = money ?: "0"

    /** 八门币余额与支付渠道 */
    fun requestPageData() {
        // Only loads the balance; channels follow through updatePriceDisplay when none are held
        // yet.
        getBmBiAccount()
    }

    /** 购买前先查库存状态，可购买时再取商品详情 */
    fun getGoodsDetails() {
        // Only starts the stock-status request; shop details are requested separately through
        // callShopDetails.
        goodsStatus()
    }

    fun callShopDetails() = getShopDetails()

    fun callUpdatePrice() = updatePriceDisplay()

    fun queryPayResult(payOrderNo: String?) = queryOrder(payOrderNo)

    /** 全部用八门币支付 */
    fun applyBmbPurchase() {
        // Sends the public params with the goods id and the current deduction as bmbAmount.
        val params = PublicParams.getPublicParams(ctx)
        params["id"] = id ?: ""
        params["bmbAmount"] = money ?: "0"
        goodsBuy(params)
    }

    fun setSwitchChecked(checked: Boolean) {
        // Stores the flag without recomputing; refreshPayInfo must be called to update the
        // displayed amounts.
        isUseSyviMexBi = checked
    }

    /** 按是否使用八门币重新计算应付金额 */
    fun refreshPayInfo() {
        // Recomputes from the stored flag, so switching state and price display stay consistent.
        if (isUseSyviMexBi) applySyviMexBiDeduction() else updatePriceDisplay()
    }
    // endregion
}
