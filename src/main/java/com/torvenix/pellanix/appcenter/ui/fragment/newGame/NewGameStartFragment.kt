/*
 * Shows a paged list of new-game entries from NewGameStartVM, grouped under sticky headers taken
 * from each entry's date. initViewModel stores the view model that the viewModel getter hands to
 * the base class. getSelfAdapter builds the adapter that the header decoration and the download
 * callbacks later read. Download progress, failure and deletion events arrive as untyped objects,
 * are cast to AppInfo and forwarded to the adapter so the matching row can redraw. Progress and
 * failure are forwarded only for apps present in AppCache.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.newGame

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameStartBinding
import com.torvenix.pellanix.appcenter.ui.adapter.AppColumnListAdapter
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameStartVM
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.weight.StickyDecoration
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverPageLoadFragment

/**
 * 新游开服
 */
class NewGameStartFragment : BaseObserverPageLoadFragment<AppInfoEntity, FragmentNewGameStartBinding>() {

    /**
     * Null until initViewModel runs, so the viewModel getter also returns null before then.
     */
    private var newGameStartVM: NewGameStartVM? = null

    /**
     * Set only in getSelfAdapter; every reader checks it for null and skips its work while it is
     * unset.
     */
    private var mAdapter: AppColumnListAdapter? = null

    companion object {

        const val DEFAULT_PAGE_SIZE = 10

        /**
         * 新游开服
         */
        fun newInstance(): NewGameStartFragment {
            return NewGameStartFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_game_start
    }

    override fun initViewModel() {
        newGameStartVM = getFragmentViewModel(NewGameStartVM::class.java)
    }

    override val recyclerViewId: Int
        get() = R.id.new_game_recycler_view

    override val refreshLayoutId: Int
        get() = R.id.new_game_refresh_layout

    override fun getSelfAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        mAdapter = AppColumnListAdapter(
            null,
            getString(R.string.new_game_start)
        )
        return mAdapter
    }

    override fun initView() {
        baseBinding?.newGameRecyclerView?.apply {
            addItemDecoration(object : StickyDecoration(this@NewGameStartFragment.context) {
                override fun getGroupName(i: Int): String {
                    // Position i gets its entry's date as group name; an out-of-range position
                    // (e.g. i=3 with three entries), a missing adapter or an empty date all yield
                    // an empty string.
                    return if (mAdapter != null && (mAdapter?.data?.size ?: 0) > i) {
                        val listItem: AppInfoEntity? = mAdapter?.data?.get(i)
                        if (!TextUtils.isEmpty(listItem?.date)) {
                            listItem?.date.toString()
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                }
            })
        }
    }

    override val viewModel: BasePageLoadViewModel<AppInfoEntity>?
        get() = newGameStartVM

    override fun handleAppDelete(o: Any?) {
        // Unlike the other two callbacks, this one skips the AppCache check and passes a possibly
        // null AppInfo straight to the adapter.
        val appInfo = o as AppInfo?
        if (mAdapter != null) mAdapter!!.updateProgress(appInfo)
    }

    override fun handleExcption(o: Any?) {
        val appInfo = o as AppInfo?
        if (AppCache.containsAppId(appInfo?.appid ?: 0L)) { //下载异常的需要将对应的item的下载状态变更，刷新取消之前展示的进度
            if (mAdapter != null) {
                mAdapter!!.changeApp(appInfo)
            }
        }
    }

    override fun updateProgress(o: Any?): Int {
        val appInfo = o as AppInfo?
        if (AppCache.containsAppId(appInfo?.appid ?: 0L)) {
            if (mAdapter != null) {
                mAdapter!!.updateProgress(appInfo)
            }
        }
        // The adapter row is updated first, and the base class's return value is passed through
        // unchanged.
        return super.updateProgress(o)
    }

}
