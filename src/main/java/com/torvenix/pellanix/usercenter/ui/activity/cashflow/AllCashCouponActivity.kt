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
import com.torvenix.pellanix.usercenter.databinding.ActivityAllCashCouponBinding
import com.torvenix.pellanix.usercenter.repo.CouponRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * All vouchers of one state (extra "flag": 2 used up, 3 expired), ten a page; a voucher opens
 * its details.
 */
class AllCashCouponActivity : BmBaseActivity<ActivityAllCashCouponBinding>() {

    private val repo = CouponRepo()
    private val adapter = CashCouponAdapter(null, 1)
    private var page = 1

    override fun getLayoutId(): Int = R.layout.activity_all_cash_coupon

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
        adapter.loadMoreModule.setOnLoadMoreListener { load(page + 1) }
        adapter.setOnItemClickListener { _, _, position ->
            val voucher = adapter.data[position]
            startActivity(Intent(this, VoucherDetailsActivity::class.java)
                .putExtra("id", voucher.id)
                .putExtra("relationId", voucher.relationId)
                .putExtra("flag", intent.getStringExtra("flag")))
        }
    }

    override fun loadData() {
        load(1)
    }

    private fun load(pageNum: Int) {
        val params = PublicParams.getCommonParams(this)
        params["pageNum"] = pageNum
        params["pageSize"] = 10
        params["flag"] = intent.getStringExtra("flag") ?: ""
        lifecycleScope.launch {
            repo.voucherList(params)
                .catch {
                    adapter.loadMoreModule.loadMoreFail()
                    ToastUtils.show(this@AllCashCouponActivity, it.message)
                }
                .collect { list ->
                    page = pageNum
                    if (pageNum == 1) adapter.setList(list) else if (!list.isNullOrEmpty()) adapter.addData(list)
                    binding?.tvEmpty?.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
                    if (list.isNullOrEmpty()) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
                }
        }
    }
}
