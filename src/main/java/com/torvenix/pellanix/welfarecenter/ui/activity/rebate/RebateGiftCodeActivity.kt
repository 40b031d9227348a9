package com.torvenix.pellanix.welfarecenter.ui.activity.rebate

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityRebateGiftCodeBinding
import com.torvenix.pellanix.welfarecenter.http.RebateWelfareApi
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.RebateGiftCodeAdapter
import kotlinx.coroutines.launch

/**
 * The gift codes the user's rebates issued (route /userCenter/RebateGiftCodeActivity, PageJumpUtil's
 * rebate.giftCode): rebate-props/list-info, twenty a page.
 */
class RebateGiftCodeActivity : BmBaseActivity<ActivityRebateGiftCodeBinding>() {

    private val adapter = RebateGiftCodeAdapter()
    private var page = 1

    override fun getLayoutId(): Int = R.layout.activity_rebate_gift_code

    override fun getClassName(): String = getString(R.string.rebate_gift_code_title)

    override fun initView() {
        val b = binding ?: return
        b.actionBar.apply {
            setMiddleTitle(R.string.rebate_gift_code_title, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        b.recyclerView.layoutManager = LinearLayoutManager(this)
        b.recyclerView.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener { loadPage(page + 1) }
    }

    override fun loadData() {
        loadPage(1)
    }

    private fun loadPage(pageNum: Int) {
        val params = PublicParams.getPublicParams(this)
        params["pageNum"] = pageNum
        params["pageSize"] = PAGE_SIZE
        lifecycleScope.launch {
            val list = try {
                ApiDomainRetrofit.getInstance1().getApiService(RebateWelfareApi::class.java)
                    .listRebatePropsInfo(params).data()
            } catch (e: Exception) {
                adapter.loadMoreModule.loadMoreFail()
                ToastUtils.show(this@RebateGiftCodeActivity, e.message)
                return@launch
            }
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
