/*
 * Backs a card and coupon wallet screen. Two loaders fetch card data and voucher counts from
 * MineRepo as flows, then post each result, or null on failure, into LiveData that the screen can
 * observe. Click handlers log a tracking event under one category, then open a web page, a routed
 * page or an activity. The activity intents carry the current flag and status values. These are
 * read at click time and may still be null if nothing has set them.
 */
package com.torvenix.pellanix.usercenter.vm.cashflow

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.data.cashflow.CardWrapBean
import com.torvenix.pellanix.usercenter.bean.cashflow.VouchersCountBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllBmBeanCardActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllCashCouponActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.CashCouponActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CouponPackageVM : BaseViewModel() {
    val cardWrap = MutableLiveData<CardWrapBean?>()
    val vouchersCount = MutableLiveData<VouchersCountBean?>()
    var flag = MutableLiveData<String>()
    val status = MutableLiveData<Boolean>()


    /**
     * Created on first use, so both loaders share one MineRepo instance.
     */
    val repo: MineRepo by lazy { MineRepo() }

    /**
     * Collects the repository flow in viewModelScope, so the request is cancelled with the view
     * model. A null emission is skipped and leaves the previous value in cardWrap.
     */
    fun cardVoucher(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.cardVoucher(map)
                .catch { error ->
                    error.printStackTrace()
                    // Only an ApiException with a non-empty errorMsg produces a toast. Other
                    // errors are only printed.
                    if (error is ApiException) {
                        val msg = error.errorMsg
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.show(BaseApplication.getBaseApplication(), msg)
                        }
                    }
                    // Posted after every failure, with or without a toast, so observers get null
                    // as the error signal.
                    cardWrap.postValue(null)
                }
                .collect {
                    it?.let { data ->
                        cardWrap.postValue(data)
                    }
                }
        }
    }

    /**
     * Follows the same pattern as cardVoucher but never shows a toast. Errors post null and null
     * emissions are ignored.
     */
    fun voucherCount(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.voucherCount(map)
                .catch { error ->
                    error.printStackTrace()
                    vouchersCount.postValue(null)
                }
                .collect {
                    it?.let { data ->
                        vouchersCount.postValue(data)
                    }
                }
        }
    }


    fun onBuyCardClick(view: View) {
        val sysUser = SystemUserCache.getSystemUserCache()
        // The web shop branch needs a cached user whose discountPlan equals AppConfig.sortMode. A
        // missing user, or any other plan, goes to the exchange list instead.
        if (sysUser != null && sysUser.discountPlan == AppConfig.sortMode) {
            TrackUtils.onEvent(
                view.context,
                "我的_卡券包",
                "去买卡"
            )
            val bundle = Bundle()
            bundle.putString("url", AppConfig.bmallUrl)
            bundle.putString(
                "title",
                "八门币商城"
            )
            PageJumpUtil.openWebView(view.context, bundle)
        } else {
            TrackUtils.onEvent(
                view.context,
                "我的_卡券包",
                "去兑卡"
            )
            PageJumpUtil.jump(view.context, AppConfig.exchangeListUrl, null)
        }
    }

    fun onAllBmCardClick(view: View) {
        TrackUtils.onEvent(
            view.context,
            "我的_卡券包",
            "八门币卡可使用全部"
        )
        // status.value is a nullable Boolean, so this putExtra call takes the Serializable
        // overload rather than the primitive boolean one.
        view.context.startActivity(
            Intent(view.context, AllBmBeanCardActivity::class.java)
                .putExtra("flag", flag.value)
                .putExtra("status", status.value)

        )
    }

    fun onCashCouponClick(view: View) {
        TrackUtils.onEvent(
            view.context,
            "我的_卡券包",
            "代金券可使用全部"
        )
        // TextUtils.equals accepts null. So an unset flag, like "0", is not "1" and opens
        // AllCashCouponActivity. Only exactly "1" opens CashCouponActivity.
        if (TextUtils.equals(flag.value, "1")) {
            view.context.startActivity(
                Intent(view.context, CashCouponActivity::class.java)
                    .putExtra("flag", flag.value)
                    .putExtra("status", status.value)

            )
        } else {
            view.context.startActivity(
                Intent(view.context, AllCashCouponActivity::class.java)
                    .putExtra("flag", flag.value)
                    .putExtra("status", status.value)
            )
        }
    }

    fun onExchangeCouponClick(view: View) {
        TrackUtils.onEvent(
            view.context,
            "我的_卡券包",
            "去兑券"
        )
        val bundle = Bundle()
        // The title comes from a string resource, unlike the literal title in onBuyCardClick.
        bundle.putString("title", view.context.resources.getString(R.string.syvimex_mall))
        bundle.putString("url", AppConfig.syvimexDouUrl)
        PageJumpUtil.openWebView(view.context, bundle)
    }

}
