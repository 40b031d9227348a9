/*
 * Base fragment for a lazily initialized, paged list backed by a BasePageLoadViewModel. lazyInit
 * finds the RecyclerView, installs the adapter with a load-more listener, and optionally shows a
 * loading placeholder and starts the first refresh. observe routes view-model LiveData events into
 * loadSuccess, load-more end/fail, and the empty and error placeholders. Each placeholder goes
 * through loadService callbacks when loadService is set; otherwise an inflated layout becomes the
 * adapter's empty view. refresh turns load-more off and loadMore turns it back on, so paging stays
 * off while the first page is requested.
 */
package com.torvenix.pellanix.basecommons.base.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService

import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView
import rg.PageLoadState
import wg.ScreenUtils

/**
 * 分页加载列表的Fragment基类
 */
abstract class BasePageLoadNoRefreshFragment<T : Any?, Y : ViewDataBinding> : LazyVmFragment<Y>(), PageLoadState.LoadView {
    /**
     * Only the first page is checked against this size; for example, a refresh returning 7 items
     * with size 10 ends load-more at once.
     */
    protected var PAGE_SIZE = 10
    open var isShowLoadingView = true
    open var isRunRefresh = true //首次是否执行页面刷新
    /**
     * Zero means the first placeholder computes and stores half the screen width minus 120
     * (converted by intToPx).
     */
    open var showLoadHeight = 0//显示空白页或者加载页的高度
    var recyclerView: RecyclerView? = null
    protected var loadService: LoadService<*>? = null
    /**
     * Invoked with true only when a refresh page has been applied.
     */
    var loadSuccess: ((Boolean) -> Unit)? = null

    var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    protected abstract fun getSelfAdapter(): BaseQuickAdapter<T, BaseViewHolder>?

    abstract val viewModel: BasePageLoadViewModel<T>?
    protected var pageNum = 1

    open val recycleViewLayoutManager: RecyclerView.LayoutManager
        get() = LinearLayoutManager(context)

    override fun lazyInit() {
        // If recyclerViewId is not found, recyclerView stays null and the loading and error
        // placeholders do nothing.
        recyclerView = baseView?.findViewById(recyclerViewId)
        recyclerView?.layoutManager = recycleViewLayoutManager
        // The listener is attached before the adapter reaches the RecyclerView, so reaching the
        // list end calls loadMore.
        adapter = getSelfAdapter()?.apply {
            loadMoreModule?.setOnLoadMoreListener {
                loadMore()
            }
        }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        recyclerView?.adapter = adapter

        initView()
        // The loading placeholder appears before refresh so something is visible while the first
        // request runs.
        if (isShowLoadingView) {
            showLoadingView()
        }
        if (isRunRefresh) {
            refresh()
        }
    }

    override fun observe() {
        //数据加载成功
        viewModel?.loadLiveData?.observe(this) {
            // The view model's page value decides whether the list replaces the adapter data or is
            // appended to it.
            val isRefresh = viewModel?.page == 1
            loadSuccess(isRefresh, it)
        }
        //加载下一页数据完成
        viewModel?.loadMoreEndLiveData?.observe(this) {
            loadMoreEnd()
        }
        //加载下一页失败
        viewModel?.loadMoreFailLiveData?.observe(this) {
            loadMoreFail()
        }
        //数据请求成功时，但是数据为空
        viewModel?.emptyLiveData?.observe(this) {
            showNoDataView()
        }
        //数据请求失败
        viewModel?.errorLiveData?.observe(this) {
            showErrorView(it)
        }
    }

    open fun loadMore() {
        // Re-enables load-more, which refresh switches off.
        adapter?.loadMoreModule?.isEnableLoadMore = true
        viewModel?.loadMore()
    }

    override fun loadMoreEnd() {
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    override fun loadMoreFail() {
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * Does nothing until lazyInit has created the adapter.
     */
    open fun loadSuccess(isRefresh: Boolean, data: List<T>?) {
        if (adapter == null)
            return
        val size = data?.size ?: 0
        if (isRefresh) {
            loadService?.showSuccess()
            // Replaces all items, so a null or empty first page clears the list.
            adapter?.setNewInstance(data as MutableList<T>?)
            loadSuccess?.invoke(true)
        } else if (!data.isNullOrEmpty()) {
            adapter?.addData(data)
        }

        // Later pages never end loading here; they rely on loadMoreEndLiveData from the view
        // model.
        if (isRefresh && size < PAGE_SIZE) {
            adapter?.loadMoreModule?.loadMoreEnd(isRefresh)
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
        openServiceSuccess(data)
    }

    /**
     * Hook that receives the raw page data after every delivered page, first or later.
     */
    open fun openServiceSuccess(data: List<T>?) {

    }

    protected open fun initView() {

    }

    protected abstract val recyclerViewId: Int

    /**
     * Pushes the placeholder image or layout down by showLoadHeight; it expects LinearLayout
     * parameters.
     */
    private fun applyTopMargin(imageView: View) {
        if (showLoadHeight == 0)
            showLoadHeight = ScreenUtils.getScreenWidth(context) / 2 - 120.intToPx()
        val layoutParams = imageView.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = showLoadHeight
        imageView.layoutParams = layoutParams
    }

    private fun setEmptyView(view: View) {
        // Clears existing items so the adapter shows the placeholder view instead of rows.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    /**
     *刷新数据
     */
    open fun refresh() {
        // Turned off while the first page loads, so load-more is not triggered against the
        // placeholder.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        viewModel?.refresh()
    }

    override fun showErrorView(message: String?) {
        // Skipped once the activity is destroyed, since inflating from it would be pointless.
        if (ActivityUtils.isDestroyed(activity))
            return
        if (loadService != null) {
            // With no network the timeout screen is shown; with a network the generic error screen
            // is shown.
            val clazz = if (!BmNetWorkUtils.isNetworkConnected()) TimeoutCallback::class.java else ErrorCallback::class.java
            loadService?.showCallback(clazz)
        } else {
            if (recyclerView != null) {
                val view: View = if (!BmNetWorkUtils.isNetworkConnected()) {
                    LayoutInflater.from(activity).inflate(R.layout.view_default_page_net_work_error, recyclerView?.parent as ViewGroup, false)
                } else {
                    LayoutInflater.from(activity).inflate(R.layout.view_default_page_load_failure, recyclerView?.parent as ViewGroup, false)
                }
                val imageView = view.findViewById<LinearLayout>(R.id.view_layout)
                applyTopMargin(imageView)
                setEmptyView(view)
                val reTryTextView = view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                // Retry shows the loading placeholder first, then requests page one again.
                reTryTextView.setOnClickListener {
                    showLoadingView()
                    refresh()
                }
            }
        }
    }

    override fun showLoadingView() {
        if (loadService != null) {
            loadService?.showCallback(LoadingCallback::class.java)
        } else {
            if (recyclerView != null) {
                val view: View = layoutInflater.inflate(R.layout.view_default_page_loading, recyclerView?.parent as ViewGroup, false)
                val imageView = view.findViewById<LottieAnimationView>(R.id.lottieAnimationView)
                applyTopMargin(imageView)
                setEmptyView(view)
            }
        }
    }


    override fun showNoDataView() {
        if (ActivityUtils.isDestroyed(activity))
            return
        if (loadService != null) {
            loadService?.showCallback(EmptyCallback::class.java)
        } else {
            val view: View = LayoutInflater.from(activity).inflate(R.layout.view_default_page_no_data, recyclerView?.parent as ViewGroup, false)
            val imageView = view.findViewById<LinearLayout>(R.id.nodata_layout)
            applyTopMargin(imageView)
            // The layout's own text stays when nodataValues is empty.
            if (!TextUtils.isEmpty(nodataValues)) {
                val textView = view.findViewById<TextView>(R.id.tv_no_data)
                textView.text = nodataValues
            }
            setEmptyView(view)
        }
    }

    /**
     * Custom message for the empty-data placeholder; set before showNoDataView runs.
     */
    var nodataValues = ""
}
