/*
 * Base activity for paginated list screens. It connects a RecyclerView holding a subclass-supplied
 * BaseQuickAdapter to a SmartRefreshLayout, and it sends pull-to-refresh and scroll-to-bottom
 * events to the view model's refresh and loadMore. The view model's LiveData signals come back
 * through observe and become adapter updates or status pages. A loaded page counts as a refresh
 * when viewModel.page is 1 and replaces the list; any later page is appended. Loading, empty and
 * error states use the LoadService when one has been set; otherwise they clear the adapter and
 * install an inflated layout as its empty view. The view fields stay null until initView runs, so
 * the null-safe calls before that do nothing.
 */
package com.torvenix.pellanix.basecommons.base.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.basecommons.R
import com.kingja.loadsir.core.LoadService
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import rg.PageLoadState

/**
 * 分页加载列表页面的基类
 */
abstract class BasePageLoadActivity<T, Y : ViewDataBinding> : BmBaseActivity<Y>(),
    PageLoadState.Callback {

    /**
     * Compared only with the size of the first page in onDataLoaded, where a first page shorter
     * than this ends load-more at once.
     */
    companion object {
        /**
         * 每页拉取数目
         */
        const val PAGE_SIZE = 10
    }

    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    /**
     * Set only through setLoadService; while it is null, the status pages fall back to adapter
     * empty views.
     */
    private var loadService: LoadService<*>? = null
    /**
     * Called with true after each first-page load; this class never passes false.
     */
    var loadSuccess: ((Boolean) -> Unit)? = null

    /**
     * Only stored and returned here; paging decisions follow viewModel.page instead.
     */
    private var pageNum = 1

    // 设置是否开启加载更多
    open var isNeedLoadMore = true

    /**
     * The getter builds a new LinearLayoutManager on each access; initView reads it once.
     */
    private val recycleViewLayoutManager: RecyclerView.LayoutManager
        get() = LinearLayoutManager(this)


    protected abstract val recyclerViewId: Int

    protected abstract val refreshLayoutId: Int

    protected abstract fun createAdapter(): BaseQuickAdapter<T, BaseViewHolder>?

    abstract val viewModel: BasePageLoadViewModel<T>?


    private fun resetAdapterWithView(view: View) {
        // The list is emptied so that the adapter can show the empty view, and load-more is
        // switched back on for the next fill.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }


    fun loadMore() {
        adapter?.loadMoreModule?.isEnableLoadMore = true
        viewModel?.loadMore()
    }


    /**
     * Example: a first page of 7 items replaces the list, and because 7 < PAGE_SIZE it calls
     * loadMoreEnd(true). A later page of 3 items is appended and calls loadMoreComplete, so a
     * later page only ends paging through loadMoreEndLiveData.
     */
    open fun onDataLoaded(isRefresh: Boolean, data: List<T>?) {
        // The refresh header is finished before the adapter check, so it stops even when there is
        // no adapter.
        refreshLayout?.finishRefresh(true)
        if (adapter == null) return
        if (isRefresh) {
            loadService?.showSuccess()
            adapter?.setNewInstance(data as MutableList<T>?)
            loadSuccess?.invoke(true)
        } else {
            data?.let {
                if (it.isNotEmpty()) {
                    adapter?.addData(it)
                }
            }
        }
        val size = data?.size ?: 0
        // 首页数据不足一页时直接结束加载更多
        if (isRefresh && size < PAGE_SIZE) {
            adapter?.loadMoreModule?.loadMoreEnd(isRefresh)
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * Load-more is switched off while a refresh is running; loadMore and resetAdapterWithView
     * switch it back on.
     */
    open fun refreshData() {
        adapter?.loadMoreModule?.isEnableLoadMore = false
        viewModel?.refresh()
    }

    fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout?.setEnableRefresh(enabled)
    }


    fun getPageNum(): Int {
        return pageNum
    }

    fun setPageNum(pageNum: Int) {
        this.pageNum = pageNum
    }


    override fun initView() {
        refreshLayout = findViewById(refreshLayoutId)
        recyclerView = findViewById(recyclerViewId)
        recyclerView?.layoutManager = recycleViewLayoutManager
        adapter = createAdapter()
        // isNeedLoadMore is read only here, so a subclass must set it before initView to control
        // the listener.
        if (isNeedLoadMore){
            adapter?.loadMoreModule?.setOnLoadMoreListener {
                loadMore()
            }
        }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshListener {
            refreshData()
        }
        // SmartRefreshLayout's own load-more is off because the adapter's loadMoreModule handles
        // paging.
        refreshLayout?.setEnableLoadMore(false)
    }

    override fun loadData() {
        showLoadingView()
        refreshData()
    }

    override fun loadMoreEnd() {
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    override fun loadMoreFail() {
        adapter?.loadMoreModule?.loadMoreFail()
    }

    override fun observe() {

        viewModel?.loadLiveData?.observe(this, Observer {
            // Page 1 selects the replace path in onDataLoaded, and any other page selects the
            // append path.
            onDataLoaded((viewModel?.page == 1), it)
        })
        viewModel?.loadMoreEndLiveData?.observe(this, Observer {
            loadMoreEnd()
        })
        viewModel?.loadMoreFailLiveData?.observe(this, Observer {
            loadMoreFail()
        })
        viewModel?.emptyLiveData?.observe(this, Observer {
            showNoDataView()
        })
        viewModel?.errorLiveData?.observe(this, Observer {
            showErrorView(it)
        })
    }

    fun getLoadService(): LoadService<*>? {
        return loadService
    }

    fun setLoadService(loadService: LoadService<*>?) {
        this.loadService = loadService
    }


    override fun showErrorView(s: String?) {
        refreshLayout?.finishRefresh(false)
        // The header is finished first; after that, nothing is inflated once the activity is
        // destroyed.
        if (ActivityUtils.isDestroyed(this)) return
        if (loadService != null) {
            // With no network connection, the timeout page or the network-error layout is chosen
            // over the generic failure page.
            val clz = if (!BmNetWorkUtils.isNetworkConnected()) TimeoutCallback::class.java else ErrorCallback::class.java
            loadService?.showCallback(clz)
        } else if (recyclerView != null) {
            val view: View =
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    LayoutInflater.from(this).inflate(
                        R.layout.view_default_page_net_work_error,
                        recyclerView?.parent as ViewGroup,
                        false
                    )
                } else {
                    LayoutInflater.from(this).inflate(
                        R.layout.view_default_page_load_failure,
                        recyclerView?.parent as ViewGroup,
                        false
                    )
                }

            resetAdapterWithView(view)
            // Both error layouts are expected to contain this retry view. Tapping it shows the
            // loading state again and restarts from page one through refreshData.
            val tvRetry = view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            tvRetry.setOnClickListener {
                showLoadingView()
                refreshData()
            }
        }
    }

    override fun showLoadingView() {
        if (loadService != null) {
            loadService?.showCallback(LoadingCallback::class.java)
        } else if (recyclerView != null) {
            val view: View = layoutInflater.inflate(
                R.layout.view_default_page_loading,
                recyclerView?.parent as ViewGroup,
                false
            )
            resetAdapterWithView(view)
        }
    }

    override fun showNoDataView() {
        refreshLayout?.finishRefresh(true)
        if (ActivityUtils.isDestroyed(this)) return
        if (loadService != null) {
            loadService?.showCallback(EmptyCallback::class.java)
        } else if (refreshLayout != null) {
            val view: View = LayoutInflater.from(this).inflate(
                R.layout.view_default_page_no_data,
                recyclerView?.parent as ViewGroup,
                false
            )
            resetAdapterWithView(view)
        }
    }

}
