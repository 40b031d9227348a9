package com.torvenix.pellanix.usercenter.ui.activity

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.SyvimexBeanAdapter
import com.torvenix.pellanix.usercenter.databinding.ActivityMyAssetsBinding
import com.torvenix.pellanix.usercenter.repo.getSyvimexPeas
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 我的八门豆 (route /userCenter/MyAssetsActivity: the task centre's bean-details entry and the H5
 * bridge): the user's bean balance and the bean statement, all, income or spending, twenty a page.
 */
class MyAssetsActivity : BmBaseActivity<ActivityMyAssetsBinding>() {

    private val adapter = SyvimexBeanAdapter()
    private var page = 1
    /** The statement shown: null for all, else "income" or "expenditure" (SyvimexBeanAdapter's flags). */
    private var transFlag: String? = null

    private val api get() = ApiDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)

    override fun getLayoutId(): Int = R.layout.activity_my_assets

    override fun getClassName(): String = getString(R.string.my_syvimex_bean)

    override fun initView() {
        val b = binding ?: return
        b.actionBar.apply {
            setMiddleTitle(R.string.my_syvimex_bean, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        b.recyclerView.layoutManager = LinearLayoutManager(this)
        b.recyclerView.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener { loadRecords(page + 1) }
        b.tvTabAll.setOnClickListener { selectTab(it as TextView, null) }
        b.tvTabIncome.setOnClickListener { selectTab(it as TextView, "income") }
        b.tvTabExpense.setOnClickListener { selectTab(it as TextView, "expenditure") }
        b.tvTabAll.isSelected = true
    }

    override fun loadData() {
        loadRecords(1)
    }

    /** The balance is asked again whenever the page comes back (a task may have paid beans meanwhile). */
    override fun onResume() {
        super.onResume()
        val params = PublicParams.getPublicParams(this).mapValues { it.value.toString() }
        lifecycleScope.launch {
            getSyvimexPeas(params)
                .catch { ToastUtils.show(this@MyAssetsActivity, it.message) }
                .collect { binding?.tvBeanNum?.text = getString(R.string.my_assets_bean_num, it?.amount ?: 0) }
        }
    }

    private fun selectTab(tab: TextView, flag: String?) {
        val b = binding ?: return
        listOf(b.tvTabAll, b.tvTabIncome, b.tvTabExpense).forEach { it.isSelected = it === tab }
        if (flag == transFlag) return
        transFlag = flag
        adapter.setList(null)
        loadRecords(1)
    }

    private fun loadRecords(pageNum: Int) {
        val flag = transFlag
        val params = PublicParams.getPublicParams(this)
        params["pageNum"] = pageNum
        params["pageSize"] = PAGE_SIZE
        if (flag != null) params["transFlag"] = flag
        lifecycleScope.launch {
            val list = try {
                api.getSyvimexBeanRecords(params).data()
            } catch (e: Exception) {
                adapter.loadMoreModule.loadMoreFail()
                ToastUtils.show(this@MyAssetsActivity, e.message)
                return@launch
            }
            // A reply for a tab the user has already left is dropped.
            if (flag != transFlag) return@launch
            page = pageNum
            if (pageNum == 1) adapter.setList(list) else if (!list.isNullOrEmpty()) adapter.addData(list)
            binding?.tvEmpty?.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            if (list == null || list.size < PAGE_SIZE) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
