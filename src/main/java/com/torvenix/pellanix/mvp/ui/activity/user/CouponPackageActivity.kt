package com.torvenix.pellanix.mvp.ui.activity.user

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityCouponPackageBinding
import com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM

/**
 * The coupon package (route /userCenter/CouponPackageActivity, the mine tab's card entry): the
 * user's coin cards and vouchers that are usable, used up or expired (flag 1, 2, 3), with their
 * totals, the way to all of them (CouponPackageVM's clicks), buying cards and exchanging vouchers.
 */
class CouponPackageActivity : BmBaseActivity<ActivityCouponPackageBinding>() {

    private var vm: CouponPackageVM? = null

    override fun getLayoutId(): Int = R.layout.activity_coupon_package

    override fun getClassName(): String = getString(R.string.coupon_package)

    override fun initViewModel() {
        vm = getActivityViewModel(CouponPackageVM::class.java)
    }

    override fun initView() {
        val b = binding ?: return
        b.actionBar.apply {
            setMiddleTitle(R.string.coupon_package, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        b.tvTabUsable.dispatchDebouncedClick { select("1") }
        b.tvTabUsedUp.dispatchDebouncedClick { select("2") }
        b.tvTabExpired.dispatchDebouncedClick { select("3") }
        b.tvAllBmbCard.dispatchDebouncedClick { vm?.onAllBmCardClick(it) }
        b.tvAllVoucher.dispatchDebouncedClick { vm?.onCashCouponClick(it) }
        b.tvBuyCard.dispatchDebouncedClick { vm?.onBuyCardClick(it) }
        b.tvExchangeCoupon.dispatchDebouncedClick { vm?.onExchangeCouponClick(it) }
    }

    override fun observe() {
        vm?.cardWrap?.observe(this) { wrap ->
            binding?.tvBmbCardCount?.text = getString(R.string.coupon_bmb_card_count, wrap?.bmbCardTotal ?: 0)
            binding?.tvVoucherCount?.text = getString(R.string.coupon_voucher_count, wrap?.voucherTotal ?: 0)
            vm?.status?.value = wrap?.isRequestStatus ?: false
        }
    }

    override fun loadData() {
        select("1")
    }

    /** Shows the cards and vouchers of [flag]; the "all" screens get the same flag. */
    private fun select(flag: String) {
        val b = binding ?: return
        vm?.flag?.value = flag
        listOf(b.tvTabUsable to "1", b.tvTabUsedUp to "2", b.tvTabExpired to "3").forEach { (tab: TextView, f) ->
            tab.setTextColor(ContextCompat.getColor(this, if (f == flag) R.color.main_color else R.color.color_C4C4C4))
        }
        val params = PublicParams.getCommonParams(this)
        params["flag"] = flag
        vm?.cardVoucher(params)
    }
}
