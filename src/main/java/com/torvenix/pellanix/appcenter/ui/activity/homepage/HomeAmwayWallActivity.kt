/*
 * Shows a paginated two-column staggered wall of app entries, fetched ten at a time through
 * HomeAmwayWallVM, and opens an entry's post link with PageJumpUtil when it is tapped.
 * Pull-to-refresh, the LoadSir retry view and the first load all go through reloadFirstPage, while
 * the adapter's load-more footer goes through loadMore, and both end in requestData. Every result
 * comes back on one LiveData watched in observe. That observer reads the shared pageNum to decide
 * whether to replace the list or append to it, and sets loadFailed so that a failed page is asked
 * for again instead of skipped.
 */
package com.torvenix.pellanix.appcenter.ui.activity.homepage

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.databinding.ActivityHomeAmwayWallBinding
import com.torvenix.pellanix.appcenter.ui.adapter.HomeAmwayWallAdapter
import com.torvenix.pellanix.appcenter.vm.HomeAmwayWallVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.matisse.internal.ui.widget.MediaGridInset
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

import app.config.AppConfig
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView
import library.LoadStateHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.torvenix.pellanix.basecommons.utils.DensityUtils

class HomeAmwayWallActivity : BmBaseActivity<ActivityHomeAmwayWallBinding>(), OnRefreshListener, OnItemClickListener {

    override fun getClassName(): String = getString(R.string.amway_wall)

    //列表数据适配器
    private var adapter: HomeAmwayWallAdapter? = null

    //页面的状态切换
    private var loadService: LoadService<*>? = null

    /**
     * Read from the intent in initView (an empty string when the extra is absent) and passed
     * unchanged with every request.
     */
    private var pageCode: String? = null
    var viewModel: HomeAmwayWallVM? = null

    /**
     * One-based page index, read by the observer when a result arrives: 1 means replace the list
     * and use full-page states, anything higher means append.
     */
    private var pageNum = 1
    private val pageSize = 10
    /**
     * Set when the last response was null, so that loadMore does not advance pageNum; after a
     * failure on page 3, the next load-more asks for page 3 again.
     */
    private var loadFailed = false

    //初始化Action bar
    private fun initActionBar() {
        binding?.actionBar?.setTitle(R.string.amway_wall, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { view: View? -> finish() }
    }

    private fun onLoadOnClick() {
        // Wraps refreshLayout so that the empty, error and timeout pages can replace it; the retry
        // callback shows the loading state and restarts from page 1.
        loadService = LoadSir.getDefault().register(binding?.refreshLayout) { view: View? ->
            loadService?.showCallback(LoadingCallback::class.java)
            reloadFirstPage()
        }
    }

    private fun reloadFirstPage() {
        pageNum = 1
        requestData()
    }

    /**
     * Adds the paging values and version code to the shared public params; the response arrives
     * later through the LiveData in observe, not as a return value.
     */
    private fun requestData() {
        val paramsMap = PublicParams.getPublicParams(this)
        paramsMap["pageNum"] = pageNum.toString()
        paramsMap["pageSize"] = pageSize.toString()
        paramsMap["appVersion"] = AppChannelUtils.getVersionCode(this).toString()
        viewModel?.requestAmwayWall(pageCode, paramsMap)
    }

    //加载下一页，上次失败时重新请求当前页
    fun loadMore() {
        if (!loadFailed) pageNum++
        requestData()
    }

    override fun getLayoutId(): Int = R.layout.activity_home_amway_wall

    override fun initView() {
        pageCode = intent?.getStringExtra("pageCode") ?: ""
        initActionBar()

        //设置瀑布流
        val mLayoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        // With gap handling off, the layout manager does not rebalance its columns by itself, so
        // the scroll listener below calls invalidateSpanAssignments on each scroll-state change to
        // re-lay items around gaps left by uneven heights.
        mLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding?.recyclerView?.layoutManager = mLayoutManager
        binding?.recyclerView?.addItemDecoration(
            MediaGridInset(
                2,
                DensityUtils.dp2px(this, 8f), true
            )
        )
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                mLayoutManager.invalidateSpanAssignments()
            }
        })

        // Starts empty; observe fills it through setList or addData.
        adapter = HomeAmwayWallAdapter(null)
        binding?.recyclerView?.adapter = adapter

        onLoadOnClick()
        // Paging comes only from the adapter's load-more module, so the refresh layout handles
        // pull-down alone.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener(this)

        adapter?.setOnItemClickListener(this)
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(HomeAmwayWallVM::class.java)
    }

    override fun loadData() {
        reloadFirstPage()
    }

    override fun observe() {
        viewModel?.getAmwayWallLiveData()?.observe(this) { data: List<BmHomeAppInfoEntity>? ->
            binding?.refreshLayout?.finishRefresh()
            adapter?.loadMoreModule?.loadMoreComplete()
            if (data != null) {
                loadFailed = false
                if (pageNum == 1) {
                    if (data.isEmpty()) {
                        LoadStateHelper.showEmpty(loadService, "暂无活动", R.drawable.no_data_page)
                    } else {
                        loadService?.showSuccess()
                        adapter?.setList(data)
                    }
                } else {
                    if (data.isNotEmpty()) adapter?.addData(data)
                }
            } else {
                // A failed first page shows the timeout view when there is no network and the
                // error view otherwise; a failed later page marks the footer as failed, and its
                // retry asks for the same page.
                loadFailed = true
                if (pageNum == 1) {
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        loadService?.showCallback(TimeoutCallback::class.java)
                    } else {
                        loadService?.showCallback(ErrorCallback::class.java)
                    }
                } else {
                    adapter?.loadMoreModule?.loadMoreFail()
                }
            }
            if (data != null) {
                // A page shorter than 10 counts as the last one; adapter.data already holds it
                // here, and the end footer stays visible only with 6 or more items, so a lone
                // first page of 4 hides it.
                if (data.size < 10) { //最后一页
                    if (adapter?.data != null && adapter!!.data.size >= 6) {
                        adapter?.loadMoreModule?.loadMoreEnd(false)
                    } else {
                        adapter?.loadMoreModule?.loadMoreEnd(true)
                    }
                } else if (data.size == 10) {
                    // A full page keeps paging on and starts the next load when 6 items remain
                    // before the end.
                    adapter?.loadMoreModule?.preLoadNumber = 6
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item and its jumpUrl may each be null; the url goes to PageJumpUtil as it is.
        val bmHomeAppInfoEntity = this.adapter?.getItem(position) as BmHomeAppInfoEntity?
        val url = bmHomeAppInfoEntity?.posts?.jumpUrl
        PageJumpUtil.jump(this, url, null)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        reloadFirstPage()
    }

}
