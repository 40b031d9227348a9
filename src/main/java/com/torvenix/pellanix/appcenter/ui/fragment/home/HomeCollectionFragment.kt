/*
 * Shows the home collection tab as a paged RecyclerView of template modules, with pull-to-refresh
 * and load-more. refresh resets both page counters and calls requestCollectionData, which observes
 * HomeCollectionVM.getHomeContent and passes each result, with the page it asked for, to the
 * inherited homeDataResult. Template paging and topic paging each keep their own page number and
 * failure flag. After a failure, the next load-more asks for the same page again instead of the
 * next one. Scroll offsets go out as HomeScrollEvent posts and ScrollListener callbacks, and
 * EventBus category events are forwarded to requestAnotherData.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.data.event.CollectionCategoryRockerEvent
import com.torvenix.pellanix.appcenter.data.event.CollectionCategoryTitleChangeEvent
import com.torvenix.pellanix.appcenter.data.event.HomeScrollEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeCollectionBinding
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.homepage.HomeBaseVM
import com.torvenix.pellanix.appcenter.vm.homepage.HomeCollectionVM
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView

import constants.HomeTabIndex

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 精选Fragment
 */
class HomeCollectionFragment: HomeBaseFragment<FragmentHomeCollectionBinding>() {

    /**
     * Created in initAdapter, so it is null until initView runs, and every earlier use through ?.
     * does nothing.
     */
    var mAdapter: HomeMultipleItemRvAdapter? = null
    /**
     * Starts at 1 and refresh resets it to 1. loadMoreTemplates raises it before each further
     * request unless the last template page failed, so after a failed page 3 the next load-more
     * asks for page 3 again.
     */
    var mPageNumTemplates = 1 //模块列表PageNum 也只记录模块列表分页的页码
    /**
     * Starts at 0, so the first successful loadMoreTopics raises it to 1 before requesting.
     */
    private var mPageNumTopicList = 0 //只记录专题列表分页的页码
    /**
     * Set true by loadMoreTemplatesFail and setLoadingState(true). While it is true,
     * loadMoreTemplates keeps the same page number.
     */
    private var isLoadMoreTemplatesFail = false //上拉加载子模块接口用于记录  加载失败的fragment
    /**
     * Set by finishLoadMoreFail and cleared by finishLoadMoreEnd, addTopicTemplates and refresh.
     * While it is true, loadMoreTopics keeps the same page number.
     */
    private var isLoadMoreTopicFail = false //上拉加载子模块接口用于记录  加载失败的fragment
    private val mTopicListDataSetId = 123 //主题列表dataSetId
    /**
     * Holds the last known top state so that HomeScrollEvent is posted only on a change.
     * isLocationTop() also returns it.
     */
    private var isLocationTop = true
    var mScrollListener: BmHomeTabFragment.ScrollListener? = null

    var homeCollectionVM: HomeCollectionVM? = null

    private fun initAdapter() {
        mAdapter = HomeMultipleItemRvAdapter(300, null)
        mAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        // Load-more from the adapter always pages the template list. Topic paging happens only
        // when loadMoreTopics is called from outside.
        mAdapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        baseBinding?.recyclerView?.adapter = mAdapter
        baseBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The top state is taken from the computed offset of the current layout, not from
                // the sign of dy.
                val mLocationTop = scrollYDistance == 0
                // Events are posted only on transitions, so five scrolls down from the top post
                // flag 1 once.
                if (mLocationTop != isLocationTop) {
                    isLocationTop = mLocationTop
                    // 2: 回到顶部  1: 离开顶部
                    if (isLocationTop) {
                        EventBus.getDefault().post(HomeScrollEvent(2))
                    } else {
                        EventBus.getDefault().post(HomeScrollEvent(1))
                    }
                }
            }
        })

    }

    private fun loadMore() {
        loadMoreTemplates()
    }

    private fun loadMoreTemplates() {
        if (!isLoadMoreTemplatesFail) {
            mPageNumTemplates++
        }
        // Turns load-more back on, because refresh switches it off.
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        requestCollectionData()
    }

    override fun getHomeAdapter(): HomeMultipleItemRvAdapter? {
        return mAdapter
    }

    override fun fetchAppInfoLiveData(position: Int, params: MutableMap<String, String>): MutableLiveData<MutableList<AppInfoEntity?>?>? {
        // Returns the view model's LiveData unchanged. The result is null until initViewModel has
        // created homeCollectionVM.
        val appInfoEntityListLiveData = homeCollectionVM?.getAppInfoList(position,params)
        return appInfoEntityListLiveData
    }

    override fun handleExcption(data: Any?) {
        // A null value or a non-AppInfo value is ignored.
        val appInfo = data as? AppInfo
        // Only apps present in AppCache get their row refreshed.
        if (appInfo != null && AppCache.hasApp(appInfo.appid)) {
            mAdapter?.refreshAppInfoState(appInfo)
        }
    }

    //APP卸载之后会走该方法
    override fun handleAppDelete(data: Any?) {
        // Unlike handleExcption, this method does not check AppCache, so any AppInfo reaches
        // refreshDownloadingItem.
        val appInfo = data as? AppInfo
        if (appInfo != null) {
            mAdapter?.refreshDownloadingItem(appInfo)
        }
    }

    /**
     * 追加专题模板数据
     */
    fun addTopicTemplates(datas: MutableList<BmHomeNewTemplates?>?) {
        // Cleared before the null checks, so even an empty delivery, or one ignored because there
        // is no adapter, lets the next loadMoreTopics advance the page.
        isLoadMoreTopicFail = false
        if (mAdapter == null) {
            return
        }
        if (datas == null || datas.isEmpty()) {
            return
        }
        // Topic templates go through transformSpecialTopicDatas and are appended to the list, not
        // swapped in the way transformTemplatesDatas results are.
        val multipleDatas = HomeMultipleTypeModel.transformSpecialTopicDatas(datas)
        mAdapter?.addData(multipleDatas)
        mAdapter?.loadMoreModule?.loadMoreComplete()
    }

    private fun refresh() {
        // Restarts from template page 1 and topic page 0. Load-more stays off until
        // loadMoreTemplates, loadMoreTopics or setEmptyView turns it on again.
        mPageNumTemplates = 1
        mPageNumTopicList = 0
        isLoadMoreTemplatesFail = false
        isLoadMoreTopicFail = false
        mAdapter?.let { adapter ->
            adapter.loadMoreModule?.isEnableLoadMore = false
        }
        requestCollectionData()
    }

    private fun scrollToTop() {
        baseBinding?.recyclerView?.let {
            it.scrollToPosition(0)
            // Marks the list as at the top right away, so the following onScrolled with offset 0
            // posts no extra flag 2 event.
            isLocationTop = true
        }
    }

    private fun setEmptyView(view: View) {
        mAdapter?.let {
            // Clears the rows so that the loading, error or no-data view replaces the list, then
            // turns load-more back on.
            it.data.clear()
            it.notifyDataSetChanged()
            it.setEmptyView(view)
            it.loadMoreModule?.isEnableLoadMore = true
        }
    }


    val scrollYDistance: Int
        get() {
            // Returns 0 when there is no layout manager, or when the first visible row has no
            // view, for example in an empty list.
            val layoutManager = baseBinding?.recyclerView?.layoutManager as LinearLayoutManager? ?: return 0
            val position = layoutManager.findFirstVisibleItemPosition() // 获取第一个可见列表的item位置
            val itemView = layoutManager.findViewByPosition(position) ?: return 0
            val itemHeight = itemView.height
            // Assumes every row is as tall as the first visible one. For example, position 4 with
            // a height of 200 and a top of -50 gives 4*200+50 = 850.
            return position * itemHeight - itemView.top
        }

    override fun showLoadingView() {
        // Inflated with the RecyclerView's parent only to get layout params; it is not attached
        // here, and setEmptyView shows it.
        val loadingView = layoutInflater.inflate(R.layout.view_default_page_loading, baseBinding?.recyclerView?.parent as ViewGroup, false)
        setEmptyView(loadingView)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_collection
    }

    /**
     * 上拉加载更多专题
     */
    fun loadMoreTopics(dataSetId: Int) {
        // Uses the same retry rule as loadMoreTemplates, but with the topic counter and flag.
        if (!isLoadMoreTopicFail) {
            mPageNumTopicList++
        }
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        requestTopicData(dataSetId)
    }

    fun finishLoadMoreEnd() {
        isLoadMoreTopicFail = false
        // Finishes the refresh as a success and tells the adapter there are no more pages.
        baseBinding?.refreshLayout?.finishRefresh(true)
        mAdapter?.loadMoreModule?.loadMoreEnd()
    }

    fun finishLoadMoreFail() {
        isLoadMoreTopicFail = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        mAdapter?.loadMoreModule?.loadMoreFail()
    }

    private fun requestTopicData(dataSetId: Int) {
        val params = PublicParams.create(activity)
        activity?.run {
            params["appVersion"] = AppChannelUtils.getVersionName(this).toString()
        }
        params["pageNum"] = mPageNumTopicList.toString()
        // Topic pages are always requested 10 items at a time.
        params["pageSize"] = "10"
        params["dataSetId"] = dataSetId.toString()
        homeCollectionVM?.getTopicData(params)?.observe(this, Observer {homeCollectionBean:DataHomeContentBean? ->
            if (homeCollectionBean == null) {
                // A null response counts as a failure, so the same topic page is requested next
                // time.
                finishLoadMoreFail()
                return@Observer
            }

            // Only the first template is checked. If it is missing or its data is empty, the topic
            // list is treated as finished; otherwise all the templates are appended.
            if (homeCollectionBean.templates.isNullOrEmpty()
                || homeCollectionBean.templates!![0] == null
                || homeCollectionBean.templates!![0]!!.data == null
                || homeCollectionBean.templates!![0]!!.data!!.isEmpty()) {
                finishLoadMoreEnd()
                return@Observer
            }

            homeCollectionBean.templates?.let { addTopicTemplates(it) }

        })
    }

    fun requestCollectionData() {
        val params = PublicParams.create(activity)
        activity?.let { params["appVersion"] = AppChannelUtils.getVersionName(it).toString() }
        // pageNum is fixed in params when the request is sent, so the handler gets the page it
        // asked for even if the counter changes before the response arrives.
        params["pageNum"] = mPageNumTemplates.toString()
        homeCollectionVM?.getHomeContent("discoveryPage", params)?.observe(this, Observer{ homeCollectionBean:DataHomeContentBean? ->
            homeDataResult(homeCollectionBean, params["pageNum"].toString())
        })
    }

    fun setScrollListener(mScrollListener: BmHomeTabFragment.ScrollListener?) {
        this.mScrollListener = mScrollListener
    }

    override fun getDataSetId(): String {
        return "homeCollectionData"
    }

    override fun getHomeViewModel(): HomeBaseVM? {
        return homeCollectionVM
    }

    override fun isLocationTop(): Boolean {
        return isLocationTop
    }

    override fun initViewModel() {
        homeCollectionVM = getFragmentViewModel(HomeCollectionVM::class.java)
    }

    override fun setLoadingState(state: Boolean) {
        // Passing true makes the next loadMoreTemplates request the same page again.
        isLoadMoreTemplatesFail = state
    }

    override fun lazyInit() {
        // initView must run first, because it creates mAdapter and the listeners that refresh and
        // the responses rely on.
        initView()
        refresh()
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return baseBinding?.refreshLayout;
    }

    fun initView() {

        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        baseBinding?.refreshLayout?.setOnRefreshListener { refresh() }

        initAdapter()

        baseBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mScrollListener != null) {
                    // Reports the offset on every scroll, unlike the listener in initAdapter,
                    // which posts only on top-state transitions.
                    mScrollListener!!.onScrollChanged(scrollYDistance)
                }
            }
        })

        // Templates cached in BmHomeTabFragment are shown at once; otherwise the loading view
        // stays until data arrives.
        if (BmHomeTabFragment.collectionTemplates != null && mAdapter != null) {
            val datas = context?.let { HomeMultipleTypeModel.transformTemplatesDatas(it, BmHomeTabFragment.collectionTemplates) }
            mAdapter?.setNewInstance(datas)
        } else {
            showLoadingView()
        }

    }

    override fun showErrorView(msg: String?) {
        baseBinding?.refreshLayout?.finishRefresh(false)
        // The refresh is finished as a failure before the destroyed check, so the spinner stops
        // even when the activity is gone.
        if (ActivityUtils.isDestroyed(activity)) return

        // When cached templates exist, they are shown instead of an error page.
        if (BmHomeTabFragment.collectionTemplates != null && mAdapter != null) {
            mAdapter?.setNewInstance(context?.let { HomeMultipleTypeModel.transformTemplatesDatas(it, BmHomeTabFragment.collectionTemplates) })
            return
        }

        val errorView: View
        // With no network, the network-error page is shown without a toast; otherwise msg is
        // toasted and the load-failure page is shown. Both retry buttons show the loading view and
        // then call refresh.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            errorView = layoutInflater.inflate(R.layout.view_default_page_net_work_error, baseBinding?.recyclerView?.parent as ViewGroup, false)
            val tvNetWorkErrorReTry = errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            tvNetWorkErrorReTry?.setOnClickListener {
                showLoadingView()
                refresh ();
            }

        } else {
            ToastUtils.show(activity, msg)
            errorView = layoutInflater.inflate(R.layout.view_default_page_load_failure, baseBinding?.recyclerView?.parent as ViewGroup, false)
            val tvLoadFailureReTry = errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            tvLoadFailureReTry?.setOnClickListener {
                showLoadingView()
                refresh ();
            }

        }
        setEmptyView(errorView)
    }

    override fun showNoDataView() {
        // Clears the template failure flag and finishes the refresh as a success before showing
        // the no-data page.
        isLoadMoreTemplatesFail = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        val errorView = layoutInflater.inflate(R.layout.view_default_page_no_data, baseBinding?.recyclerView?.parent as ViewGroup, false)
        setEmptyView(errorView)
    }

    override fun updateProgress(data: Any?): Int {
        val appInfo = data as? AppInfo
        if (appInfo != null && AppCache.hasApp(appInfo.appid)) {
            // 更新进度
            mAdapter?.refreshDownloadingItem(appInfo)
        }
        // Always returns 0, whatever the input.
        return 0
    }

    override fun loadMoreTemplatesEnd() {
        // Does for template paging what finishLoadMoreEnd does for topic paging.
        isLoadMoreTemplatesFail = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        mAdapter?.loadMoreModule?.loadMoreEnd()
    }

    override fun loadMoreTemplatesFail() {
        isLoadMoreTemplatesFail = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        mAdapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * With no thread mode given, this runs on the posting thread. The event fields are converted
     * to strings and passed to requestAnotherData, and nothing happens without an activity.
     */
    @Subscribe
    fun onCollectionCategoryTitleEvent(event: CollectionCategoryTitleChangeEvent) {
        activity?.let { requestAnotherData(it, event.position, event.pageNum.toString(), event.pageSize.toString(), event.dataId.toString()) }
    }

    @Subscribe
    fun onCollectionCategoryRockerEvent(event: CollectionCategoryRockerEvent) {
        activity?.let { requestAnotherData(it, event.position, event.pageNum.toString(), event.pageSize.toString(), event.dataId.toString()) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventScroll(event: HomeScrollEvent) {
        // 3: 当前页回到顶部
        if (event.flag == 3 && event.index == HomeTabIndex.COLLECTION) {
            scrollToTop()
        }
    }

    override fun onResume() {
        super.onResume()

        // While the fragment is visible, the current offset is reported first. If the adapter has
        // no rows, 500 is reported after it, so the listener ends up with 500.
        if (isVisible) {
            if (mScrollListener != null) {
                mScrollListener!!.onScrollChanged(scrollYDistance)
            }
            if (mAdapter?.data?.size == 0) {
                if (mScrollListener != null) {
                    mScrollListener!!.onScrollChanged(500)
                }
            }
        }

    }

}
