package com.torvenix.pellanix.basecommons.base.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kingja.loadsir.core.LoadService
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import rg.PageLoadState

/**
 * 下拉刷新 + 分页加载列表的 Fragment 基类：首次可见时刷新第一页，滑到底部加载下一页，
 * 列表为空、出错或加载中时显示默认页（有 loadService 时交给它）。
 */
abstract class BasePageLoadFragment<T, Y : ViewDataBinding> : LazyVmFragment<Y>(), PageLoadState.LoadView {

    companion object {
        /** 每页拉取数目 */
        const val PAGE_SIZE = 10
    }

    var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    protected var loadService: LoadService<*>? = null

    protected abstract val refreshLayoutId: Int

    protected abstract val recyclerViewId: Int

    abstract val viewModel: BasePageLoadViewModel<T>?

    protected abstract fun getSelfAdapter(): BaseQuickAdapter<T, BaseViewHolder>?

    open val recycleViewLayoutManager: RecyclerView.LayoutManager
        get() = LinearLayoutManager(context)

    protected open fun initView() {}

    private var showLoading = true

    /** false: no loading page on the first request (the list already shows rows, e.g. from a cache). */
    fun setShowLoadingView(show: Boolean) {
        showLoading = show
    }

    override fun lazyInit() {
        refreshLayout = baseView?.findViewById(refreshLayoutId)
        recyclerView = baseView?.findViewById(recyclerViewId)
        recyclerView?.layoutManager = recycleViewLayoutManager
        adapter = getSelfAdapter()
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshListener { refresh() }
        // Further pages come through the adapter's load-more, not the refresh layout's.
        refreshLayout?.setEnableLoadMore(false)
        initView()
        if (showLoading) showLoadingView()
        refresh()
    }

    override fun observe() {
        viewModel?.loadLiveData?.observe(viewLifecycleOwner) { onDataLoaded(viewModel?.page == 1, it) }
        viewModel?.loadMoreEndLiveData?.observe(viewLifecycleOwner) { loadMoreEnd() }
        viewModel?.loadMoreFailLiveData?.observe(viewLifecycleOwner) { loadMoreFail() }
        viewModel?.emptyLiveData?.observe(viewLifecycleOwner) { showNoDataView() }
        viewModel?.errorLiveData?.observe(viewLifecycleOwner) { showErrorView(it) }
    }

    open fun refresh() {
        // No page request while the first page is on its way.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        viewModel?.refresh()
    }

    open fun loadMore() {
        adapter?.loadMoreModule?.isEnableLoadMore = true
        viewModel?.loadMore()
    }

    private var loadSuccessBlock: (() -> Unit)? = null

    /** Runs [block] after each page that loads (once the page is on the list). */
    fun setLoadSuccess(block: () -> Unit) {
        loadSuccessBlock = block
    }

    open fun onDataLoaded(isRefresh: Boolean, data: List<T>?) {
        loadSuccess(isRefresh, data)
        loadSuccessBlock?.invoke()
    }

    /** Puts a loaded page on the list: a refresh replaces it, a further page is appended. */
    open fun loadSuccess(isRefresh: Boolean, data: List<T>?) {
        refreshLayout?.finishRefresh(true)
        val pageAdapter = adapter ?: return
        if (isRefresh) {
            loadService?.showSuccess()
            pageAdapter.setNewInstance(data?.toMutableList())
        } else if (!data.isNullOrEmpty()) {
            pageAdapter.addData(data)
        }
        // A first page shorter than a full page has nothing after it.
        if (isRefresh && (data?.size ?: 0) < PAGE_SIZE) {
            pageAdapter.loadMoreModule.loadMoreEnd(true)
        } else {
            pageAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun loadMoreEnd() {
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    override fun loadMoreFail() {
        adapter?.loadMoreModule?.loadMoreFail()
    }

    private fun isGone(): Boolean = !isAdded || activity?.isFinishing != false

    private fun showDefaultPage(layoutId: Int): View? {
        val parent = recyclerView?.parent as? ViewGroup ?: return null
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
        return view
    }

    override fun showLoadingView() {
        if (loadService != null) {
            loadService?.showCallback(LoadingCallback::class.java)
        } else {
            showDefaultPage(R.layout.view_default_page_loading)
        }
    }

    override fun showNoDataView() {
        refreshLayout?.finishRefresh(true)
        if (isGone()) return
        if (loadService != null) {
            loadService?.showCallback(EmptyCallback::class.java)
        } else {
            showDefaultPage(R.layout.view_default_page_no_data)
        }
    }

    override fun showErrorView(message: String?) {
        refreshLayout?.finishRefresh(false)
        if (isGone()) return
        val connected = BmNetWorkUtils.isNetworkConnected()
        if (loadService != null) {
            loadService?.showCallback(if (connected) ErrorCallback::class.java else TimeoutCallback::class.java)
        } else {
            val view = showDefaultPage(
                if (connected) R.layout.view_default_page_load_failure else R.layout.view_default_page_net_work_error
            )
            view?.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener {
                showLoadingView()
                refresh()
            }
        }
    }
}
