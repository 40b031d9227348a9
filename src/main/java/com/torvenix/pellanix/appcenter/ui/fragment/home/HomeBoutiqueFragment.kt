/*
 * Runs a home feed list with pull-to-refresh and paged load-more. refresh() resets the paging
 * state and requests the first template page. loadMore() keeps asking for template pages until the
 * last loaded item has hasEndModule == 1. From then on it pages ad lists under that item's
 * dataSetId. After the first template response that follows lazyInit, a pull refresh or a retry,
 * two extra lists are fetched and inserted at fixed adapter positions. Failure flags stop the page
 * counters from advancing, so a failed page is requested again. EventBus events and download
 * callbacks scroll the list or refresh single rows.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.data.event.BoutiqueCategoryRockerEvent
import com.torvenix.pellanix.appcenter.data.event.BoutiqueCategoryTitleChangeEvent
import com.torvenix.pellanix.appcenter.data.event.HomeScrollEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeBoutiqueBinding
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.appdetails.GameAdvVM
import com.torvenix.pellanix.appcenter.vm.homepage.HomeBaseVM
import com.torvenix.pellanix.appcenter.vm.homepage.HomeBoutiqueVM
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.adv.GameBidEntity
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.CacheUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView

/**
 * Fills the hooks of HomeBaseFragment with this feed's adapter, view model, dataset id, empty
 * views and load-more states.
 */
class HomeBoutiqueFragment : HomeBaseFragment<FragmentHomeBoutiqueBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_boutique
    }

    // 是否需要加载微信小游戏
    private var isLoadWchat : Boolean =false

    private var inRetry = false
    // 首页adapter
    private var mAdapter : HomeMultipleItemRvAdapter? = null
    /**
     * Returns null until initAdapter has run.
     */
    override fun getHomeAdapter(): HomeMultipleItemRvAdapter? {
        return mAdapter
    }

    // 是否模板数据请求失败
    private var isLoadMoreTemplatesFail = false
    /**
     * A true value stops loadMoreTemplates from incrementing mPageNumTemplates, so the next
     * load-more asks for the same page again.
     */
    override fun setLoadingState(requestFailure: Boolean){
        isLoadMoreTemplatesFail = requestFailure
    }
    // 是否广告加载失败
    private var isLoadMoreAdvFail = false
    //广告页码
    private var mPageNumAdvList = 0
    //浮标的开关状态
    private var mIsFloatViewClose = false

    /**
     * Both view models stay null until initViewModel runs. Until then, every request and observer
     * call on them is skipped through the safe calls.
     */
    private var homeBoutiqueVM : HomeBoutiqueVM? = null
    // gameAdvVM 数据请求类
    private var  gameAdvVM : GameAdvVM? = null
    override fun getHomeViewModel(): HomeBaseVM? {
        return homeBoutiqueVM
    }

    /**
     * Yields null when the view model has not been created yet.
     */
    override fun fetchAppInfoLiveData(pageNum: Int, params: MutableMap<String, String>): MutableLiveData<MutableList<AppInfoEntity?>?>? {
        return homeBoutiqueVM?.fetchAppInfoList(pageNum, params)
    }

    override fun getDataSetId(): String {
        return "homeBoutiqueData"
    }

    /**
     * Reports the value kept by the adapter's scroll listener, which changes only on top/not-top
     * transitions.
     */
    override fun isLocationTop(): Boolean = isLocationTop

    override fun initViewModel() {
        homeBoutiqueVM = getFragmentViewModel(HomeBoutiqueVM::class.java)
        gameAdvVM = getFragmentViewModel(GameAdvVM::class.java)
    }

    /**
     * The flag is set before refresh() so that the first boutique response also starts the extra
     * list requests.
     */
    override fun lazyInit() {
        initView()
        isLoadWchat = true
        refresh()
    }

    /**
     * While null, every scroll distance reported below is dropped.
     */
    private var mScrollListener : BmHomeTabFragment.ScrollListener? =null
    /**
     * Estimates the scroll offset by assuming every row is as tall as the first visible one. For
     * example, first visible position 3, height 200 and top -50 give 3*200+50 = 650. It returns 0
     * when no layout manager or visible child exists, and also at the very top, where position and
     * top are both 0.
     */
    fun getScrollYDistance(): Int {
        var position = 0
        val layoutManager = baseBinding?.recyclerView?.getLayoutManager() as LinearLayoutManager?
        if (layoutManager != null) {
            position = layoutManager.findFirstVisibleItemPosition()
            val firstVisiableChildView: View? = layoutManager.findViewByPosition(position)
            if (firstVisiableChildView != null) {
                return position * firstVisiableChildView.height - firstVisiableChildView.top
            }
        }
        return 0
    }

    // 列表是否位于顶部
    private var isLocationTop: Boolean = true
    /**
     * 初始化视图
     */
    fun initView() {
        // getScrollYDistance depends on this being a LinearLayoutManager.
        baseBinding?.recyclerView?.setLayoutManager(LinearLayoutManager(getActivity()))
        // Setting isLoadWchat lets the refreshed first page fetch the extra lists again.
        baseBinding?.refreshLayout?.setOnRefreshListener {
            isLoadWchat = true
            refresh()
        }

        //初始化多功能adapter
        initAdapter()
        baseBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            var scrollState = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState
            }

            // Forwards the estimated offset on every scroll event, not only on state changes.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mScrollListener?.onScrollChanged(getScrollYDistance())
            }
        })

        //有缓存数据则直接赋值使用
        if (BmHomeTabFragment.boutiqueTemplates != null && mAdapter != null) {
            // Cached templates fill the list at once, so no loading view is shown.
            mAdapter?.setNewInstance(context?.let { HomeMultipleTypeModel.transformTemplatesDatas(it, BmHomeTabFragment.boutiqueTemplates) })
        } else {
            //初始界面显示为loading
            showLoadingView()
        }

        // Collects mini-game pages until at least 10 items are gathered or page 5 has been read,
        // then inserts them once. Example with 3 items per page: after pages 1 to 4 the total is
        // 12, which is at least 10, so page 4 triggers wechatToHomeData. The whchatIndex <= 5
        // guard ignores emissions after the last page.
        homeBoutiqueVM?.getWechatGameList()?.observe(this,{ list->
            if (whchatIndex <= 5) {
                if (list!!.isNotEmpty()) {
                    whchatDatas.addAll(list)
                }
                if (whchatDatas.size < 10 && whchatIndex != 5) {
                    whchatIndex++
                    wechataHttp()
                } else {
                    wechatToHomeData(whchatDatas)
                }
            }
        })

        // Each promotion result is inserted as soon as it arrives, with no paging.
        gameAdvVM?.gameWxDspInfo?.observe(this,{ list->
                    wechatDspToHomeData(list.toMutableList())
        })

    }
    var isFlag : Boolean = true

    /**
     * Starts at 1 and is reset to 1 by refresh().
     */
    private var mPageNumTemplates : Int = 1
    // 广告数据id
    private var mAdvListDataSetId = -1

    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        // preLoadNumber lets load-more fire while six items are still left below, before the user
        // reaches the end.
        mAdapter = HomeMultipleItemRvAdapter(200, null)
        mAdapter?.loadMoreModule?.preLoadNumber = 6
        mAdapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        mAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        baseBinding?.recyclerView?.adapter = mAdapter

        // Posts HomeScrollEvent only when the top/not-top state flips: 2 on reaching the top, 1 on
        // leaving it. This avoids an event on every scroll.
        baseBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //获取当前是否在最顶部
                val isTop: Boolean = getScrollYDistance() == 0
                if(isTop != isLocationTop){
                    isLocationTop= isTop
                    if(isLocationTop){
                        EventBus.getDefault().post(HomeScrollEvent(2))
                    }else{
                        EventBus.getDefault().post(HomeScrollEvent(1))
                    }
                }
            }
        })

    }

    /**
     * 加载更多数据，首先判断是否加载了广告数据。
     * 加载了，接下来就是无限定加载广告数据
     * 没加载，就一直加载数据
     */
    private fun loadMore() {
        // An empty list or a null last item requests nothing. The dataSetId is taken from the
        // first end-module item and kept until refresh() resets it to -1.
        val oldData = mAdapter?.data
        if (oldData != null && oldData.isNotEmpty()) {
            val lastItem = oldData.get(oldData.size - 1)
            if (lastItem != null) {
                if (1 == lastItem.hasEndModule) {
                    if (mAdvListDataSetId == -1) {
                        mAdvListDataSetId = lastItem.dataSetId
                    }
                    loadNextAdvPage(mAdvListDataSetId)
                } else {
                    loadMoreTemplates()
                }
            }
        }
    }
    /**
     * 加载模板数据
     */
    private fun loadMoreTemplates() {
        // After a failure the page is not advanced. If page 3 fails, the next load-more requests
        // page 3 again.
        if (!isLoadMoreTemplatesFail) {
            mPageNumTemplates ++
        }
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        requestBoutiqueData()
    }


    /**
     * 加载更多广告页
     */
    fun loadNextAdvPage(dataSetId: Int) {
        // mPageNumAdvList starts at 0, so the first ad request sends pageNum 1 unless the previous
        // attempt failed.
        if (!isLoadMoreAdvFail) {
            mPageNumAdvList ++
        }
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        requestAdvListData(dataSetId)
    }

    /**
     * 刷新数据
     */
    private fun refresh() {
        // Load-more is disabled so it cannot fire while the first page is loading.
        mPageNumTemplates = 1
        mPageNumAdvList = 0
        isLoadMoreTemplatesFail = false
        isLoadMoreAdvFail = false
        mAdvListDataSetId = -1
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        requestBoutiqueData()
    }

    /**
     * 加载首页精品数据
     */
    fun requestBoutiqueData() {
        // pageNum is stored in the map at call time, so the callback reports the page that was
        // requested even if the counter changes later.
        val map = PublicParams.create(getActivity())
        activity?.let { map.put("appVersion", AppChannelUtils.getVersionCode(it).toString()) }
        map.put("pageNum", mPageNumTemplates.toString())
        homeBoutiqueVM?.getHomeContent("boutique", map)?.observe(this, { entity ->
            homeDataResult(entity, map.get("pageNum").toString())
            // The flag is cleared on the first response, so later template pages do not fetch the
            // extra lists again.
            if(isLoadWchat){
                isLoadWchat = false
                if(AppConfig.isTimerRunning){
                    // The index and the accumulator are reset before a new round so that items
                    // from the previous round are not added twice.
                    whchatIndex = 1
                    whchatDatas.clear()
                    wechataHttp()
                }
                if(AppConfig.isWebViewReady){
                    wechatDspHttp()
                }
            }
        })
    }

    /**
     * 请求广告数据
     */
    fun requestAdvListData(dataSetId: Int) {
        val map = PublicParams.create(getActivity())
        map.put("pageNum", mPageNumAdvList.toString())
        map.put("pageSize", "10")
        map.put("dataSetId", dataSetId.toString())
        // A null result means the request failed. A result with an empty or null ad list ends
        // load-more.
        homeBoutiqueVM?.getAdvList(map)?.observe(this, { entity ->
            if (entity == null) {
                //显示数据加载失败界面
                setLoadMoreFailed()
            } else {
                var advList = entity.getAdvList()
                if (advList != null && advList.isNotEmpty()) {
                    //追加广告数据
                    appendAdvData(entity.getAdvList())
                } else {
                    setLoadMoreEnd()
                }
            }
        })
    }

    /**
     * 追加广告数据
     */
    fun appendAdvData(advDatas: List<BmHomeAppInfoEntity?>?) {
        // Clearing the flag lets the next loadNextAdvPage advance the page.
        isLoadMoreAdvFail = false
        if (mAdapter != null) {
            if (advDatas != null && advDatas.isNotEmpty()) {
                val advListData = HomeMultipleTypeModel.transformAdvDatas(advDatas)
                mAdapter?.addData(advListData)
                // Load-more is marked complete only when items were actually added.
                mAdapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }


    /**
     * 显示加载中布局
     */
    override fun showLoadingView() {
        // The view is inflated against the list's parent to get layout params, but it is not
        // attached there.
        val defaultPageLoading =
            layoutInflater.inflate(R.layout.view_default_page_loading, baseBinding?.recyclerView?.getParent() as ViewGroup, false)
        setEmptyView(defaultPageLoading)
    }

    override fun onResume() {
        super.onResume()
        // The scroll offset is re-sent on resume. An empty adapter reports the fixed value 500
        // right after the real offset.
        if (isVisible()) {
            mScrollListener?.onScrollChanged(getScrollYDistance())
            //没有数据时传入固定的滚动距离
            val data: MutableList<HomeMultipleTypeModel?>? = mAdapter?.data
            if (data != null && data.size == 0) {
                mScrollListener?.onScrollChanged(500)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The vow page opens only when no exam flag is cached for the current user id.
        if (requestCode == 5002 && resultCode == Activity.RESULT_OK) {
            // The key is "vow_is_exam" followed by the cached user id.
            val isExam = activity?.let {
                CacheUtils.getInstance(it).getString("vow_is_exam" + SystemUserCache.getSystemUserCache()?.id)
            }
            if (TextUtils.isEmpty(isExam)) {
                startActivity(Intent(getActivity(), BmWebViewActivity::class.java).putExtra("type", "vow"))
            }
        }
    }

    /**
     * 应用被删除时刷新对应条目
     * @param appDelete
     */
    override fun handleAppDelete(appDelete: Any?) {
        // Arguments that are not AppInfo are ignored.
        val appInfo = appDelete as? AppInfo
        if(appInfo!=null){
            mAdapter?.refreshAppInfoState(appInfo)
        }
    }

    override fun handleExcption(exption: Any?){
        val appInfo = exption as? AppInfo
        if(appInfo!=null){
            // Only apps still held in AppCache get their row refreshed.
            if (AppCache.hasApp(appInfo.getAppid())) {
                mAdapter?.refreshAppInfoState(appInfo)
            }
        }
    }


    /**
     * Always returns 0, whatever the argument.
     */
    override fun updateProgress(appInfo: Any?): Int {
        val taskApp = appInfo as? AppInfo

        if(taskApp!=null){
            if (AppCache.hasApp(taskApp.getAppid())) {
                mAdapter?.refreshDownloadingItem(taskApp)
            }
        }
        return 0
    }

    /**
     * The data is cleared and the adapter notified before the empty view is set, so the
     * placeholder replaces any rows. Load-more is then enabled again.
     */
    private fun setEmptyView(view: View) {
        mAdapter?.data?.clear();
        mAdapter?.notifyDataSetChanged()
        mAdapter?.setEmptyView(view)
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
    }
    fun setLoadMoreEnd(){
        isLoadMoreAdvFail = false
        baseBinding?.refreshLayout?.setEnableRefresh(true)
        mAdapter?.loadMoreModule?.loadMoreEnd()
    }
    /**
     * Pull refresh stays disabled until a later end, an empty view or a cache fallback enables it
     * again.
     */
    fun setLoadMoreFailed(){
        isLoadMoreAdvFail = true
        baseBinding?.refreshLayout?.setEnableRefresh(false)
        mAdapter?.loadMoreModule?.loadMoreFail()
    }
    /**
     * 返回顶部
     */
    fun scrollToTop() {
        // The flag is set before the listener runs, so its transition check sees no change for
        // this jump.
        baseBinding?.recyclerView?.let {
            it.scrollToPosition(0)
            isLocationTop = true
        }
    }
    /**
     * 没有数据时，显示无数据界面
     */
    override fun showNoDataView() {
        // The template failure flag is cleared so a later load-more advances normally.
        isLoadMoreTemplatesFail = false
        baseBinding?.refreshLayout?.setEnableRefresh(true)
        val emptyView =
            layoutInflater.inflate(R.layout.view_default_page_no_data, baseBinding?.recyclerView?.getParent() as ViewGroup, false)
        setEmptyView(emptyView)
    }

    /**
     * 数据加载失败，显示错误界面
     * @param error
     */
    override fun showErrorView(error: String?) {
        // Refresh is disabled first and is re-enabled below only when cached templates can be
        // shown.
        baseBinding?.refreshLayout?.setEnableRefresh(false)
        if (ActivityUtils.isDestroyed(getActivity())) {
            return
        }

        // Falls back to cached templates instead of an error page.
        if (BmHomeTabFragment.boutiqueTemplates != null && mAdapter != null) {
            baseBinding?.refreshLayout?.setEnableRefresh(true)
            mAdapter?.setNewInstance(context?.let { HomeMultipleTypeModel.transformTemplatesDatas(it, BmHomeTabFragment.boutiqueTemplates) })
        } else {
            val emptyView: View
            // No network shows the network-error layout without a toast. Any other failure shows
            // the message and the load-failure layout. Both retry buttons reload the page and the
            // extra lists.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                emptyView =
                    layoutInflater.inflate(R.layout.view_default_page_net_work_error, baseBinding?.recyclerView?.getParent() as ViewGroup, false)
                val mTvReTry: TextView? =
                    emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry)
                mTvReTry?.setOnClickListener(View.OnClickListener {
                    showLoadingView()
                    isLoadWchat = true
                    refresh()
                })

            } else {
                ToastUtils.show(getActivity(), error)
                emptyView =
                    layoutInflater.inflate(R.layout.view_default_page_load_failure, baseBinding?.recyclerView?.getParent() as ViewGroup, false)
                val mTvReTry: TextView? =
                    emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry)
                mTvReTry?.setOnClickListener(View.OnClickListener {
                    showLoadingView()
                    isLoadWchat = true
                    refresh()
                })

            }
            setEmptyView(emptyView)
        }
    }

    /**
     * 请求对应分类的数据
     * @param event
     */
    @Subscribe
    fun onBoutiqueCategoryRockerEvent(event: BoutiqueCategoryRockerEvent) {
        // Uses EventBus's default posting thread, unlike onEventScroll. The event is dropped when
        // the fragment has no activity.
        activity?.let { requestAnotherData(it, event.getPosition(), event.getPageNum().toString(), event.getPageSize().toString(), event.getDataId().toString()) }
    }


    /**
     * 请求对应分类的数据
     * @param event
     */
    @Subscribe
    fun onBoutiqueCategoryTitleEvent(event: BoutiqueCategoryTitleChangeEvent) {
        activity?.let { requestAnotherData(it, event.getPosition(), event.getPageNum().toString(), event.getPageSize().toString(), event.getDataId().toString()) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventScroll(event: HomeScrollEvent) {
        // Flags 1 and 2, which this fragment posts itself, are ignored here. Flag 3 scrolls to top
        // only for the tab whose index matches AppConfig.sortMode.
        if (event.getFlag() == 3) {
            if (event.getIndex() == AppConfig.sortMode) {
                scrollToTop()
            }
        }
    }

    fun startBanner(){
        // The banner is looked up in the row at position 0. If that row is not bound or has no
        // banner, the result is null and nothing happens.
        val banner = mAdapter?.getViewByPosition(0, R.id.banner) as Banner<*, *>?
        banner?.start()
    }
    fun stopBanner(){
        val banner = mAdapter?.getViewByPosition(0, R.id.banner) as Banner<*, *>?
        banner?.stop()
    }
    override fun getRefreshLayout(): SmartRefreshLayout? {

        return baseBinding?.refreshLayout
    }

    /**
     * Keeps the template page from advancing and blocks pull refresh until a later success or end.
     */
    override fun loadMoreTemplatesFail() {
        isLoadMoreTemplatesFail = true
        baseBinding?.refreshLayout?.setEnableRefresh(false)
        mAdapter?.loadMoreModule?.loadMoreFail()
    }
    override fun loadMoreTemplatesEnd() {
        isLoadMoreTemplatesFail = false
        baseBinding?.refreshLayout?.setEnableRefresh(true)
        mAdapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * 声明 微信开始索引
     */
    private var whchatIndex: Int = 1
    /**
     * 声明 微信返回的数据
     */
    private val whchatDatas: MutableList<AppInfoEntity> = mutableListOf()

    /**
     * 如果微信数据 大于0
     * @param whchatDatas
     */
    fun wechatToHomeData(whchatDatas: MutableList<AppInfoEntity>) {
        // The block is inserted at index AppConfig.maxTabs only when the adapter already holds at
        // least that many items. Otherwise it is dropped and not retried. The parameter shadows
        // the whchatDatas field.
        if (whchatDatas.isNotEmpty()) {
            mAdapter?.let {
                if(mAdapter?.data!!.size >=AppConfig.maxTabs){
                    val model: HomeMultipleTypeModel = HomeMultipleTypeModel.transFormWechatMiniGameDatas(whchatDatas)
                    mAdapter?.addData(AppConfig.maxTabs, model)
                }
            }
        }
    }
    /**
     * 请求微信小游戏数据
     */
    fun wechataHttp() {
        // Results arrive through the getWechatGameList observer registered in initView.
        homeBoutiqueVM?.requestWechatGames(whchatIndex)
    }

    /**
     * 请求微信第三方推广数据
     */
    fun wechatDspHttp() {
       // Results arrive through the gameWxDspInfo observer registered in initView.
       gameAdvVM?.loadAdvGameInfo()
    }

    /**
     * 把微信第三方推广的数据插入到指定位置
     */
    fun wechatDspToHomeData(list:MutableList<GameBidEntity>) {
        // Uses the same rule as wechatToHomeData, but inserts at AppConfig.maxPages when the
        // adapter has at least that many items.
        if (list.isNotEmpty()) {
            if(mAdapter!=null && mAdapter?.data!=null){
                if(mAdapter!!.data.size>=AppConfig.maxPages){
                    val model: HomeMultipleTypeModel = HomeMultipleTypeModel.transFormWechatDspGameDatas(list)
                    mAdapter?.addData(AppConfig.maxPages, model)
                }
            }
        }
    }

}
