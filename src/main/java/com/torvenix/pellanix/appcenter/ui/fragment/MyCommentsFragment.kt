/*
 * Shows the signed-in user's comments as a paged, pull-to-refresh list loaded through
 * MyCollectVM.myComment. On the first lazy init, the adapter, listeners and LoadSir are built
 * before the first request, because handleCommentPage ignores results while the adapter or
 * loadService is null. request sends pageNum and pageSize; handleCommentPage then replaces the
 * list on page 1, appends on later pages, or shows error, timeout or empty states. pageNum and
 * fail are shared between paging and result handling. Item taps open a comment detail screen, and
 * the app-info view follows the item's jumpUrl.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.databinding.FragmentAppCommonBinding
import com.torvenix.pellanix.appcenter.ui.adapter.MyDiscussAdapter
import com.torvenix.pellanix.appcenter.vm.MyCollectVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView
import loadstate.LoadStateHelper

class MyCommentsFragment : LazyVmFragment<FragmentAppCommonBinding>(),OnItemClickListener,OnItemChildClickListener {
    var pageNum = 1
    private val pageSize = 10
    var commonAdapter: MyDiscussAdapter? = null
    var loadService: LoadService<*>? = null
    /**
     * Set by handleCommentPage on a null result and read by loadNextPage, so a failed page is
     * requested again rather than skipped. For example, if page 3 fails, the next load-more asks
     * for page 3 again.
     */
    private var fail = false
    private var myCollectVM: MyCollectVM? = null

    override fun initViewModel() {
        myCollectVM = getFragmentViewModel(MyCollectVM::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_common
    }

    override fun lazyInit() {
        initData()
        request()
    }

    private fun initData() {
        commonAdapter = MyDiscussAdapter(null).apply {
            addChildClickViewIds(
                R.id.my_comment_item_showall,
                R.id.my_comment_item_reply_img,
                R.id.my_comment_item_appInfo,
            )
        }
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        baseBinding?.recyclerView?.adapter = commonAdapter
        commonAdapter?.setOnItemClickListener(this)
        commonAdapter?.setOnItemChildClickListener(this)

        initListeners()
        initLoadSir()
    }

    private fun initLoadSir() {
        // refreshLayout becomes the LoadSir target. Retry shows the loading state and re-requests
        // the current pageNum, which retry leaves unchanged.
        loadService = LoadSir.getDefault()
            .register(
                baseBinding?.refreshLayout
            ) {
                // 点击重试时触发的操作
                loadService?.showCallback(
                    LoadingCallback::class.java
                )
                request()
            }

    }

    private fun request() {
        val paramsMap: MutableMap<String, Any> = PublicParams.getParams(context)
        paramsMap["pageNum"] = pageNum
        paramsMap["pageSize"] = pageSize
        // The requested page is captured so a stale result can be dropped. If a refresh resets
        // pageNum to 1 while page 2 is in flight, the page 2 result no longer matches pageNum and
        // is ignored.
        val requestedPage = pageNum

        myCollectVM?.myComment(paramsMap)?.observe(viewLifecycleOwner) { detailCommentInfo ->
            if (requestedPage == pageNum) {
                handleCommentPage(detailCommentInfo)
            }
        }
    }

    private fun initListeners() {
        // The refresh layout only handles pull-to-refresh, while paging goes through the adapter's
        // loadMoreModule.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        baseBinding?.refreshLayout?.setOnRefreshListener { refreshData() }
        commonAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadNextPage()
        }
        //设置上拉加载更多view
        commonAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
    }

    fun refreshData() {
        // Resetting to page 1 makes handleCommentPage replace the whole list with setList instead
        // of appending.
        pageNum = 1
        request()
    }

    /**
     * 加载下一页数据
     */
    fun loadNextPage() {
        // pageNum advances only after a successful page, so retrying a failed load-more keeps the
        // same page number.
        if (commonAdapter != null && !fail) {
            pageNum++
        }
        request()
    }
    private fun handleCommentPage(data: List<CommentListInfo>?) {
        if (commonAdapter != null && baseBinding?.refreshLayout != null && loadService != null) {
            baseBinding?.refreshLayout?.finishRefresh()
            commonAdapter?.loadMoreModule?.loadMoreComplete()
            // A null result counts as a failure. On page 1, a full-screen state is picked by
            // connectivity (timeout when offline, error otherwise); on later pages, only the
            // load-more footer shows the failure.
            if (data == null) {
                fail = true
                if (pageNum == 1) {
                    if (!BmNetWorkUtils.isNetworkConnected()) {
                        loadService?.showCallback(
                            TimeoutCallback::class.java
                        )
                    } else {
                        loadService?.showCallback(ErrorCallback::class.java)
                    }
                } else {
                    commonAdapter?.loadMoreModule?.loadMoreFail()
                }
            } else {
                fail = false
                if (pageNum == 1) {
                    if (data.isEmpty()) {
                        // An empty first page hands the display to LoadStateHelper and does not
                        // call setList, so the adapter keeps whatever items it already held.
                        LoadStateHelper.showLoadState(loadService, 0)
                    } else {
                        loadService?.showSuccess()
                        commonAdapter?.setList(data)
                    }
                } else {
                    if (data.isNotEmpty()) {
                        commonAdapter?.addData(data)
                    }
                }
            }
            if (data != null) {
                // A short page means there is no more data. With 6 or more items in the adapter,
                // loadMoreEnd(false) keeps the end view visible; otherwise loadMoreEnd(true) hides
                // it. For example, a first page of 4 items hides it, while 10 plus 3 items shows
                // it.
                if (data.size < pageSize) {
                    //如果不够一页,显示没有更多数据布局

                    if ((commonAdapter?.data?.size ?: 0) >= 6) {
                        commonAdapter?.loadMoreModule?.loadMoreEnd(false)
                    } else {
                        commonAdapter?.loadMoreModule?.loadMoreEnd(true)
                    }
                } else if (data.size == pageSize) {
                    // A full page means more may follow. preLoadNumber 6 starts the next load
                    // while six items remain below the visible ones.
                    commonAdapter?.loadMoreModule?.preLoadNumber = 6
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // This cast relies on the adapter holding only CommentListInfo items.
        val commentInfo = adapter.data[position] as CommentListInfo
        if (view.id == R.id.my_comment_item_showall || view.id == R.id.my_comment_item_reply_img) {
            if (!ObjectUtils.isEmpty(commentInfo)) {
                openCommentDetail(commentInfo, position)
            }
        } else if (view.id == R.id.my_comment_item_appInfo) {
            if (!ObjectUtils.isEmpty(commentInfo)) {
                PageJumpUtil.jump(context, commentInfo.jumpUrl, null)
            }
        }
    }
    /**
     * Opens the detail screen by its class-name route, passing the comment's ids, list position,
     * praise and whetherBiu flags, with isThematic fixed to false.
     */
    private fun openCommentDetail(commentInfo: CommentListInfo, position: Int) {
        val bundle = Bundle()
        bundle.putString("appId", commentInfo.targetId.toString())
        bundle.putInt("commentId", commentInfo.id)
        bundle.putInt("position", position)
        bundle.putInt("isPraise", commentInfo.praise)
        bundle.putInt("whetherBiu", commentInfo.whetherBiu)
        bundle.putBoolean("isThematic", false)
        ARouterUtils.navigate(
            bundle,
            "com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity",
            context
        )
    }

    /**
     * Tapping the whole item behaves the same as tapping the show-all or reply views.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val commentInfo = adapter.data[position] as CommentListInfo
        if (!ObjectUtils.isEmpty(commentInfo)) {
            openCommentDetail(commentInfo, position)
        }
    }
}
