/*
 * Shows a server-opening list for one type as a date-tabbed, paged RecyclerView, with a calendar
 * reminder button on each row. After lazyInit builds the adapter, loadDateTabs fetches the dates,
 * and addDateTabs turns them into tabs and selects the first. Each tab selection or
 * pull-to-refresh calls refresh, which resets to page 1 and goes through requestData; scrolling to
 * the end calls loadMore for the next page. requestData routes each reply to setListData,
 * loadMoreEnd, loadMoreFail, showNoDataView or showErrorView, which share the page number, the
 * failure flag and the selected date. Tapping a row's reminder button checks calendar permission
 * and then runs toggleReminder on that row.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.openService

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTimeEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentOpenServiceListBinding
import com.torvenix.pellanix.appcenter.ui.adapter.openservice.OpenServiceAdapter
import com.torvenix.pellanix.appcenter.vm.openservice.OpenServiceListVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.CalendarHelper
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView
import permissionkit.PermissionListener
import permissionkit.PermissionRequester

/**
 * @Description 开服列表
 */
class OpenServiceListFragment
    : LazyVmFragment<FragmentOpenServiceListBinding>() {

    /**
     * 页码
     */
    private var mPageNum = 1
    /**
     * 当前游戏position
     */
    private var mCurrAppPosition = 0
    /**
     * 开服类型
     */
    private var mOpenServiceType = 2

    /**
     * 日期索引
     */
    private var mOpenServiceDateIndex = 0

    /**
     * 日期
     */
    private var mOpenServiceDate :String? = null

    /**
     * 是否加载失败
     */
    private var isLoadMoreFail = false
    // Obtained in initViewModel; every list and date request goes through it, so while it is null
    // no request is made.
    private var openServiceListVM: OpenServiceListVM? = null
    // Created in initView; holds the rows and their load-more footer, and its data list is what
    // the reminder code indexes with mCurrAppPosition.
    private var mAdapter: OpenServiceAdapter? = null


    companion object FragmentFactory {
        /**
         * Rows requested per page; a first page shorter than this ends paging at once.
         */
        const val PAGE_SIZE = 10
        /**
         * Stores the type under the key that initView reads back; if the arguments are missing,
         * initView falls back to type 1.
         */
        fun newInstance(openServiceType :Int): OpenServiceListFragment {
            val fragment = OpenServiceListFragment()
            val bundle = Bundle()
            bundle.putInt("open_service_type",openServiceType)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Advances the page only after a success, so a failed page is requested again: if page 2
    // fails, the next loadMore asks for page 2, not 3.
    private fun loadMore() {
        if (!isLoadMoreFail) {
            mPageNum++
        }
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        requestData()
    }

    private fun refresh() {
        mPageNum = 1
        // Load-more is switched off while page 1 reloads so the footer cannot start a second
        // request; loadMore and setEmptyView switch it back on.
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        requestData()
    }

    private fun requestData(){
        val map = PublicParams.getPublicParams(context)
        map["type"] = mOpenServiceType
        // Until a date tab is chosen the date goes out as an empty string.
        map["date"] = mOpenServiceDate?: ""
        map["pageNum"] = mPageNum.toString()
        map["pageSize"] = PAGE_SIZE.toString()
        // Each call observes a new LiveData tied to this fragment's lifecycle. The page checks
        // below read the page from this map, so a reply is handled as the page it asked for even
        // if mPageNum has changed since.
        openServiceListVM?.getOpenServiceList(map)?.observe(this, Observer<MutableList<AppInfoEntity?>?> { openServiceList ->
            if (openServiceList == null) {
                // A null list means the request failed: on page 1 the whole list is replaced by
                // the error view, and on later pages only the footer shows the failure.
                if (TextUtils.equals("1", "${map["pageNum"]}")) {
                    showErrorView()
                } else {
                    loadMoreFail()
                }
            } else {
                // An empty first page shows the no-data view, while an empty later page only marks
                // the end of paging.
                if (TextUtils.equals("1", "${map["pageNum"]}")) {
                    if (openServiceList.size > 0) {
                        setListData(true, openServiceList)
                    } else {
                        showNoDataView()
                    }
                } else {
                    if (openServiceList.size > 0) {
                        setListData(false, openServiceList)
                    } else {
                        loadMoreEnd()
                    }
                }
            }
        })
    }

    // Clears the rows before setting the placeholder so the adapter shows the placeholder and not
    // stale rows, then re-enables load-more.
    private fun setEmptyView(view: View) {
        mAdapter?.data?.clear()
        mAdapter?.notifyDataSetChanged()
        mAdapter?.setEmptyView(view)
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_open_service_list
    }

    fun initView() {
        // Type 1 is used when no type was passed.
        mOpenServiceType = arguments?.getInt("open_service_type", 1)?:1
        // Type 1 gets the history title and every other type the upcoming one.
        val title = if (mOpenServiceType == 1)"历史开服" else "即将开服"
        mAdapter = OpenServiceAdapter(null,title)
        // Only the reminder button is registered, so it is the only child view that reaches the
        // click listener below.
        mAdapter?.addChildClickViewIds(R.id.tv_reminder)
        mAdapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        mAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        mAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                //提醒
                R.id.tv_reminder -> {
                    // Saved because toggleReminder reads the row from this field, including after
                    // the asynchronous permission prompt returns.
                    mCurrAppPosition = position
                    val appInfoEntity = mAdapter?.data?.get(position)
                    // Rows with status 1 get no reminder action.
                    if (appInfoEntity != null && appInfoEntity.openServiceStatus != 1) {
                        val hasPermission =
                            CalendarHelper.hasCalendarPermissions(context)
                        if (hasPermission) {
                            toggleReminder()
                        } else {
                            PermissionRequester
                                .with(this)
                                .permission(*CalendarHelper.getPermissions())
                                .request(object : PermissionListener {
                                    override fun onResult(permissions: List<String>, isAll: Boolean) {
                                        // Runs on any grant result, whether or not every requested
                                        // permission was granted.
                                        toggleReminder()
                                    }
                                    override fun onDenied(permissions: List<String>, isAll: Boolean) {
                                        if (!ActivityUtils.isDestroyed(context)){
                                            context?.run {
                                                BmDialogs.showTwoButtonDialog(this,
                                                    getString(R.string.permission_refusal_reminder),
                                                    getString(R.string.game_open_service_permissions_tips),
                                                    getString(R.string.cancel_authorization),
                                                    getString(R.string.go_to_authorize),
                                                    object : BmCommonDialog.ViewClickListener {
                                                        override fun onViewClick(
                                                            bmCommonDialog: BmCommonDialog?,
                                                            viewId: Int
                                                        ) {
                                                            when (viewId) {
                                                                // View id 3 from the dialog opens this package's
                                                                // system app-details settings page, where calendar
                                                                // access can be granted.
                                                                3 -> {
                                                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                                                    intent.data = Uri.parse("package:" + context?.packageName)
                                                                    this@OpenServiceListFragment.startActivity(intent)
                                                                }
                                                            }
                                                        }
                                                    }).show()
                                            }
                                        }

                                    }
                            })
                        }
                    }
                }
                else->{}
            }
        }
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.recyclerView?.adapter = mAdapter
        // Pull-to-refresh reloads from page 1 for the currently selected date.
        baseBinding?.refreshLayout?.setOnRefreshListener {
            refresh()
        }

    }

    override fun initViewModel() {
        openServiceListVM = getFragmentViewModel(OpenServiceListVM::class.java)
    }

    // initView must run first: it sets the type that loadDateTabs sends and creates the adapter
    // that the first refresh from addDateTabs fills.
    override fun lazyInit() {
        initView()
        loadDateTabs()
    }

    /**
     * 加载日期tab
     */
    fun loadDateTabs() {
        val map = PublicParams.getPublicParams(context)
        map["type"] = mOpenServiceType
        // The list is loaded only after the dates arrive; a failed or empty date reply shows the
        // no-data view, and no list request is made.
        openServiceListVM?.getOpenServiceDate(map)?.observe(this, Observer<MutableList<OpenServiceTimeEntity?>?> { openServiceTimeEntityList ->
            if (openServiceTimeEntityList == null) {
                showNoDataView()
            } else {
                if (openServiceTimeEntityList.size > 0) {
                    addDateTabs(openServiceTimeEntityList)
                } else {
                    showNoDataView()
                }
            }
        })
    }


    // Flips the reminder of the row at mCurrAppPosition between set and not set, updating the
    // entity, the button and the device calendar together.
    fun toggleReminder() {
        val tvReminder :TextView?  = (baseBinding?.recyclerView?.findViewHolderForAdapterPosition(mCurrAppPosition) as BaseViewHolder?)?.getViewOrNull<TextView>(R.id.tv_reminder)
        // If the row is scrolled off screen, its view holder is gone and the tap does nothing.
        if (mAdapter == null || tvReminder == null) return
        val appInfoEntity = mAdapter?.data?.get(mCurrAppPosition)
        if (appInfoEntity == null || appInfoEntity.openServiceStatus == 1) return
        // A missing app or missing server data becomes an empty string.
        val gameName = if (appInfoEntity.app != null) appInfoEntity.app?.name else ""
        val openServiceTime = if (appInfoEntity.kaifu != null) appInfoEntity.kaifu?.startTime else ""
        // The same title builder serves both adding and deleting, so a delete can match the events
        // that were added.
        val getCalendarTitle = CalendarHelper.buildServerOpenTitle(appInfoEntity)
        // Status 3 means a reminder is set, so this branch removes it and sets 2; any other status
        // except 1 adds one and sets 3 on API 26 and above, and changes nothing below it. The row's
        // status and button change before the calendar write.
        val isAdd = appInfoEntity.openServiceStatus == 3
        if (isAdd) {
            appInfoEntity.openServiceStatus = 2
            tvReminder.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
            tvReminder.text = getString(R.string.add_reminder)
            // Analytics fire only while the context is still alive and the game has a name.
            val isLogin = ActivityUtils.isDestroyed(
                context
            )
            if (!isLogin && !TextUtils.isEmpty(gameName)) {
                context?.run { TrackUtils.onEvent(
                    this,
                    "开服表-删除提醒",
                    getCalendarTitle
                ) }
            }
            if (gameName != null) {
                // Removes calendar events that match both the game name and the built title.
                CalendarHelper.deleteMatchingEvents(context, gameName, getCalendarTitle)
            }
            if (!ActivityUtils.isDestroyed(
                    context
                )
            ) {
                ToastUtils.show(context, "已取消提醒")
            }
        } else {
            // Below API 26 adding is skipped entirely, and the row keeps its status and button.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
            appInfoEntity.openServiceStatus = 3
            tvReminder.text = getString(R.string.cancel_reminder)
            tvReminder.setBackgroundResource(R.drawable.bm_shape_bg_c4c4c4_r14)
            val isLogin = ActivityUtils.isDestroyed(
                context
            )
            if (!isLogin && !TextUtils.isEmpty(gameName)) {
                context?.run { TrackUtils.onEvent(
                    this,
                    "开服表-添加提醒",
                    getCalendarTitle
                ) }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The final 5 matches the toast below, which promises a reminder five minutes
                // before opening.
                CalendarHelper.addReminder(
                    context,
                    gameName,
                    getCalendarTitle,
                    openServiceTime,
                    5
                )
            }
            if (!ActivityUtils.isDestroyed(context)) {
                ToastUtils.show(
                    context,
                    "添加成功，开服前5分钟会收到提醒"
                )
            }
        }
    }


    /**
     * 加载-加载更多成功
     *
     */
    fun setListData(isRefresh: Boolean, data: MutableList<AppInfoEntity?>) {
        // A success clears the failure flag so the next loadMore advances the page.
        isLoadMoreFail = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        if (mAdapter == null) {
            return
        }
        if (isRefresh) {
            // A refresh replaces all rows, while a later page is appended.
            mAdapter?.setNewInstance(data)
        } else {
            if (data.size > 0){
                mAdapter?.addData(data)
            }
        }
        val size = data.size
        // Only a short first page ends paging: 7 rows on page 1 calls loadMoreEnd, while 10 rows
        // calls loadMoreComplete. Later pages of any non-zero size complete normally, and an empty
        // later page reaches loadMoreEnd through requestData.
        if (isRefresh && size < PAGE_SIZE) {
            mAdapter?.loadMoreModule?.loadMoreEnd(isRefresh)
        } else {
            mAdapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * 加载-加载更多失败
     *
     */
    override fun loadMoreFail() {
        // Setting the flag keeps mPageNum unchanged on the next loadMore, so the same page is
        // retried.
        isLoadMoreFail = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        mAdapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * 加载-没有更多了
     */
    override fun loadMoreEnd() {
        isLoadMoreFail = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        mAdapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * 加载-初始化加载布局
     */
    override fun showLoadingView() {
        baseBinding?.recyclerView?.apply {
            // Inflated against the RecyclerView's parent only for layout params, without
            // attaching; setEmptyView then clears the rows so the loading layout shows.
            val emptyView = layoutInflater.inflate(R.layout.view_default_page_loading, this.parent as ViewGroup, false)
            setEmptyView(emptyView)
        }
    }

    /**
     * 加载-没有任何应用
     */
    override fun showNoDataView() {
        isLoadMoreFail = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        // Nothing is inflated once the activity is gone, but the refresh spinner and flag are
        // still settled first.
        if (ActivityUtils.isDestroyed(activity)) {
            return
        }
        baseBinding?.recyclerView?.apply {
            val emptyView = LayoutInflater.from(activity).inflate(R.layout.view_default_page_no_data, this.parent as ViewGroup, false)
            setEmptyView(emptyView)
        }
    }

    /**
     * 加载-加载错误
     */
    fun showErrorView() {
        baseBinding?.refreshLayout?.finishRefresh(false)
        if (ActivityUtils.isDestroyed(activity)) {
            return
        }
        baseBinding?.recyclerView?.apply {
            // No network picks the network-error layout; any other failure picks the generic
            // load-failure layout.
            val emptyView = if (!BmNetWorkUtils.isNetworkAvailable()){
                LayoutInflater.from(activity).inflate(R.layout.view_default_page_net_work_error, this.parent as ViewGroup, false)
            }else{
                LayoutInflater.from(activity).inflate(R.layout.view_default_page_load_failure, this.parent as ViewGroup, false)
            }
            setEmptyView(emptyView)
            // Both error layouts are expected to contain this retry button; retry shows the
            // loading view and restarts from page 1.
            emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
                showLoadingView()
                refresh()
            }
        }
    }




    /**
     * 添加日期tab
     */
    fun addDateTabs(timeEntities: List<OpenServiceTimeEntity?>?) {
        // Skips building tabs once the context is destroyed.
        if (ActivityUtils.isDestroyed(context)) {
            return
        }
        if (timeEntities == null || timeEntities.isEmpty()) {
            showNoDataView()
            return
        }
        // Spacing falls back to 0 px when there is no context.
        val dp8 = context?.run { DensityUtils.dp2px(this, 8f) }?:0
        val dp4 = context?.run { DensityUtils.dp2px(this, 4f) }?:0
        for (i in timeEntities.indices) {
            // Null entries are skipped, so a tab's child index can differ from its list index: for
            // [a, null, b], b becomes child 1. Selection therefore works with child indexes.
            if (timeEntities[i] == null) {
                continue
            }
            val textView = TextView(context)
            val layoutParams =  LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.rightMargin = dp8
            textView.layoutParams = layoutParams
            textView.setPadding(dp8, dp4, dp8, dp4)
            textView.textSize = 12f
            context?.run {
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_909090))
                textView.background = ContextCompat.getDrawable(this,R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
            }
            textView.text = timeEntities[i]?.openServiceDate
            // Clicking un-highlights the tab at the stored index, highlights this one, saves its
            // text as the selected date, then reloads page 1.
            textView.setOnClickListener {
                //未选中背景
                (baseBinding?.dateTabContainer?.getChildAt(mOpenServiceDateIndex) as TextView).apply {
                    this@OpenServiceListFragment.context?.let { ctx ->
                        setTextColor(ContextCompat.getColor(ctx, R.color.color_909090))
                        background = ContextCompat.getDrawable(ctx,R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
                    }
                }
                //选中背景
                (it as TextView).apply {
                    mOpenServiceDateIndex = baseBinding?.dateTabContainer?.indexOfChild(this)?:0
                    // The date sent to the server is the tab's displayed text, which is the
                    // entry's openServiceDate.
                    mOpenServiceDate = text.toString()
                    this@OpenServiceListFragment.context?.let { ctx ->
                        setTextColor(ContextCompat.getColor(ctx, R.color.main_color))
                        background = ContextCompat.getDrawable(ctx,R.drawable.bm_shape_bg_stroke_theme_r13)
                    }
                }
                showLoadingView()
                refresh()
            }
            baseBinding?.dateTabContainer?.addView(textView)
        }
        baseBinding?.dateTabContainer?.apply {
            // The first tab is selected and loaded without a click; if every entry was null, no
            // tab exists and no list request starts.
            if (childCount > 0) {
                (getChildAt(0) as TextView).apply {
                    this@OpenServiceListFragment.context?.let { ctx ->
                        setTextColor(ContextCompat.getColor(ctx, R.color.main_color))
                    }
                    this@OpenServiceListFragment.context?.let { ctx ->
                        background = ContextCompat.getDrawable(ctx,R.drawable.bm_shape_bg_stroke_theme_r13)
                    }
                }
                mOpenServiceDateIndex = 0
                mOpenServiceDate = (getChildAt(0) as TextView).text.toString()
                showLoadingView()
                refresh()
            }
        }
    }

}
