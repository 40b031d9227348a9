/*
 * Backs a goods detail screen. It loads the goods details, sale status, recommend state and
 * returning-beans fee, and sends expected-price, price-reminder and recommend requests. Each
 * request builds its parameters from PublicParams, runs a repository flow in viewModelScope, shows
 * a toast when the request throws or returns not-ok, and passes successful data to LiveData or
 * observable fields for data binding. Call loadShopDetails first, because it sets the goodsId that
 * clickRecommend and checkAndBuyNow send. updateRecommendInfo records the recommend status, and
 * clickRecommend reads it to decide whether to recommend or withdraw.
 */
package com.torvenix.accounttransaction.viewModel

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api3.UserAuthApi
import com.torvenix.accounttransaction.bean.CommodityBean
import com.torvenix.accounttransaction.bean.GoodsRecommendBean
import com.torvenix.accounttransaction.ui.activity.BuyNowActivity
import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.basecommons.utils.AppInfoUtil
import com.torvenix.pellanix.basecommons.utils.ChannelJumpUtils
import com.torvenix.pellanix.basecommons.utils.DataFormatUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class CommodityDetailsViewModel : AtBaseViewModel() {

    companion object {
        /**
         * Data-binding setter for the submit button: isSubmit true gives the f3f4f5 rounded
         * background and false gives the theme-colour one.
         */
        @JvmStatic
        @BindingAdapter("commodityDetailsSubmitStatus")
        fun bindSubmitStatus(view: Button, isSubmit: Boolean) {
            if (isSubmit) {
                view.setBackgroundResource(R.drawable.bm_shape_bg_color_f3f4f5_r22)
            } else {
                view.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
            }
        }
    }

    /**
     * Posted by loadShopDetails on success. checkAndBuyNow reads its current value synchronously,
     * so it stays empty until that response arrives.
     */
    val shopDetailLiveData = MutableLiveData<CommodityBean>()
    /**
     * Becomes true after an accepted expected-price submission and false after a successful
     * reminder cancellation.
     */
    val expectedPriceLiveData = MutableLiveData<Boolean>()
    /**
     * Fed by both loadRecommendState and clickRecommend. A null value means no logged-in user was
     * found.
     */
    val recommendStateLiveData = MutableLiveData<GoodsRecommendBean?>()

    val headObservable = CommodityDetailsHeadObservable()

    var tvRecommendShow = ObservableBoolean(true)
    /**
     * Only an exact true counts as a finished transaction in updateBuyButtonText. Null behaves
     * like false.
     */
    val transactionStatus = ObservableField<Boolean>()
    val btnSubmitText = ObservableField<String>()
    var tvRecommendText = ObservableField<String>()
    /**
     * Holds the raw status number passed to updateRecommendInfo, not a looked-up drawable id.
     */
    val tvRecommendTopDrawableRes = ObservableInt(0)

    /**
     * Stays 0 until loadShopDetails parses its shopId. An id that cannot be parsed also leaves 0.
     */
    private var goodsId: Long = 0
    /**
     * Last status given to updateRecommendInfo. A value of 1 makes clickRecommend send the
     * withdraw request.
     */
    private var recommendState: Int = 0

    var isAppDetails = false
    /**
     * Chooses between the closed and sold labels when transactionStatus is true.
     */
    var isClosed = false

    internal val apiService = BmUserDomanRetrofit.getInstance().getApiService(UserAuthApi::class.java)

    fun setRecommendShow(isClinch: Boolean) {
        tvRecommendShow.set(isClinch)
    }

    /**
     * Returns at once when the cached login is treated as expired, so no request is made.
     */
    fun checkRealNameAuth(view: View) {
        if (SystemUserCache.handleLoginExpired()) return
        viewModelScope.launch {
            val params = PublicParams.getPublicParams(context).apply {
                set("token", SystemUserCache.getSystemUserCache()?.token ?: "")
                set("packageName", AppInfoUtil.getPackageName(context))
                set("moduleCode", "common_real_name_type")
            }
            // The server's statuses count while its real-name switch is on; otherwise, and when
            // the request fails, the cached ones decide.
            val fetcher = ModuleUserAuthFetcher(this@CommodityDetailsViewModel, params)
            val errorHandler = ModuleAuthErrorHandler(this@CommodityDetailsViewModel, view)
            // The fetcher runs as the flow body and emits what the collector receives. catch
            // covers only upstream exceptions, so errors from the fetcher go to the error handler.
            flow { fetcher.invoke(this) }
                .catch { errorHandler.invoke(this, it) }
                .collect(ModuleAuthCollector(this@CommodityDetailsViewModel, view))
        }
    }

    /**
     * The count picks the header text: 0 shows the not-recommended string, and 3 fills "3" into
     * recommend_num_hint. The result goes through htmlToSpanned before it is set.
     */
    fun updateRecommendInfo(desc: String, count: Int, status: Int) {
        recommendState = status
        headObservable.recommendNumText.set(
            CommonUtils.htmlToSpanned(
                when (count) {
                    0 -> context.getString(R.string.goods_not_recommended)
                    else -> context.getString(R.string.recommend_num_hint, count.toString())
                }
            )
        )
        // An empty desc falls back to a fixed zero-recommendations label, whatever count was
        // passed.
        if (!TextUtils.isEmpty(desc)) {
            tvRecommendText.set(desc)
        } else {
            tvRecommendText.set("0人推荐")
        }
        Log.w("status", "status: $status")
        // status is stored both here and in recommendState, so the icon state and the next toggle
        // request stay consistent.
        tvRecommendTopDrawableRes.set(status)
    }

    // 刷新立即购买按钮文本
    fun updateBuyButtonText(price: Long) {
        // When the goods are not marked as transacted, the label joins the buy text with the price
        // formatted as whole yuan and the 八门币 suffix.
        btnSubmitText.set(
            if (transactionStatus.get() == true) {
                if (isClosed) {
                    context.getString(R.string.closed)
                } else {
                    context.getString(R.string.has_sold)
                }
            } else {
                context.getString(R.string.to_buy) + " (" + DataFormatUtils.formatFenAsWholeYuan(price) + "八门币)"
            }
        )
    }

    // 取消降价提醒
    fun cancelPriceRemind(goodId: Long) {
        // Only the reminder id is sent. Success clears the expected-price state by posting false.
        val cancelParams = PublicParams.getPublicParams(context).apply {
            set("id", goodId)
        }
        viewModelScope.launch {
            repository().cancelPriceRemind(cancelParams)
                .catch {
                    ToastUtils.showToast(it.message)
                }
                .collect { base ->
                    if (base.isOk) {
                        expectedPriceLiveData.postValue(false)
                    } else {
                        ToastUtils.showToast(base.msg)
                    }
                }
        }
    }

    // 点击推荐
    fun clickRecommend() {
        // Toggles the recommendation. With recommendState 0 it sends star 5 and recommendType 1,
        // and with 1 it sends star 0 and recommendType 0.
        if (SystemUserCache.handleLoginExpired()) return
        val params = PublicParams.getPublicParams(context).apply {
            set("goodsId", goodsId)
            if (recommendState != 1) {
                set("star", 5)
                set("recommendType", 1)
            } else {
                set("star", 0)
                set("recommendType", 0)
            }
        }
        viewModelScope.launch {
            repository().clickRecommend(params)
                .catch {
                    ToastUtils.showToast(it.message)
                }
                .collect { recommendResult ->
                    if (recommendResult.isOk) {
                        // The returned data replaces the recommend state, so observers refresh
                        // without a separate state request.
                        recommendStateLiveData.postValue(recommendResult.data)
                    } else {
                        ToastUtils.showToast(recommendResult.msg)
                    }
                }
        }
    }

    /**
     * status 1 with adultStatus 1 opens BuyNowActivity, and status 1 with any other adultStatus
     * shows the under-age notice. Status 2 shows the verification-in-progress notice. Any other
     * status, including the default 0 or null, offers a jump to real-name authentication.
     */
    internal fun checkAndBuyNow(view: View, status: Int? = 0, adultStatus: Int? = 1) {
        when (status) {
            1 -> {
                if (adultStatus == 1) {
                    // If details have not loaded, or goodsDetails is null, the tap does nothing.
                    shopDetailLiveData.value?.goodsDetails?.run {
                        val gameName = gameName
                        TrackUtils.onEvent(
                            view.context,
                            "商品详情_立即购买",
                            gameName ?: ""
                        )
                        Intent(view.context, BuyNowActivity::class.java).apply {
                            // The qualifier reads the view model's goodsId rather than any
                            // same-named member of the goodsDetails receiver.
                            putExtra("id", this@CommodityDetailsViewModel.goodsId.toString())
                            // The icon extra is added only for a non-null, non-empty screenshot
                            // list, so get(0) cannot go out of range.
                            if (goodsScreenshotsList?.run { size != 0 } == true) {
                                putExtra("icon", goodsScreenshotsList?.get(0)?.url)
                            }
                            putExtra("goodsTitle", tradeTitle)
                            putExtra("goodsName", gameName)
                            // The price is passed as a string with two decimals, not as the raw
                            // number.
                            putExtra("goodsPrice",
                                DataFormatUtils.formatFenAsTwoDecimals(price)
                            )
                        }.run {
                            view.context.startActivity(this)
                        }
                    }
                } else {
                    BmDialogs.showConfirmDialog(
                        view.context,
                        view.context.getString(R.string.real_name_prompt),
                        view.context.getString(R.string.under_age_rule),
                        view.context.getString(R.string.confirm),
                        null
                    ).show()
                }
            }
            2 -> {
                BmDialogs.showConfirmDialog(
                    view.context,
                    view.context.getString(R.string.real_name_prompt),
                    view.context.getString(R.string.in_real_name_authentication),
                    view.context.getString(R.string.confirm),
                    null
                ).show()
            }
            else -> {
                BmDialogs.showTwoButtonDialog(
                    view.context,
                    view.context.getString(R.string.real_name_prompt),
                    view.context.getString(R.string.small_purchase_real_content),
                    view.context.getString(R.string.cancel),
                    view.context.getString(R.string.go_real_name_authentication),
                    object : BmCommonDialog.ViewClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
                            dialog?.dismiss()
                            // The dialog is always dismissed first. Only the confirm button
                            // continues to the authentication page.
                            if (position == BmCommonDialog.POSITION_CONFIRM) ChannelJumpUtils.openRealNameAuth(view.context)
                        }
                    }
                ).show()
            }
        }
    }

    /**
     * Jumps straight to authentication with no login check, unlike checkRealNameAuth.
     */
    fun openAuthPage(view: View) {
        ChannelJumpUtils.openRealNameAuth(view.context)
    }

    /**
     * Success needs both isOk and state == 1. An ok response with any other state still shows its
     * msg as a toast.
     */
    fun submitExpectedPrice(
        goodId: Long,
        expectedPrice: Long
    ) {
        val expectedPriceSubmitParams = PublicParams.getPublicParams(context).apply {
            set("goodsId", goodId)
            set("expectedPrice", expectedPrice)
        }
        viewModelScope.launch {
            repository().expectedPrice(expectedPriceSubmitParams)
                .catch {
                    ToastUtils.showToast(it.message)
                }
                .collect { expectedPriceResult ->
                    if (expectedPriceResult.isOk && expectedPriceResult.state == 1) {
                        expectedPriceLiveData.postValue(true)
                    } else {
                        ToastUtils.showToast(expectedPriceResult.msg)
                    }
                }
        }
    }

    /**
     * Uses the string-valued public parameters. A not-ok result is ignored without a toast.
     */
    fun loadReturningBeans() {
        val params = PublicParamsUtils.getPublicParamsString(context).apply {
            set("activityCode", "account-transaction-return-bmd")
        }
        viewModelScope.launch {
            repository().getReturningBeans(params)
                .catch {
                    ToastUtils.showToast(it.message)
                }
                .collect { preFeeBean ->
                    if (preFeeBean.isOk) {
                        // A missing preFee is shown as the formatted value of 0.
                        headObservable.returnBB.set(DataFormatUtils.formatFenAsTwoDecimals(preFeeBean.data?.preFee ?: 0))
                    }
                }
        }
    }

    fun loadShopDetails(isClinch: Boolean, shopId: String?) {
        // goodsId is set before the request starts, so later calls use this id even if the details
        // request fails.
        goodsId = CommonUtils.parseLongOrDefault(shopId, 0L)
        val detailParams = PublicParams.getPublicParams(context).apply {
            set("id", shopId ?: "")
        }
        viewModelScope.launch {
            // isClinch chooses between the "clinch" and "sale" path argument for the same id
            // parameter.
            repository().getShopDetails(if (isClinch) "clinch" else "sale", detailParams)
                .catch {
                    ToastUtils.showToast(it.message)
                }
                .collect { detailResult ->
                    if (detailResult.isOk) {
                        shopDetailLiveData.postValue(detailResult.data)
                    } else {
                        ToastUtils.showToast(detailResult.msg)
                    }
                }
        }
    }

    /**
     * onError runs when the request throws or returns not-ok. An ok result with null data calls
     * neither callback.
     */
    fun loadGoodsStatus(
        shopId: String?,
        onSuccess: (TradingCommodityInfo) -> Unit,
        onError: () -> Unit
    ) {
        viewModelScope.launch {
            val goodsParams = PublicParams.getPublicParams(context).apply {
                set("id", shopId ?: "")
            }
            repository().goodsStatus(goodsParams)
                .catch {
                    ToastUtils.showToast(it.message)
                    onError()
                }
                .collect { goodsStatusInfoResult ->
                    if (goodsStatusInfoResult.isOk) {
                        goodsStatusInfoResult.data?.run(onSuccess)
                    } else {
                        ToastUtils.showToast(goodsStatusInfoResult.msg)
                        onError()
                    }
                }
        }
    }

    fun loadRecommendState(goodId: String) {
        val systemUserCache = SystemUserCache.getSystemUserCache()
        // Queries only with a cached user whose loginStatus is true. Otherwise null is posted at
        // once so observers clear any earlier state.
        if (systemUserCache != null && systemUserCache.loginStatus) {
            val params = PublicParams.getPublicParams(context).apply {
                set("id", goodId)
            }
            viewModelScope.launch {
                repository().getRecommendState(params)
                    .catch {
                        ToastUtils.showToast(it.message)
                    }
                    .collect { goodsRecommendBean ->
                        if (goodsRecommendBean.isOk) {
                            recommendStateLiveData.postValue(goodsRecommendBean.data)
                        } else {
                            ToastUtils.showToast(goodsRecommendBean.msg)
                        }
                    }
            }
        } else {
            recommendStateLiveData.postValue(null)
        }
    }

}
