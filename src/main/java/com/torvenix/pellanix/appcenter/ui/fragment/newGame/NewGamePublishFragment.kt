/*
 * Shows a paged list of new game releases in one of two layouts, backed by NewGamePublishVM, which
 * publishes each page through loadLiveData. Two adapters hold the same data: NewGamePublishAdapter
 * gets a list with a header row before each new date, and NewGamePublishColumnAdapter gets the
 * plain list. lazyInit builds the adapters and calls refresh. The observer then sorts each result
 * into a refresh, an append, an empty state or a failure, based on viewModel.page. The layout is
 * rebuilt only when a page-1 result arrives after sourceStyle has changed. Download callbacks are
 * passed on to both adapters.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.newGame

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGamePublishBinding
import com.torvenix.pellanix.appcenter.ui.adapter.NewGamePublishAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.NewGamePublishColumnAdapter
import com.torvenix.pellanix.appcenter.vm.newgame.NewGamePublishVM
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.NewGamePublishData
import com.torvenix.pellanix.basecommons.utils.putFragmentArguments
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.weight.StickyDecoration
import com.torvenix.pellanix.basecommons.weight.sticky.GridItemDecoration
import com.torvenix.pellanix.basecommons.weight.sticky.StickyItemDecoration
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

import app.config.AppConfig

import listener.StickyHeadListener

import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView

import library.LoadStateHelper

class NewGamePublishFragment : BaseObserverLazyFragment<FragmentNewGamePublishBinding>() {

    private val viewModel by viewModels<NewGamePublishVM>()
    private var mAdapter: NewGamePublishAdapter? = null
    private var mColumnAdapter: NewGamePublishColumnAdapter? = null
    private var loadService: LoadService<*>? = null
    /**
     * sourceStyle is the requested layout and sourceStyleOld is the layout last built. The -1
     * start value makes the first page-1 result build the RecyclerView.
     */
    private var sourceStyle: Int = 1
    private var sourceStyleOld: Int = -1
    /**
     * Set after a failed load-more so that the retry asks for the same page again instead of
     * skipping it.
     */
    private var isLoadMoreTemplatesFail = false

    companion object {
        /**
         * The title is stored under "menuTdTitle", which initAdapter reads back into both
         * adapters.
         */
        fun newInstance(menuTdTitle: String) = NewGamePublishFragment().putFragmentArguments {
            putString("menuTdTitle", menuTdTitle)
        }
    }

    fun initView() {
        initAdapter()
        baseBinding?.refreshLayout?.setOnRefreshListener {
            refresh()
        }

        // Collection - Mode List switching button
        baseBinding?.tvSwitchMode?.setDebouncedClickListener {
            // Each tap flips sourceStyle between sortMode and layoutStyle and updates the button
            // label and icon. The refresh then makes the next page-1 result rebuild the list,
            // because sourceStyleOld no longer matches.
            if (sourceStyle == AppConfig.sortMode) {
                sourceStyle = AppConfig.layoutStyle
                baseBinding?.tvSwitchMode?.text =
                    getString(R.string.hot_ip_collection_tabulate_mode)
                baseBinding?.tvSwitchMode?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_collection_list_mode, 0, 0, 0
                )
            } else {
                sourceStyle = AppConfig.sortMode
                baseBinding?.tvSwitchMode?.text =
                    getString(R.string.hot_ip_collection_preview_mode)
                baseBinding?.tvSwitchMode?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_collection_preview_mode, 0, 0, 0
                )
            }
            refresh()
        }
    }

    fun initAdapter() {
        val title = arguments?.getString("menuTdTitle") ?: ""
        mAdapter = NewGamePublishAdapter(title).apply {
            // Both adapters trigger loadMore from their load-more module, so paging works in
            // whichever adapter is attached.
            this.loadMoreModule?.preLoadNumber = 5
            this.loadMoreModule?.setOnLoadMoreListener {
                loadMore()
            }
            this.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        }
        
        // The column adapter starts with no data; its first list comes from showData on refresh.
        mColumnAdapter = NewGamePublishColumnAdapter(null,
            getString(R.string.new_game_publish_title), arguments?.getString("menuTdTitle") ?: ""
        )
        mColumnAdapter?.loadMoreModule?.preLoadNumber = 5
        mColumnAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        mColumnAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
    }

    private fun loadMore() {
        // Example: page 3 fails, so the flag is set and page stays 3. The next loadMore asks for
        // page 3 again, not page 4.
        if (!isLoadMoreTemplatesFail) {
            viewModel.page = viewModel.page + 1
        }
        // Load-more is turned back on here because refresh turns it off.
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        mColumnAdapter?.loadMoreModule?.isEnableLoadMore = true
        requestData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_game_publish
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reload callback runs when the user taps the error or empty view registered on
        // refreshLayout. It shows loading and asks for the current page again.
        loadService = LoadSir.getDefault().register(baseBinding?.refreshLayout) {
            loadService?.showCallback(LoadingCallback::class.java)
            viewModel.requestNewGameList(baseContext)
        }
    }

    override fun lazyInit() {
        initView()
        loadService?.showCallback(LoadingCallback::class.java)
        refresh()
    }

    /**
     * Resetting page to 1 makes the observer treat the next result as a refresh. Load-more is off
     * meanwhile so that scrolling can't request page 2 while page 1 is still loading.
     */
    private fun refresh() {
        viewModel.page = 1
        isLoadMoreTemplatesFail = false
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        mColumnAdapter?.loadMoreModule?.isEnableLoadMore = false
        requestData()
    }

    private fun requestData() {
        viewModel.requestNewGameList(baseContext)
    }

    private fun loadMoreTemplatesEnd() {
        isLoadMoreTemplatesFail = false
        baseBinding?.refreshLayout?.finishRefresh( true )
        // An empty page ends paging. The argument is true only when the empty page was page 2, the
        // first load-more; for page 3 or later it is false.
        mAdapter?.loadMoreModule?.loadMoreEnd( viewModel.page <= 2 )
        mColumnAdapter?.loadMoreModule?.loadMoreEnd( viewModel.page <= 2 )
    }

    private fun loadMoreTemplatesFail() {
        isLoadMoreTemplatesFail = true
        baseBinding?.refreshLayout?.finishRefresh( false )
        mAdapter?.loadMoreModule?.loadMoreFail()
        mColumnAdapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * Ends the pull-to-refresh before the context check, so the spinner stops even when the
     * fragment is detached. An empty append changes no data but still marks the load-more as
     * complete.
     */
    private fun showData(isRefresh: Boolean, data: MutableList<AppInfoEntity>) {
        isLoadMoreTemplatesFail = false
        baseBinding?.refreshLayout?.finishRefresh( true )
        if (context == null) return
        if (isRefresh) {
            mAdapter?.setNewInstance(buildDateGroupedList(data, true))
            // toMutableList gives the column adapter its own copy of the list, separate from the
            // grouped list that mAdapter gets.
            mColumnAdapter?.setNewInstance(data.toMutableList())
        } else {
            if (data.isNotEmpty()) {
                mAdapter?.addData(buildDateGroupedList(data, false))
                mColumnAdapter?.addData(data)
            }
        }
        mAdapter?.loadMoreModule?.loadMoreComplete()
        mColumnAdapter?.loadMoreModule?.loadMoreComplete()
    }

    /**
     * On append, the running date starts from mAdapter's last row, so a page that continues the
     * same date gets no duplicate header. Example: the last shown date is D1 and the page's dates
     * are [D1, D1, D2]; the result is [D1 item, D1 item, D2 header, D2 item].
     */
    private fun buildDateGroupedList(dataList: MutableList<AppInfoEntity>, isRefresh: Boolean): MutableList<NewGamePublishData> {
        val groupedList = mutableListOf<NewGamePublishData>()

        var lastDate =
            if (isRefresh) ""
            else mAdapter?.data?.lastOrNull()?.appInfoEntity?.date ?: ""

        for (appInfo in dataList) {
            if (lastDate != appInfo.date) {
                groupedList.add(NewGamePublishData(appInfo.date))
                lastDate = appInfo.date.toString()
            }
            groupedList.add(NewGamePublishData(appInfo))
        }
        return groupedList
    }

    override fun observe() {
        with(viewModel) {
            loadLiveData.observe(this@NewGamePublishFragment) {
                if (it != null) {
                    // Page 1 means the result answers refresh, the LoadSir reload or the layout
                    // switch.
                    if (1 == viewModel.page) {
                        if (sourceStyleOld != sourceStyle) {
                            initRecyclerView(sourceStyle)
                            // The download button is shown only in the sortMode layout.
                            mAdapter?.showDownloadBtn = sourceStyle == AppConfig.sortMode
                        }
                        if (it.appInfos.isNotEmpty()) {
                            loadService?.showSuccess()
                            showData(true, it.appInfos)
                        } else {
                            // Empty first page: the flag is cleared and the refresh stopped here
                            // because showData is skipped.
                            isLoadMoreTemplatesFail = false
                            baseBinding?.refreshLayout?.finishRefresh( true )
                            LoadStateHelper.showEmpty(loadService, "暂无相关数据", 0)
                        }
                    } else {
                        if (it.appInfos.isNotEmpty()) {
                            showData(false, it.appInfos)
                        } else {
                            loadMoreTemplatesEnd()
                        }
                    }
                } else {
                    // A null result means the request failed. On page 1 the whole area shows the
                    // error view; later pages only mark the load-more as failed.
                    if (1 == viewModel.page) {
                        baseBinding?.refreshLayout?.finishRefresh( false )
                        loadService?.showCallback(ErrorCallback::class.java)
                    } else {
                        loadMoreTemplatesFail()
                    }
                }
            }
        }
    }

    /**
     * Removes every item decoration and clears both adapters' data, then sets up a layout for the
     * given style. When sourceStyle is above sortMode it uses a 4-span grid with mAdapter and a
     * sticky header view; otherwise it uses a linear list with mColumnAdapter and a date
     * decoration.
     */
    fun initRecyclerView(sourceStyle: Int = 0) {
        Log.i("Dev.Trace", "initRecyclerView")
        sourceStyleOld = sourceStyle
        if ((baseBinding?.recyclerView?.itemDecorationCount ?: 0) > 0) {
            // Removing index 0 until none are left stops decorations from the previous layout from
            // stacking on top of the new one.
            while ((baseBinding?.recyclerView?.itemDecorationCount ?: 0) > 0) {
                Log.i("Dev.Trace", "itemDecorationCount")
                baseBinding?.recyclerView?.removeItemDecorationAt(0)
            }
        }
        
        mAdapter?.data?.clear()
        mColumnAdapter?.data?.clear()

        if (sourceStyle > AppConfig.sortMode) {
            val titleTextView = baseBinding?.stickyHeadContainer?.findViewById<AppCompatTextView>(R.id.title)
            //吸顶
            val mStickyHeadInterface = StickyItemDecoration(baseBinding?.stickyHeadContainer, 1).apply {
                this.setStickyHeadListener(object : StickyHeadListener {
                    override fun onStickyShow(position: Int) {
                        baseBinding?.stickyHeadContainer?.updateHead(position)
                        baseBinding?.stickyHeadContainer?.setVisibility(View.VISIBLE)
                    }

                    override fun onStickyHide() {
                        baseBinding?.stickyHeadContainer?.reset()
                        baseBinding?.stickyHeadContainer?.setVisibility(View.GONE)
                    }
                })
            }
            // The sticky header takes its text from the title of mAdapter's row at the given
            // position.
            baseBinding?.stickyHeadContainer?.setDataCallback { pos: Int ->
                titleTextView?.let {
                    val title = mAdapter?.getItem(pos)?.title
                    it.text = title
                } }

            baseBinding?.recyclerView?.addItemDecoration(mStickyHeadInterface)
            baseBinding?.recyclerView?.addItemDecoration(GridItemDecoration(1, 4, 24f,false))
            baseBinding?.recyclerView?.layoutManager = GridLayoutManager(baseContext,4)
            baseBinding?.recyclerView?.adapter = mAdapter
        } else {
            // The grid's sticky header view is hidden in the linear layout, which draws its own
            // date groups through StickyDecoration.
            baseBinding?.stickyHeadContainer?.reset()
            baseBinding?.stickyHeadContainer?.setVisibility(View.GONE)
            //单列设为LinearLayoutManager
            baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(baseContext)
            //吸顶
            baseBinding?.recyclerView?.addItemDecoration(object : StickyDecoration(context, 0, 0) {
                override fun getGroupName(position: Int): String {
                    // Out-of-range positions give an empty group name instead of throwing. Each
                    // row is cast to AppInfoEntity and grouped by its date.
                    return mColumnAdapter?.takeIf { position >= 0 && position < it.data.size }
                        ?.let { adapter -> (adapter.data[position] as AppInfoEntity).date }
                        .orEmpty()
                }
            })
            baseBinding?.recyclerView?.adapter = mColumnAdapter
        }
    }

    override fun updateProgress(obj: Any?): Int {
        // A cast that fails or a null object looks up app id 0L in AppCache. Only apps found there
        // refresh their rows in both adapters, and the base class result is returned either way.
        val info = obj as? AppInfo
        if (AppCache.containsAppId(info?.appid ?: 0L)) {
            mAdapter?.refreshDownloadItem(info)
            mColumnAdapter?.refreshDownloadItem(info)
        }
        return super.updateProgress(obj)
    }

    override fun handleExcption(obj: Any?) {
        val info = obj as? AppInfo
        // Download errors update the rows only for apps that AppCache holds.
        if (AppCache.containsAppId(info?.appid ?: 0L)) {
            mAdapter?.notifyDownloadChanged(info)
            mColumnAdapter?.notifyDownloadChanged(info)
        }
    }

    override fun handleAppDelete(obj: Any?) {
        val info = obj as? AppInfo
        // Unlike progress and error updates, deletes refresh both adapters without the AppCache
        // check.
        mAdapter?.refreshDownloadItem(info)
        mColumnAdapter?.refreshDownloadItem(info)
    }
}
