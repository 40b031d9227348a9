package com.torvenix.pellanix.appcenter.ui.activity

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.AllTopicsActivityBinding
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.AllTopicsAdapter
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView
import kotlinx.coroutines.launch

/**
 * 更多专题 ("page.special.list"): the topics of the jump's layout page ("pageCode"), ten a page,
 * each with its games (AllTopicsAdapter); a failed page can be asked for again.
 */
class AllTopicsActivity : BmBaseActivity<AllTopicsActivityBinding>() {

    private val adapter = AllTopicsAdapter(null)
    private var pageNum = 0

    override fun getLayoutId(): Int = R.layout.all_topics_activity

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(intent.getStringExtra("title") ?: getString(R.string.store2_all_topics), R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        adapter.setTitle(intent.getStringExtra("title"))
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter
        adapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener { loadPage(pageNum + 1) }
    }

    override fun loadData() = loadPage(1)

    private fun loadPage(page: Int) {
        val params = PublicParams.create(this)
        params["pageNum"] = page.toString()
        params["pageSize"] = PAGE_SIZE.toString()
        lifecycleScope.launch {
            val topics = try {
                ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                    .getTopicPage(intent.getStringExtra("pageCode") ?: DEFAULT_PAGE_CODE, params)
                    .data()?.templates?.firstOrNull()?.data
            } catch (e: Exception) {
                adapter.loadMoreModule.loadMoreFail()
                return@launch
            }
            pageNum = page
            if (page == 1) adapter.setList(topics) else adapter.addData(topics.orEmpty())
            if ((topics?.size ?: 0) < PAGE_SIZE) adapter.loadMoreModule.loadMoreEnd(page == 1)
            else adapter.loadMoreModule.loadMoreComplete()
        }
    }

    private companion object {
        const val PAGE_SIZE = 10
        const val DEFAULT_PAGE_CODE = "specialList"
    }
}
