/*
 * Shows a pushed message's detail above a paged list of apps linked to it. initView wraps the list
 * in a LoadSir loading view, sets up the adapter with load-more paging, and requests the message
 * detail using the "id" intent extra. When the detail arrives, observe stores its dataId in the
 * view model, fills the title and HTML content, then refreshes the list. Each page then arrives
 * through loadLiveData and either replaces the list or is appended to it. Download callbacks from
 * the base activity pass AppInfo updates on to the adapter.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.text.TextUtils
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityGoodGamePushBinding
import com.torvenix.pellanix.appcenter.ui.adapter.AppColumnListAdapter
import com.torvenix.pellanix.appcenter.vm.GoodGamePushVM
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import contract.LoadStateContract
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView

class GoodGamePushActivity : BaseObserverFragmentActivity<ActivityGoodGamePushBinding>(), LoadStateContract.View {
    private var msgId: String? = null
    private var loadService: LoadService<*>? = null
    private var adapter: AppColumnListAdapter? = null
    private val extraKey = "id"
    private val goodGameVm: GoodGamePushVM by viewModels()
    override fun getClassName() = getString(R.string.bm_good_game_push_page)

    override fun getLayoutId() = R.layout.activity_good_game_push

    override fun initView() {
        // The reload lambda runs when a LoadSir callback view is tapped; it retries only the list,
        // not the detail request.
        loadService = LoadSir.getDefault().register(binding?.recyclerView) {
            loadService?.showCallback(LoadingCallback::class.java)
            refresh()
        }
        binding?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(getString(R.string.bm_good_game_push_page))
            // 返回
            backBtn?.setOnClickListener { onBackPressed() }
        }
        // msgId has to be set here, before requestMsgDetail runs at the end of initView.
        msgId = intent?.getStringExtra(extraKey)
        adapter = AppColumnListAdapter(null, getString(R.string.bm_good_game_push_page)).apply {
            val loadMoreModule = loadMoreModule
            loadMoreModule.setOnLoadMoreListener { loadMore() }
            loadMoreModule.loadMoreView = CustomLoadMoreView()
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter
        requestMsgDetail()
    }

    override fun loadData() {
    }

    override fun observe() {
        goodGameVm.loadLiveData.observe(this) {
            it?.apply {
                // Whether the list is replaced or appended depends on the view model's page. Page
                // 1 replaces the list, and any later page is appended.
                updateList(goodGameVm.page == 1, this.toMutableList())
            }
        }
        goodGameVm.loadMoreEndLiveData.observe(this) { loadMoreEnd() }
        goodGameVm.loadMoreFailLiveData.observe(this) { loadMoreFail() }
        goodGameVm.emptyLiveData.observe(this) { showNoDataView() }
        goodGameVm.errorLiveData.observe(this) { showErrorView(it) }
        goodGameVm.getNoticeDetailsLiveData().observe(this) {
            it?.let {
                // The detail id is stored before refresh() is called below.
                goodGameVm.setDataId("${it.dataId}")
                binding?.actionBar?.apply {
                    if (!TextUtils.isEmpty(it.title)) {
                        setMiddleTitle(it.title)
                    }
                }
                binding?.tvContent?.apply {
                    if (!TextUtils.isEmpty(it.content)) {
                        text = CommonUtils.htmlToSpanned(it.content)
                    }
                }
                showLoadingView()
                refresh()
            } ?: loadService?.showCallback(ErrorCallback::class.java)
        }
    }

    override fun loadMoreEnd() {
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    override fun loadMoreFail() {
        adapter?.loadMoreModule?.loadMoreFail()
    }

    override fun showNoDataView() {
        loadService?.showCallback(EmptyCallback::class.java)
    }

    /**
     * errorMsg is not used. When the network is connected, an error shows the empty view rather
     * than an error view.
     */
    override fun showErrorView(errorMsg: String?) {
        if (!BmNetWorkUtils.isNetworkConnected()) {
            loadService?.showCallback(TimeoutCallback::class.java)
        } else {
            loadService?.showCallback(EmptyCallback::class.java)
        }
    }

    override fun showLoadingView() {
        loadService?.showCallback(LoadingCallback::class.java)
    }

    override fun handleAppDelete(`object`: Any?) {
        val appInfo = `object` as? AppInfo
        adapter?.updateProgress(appInfo)
    }

    override fun handleExcption(`object`: Any) {
        val appInfo: AppInfo? = `object` as? AppInfo
        // If the object is not an AppInfo, the cache lookup uses appid 0L.
        if (AppCache.hasApp(appInfo?.appid ?: 0L)) {
            adapter?.changeApp(appInfo)
        }
    }

    override fun updateProgress(`object`: Any): Int {
        // This is a hard cast, so an object that is not an AppInfo throws ClassCastException.
        val appInfo = `object` as AppInfo
        if (AppCache.hasApp(appInfo.appid)) {
            adapter?.updateProgress(appInfo)
        }
        return super.updateProgress(`object`)
    }

    private fun loadMore() {
        // Load-more is switched back on here because refresh turns it off.
        adapter?.loadMoreModule?.isEnableLoadMore = true
        goodGameVm.loadMore()
    }

    private fun updateList(reFresh: Boolean, newData: MutableList<AppInfoEntity>?) {
        if (adapter == null) return
        if (reFresh) {
            loadService?.showSuccess()
            adapter?.setNewInstance(newData)
        } else {
            if (newData?.isNotEmpty() == true) {
                adapter?.addData(newData)
            }
        }
        val size = newData?.size ?: 0
        // A first page of 7 items calls loadMoreEnd(true), so no end footer is shown. A first page
        // of 10 calls loadMoreComplete, so scrolling can request page 2. Later pages always
        // complete, and the end of the data is signalled only by loadMoreEndLiveData.
        if (reFresh && size < 10) {
            // 第一页如果不够一页就不显示没有更多数据布局
            adapter?.loadMoreModule?.loadMoreEnd(reFresh)
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    private fun refresh() {
        // Load-more is disabled while page one is reloaded, so a scroll cannot append to a list
        // that is about to be replaced.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        goodGameVm.refresh()
    }

    private fun requestMsgDetail() {
        // A null msgId is sent as an empty string.
        goodGameVm.requestNoticeDetails("${msgId ?: ""}")
    }
}
