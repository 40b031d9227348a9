/*
 * Shows one paged list of games for a classification tab and lets the user reserve, or cancel a
 * reservation for, an upcoming game from its row. On lazy init, initView reads the filter, data id
 * and package size range from the arguments bundle. request() sends them with pageNum and a page
 * size of 10 to ThreeClassificationVM, and its observer passes each result to the loaded, no-data,
 * end, error or load-more-failure handler. The adapter's load-more module and pull-to-refresh both
 * work through pageNum and isLoadMoreFail. A reserve tap stores the row in the currApp fields and
 * calls NewGameAppointmentVM, and toggleAppointment then updates that row's button, subscription
 * state and calendar entry.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentClassificationCommentBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GameClassificationAdapter
import com.torvenix.pellanix.appcenter.vm.ThreeClassificationVM
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.CalendarHelper
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import app.config.AppConfig
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView
import permissionkit.PermissionRequester

/**
 * Every constructor parameter has a default, so the class also has the no-argument constructor the
 * framework calls when it recreates the fragment; that recreated instance gets an empty
 * menuTdTitle until onCreate restores it from saved state.
 */
class ClassificationCommentFragment(private var menuTdTitle: String = "") : BaseObserverLazyFragment<FragmentClassificationCommentBinding>(), OnRefreshListener {

    /**
     * These four fields hold the row from the last reserve tap, so toggleAppointment can read them
     * when the async result comes back; a second tap before that result overwrites them.
     */
    private var currAppId: String? = null
    private var currAppName: String? = null
    private var currAppDate: String? = null
    private var currAppPosition: Int = 0

    private val newGameAppointmentVM: NewGameAppointmentVM by viewModels()
    companion object {
        const val ARG_TITLE = "title"
        const val ARG_FILTER = "filter"
        const val ARG_DATA_ID = "dataId"
        const val ARG_PACKAGE_SIZE_START = "packageSizeStart"
        const val ARG_PACKAGE_SIZE_END = "packageSizeEnd"
        const val ARG_TAB_NAME = "tabName"
        private const val STATE_MENU_TD_TITLE = "menuTdTitle"
        // The bundle becomes the arguments that initView reads under the ARG_ keys. A null bundle
        // leaves filter, dataId and tabName null and both size bounds at 0.
        fun newInstance(bundle: Bundle?,menuTitle: String): ClassificationCommentFragment {
            return ClassificationCommentFragment(menuTitle).apply {
                arguments = bundle
            }
        }

        private val CALENDAR_PERMISSIONS = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
    }
    override fun getLayoutId() : Int =   R.layout.fragment_classification_comment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is read back here because a recreated fragment is built with the default empty
        // title, not the one given to newInstance.
        savedInstanceState?.getString(STATE_MENU_TD_TITLE)?.let { menuTdTitle = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_MENU_TD_TITLE, menuTdTitle)
    }

    private var classificationVM: ThreeClassificationVM? = null

    private var title: String? = null
    private var filter: String? = null
    private var dataId: String? = null


    /**
     * Both bounds stay 0 unless arguments exist; with arguments, a missing end key gives
     * Long.MAX_VALUE instead.
     */
    private var packageSizeStart: Long? = 0
    private var packageSizeEnd: Long? = 0
    private var tabName: String? = null

    private var adapter: GameClassificationAdapter? = null
    /**
     * 0 until the first load; loadMore raises it to 1, so pages are numbered from 1.
     */
    private var pageNum = 0
    // Set after a failed load so the next load-more retries the same page
    private var isLoadMoreFail = false
    fun initView(){
        classificationVM = getFragmentViewModel(ThreeClassificationVM::class.java)

        if(arguments != null){
            title = arguments?.getString(ARG_TITLE)
            filter = arguments?.getString(ARG_FILTER)
            dataId = arguments?.getString(ARG_DATA_ID)
            tabName = arguments?.getString(ARG_TAB_NAME)
            packageSizeStart = arguments?.getLong(ARG_PACKAGE_SIZE_START,0)
            packageSizeEnd = arguments?.getLong(ARG_PACKAGE_SIZE_END,Long.MAX_VALUE)
        }
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = GameClassificationAdapter(null,menuTdTitle).apply {
            // The adapter shows tag order only for a tab whose name contains the given text and
            // whose size range is the full default of 0 to Long.MAX_VALUE; any narrower range
            // turns it off.
            if(tabName?.contains("最热") == true && packageSizeStart == 0L && packageSizeEnd==Long.MAX_VALUE){
                mShowTagOrder = true
            }
        }
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        // With the adapter library's load-more module, the next page is requested once the user
        // scrolls within 6 items of the end.
        adapter?.loadMoreModule?.preLoadNumber = 6
        adapter?.setTitle(title)

        adapter?.reserveCallBack = { appId, appName, newAppSubscription, position ->
            currAppId = appId
            currAppName = appName
            currAppDate = newAppSubscription?.subscriptionEndTime
            currAppPosition = position
            if (newAppSubscription?.state == 1) {
                // State 1 means the game is already reserved, so this path cancels;
                // toggleAppointment later reads the row's state again to tell which request
                // finished.
                val params = PublicParams.create(context)
                params["appId"] = appId
                newGameAppointmentVM.cancelAppointment(params)
                    .observe(this) { result ->
                        toggleAppointment()
                    }
            } else {
                val permission = CalendarHelper.hasCalendarPermissions(context)
                if (permission) {
                    val params = PublicParams.getParams(context)
                    params["appId"] = appId
                    params["subscriptionTypes"] = AppConfig.layoutStyle.toString()
                    newGameAppointmentVM.makeAppointment(params)
                        .observe(this) { result ->
                            toggleAppointment()
                        }
                } else {
                    // If any calendar permission is refused, no request is sent and the row keeps
                    // its current state.
                    PermissionRequester.with(this).permission(*CALENDAR_PERMISSIONS)
                        .request { _, allGranted ->
                            if (allGranted) {
                                val params = PublicParams.getParams(context)
                                params["appId"] = appId
                                params["subscriptionTypes"] = AppConfig.layoutStyle.toString()
                                newGameAppointmentVM.makeAppointment(params)
                                    .observe(this) { result ->
                                        toggleAppointment()
                                    }
                            }
                        }
                }
            }
        }
        baseBinding?.recyclerView?.adapter = adapter
        // Paging is done by the adapter's load-more module, so the refresh layout only handles
        // pull-to-refresh.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        baseBinding?.refreshLayout?.setOnRefreshListener(this)
        showLoadingView()
        // The first call raises pageNum from 0 to 1, so the result is handled as a first page.
        loadMore()

    }
    override fun lazyInit() {
        initView()
    }

    private fun loadMore() {
        // Example: page 3 fails and sets the flag, so the next loadMore sends page 3 again; on
        // success the flag is cleared and paging moves to 4.
        if (!isLoadMoreFail) {
            pageNum++
        }
        request()
    }

    fun request() {
        val params = PublicParams.getParams(context)
        // The filter is left out when it is null or empty, while dataId is always sent, as an
        // empty string when null.
        if(!TextUtils.isEmpty(filter)) params["filter"] = filter?:""
        params["dataId"] = dataId?:""
        params["pageNum"] = pageNum
        params["pageSize"]= 10
        params["packageSizeStart"]= packageSizeStart?:0L
        params["packageSizeEnd"]= packageSizeEnd?:0L
        // A null list means the request failed. On page 1 that shows the error view, or the
        // no-data view for an empty list; on later pages an empty list ends paging and a failure
        // marks a retryable load-more failure.
        classificationVM?.getAppList(params)?.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                if (pageNum == 1) {
                    if (list.size > 0) {
                        onAppListLoaded(true, list)
                    } else {
                        showNoDataView()
                    }
                } else {
                    if (list.size <= 0){
                        loadMoreAppListEnd()
                    }else{
                        onAppListLoaded(false, list)
                    }
                }
            } else {
                if (pageNum == 1) {
                    showErrorView()
                } else {
                    loadMoreAppListFail()
                }
            }
        }
    }

    override fun showNoDataView() {
        isLoadMoreFail = false
        // The flag is reset before the destroyed check, so it is cleared even when the view is not
        // touched.
        if(ActivityUtils.isDestroyed(activity)) return
        baseBinding?.refreshLayout?.finishRefresh(true)
        baseBinding?.recyclerView?.let { recyclerView ->
            val emptyView = layoutInflater.inflate(R.layout.view_default_page_no_data, recyclerView.parent as ViewGroup, false)
            setEmptyView(emptyView)
        }
    }
    private fun loadMoreAppListEnd() {
        isLoadMoreFail = false
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    private fun loadMoreAppListFail() {
        isLoadMoreFail = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }
    fun onAppListLoaded(isRefresh: Boolean, appInfoEntityList: MutableList<AppInfoEntity>?) {
        isLoadMoreFail = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        // Refresh state is finished before this return, so the spinner stops even without an
        // adapter.
        val listAdapter = adapter ?: return
        if (isRefresh) {
            listAdapter.setList(appInfoEntityList)
        } else {
            appInfoEntityList?.apply {
                listAdapter.addData(this)
            }
        }
        val size = appInfoEntityList?.size ?: 0
        // Example: a first page of 7 items ends paging at once; a first page of exactly 10 allows
        // page 2. A later page is always marked complete, even if short, and the next empty result
        // ends paging.
        if (isRefresh && size < 10) {
            listAdapter.loadMoreModule?.loadMoreEnd(true)
        } else {
            listAdapter.loadMoreModule?.loadMoreComplete()
        }
    }

    private fun setEmptyView(view: View) {
        adapter?.let { listAdapter->
            listAdapter.data.clear()
            listAdapter.notifyDataSetChanged()
            listAdapter.setEmptyView(view)
            // Load-more is turned back on here because loadMoreEnd on an earlier page may have
            // ended paging.
            listAdapter.loadMoreModule.isEnableLoadMore = true
        }
    }
    private fun showErrorView() {
        // The retry buttons below set pageNum to 1 and call request directly, so this flag does
        // not change which page they reload.
        isLoadMoreFail = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        baseBinding?.recyclerView?.let { recyclerView ->
            val emptyView: View
            // The no-network layout and the general failure layout both reload page 1 from their
            // retry button.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                emptyView = layoutInflater.inflate(R.layout.view_default_page_net_work_error, recyclerView.parent as ViewGroup, false)
                emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener {
                    showLoadingView()
                    pageNum = 1
                    request()
                }
            } else {
                emptyView = layoutInflater.inflate(R.layout.view_default_page_load_failure, recyclerView.parent as ViewGroup, false)
                emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)?.setOnClickListener {
                    showLoadingView()
                    pageNum = 1
                    request()
                }
            }
            setEmptyView(emptyView)
        }
    }

    override fun showLoadingView() {
        val emptyView = layoutInflater.inflate(R.layout.view_default_page_loading, baseBinding?.recyclerView?.parent as ViewGroup, false)
        setEmptyView(emptyView)
    }
    override fun updateProgress(obj: Any?): Int {
        adapter?.updateItemState(obj as AppInfo?)
        // Download progress goes to the adapter for the matching row, and 0 is always returned.
        return 0
    }

    private fun toggleAppointment() {
        val recyclerView = baseBinding?.recyclerView
        // The holder is null when the row is not laid out, and then neither the button nor the
        // stored subscription state changes.
        val holder = recyclerView?.findViewHolderForAdapterPosition(currAppPosition)
        val bpb = (holder as? BaseViewHolder)?.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
        if (adapter != null && bpb != null) {
            val info = AppInfo()
            val appBeanPkg = adapter?.data?.get(currAppPosition)
            if (appBeanPkg?.newAppSubscription != null) {
                // State 1 means the game was reserved, so the request just cancelled it
                if (appBeanPkg.newAppSubscription?.state == 1) {
                    info.appstatus = 5
                    bpb.updateStatus(info)
                    appBeanPkg.newAppSubscription?.state = 2
                    // The event text is built the same way as in addReminder below, so the removal
                    // targets the event that the reservation created.
                    currAppName?.let{ name ->
                        CalendarHelper
                            .removeEventIfPermitted(context, name, "$currAppName$currAppId - 30分钟后即将首发上线")
                    }

                    if(!ActivityUtils.isDestroyed(context)){
                        ToastUtils.show(context, "已取消预约")
                    }
                } else {
                    info.appstatus = 6
                    bpb.updateStatus(info)
                    appBeanPkg.newAppSubscription?.state = 1
                    // The calendar reminder is only added on API 26 and above; the state change
                    // and toast happen on every version.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CalendarHelper.addReminder(
                            context,
                            currAppName,
                            "$currAppName$currAppId - 30分钟后即将首发上线",
                            currAppDate,
                            30
                        )
                    }
                    if(!ActivityUtils.isDestroyed(context)){
                        ToastUtils.show(context, "预约成功")
                    }
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh sets page 1 directly instead of going through loadMore, so a pending
        // load-more failure cannot keep an old page number.
        pageNum = 1
        request()
    }
}
