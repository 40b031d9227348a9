package com.torvenix.pellanix.usercenter.ui.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.RevenueExpenditureAdapter
import com.torvenix.pellanix.usercenter.databinding.ActivityMyEightGateCoinBinding
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * My coins (route /userCenter/MyEightGateCoinActivity, the mine tab's coin entry): the balance the
 * server reports and the coin income and spending, twenty a page.
 */
class MyEightGateCoinActivity : BmBaseActivity<ActivityMyEightGateCoinBinding>() {

    private val repo = MineRepo()
    private val adapter = RevenueExpenditureAdapter(null)
    private var page = 1

    override fun getLayoutId(): Int = R.layout.activity_my_eight_gate_coin

    override fun getClassName(): String = getString(R.string.my_eight_gate_coin)

    override fun initView() {
        val b = binding ?: return
        b.actionBar.apply {
            setMiddleTitle(R.string.my_eight_gate_coin, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        b.recyclerView.layoutManager = LinearLayoutManager(this)
        b.recyclerView.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener { loadRecords(page + 1) }
    }

    override fun loadData() {
        lifecycleScope.launch {
            repo.getUserExtend(PublicParams.getPublicParams(this@MyEightGateCoinActivity))
                .catch { ToastUtils.show(this@MyEightGateCoinActivity, it.message) }
                .collect { binding?.tvBmbBalance?.text = it?.bmbAmountStr ?: "0" }
        }
        loadRecords(1)
    }

    private fun loadRecords(pageNum: Int) {
        val params = PublicParams.getPublicParams(this)
        params["pageNum"] = pageNum
        params["pageSize"] = 20
        lifecycleScope.launch {
            repo.getBmbAccountList(params)
                .catch {
                    adapter.loadMoreModule.loadMoreFail()
                    ToastUtils.show(this@MyEightGateCoinActivity, it.message)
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
