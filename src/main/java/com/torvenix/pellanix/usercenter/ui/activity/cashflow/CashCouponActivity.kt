package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.mvp.ui.adapter.CashCouponAdapter
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityCashCouponBinding
import com.torvenix.pellanix.usercenter.repo.CouponRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** The usable vouchers (extra "flag" 1), in one list from the server; a voucher opens its details. */
class CashCouponActivity : BmBaseActivity<ActivityCashCouponBinding>() {

    private val adapter = CashCouponAdapter(null, 1)

    override fun getLayoutId(): Int = R.layout.activity_cash_coupon

    override fun getClassName(): String = getString(R.string.all_cash_coupon)

    override fun initView() {
        val b = binding ?: return
        b.actionBar.apply {
            setMiddleTitle(R.string.all_cash_coupon, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        b.recyclerView.layoutManager = LinearLayoutManager(this)
        b.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val voucher = adapter.data[position]
            startActivity(Intent(this, VoucherDetailsActivity::class.java)
                .putExtra("id", voucher.id)
                .putExtra("relationId", voucher.relationId)
                .putExtra("flag", intent.getStringExtra("flag")))
        }
    }

    override fun loadData() {
        val params = PublicParams.getCommonParams(this)
        params["flag"] = intent.getStringExtra("flag") ?: "1"
        lifecycleScope.launch {
            CouponRepo().voucherListBySource(params)
                .catch { ToastUtils.show(this@CashCouponActivity, it.message) }
                .collect { list ->
                    adapter.setList(list)
                    binding?.tvEmpty?.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
        }
    }
}
