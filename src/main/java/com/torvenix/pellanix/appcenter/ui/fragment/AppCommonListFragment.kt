package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverPageLoadFragment
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentAppCommonBinding
import com.torvenix.pellanix.appcenter.ui.adapter.AppCommonAdapter
import com.torvenix.pellanix.appcenter.vm.AppCommonVM
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.data.appdetails.AppInfoEntity

/**
 * The games of one data set of the server, page after page, with their download buttons: the
 * list of a home row's "more" (BmMoreActivity), a ranking tab, the play-online tabs. Its
 * arguments: "manage_dataid" (the data set), "jump_common_list_filter" (the row's filter),
 * "code" (the row's template code, which picks the row layout: "tabTop" ranks, "h5Game" H5
 * games, "tabShare" shared games), "playOnline", and "tdCodeName" (the statistics title).
 */
class AppCommonListFragment : BaseObserverPageLoadFragment<AppInfoEntity, FragmentAppCommonBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): AppCommonListFragment =
            AppCommonListFragment().apply { arguments = bundle }
    }

    private var appCommonVM: AppCommonVM? = null

    private var mAdapter: AppCommonAdapter? = null

    override val refreshLayoutId: Int = R.id.refresh_layout

    override val recyclerViewId: Int = R.id.recycler_view

    override val viewModel: BasePageLoadViewModel<AppInfoEntity>?
        get() = appCommonVM

    override fun getLayoutId(): Int = R.layout.fragment_app_common

    override fun getClassName(): String? = arguments?.getString("tdCodeName")

    override fun initViewModel() {
        appCommonVM = getFragmentViewModel(AppCommonVM::class.java)
        appCommonVM?.setRequestParams(requestParams())
    }

    override fun getSelfAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        mAdapter = AppCommonAdapter(ArrayList()).apply {
            setPageParams(arguments?.getString("code"), arguments?.getString("playOnline"))
            setStatisticsTitle(arguments?.getString("tdCodeName"))
        }
        return mAdapter
    }

    /** The data set, a page of PAGE_SIZE, and the row's filter when it has one. */
    private fun requestParams(): Map<String, Any> {
        val params = mutableMapOf<String, Any>(
            "dataId" to (arguments?.getInt("manage_dataid", 0) ?: 0),
            "pageSize" to PAGE_SIZE
        )
        val filter = arguments?.getString("jump_common_list_filter")
        if (!TextUtils.isEmpty(filter)) params["filter"] = filter!!
        return params
    }

    override fun updateProgress(any: Any?): Int {
        mAdapter?.onDownloadStateChanged(any as? AppInfo)
        return 0
    }

    override fun handleExcption(any: Any?) {
        mAdapter?.notifyDownloadChanged(any as? AppInfo)
    }

    override fun handleAppDelete(any: Any?) {
        mAdapter?.notifyDownloadChanged(any as? AppInfo)
    }
}
