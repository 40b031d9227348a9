/*
 * Shows a paged list of home templates in a RecyclerView with pull-to-refresh and load-more, and
 * keeps list items in step with download events. lazyInit builds the views, asks for page 1, and
 * shows templates already held or a loading view. requestData sends the current page through the
 * view model; observe routes each result by page number, so page 1 replaces and caches the list or
 * shows a no-data or error view, while later pages append, end or fail load-more. pageNumTemplates
 * and loadMoreTemplatesFailed are shared by refresh, loadMore and these result handlers.
 * Subclasses can swap templates, homeModule and cacheKey.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.databinding.FragmentSingleNewProductBinding
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.homepage.HomeNewTourVM
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView

open class SingleNewProductFragment : BaseObserverLazyFragment<FragmentSingleNewProductBinding>() {
    /** What the online-game tab (NewOnlineGamesFragment) shows and stores instead. */
    protected open val templates: MutableList<BmHomeNewTemplates>? get() = HomeNewTourFragment.newProductTemplates
    /**
     * Sent to loadHomeData as the module; cacheKey names the stored copy of page-1 results.
     */
    protected open val homeModule = "singleNewGame"
    protected open val cacheKey = "singleNewProductData"

    private var adapter: HomeMultipleItemRvAdapter? = null
    /**
     * Set only when a later page fails, so the next loadMore asks for the same page again; every
     * success, end or no-data result clears it.
     */
    private var loadMoreTemplatesFailed = false
    /**
     * One-based page sent as "pageNum"; observe checks it against 1 to choose between replacing
     * and appending.
     */
    private var pageNumTemplates = 1

    private val viewModel by viewModels<HomeNewTourVM>()

    override fun getLayoutId(): Int = R.layout.fragment_single_new_product

    override fun lazyInit() {
        initViews()
        refresh()
        // initViews has just created the adapter, so this branch turns on templates; if context is
        // null, a null list is passed to setNewInstance.
        if (templates != null && adapter != null) {
            val list = context?.let { HomeMultipleTypeModel.transformTemplatesDatas(it, templates) }
            adapter?.setNewInstance(list)
        } else {
            showLoadingView()
        }
    }

    override fun observe() {
        viewModel.homeNewTourData.observe(this) { data ->
            val dataBean = data
            // Stays null only when data itself is null, which is then handled as a failure below.
            var flag: Boolean? = null
            if (dataBean != null) {
                // For example, an empty templates list on page 1 shows the no-data view, while an
                // empty list on page 3 ends load-more.
                if (1 == pageNumTemplates) {
                    if (dataBean.templates != null && dataBean.templates!!.size > 0) {
                        dataBean.templates?.let {
                            setTemplates(true, it)
                            flag = true
                        }
                    } else {
                        showNoDataView()
                        flag = true
                    }
                } else {
                    if (dataBean.templates != null && dataBean.templates!!.size > 0) {
                        dataBean.templates?.let {
                            setTemplates(false, it)
                            flag = true
                        }
                    } else {
                        loadMoreTemplatesEnd()
                        flag = true
                    }
                }
            }
            // A null result on page 1 replaces the list with an error view; on a later page it
            // only marks load-more as failed.
            if (flag == null) {
                if (1 == pageNumTemplates) {
                    showErrorView()
                } else {
                    loadMoreTemplatesFail()
                }
            }
        }
    }

    /**
     * 初始化
     */
    private fun initViews() {
        // 模板列表
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.refreshLayout?.setOnRefreshListener {
            refresh()
        }
        // Scrolling to the end triggers loadMore through the adapter's load-more module.
        adapter = HomeMultipleItemRvAdapter(900, null).apply {
            loadMoreModule?.setOnLoadMoreListener({ loadMore() })
            loadMoreModule?.loadMoreView = CustomLoadMoreView()
        }
        baseBinding?.recyclerView?.adapter = adapter
    }

    /**
     * 刷新页面
     */
    private fun refresh() {
        // Going back to page 1 clears the failed flag and turns load-more off while this request
        // runs.
        pageNumTemplates = 1
        loadMoreTemplatesFailed = false
        adapter?.loadMoreModule?.isEnableLoadMore = false
        requestData()
    }

    /**
     * 加载更多
     */
    private fun loadMore() {
        // After page 2 fails the counter stays at 2 and page 2 is requested again; otherwise it
        // moves from 2 to 3.
        if (!loadMoreTemplatesFailed) {
            pageNumTemplates++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestData()
    }

    /**
     * 请求数据
     */
    private fun requestData() {
        // Common request parameters from PublicParams, with the page number added.
        val map: MutableMap<String, String> = PublicParams.create(context)
        map["pageNum"] = pageNumTemplates.toString()
        viewModel.loadHomeData(homeModule, map)
    }

    /**
     * 刷新数据
     */
    private fun setTemplates(b: Boolean, datas: MutableList<BmHomeNewTemplates?>) {
        // b is true for page-1 results and false for appended pages.
        loadMoreTemplatesFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        val context = context
        // Without a context or adapter nothing is shown and loadMoreComplete is not called.
        if (context == null || adapter == null) return
        if (b) {
            //刷新
            viewModel.saveCacheData(context, cacheKey, datas)
            val list = HomeMultipleTypeModel.transformTemplatesDatas(context, datas)
            adapter?.setNewInstance(list)
        } else {
            //加载更多
            if (datas.isNotEmpty()) {
                val list= HomeMultipleTypeModel.transformTemplatesDatas(context, datas)
                adapter?.addData(list)
            }
        }
        // Marks this load as done so the load-more module can ask for the next page.
        adapter?.loadMoreModule?.loadMoreComplete()
    }


    /**
     * 没有更多数据
     */
    private fun loadMoreTemplatesEnd() {
        loadMoreTemplatesFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * 加载更多数据失败
     */
    private fun loadMoreTemplatesFail() {
        loadMoreTemplatesFailed = true
        // Also stops the pull-to-refresh indicator, reporting failure.
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * EmptyView
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setEmptyView(emptyView: View) {
        if (adapter != null) {
            // Items are removed first so the empty view is what gets shown; the whole list
            // changed, hence notifyDataSetChanged.
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
            adapter?.setEmptyView(emptyView)
            adapter?.loadMoreModule?.isEnableLoadMore = true
        }
    }

    /**
     * 加载失败
     */
    private fun showErrorView() {
        baseBinding?.refreshLayout?.finishRefresh(false)
        // Skips inflating views once the host activity is destroyed.
        if (ActivityUtils.isDestroyed(context)) {
            return
        }
        baseBinding?.recyclerView?.let {
            // No network picks the network-error layout, otherwise the general failure layout;
            // each retry button shows loading and calls refresh.
            val errorView = if (!BmNetWorkUtils.isNetworkAvailable()) {
                val view = layoutInflater.inflate(R.layout.view_default_page_net_work_error, it.parent as ViewGroup, false)
                val textView: TextView? = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry)
                textView?.setOnClickListener {
                    //重新加载
                    showLoadingView()
                    refresh()
                }
                view
            } else {
                val view = layoutInflater.inflate(R.layout.view_default_page_load_failure, it.parent as ViewGroup, false)
                val textView: TextView? = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry)
                textView?.setOnClickListener {
                    //重新加载
                    showLoadingView()
                    refresh()
                }
                view
            }
            setEmptyView(errorView)
        }
    }

    /**
     * 显示loading布局
     */
    override fun showLoadingView() {
        baseBinding?.recyclerView?.let {
            val loadingView = layoutInflater.inflate(R.layout.view_default_page_loading, it.parent as ViewGroup, false)
            setEmptyView(loadingView)
        }
    }


    /**
     * 没有数据展示布局
     */
    override fun showNoDataView() {
        loadMoreTemplatesFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        baseBinding?.recyclerView?.apply {
            // Clearing the failed flag and finishing refresh with success treats an empty first
            // page as a valid result.
            val noDataView = layoutInflater.inflate(R.layout.view_default_page_no_data, this.parent as ViewGroup, false)
            setEmptyView(noDataView)
        }
    }

    /**
     * Inputs that are not AppInfo are ignored.
     */
    override fun handleAppDelete(appInfo: Any?) {
        (appInfo as? AppInfo)?.let { adapter?.refreshDownloadingItem(it) }
    }

    override fun handleExcption(appInfo: Any?) {
        (appInfo as? AppInfo)?.let {
            // Only apps present in AppCache have their state redrawn.
            if (AppCache.hasApp(it.appid)) {
                adapter?.refreshAppInfoState(it)
            }
        }
    }

    override fun updateProgress(any: Any?) = run {
        (any as? AppInfo)?.let {
            // Progress updates reach the list only for apps present in AppCache.
            if (AppCache.hasApp(it.appid)) {
                adapter?.refreshDownloadingItem(it)
            }
        }
        // The run block always returns 0 once any item update is done.
        0
    }
}
