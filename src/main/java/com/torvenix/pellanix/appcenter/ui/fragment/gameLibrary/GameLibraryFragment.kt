/*
 * Shows a paged, pull-to-refreshable list of game-library templates, with a search box, a download
 * button and a message badge above it. lazyInit wires the views and list, then refresh() requests
 * page 1 through HomeNewTourVM. The homeNewTourData observer decides from mPageNumTemplates
 * whether to replace the list, append to it, end paging or show an error. mPageNumTemplates and
 * isLoadMoreTemplatesFail are shared by refresh, loadMore and the result handlers, so paging state
 * moves only through them. Download callbacks and EventBus events refresh single list items and
 * the download animation.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.gameLibrary

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.igexin.sdk.PushManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.databinding.FragmentGameLibraryBinding
import com.torvenix.pellanix.appcenter.ui.activity.BmSearchActivity
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.homepage.HomeNewTourVM
import com.torvenix.pellanix.appcenter.vm.search.BmSearchVM
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.bean.HotWordsInfo
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.torvenix.downframework.utils.LottieUtils
import event.AppDeleteEvent
import event.DownloadStartEvent
import com.pellanix.basecommonlib.utils.StatusBarUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import messageevents.BadgeEvent
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView
import java.util.Random
import org.greenrobot.eventbus.ThreadMode

/**
 * 游戏库Fragment
 * 功能：展示游戏库、搜索、下载管理、消息通知等
 */
class GameLibraryFragment : BaseObserverLazyFragment<FragmentGameLibraryBinding>() {

    private val searchVM by viewModels<BmSearchVM>()

    private val viewModel by viewModels<HomeNewTourVM>()

    // 页码
    private var mPageNumTemplates = 1

    // 数据适配器
    private var mAdapter: HomeMultipleItemRvAdapter? = null

    // 上拉加载更多是否失败
    private var isLoadMoreTemplatesFail = false

    /**
     * Belongs to the class, not an instance, so every GameLibraryFragment sees the same list, and
     * it outlives a recreated fragment.
     */
    companion object {
        
        // 数据缓存
        var templates: List<BmHomeNewTemplates>? = null
    }

    override fun getLayoutId() = R.layout.fragment_game_library

    /**
     * 初始化View
     */
    fun initView() {
        // 设置状态栏
        setStatusBar()
        
        // 初始化点击事件
        initClickListeners()
        
        // 初始化Lottie动画
        updateLottieView()
        
        // 加载搜索热词
        searchVM.getHotWords(PublicParams.getCommonParams(context))
    }

    override fun observe() {
        // 搜索热词观察
        searchVM.getHotWordsLiveData().observe(this, Observer<List<HotWordsInfo>?> { t ->
            t?.let {
                // An empty list leaves the search box text unchanged; otherwise the index falls in
                // 0 until size, e.g. 0, 1 or 2 for three words.
                if (it.size > 0) {
                    val index = Random().nextInt(it.size)
                    baseBinding?.q?.text = it[index].word
                }
            }
        })
        
        // 游戏库数据观察
        viewModel.homeNewTourData.observe(this, Observer<DataHomeContentBean?> { result ->
            var isStopLoadMore = false
            // 首页数据
            result?.let { bean ->
                if (1 == mPageNumTemplates) {
                    // A null templates list counts as empty here, so page 1 with null or no
                    // templates shows the no-data view.
                    if (bean.templates?.isNotEmpty() == true) {
                        bean.templates?.let { templates ->
                            setTemplatesNewDatas(true, templates)
                        }
                    } else {
                        showNoDataView()
                    }
                } else {
                    // On pages after the first, an empty or null page means there is nothing more,
                    // so paging ends instead of showing an empty view.
                    if (bean.templates?.isNotEmpty() == true) {
                        bean.templates?.let { templates ->
                            setTemplatesNewDatas(false, templates)
                        }
                    } else {
                        loadMoreTemplatesEnd()
                    }
                }
            } ?: kotlin.run {
                // A null result is treated as a failed request; page 1 then gets the full error
                // view, and later pages only fail the load-more footer.
                isStopLoadMore = true
            }

            // 数据请求失败
            if (isStopLoadMore) {
                if (1 == mPageNumTemplates) {
                    showErrorView()
                } else {
                    loadMoreTemplatesFail()
                }
            }
        })
    }

    /**
     * initRecyclerView must run before refresh so that refresh and the result handlers find
     * mAdapter set.
     */
    override fun lazyInit() {
        initView()
        initRecyclerView()
        refresh()
        
        // 如果有缓存数据，直接显示
        if (templates != null && mAdapter != null) {
            // 将缓存数据转换为多布局数据
            val transformedData = context?.let { HomeMultipleTypeModel.transformTemplatesDatas(it, templates) }
            // The shared list, if present, is shown at once. A page-1 result later reaches
            // setNewInstance and replaces it. If context is null, the transform is skipped and a
            // null list is passed.
            mAdapter?.setNewInstance(transformedData)
        } else {
            // 初始显示Loading，等数据加载完成后再取消
            showLoadingView()
        }
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        baseBinding?.r?.layoutManager = LinearLayoutManager(context)

        // Pull-to-refresh always restarts at page 1 and drops any load-more failure.
        baseBinding?.s?.setOnRefreshListener {
            refresh()
        }

        mAdapter = HomeMultipleItemRvAdapter(1000, null).apply {
            // The adapter's load-more module calls loadMore when the list comes within five items
            // of its end.
            loadMoreModule?.preLoadNumber = 5
            loadMoreModule?.setOnLoadMoreListener {
                loadMore()
            }
            loadMoreModule?.loadMoreView = CustomLoadMoreView()
        }

        baseBinding?.r?.adapter = mAdapter
    }


    /**
     * 刷新数据
     */
    private fun refresh() {
        mPageNumTemplates = 1
        isLoadMoreTemplatesFail = false
        // Load-more is switched off while page 1 is requested, so the footer cannot ask for
        // another page during a reset.
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        requestData()
    }

    /**
     * 设置上拉加载数据接口
     */
    private fun loadMore() {
        // After a failed load-more the page number is not advanced, so the same page is retried;
        // e.g. page 2 fails, and the next call asks for page 2 again.
        if (!isLoadMoreTemplatesFail) {
            mPageNumTemplates++
        }
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        requestData()

    }

    /**
     * 设置Tab模板数据
     */
    private fun setTemplatesNewDatas(isRefresh: Boolean, data: MutableList<BmHomeNewTemplates?>) {
        // A successful page clears the failure flag, so the next loadMore moves to the following
        // page.
        isLoadMoreTemplatesFail = false
        baseBinding?.s?.finishRefresh(true)
        context?.let { ctx ->
            if (mAdapter != null) {
                when (isRefresh) {
                    true -> {
                        // 保存缓存
                        viewModel.saveCacheData(ctx, "gameLibraryData", data)

                        // 我们需要将返回的数据转换成多布局的数据结构
                        val contentList = HomeMultipleTypeModel.transformTemplatesDatas(ctx, data)
                        mAdapter?.setNewInstance(contentList)
                    }

                    false -> {
                        // The observer only passes non-empty lists here, so this check only guards
                        // against an empty append.
                        if (data.isNotEmpty()) {
                            val contentList = HomeMultipleTypeModel.transformTemplatesDatas(ctx, data)
                            mAdapter?.addData(contentList)
                        }
                    }
                }
                // Runs after both replace and append, so the load-more footer leaves its loading
                // state either way.
                mAdapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    /**
     * 请求数据
     */
    private fun requestData() {
        val map = PublicParams.create(context)
        // The page is sent as text, e.g. "2" for the second page; every request, page 1 included,
        // goes through here.
        map["pageNum"] = mPageNumTemplates.toString()

        viewModel.loadHomeData("gameLibNew", map)
    }


    /**
     * 加载没更多
     */
    private fun loadMoreTemplatesEnd() {
        // Reaching the end is not a failure, so the flag is cleared and the footer shows that
        // there is no more data.
        isLoadMoreTemplatesFail = false
        baseBinding?.s?.finishRefresh(true)
        mAdapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * 加载失败
     */
    private fun loadMoreTemplatesFail() {
        // Setting the flag makes the next loadMore retry the current page instead of skipping it.
        isLoadMoreTemplatesFail = true
        baseBinding?.s?.finishRefresh(false)
        mAdapter?.loadMoreModule?.loadMoreFail()
    }


    /**
     * 设置状态栏
     */
    private fun setStatusBar() {
        // Nothing is changed when the fragment has no context; otherwise view t gets a white
        // background and the status bar's height.
        context?.let { ctx ->
            baseBinding?.t?.apply {
                setBackgroundColor(
                    ContextCompat.getColor(
                        ctx, R.color.color_FFFFFF
                    )
                )
                layoutParams = createStatusBarLayoutParams()
            }
        }
    }

    private fun createStatusBarLayoutParams(): LinearLayout.LayoutParams {
        // Full width, and the status bar height from StatusBarUtils, so t fills the space under
        // the status bar.
        return LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(activity)
        )
    }

    /**
     * 更新Lottie动画
     */
    private fun updateLottieView() {
        // Views o and n are handed to LottieUtils together; o is also the view that opens the
        // download manager.
        LottieUtils.updateDownloadLottie(
            lottieView = baseBinding?.o, numberView = baseBinding?.n
        )
    }

    /**
     * 初始化点击事件
     */
    @SuppressLint("CheckResult")
    private fun initClickListeners() {
        baseBinding?.q?.let { searchView ->
            searchView.setDebouncedClickListener {
                val searchIntent = Intent(context, BmSearchActivity::class.java)
                // The search box's current text, usually the random hot word, is passed as the
                // "word" extra.
                startActivity(searchIntent.putExtra("word", baseBinding?.q?.text))
            }
        }

        baseBinding?.o?.let { downloadView ->
            downloadView.setDebouncedClickListener {
                val downloadIntent = Intent(context, DownloadManagerActivity::class.java)
                startActivity(downloadIntent)
            }
        }

        baseBinding?.p?.let { messageView ->
            messageView.setDebouncedClickListener {
                // The message centre is opened by its class name through ARouterUtils instead of a
                // direct Intent.
                ARouterUtils.navigate(
                    "com.torvenix.pellanix.msgcenter.ui.activity.MessageCenterActivity", context
                )
            }
        }


    }

    /**
     * 更新消息徽标
     */
    fun updateMessageBadge(msgNum: Int?) {
        if (msgNum != null) {
            // Counts 1 to 99 show the number itself; 0 or below hide the badge; anything above 99,
            // e.g. 150, shows "99+".
            if (msgNum in 1..99) {
                baseBinding?.u?.visibility = View.VISIBLE
                baseBinding?.u?.text = msgNum.toString()
                SystemUserCache.setBadgeShown(true)
            } else if (msgNum < 1) {
                baseBinding?.u?.visibility = View.INVISIBLE
                SystemUserCache.setBadgeShown(false)
            } else {
                baseBinding?.u?.visibility = View.VISIBLE
                baseBinding?.u?.text = "99+"
                SystemUserCache.setBadgeShown(true)
            }
            // The raw count, e.g. 150 rather than "99+", goes to the BadgeEvent and to
            // PushManager, and it is sent for any non-null count, including 0.
            EventBus.getDefault().post(BadgeEvent(true, msgNum))
            PushManager.getInstance().setHwBadgeNum(context, msgNum)


        } else {
            // A null count only hides the badge; the badge cache, the event and the push badge are
            // left unchanged.
            baseBinding?.u?.visibility = View.INVISIBLE
        }
    }

    /**
     * 显示错误视图
     */
    private fun showErrorView() {
        // The refresh indicator is stopped before the destroyed check, so it ends even when no
        // error view is shown.
        baseBinding?.s?.finishRefresh(false)
        if (ActivityUtils.isDestroyed(context)) return
        
        baseBinding?.r?.let { recyclerView ->
            val errNetView: View
            // With no network the network-error layout is used, otherwise the generic load-failure
            // layout; both retry controls show the loading view and restart from page 1.
            if (!BmNetWorkUtils.isNetworkConnected()) {
                // The layout is inflated against the list's parent without attaching it, so it
                // gets that parent's layout params; the adapter then holds it.
                errNetView = layoutInflater.inflate(R.layout.view_default_page_net_work_error, recyclerView.parent as ViewGroup, false)
                val tvErrorReTryView = errNetView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                tvErrorReTryView?.setOnClickListener {
                    showLoadingView()
                    refresh()
                }
            } else {
                errNetView = layoutInflater.inflate(R.layout.view_default_page_load_failure, recyclerView.parent as ViewGroup, false)
                val tvErrorReTryView = errNetView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                tvErrorReTryView?.setOnClickListener {
                    showLoadingView()
                    refresh()
                }
            }
            setEmptyView(errNetView)
        }
    }

    /**
     * 显示加载视图
     */
    override fun showLoadingView() {
        baseBinding?.r?.let { recyclerView ->
            var loadingView = layoutInflater.inflate(R.layout.view_default_page_loading, recyclerView.parent as ViewGroup, false)
            setEmptyView(loadingView)
        }
    }

    /**
     * 显示无数据视图
     */
    override fun showNoDataView() {
        // Ends the pull-to-refresh indicator as successful, because the request did succeed even
        // though it returned no templates.
        isLoadMoreTemplatesFail = false
        baseBinding?.s?.finishRefresh(true)
        baseBinding?.r?.let { recyclerView ->
            var noDataView = layoutInflater.inflate(R.layout.view_default_page_no_data, recyclerView.parent as ViewGroup, false)
            setEmptyView(noDataView)
        }
    }

    /**
     * 设置空视图
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setEmptyView(emptyView: View) {
        mAdapter?.let {
            // The adapter's data is cleared before the empty view is set, so the given view is
            // what shows.
            it.data.clear()
            it.notifyDataSetChanged()
            it.setEmptyView(emptyView)
            // Load-more is switched back on even though the list is now empty, undoing the
            // switch-off done in refresh.
            it.loadMoreModule?.isEnableLoadMore = true
        }
    }

    /**
     * 处理加载失败
     */
    override fun handleExcption(t: Any?) {
        // t must be null or an AppInfo; any other type makes this cast throw.
        val appInfo = t as AppInfo?
        appInfo?.let {
            // The item is refreshed only if AppCache still knows the app; the download animation
            // is updated either way.
            if (appInfo.let { AppCache.hasApp(it.appid) }) {
                mAdapter?.refreshAppInfoState(appInfo)
            }
        }
        updateLottieView()
    }

    /**
     * 更新下载进度
     */
    override fun updateProgress(t: Any?): Int {
        val appInfo = t as AppInfo?
        appInfo?.let {
            // As in handleExcption, progress is only pushed to the adapter for apps AppCache still
            // holds.
            if (appInfo.let { AppCache.hasApp(it.appid) }) {
                mAdapter?.refreshDownloadingItem(appInfo)
            }
        }
        // Always returns 0, whatever the progress.
        return 0
    }

    /**
     * 处理删除应用
     */
    override fun handleAppDelete(t: Any?) {
        val appInfo = t as AppInfo?
        appInfo?.let {
            // Unlike the other callbacks, a deleted app refreshes its item without checking
            // AppCache.
            mAdapter?.refreshDownloadingItem(appInfo)
        }
    }

    /**
     * 监听App删除事件
     */
    @Subscribe
    override fun onEvent(event: AppDeleteEvent) {
        // Without a thread mode, EventBus delivers this on the posting thread, while the
        // DownloadStartEvent handler below always runs on the main thread.
        updateLottieView()
    }

    /**
     * 监听下载开始事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadStartEvent?) {
        // A started download changes the download count shown by o and n, so the animation is
        // rebuilt.
        updateLottieView()
    }
}
