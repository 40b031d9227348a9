package com.torvenix.pellanix.appcenter.ui.activity

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gift.CollectionRecordsInfo
import com.torvenix.pellanix.appcenter.databinding.MyGiftActivityBinding
import com.torvenix.pellanix.appcenter.repo.userCdkList
import com.torvenix.pellanix.appcenter.ui.adapter.MyGiftReceivedAdapter
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 我的礼包 ("page.user.gift"): the gift codes the user received, one row a game with its codes
 * (MyGiftReceivedAdapter), ten games a page; a row's link shows or folds its revoked codes.
 */
class MyGiftActivity : BmBaseActivity<MyGiftActivityBinding>() {

    private val adapter = MyGiftReceivedAdapter(null)
    private var pageNum = 0

    override fun getLayoutId(): Int = R.layout.my_gift_activity

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(getString(R.string.store2_my_gift), R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter
        adapter.addChildClickViewIds(R.id.tv_view_all_gift)
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.data[position]
            item.isShowExpand = !item.isShowExpand
            adapter.notifyItemChanged(position + adapter.headerLayoutCount)
        }
        adapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener { loadPage(pageNum + 1) }
    }

    override fun loadData() = loadPage(1)

    private fun loadPage(page: Int) {
        val params: MutableMap<String, Any> = PublicParams.getParams(this)
        params["pageNum"] = page
        params["pageSize"] = PAGE_SIZE
        lifecycleScope.launch {
            userCdkList(params)
                .catch { adapter.loadMoreModule.loadMoreFail() }
                .collect { info -> showPage(page, info?.content.orEmpty()) }
        }
    }

    private fun showPage(page: Int, games: List<CollectionRecordsInfo>) {
        pageNum = page
        if (page == 1) adapter.setList(games) else adapter.addData(games)
        if (games.size < PAGE_SIZE) adapter.loadMoreModule.loadMoreEnd(page == 1)
        else adapter.loadMoreModule.loadMoreComplete()
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
