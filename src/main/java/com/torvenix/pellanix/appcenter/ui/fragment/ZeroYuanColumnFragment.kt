/*
 * Shows one column of free-app entries as a paged list, with paging handled by
 * BasePageLoadFragment and data fetched by ZeroYuanColumnVM for the data id passed to newInstance.
 * lazyInit fills the adapter from ActivityHolder.countingCoupons and hides the loading view when
 * that cache exists. Each refreshed first page then replaces both that in-memory cache and the
 * copy saved through CacheManagerVM under the key countingCoupons, so the next instance starts
 * from the latest refresh.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.viewModels
import com.torvenix.pellanix.appcenter.appcache.ActivityHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.appcache.CacheManagerVM
import com.torvenix.pellanix.appcenter.ui.adapter.ZeroYuanColumnAdapter
import com.torvenix.pellanix.appcenter.vm.oneyuan.ZeroYuanColumnVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.appcenter.databinding.FragmentZeroYuanListBinding
import com.torvenix.pellanix.data.appdetails.AppInfoEntity

/**
 * Paged list whose adapter starts with the rows cached at start (ActivityHolder), so cached rows can show before the
 * first load finishes.
 */
class ZeroYuanColumnFragment : BasePageLoadFragment<AppInfoEntity, FragmentZeroYuanListBinding>() {

    companion object {

        /**
         * The id is stored under data_id and read back in lazyInit; fragment arguments are
         * restored when the system recreates the fragment, which constructor parameters would not
         * be.
         */
        fun newInstance(dataId: Int): ZeroYuanColumnFragment {
            val fragment = ZeroYuanColumnFragment()
            val bundle = Bundle()
            bundle.putInt("data_id", dataId)
            fragment.arguments = bundle
            return fragment
        }
    }
    override val viewModel by viewModels<ZeroYuanColumnVM>()
    /**
     * viewModels() scopes this to the fragment, so the cache manager is not shared with other
     * screens through this property.
     */
    private val cacheManagerVM by viewModels<CacheManagerVM>()

    private var columnAdapter: ZeroYuanColumnAdapter? = null
    /**
     * Holds the data id read from the arguments, not a list position; it is null only when the
     * fragment has no arguments.
     */
    private var position: Int? = 0

    override val recyclerViewId: Int = R.id.recycler_view

    override val refreshLayoutId: Int = R.id.refresh_layout

    override fun getSelfAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        return columnAdapter
    }

    fun getPageViewModel(): ZeroYuanColumnVM {
        return viewModel
    }

    override fun onDataLoaded(isRefresh: Boolean, t: List<AppInfoEntity>?) {
        super.onDataLoaded(isRefresh, t)
        // Only refreshes are cached, so loading further pages leaves the cached first page
        // unchanged.
        if (isRefresh) {
            // requireContext() throws once the fragment is detached, so the cache update is
            // skipped then.
            if (context != null) {
                // Only mutable lists are cached; anything else clears the cache
                this.cacheManagerVM.saveCacheData(requireContext(), "countingCoupons", if (t is MutableList<AppInfoEntity>) {
                    t
                } else {
                    null
                })
                ActivityHolder.countingCoupons = if (t is MutableList<AppInfoEntity>) {
                    t
                } else {
                    null
                }
                Log.i("Jordan.Reed", "新数据")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_zero_yuan_list
    }

    override fun lazyInit() {
        // getSelfAdapter returns null until this runs, so the adapter and data id are set before
        // super.lazyInit().
        columnAdapter = ZeroYuanColumnAdapter(ActivityHolder.countingCoupons?.toMutableList())
        if (ActivityHolder.countingCoupons != null) {
            setShowLoadingView(false)
            Log.i("Jordan.Reed", "有缓存数据")
        }
        position = arguments?.getInt("data_id", 0)
        // A missing data id falls back to 0.
        this.viewModel.setDataId(position ?: 0)
        super.lazyInit()
    }

}
