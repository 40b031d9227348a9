/*
 * Shows the comments for one thematic item as a paged list, fetching ten at a time through
 * ThematicCommentVM and swapping the adapter's empty view between loading, failure, network-error
 * and no-data layouts. request sends the current pageNum and observes the result. Page one
 * replaces the list, and later pages are appended. loadMore advances pageNum only after a
 * successful page, so a failed page is requested again. Taps open comment details or the report
 * screen, and a ReplySuccessEvent from EventBus reloads from page one.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.data.event.ReplySuccessEvent
import com.torvenix.pellanix.appcenter.databinding.ThematicCommentFragmentBindingImpl
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentReportActivity
import com.torvenix.pellanix.appcenter.ui.adapter.ThematicCommentAdapter
import com.torvenix.pellanix.appcenter.vm.thematic.ThematicCommentVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Registers itself as both the item and child click listener of the adapter, so taps anywhere on a
 * row and on its marked child views land in this class.
 */
class ThematicCommentFragment : BaseVmFragment<ThematicCommentFragmentBindingImpl>(), OnItemClickListener, OnItemChildClickListener {

    /**
     * Sent as the "id" request parameter. It stays 0 when there are no arguments, and becomes -1
     * when the arguments lack the key.
     */
    private var detailsId = 0
    private var mTitle: String? = null
    /**
     * 加载失败
     */
    private var isLoadMoreFail = false

    /**
     * Stays null when thematicCommentVM is null at initView time, which is why every adapter call
     * is null-safe.
     */
    private var mAdapter: ThematicCommentAdapter?=null
    private var thematicCommentVM: ThematicCommentVM?=null
    //页数
    private var pageNum = 1
    //每页总数
    private val pageSize = 10

    override fun getLayoutId() =R.layout.thematic_comment_fragment


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The isRegistered check keeps a repeated call from registering twice on EventBus. A second
     * register call would throw.
     */
    fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (!ObjectUtils.isEmpty(arguments)) {
            detailsId = arguments?.getInt(DETAILS_ID_KEY, -1)?:-1
            mTitle    = arguments?.getString(TITLE_KEY)
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        baseBinding?.recyclerView?.layoutManager= linearLayoutManager
        // The adapter is built only if the view model already exists, and a missing title is
        // passed on as an empty string.
        mAdapter = thematicCommentVM?.let {
            ThematicCommentAdapter(data = null,it,mTitle ?: "")
        }

        // Only these three view ids reach onItemChildClick. Taps elsewhere on a row go to
        // onItemClick.
        mAdapter?.addChildClickViewIds(R.id.comment_item_reply_img,R.id.tv_view_all_comments,R.id.comment_item_report)

        baseBinding?.recyclerView?.adapter = mAdapter

        // The SmartRefreshLayout's own refresh and load-more are turned off. Paging is driven only
        // by the adapter's loadMoreModule.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        baseBinding?.refreshLayout?.setEnableRefresh(false)

        // Load-more fires once the list scrolls to within six items of its end, before the last
        // row is reached.
        mAdapter?.loadMoreModule?.preLoadNumber = 6
        mAdapter?.setOnItemClickListener(this)
        mAdapter?.setOnItemChildClickListener(this)
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        mAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()

        // The cast assumes the RecyclerView sits directly in a SmartRefreshLayout, and it throws
        // if the layout params are another type. The 50dp bottom margin keeps the last rows clear
        // of whatever sits below.
        val layoutParams = baseBinding?.recyclerView?.layoutParams as SmartRefreshLayout.LayoutParams
        layoutParams.setMargins(0,0,0,DensityUtils.dimenToPx(R.dimen.dp_50))
        baseBinding?.recyclerView?.layoutParams=layoutParams

        showLoadingView()
        request()
    }

    override fun initViewModel() {
        thematicCommentVM= getFragmentViewModel(ThematicCommentVM::class.java)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // The position indexes the adapter's current data, so it must be the row that was tapped.
        val dataBean = adapter.data[i] as CommentListInfo
        if (!ObjectUtils.isEmpty(dataBean)) {
            openCommentDetails(dataBean, i)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val dataBean = adapter.data[i] as CommentListInfo
        if (view.id == R.id.comment_item_reply_img || view.id ==R.id.tv_view_all_comments) {
            //跳转到详情界面
            if (!ObjectUtils.isEmpty(dataBean)) {
                openCommentDetails(dataBean, i)
            }
        }else if (view.id == R.id.comment_item_report){
            //举报评论
            if(SystemUserCache.handleLoginExpired()){
                return
            }
            val intent = Intent(activity, CommentReportActivity::class.java)
            intent.putExtra("commentId", dataBean.id)
            intent.putExtra("userId", dataBean.userId)
            startActivity(intent)
        }
    }
    /**
     * 进入评论详情界面
     */
    private fun openCommentDetails(dataBean: CommentListInfo, i: Int) {
        val bundle = Bundle()
        bundle.putInt("commentId", dataBean.id)
        bundle.putInt("position", i)
        bundle.putInt("isPraise", dataBean.praise)
        bundle.putInt("whetherBiu", dataBean.whetherBiu)
        // Falls back to 0 when commentReward is empty or its amount is null, so the bundle always
        // gets an int.
        val rewardPoints = if (ObjectUtils.isEmpty(dataBean.commentReward)) 0 else dataBean.commentReward?.amount?:0
        bundle.putInt("rewardPoints", rewardPoints)
        bundle.putBoolean("isThematic", true)
        bundle.putString(TITLE_KEY, mTitle)
        // The details activity is reached by its class name string through ARouterUtils rather
        // than by a class reference.
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity", context)
    }


    /**
     * 刷新请求
     */
    fun refresh() {
        // Resetting to page one makes request's observer take the replace-or-no-data branch.
        pageNum = 1
        request()
    }



    fun request() {
        val map = PublicParams.getPublicParams(context)
        map["sortType"] = "1"
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        map["id"] = detailsId.toString()

        thematicCommentVM?.let {
            // The observer reads the page number from the map built for this call, not from
            // pageNum. A request sent with pageNum 2 is still handled as an append even if pageNum
            // changes before the data arrives. Each call adds a new observer tied to
            // viewLifecycleOwner.
            val requestCommentList = it.getCommentList(map)
            requestCommentList?.observe(viewLifecycleOwner) { dataList ->
                if (dataList == null) {
                    // A null result on page one shows the full error view. On a later page, the
                    // list stays and only the load-more footer reports the failure, unless the
                    // network is down.
                    if (TextUtils.equals("1", map["pageNum"].toString())) {
                        showErrorView()
                    } else {
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            showNetworkErrorView()
                            return@observe
                        }
                        loadMoreFail()
                    }
                } else {
                    if (TextUtils.equals("1", map["pageNum"].toString())) { //刷新请求
                        if (dataList.isNotEmpty()) {
                            updateList(true, dataList)
                        } else {
                            // An empty first page means there are no comments, so the
                            // empty-comment layout replaces the list.
                            showNoDataView()
                        }
                    } else {
                        if (dataList.isNotEmpty()) {
                            updateList(false, dataList)
                        } else {
                            // An empty later page means the end was reached, so the footer stops
                            // asking for more.
                            loadMoreEnd()
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns early once the activity is destroyed, so no layout is inflated for a dead screen.
     */
    fun showErrorView() {
        // 判断activity是否执行OnDestory()
        if (ActivityUtils.isDestroyed(activity)) {
            return
        }
        baseBinding?.recyclerView?.run {
            // Inflated against the RecyclerView's parent for layout params, but not attached
            // there. The adapter hosts it.
            val errorView = LayoutInflater.from(activity).inflate(R.layout.view_default_page_load_failure,this.parent as ViewGroup, false)
            setEmptyView(errorView)
            val tvViewDefaultPageLoadFailureReTry = errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            // Retry shows the loading view first, then reloads from page one.
            tvViewDefaultPageLoadFailureReTry.setOnClickListener {
                showLoadingView()
                refresh()
            }
        }
    }

    override fun showLoadingView() {
        baseBinding?.recyclerView?.run {
            val emptyView = LayoutInflater.from(activity).inflate(R.layout.view_default_page_loading, this.parent as ViewGroup, false)
            setEmptyView(emptyView)
        }
    }

    private fun showNetworkErrorView() {
        // 判断activity是否执行OnDestory()
        if (ActivityUtils.isDestroyed(activity)) {
            return
        }
        baseBinding?.recyclerView?.run {
            val netWorkErrorView = LayoutInflater.from(activity).inflate(R.layout.view_default_page_net_work_error, this.parent as ViewGroup, false)
            setEmptyView(netWorkErrorView)
            val tvDefaultPageRetry = netWorkErrorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            tvDefaultPageRetry.setOnClickListener { // 显示加载view
                showLoadingView()
                refresh()
            }
        }
    }

    override fun showNoDataView() {
        // Clears the failure flag so a later loadMore advances the page normally.
        isLoadMoreFail=false
        if (ActivityUtils.isDestroyed(activity)) {
            return
        }
        baseBinding?.recyclerView?.run {
            val netWorkErrorView = LayoutInflater.from(activity).inflate(R.layout.view_default_page_empty_comment, this.parent as ViewGroup, false)
            setEmptyView(netWorkErrorView)
        }
    }
    /***************************************** 上拉加载 下拉刷新*****************************************  */
    /**
     * 更新列表
     *
     * @param isRefresh 是否是刷新操作
     */
    private fun updateList(isRefresh: Boolean, dataList: MutableList<CommentListInfo>?) {
        // A page arrived, so any earlier load-more failure no longer holds.
        isLoadMoreFail = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        if (mAdapter == null) {
            return
        }

        if (isRefresh) {
            // A refresh replaces the whole list. A later page is only appended when it has items.
            mAdapter?.setNewInstance(dataList)
        } else {
            if (!dataList.isNullOrEmpty()) {
                mAdapter?.addData(dataList)
            }
        }
        // Lets the footer accept the next load-more trigger.
        mAdapter?.loadMoreModule?.loadMoreComplete()
    }
    override fun loadMoreFail() {
        // The flag tells loadMore to keep the same page number for the retry.
        isLoadMoreFail = true
        mAdapter?.loadMoreModule?.loadMoreFail()
    }

    private fun loadMore() {
        // For example, if page 3 failed, pageNum stays 3 and the retry requests page 3 again
        // instead of skipping to 4.
        if (!isLoadMoreFail) pageNum += 1
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        request()
    }
    override fun loadMoreEnd() {
        isLoadMoreFail = false
        mAdapter?.loadMoreModule?.loadMoreEnd()
    }

    /*****************************************EventbusEvent */
    @Subscribe
    fun onEvent(ev: ReplySuccessEvent?) {
        // Without a view, the viewLifecycleOwner used by request is unavailable, so the reload is
        // skipped.
        if (view == null) {
            return
        }
        refresh()
    }

    private fun setEmptyView(emptyView: View) {
        // The adapter shows its empty view only while its data is empty, so the rows are cleared
        // first.
        mAdapter?.data?.clear()
        mAdapter?.notifyDataSetChanged()
        mAdapter?.setEmptyView(emptyView)
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        private const val DETAILS_ID_KEY = "detailsId"
        private const val TITLE_KEY = "title"

        /**
         * Stores the id and title under the keys that initView reads back.
         */
        fun newInstance(detailsId: Int, title: String?): ThematicCommentFragment {
            val fragment = ThematicCommentFragment()
            val bundle = Bundle()
            bundle.putInt(DETAILS_ID_KEY, detailsId)
            bundle.putString(TITLE_KEY, title)
            fragment.arguments = bundle
            return fragment
        }
    }
}
