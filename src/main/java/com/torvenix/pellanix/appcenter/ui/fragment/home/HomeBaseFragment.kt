/*
 * Turns home-page template responses into adapter rows, and fills in each row's app list when that
 * row asks for it. Subclasses supply the view model, refresh layout, adapter, data set id and the
 * loading, error, no-data and end views, and this class only drives them. homeDataResult routes a
 * response by its page number. Page "1" replaces the list and saves the templates through the view
 * model, later pages append, and null or empty results go to the subclass hooks.
 * requestAnotherData observes a subclass-provided LiveData for one adapter position and pushes the
 * returned app entities into that row.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.homepage.HomeBaseVM
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import listener.HomeRequestListener

/**
 * Generic over the subclass's data binding; requestAnotherData is its override from
 * HomeRequestListener.
 */
abstract class HomeBaseFragment<T : ViewDataBinding> : BaseObserverLazyFragment<T>(), HomeRequestListener {

    abstract fun getHomeViewModel(): HomeBaseVM?

    abstract fun getRefreshLayout(): SmartRefreshLayout?

    abstract fun getHomeAdapter(): HomeMultipleItemRvAdapter?

    abstract fun getDataSetId(): String

    /** Whether the page's list is scrolled to its top; the home tab's header follows it. */
    abstract fun isLocationTop(): Boolean

    abstract fun loadMoreTemplatesFail()

    abstract fun setLoadingState(show: Boolean)

    abstract fun loadMoreTemplatesEnd()

    abstract override fun showErrorView(msg: String?)

    abstract override fun showNoDataView()

    /**
     * 抽象方法，获取对应的LiveData对象
     */
    abstract fun fetchAppInfoLiveData(
        position: Int,
        params: MutableMap<String, String>
    ): MutableLiveData<MutableList<AppInfoEntity?>?>?


    /**
     * 请求指定位置的应用列表数据
     */
    override fun requestAnotherData(context: Context, adapterPosition: Int, pageNum: String, count: String, dataSetId: String) {
        // The map from PublicParams.create is extended with paging keys so that the observer below
        // can read them back for a retry.
        val request_parameter = PublicParams.create(context)
        request_parameter["pageNum"] = pageNum
        request_parameter["pageSize"] = count
        request_parameter["dataId"] = dataSetId

        // Observed with this fragment as lifecycle owner, so results stop arriving once the
        // fragment's lifecycle ends; both branches pass the emitted list through, null included.
        fetchAppInfoLiveData(adapterPosition, request_parameter)?.observe(this) {
            if (null == it) {
                handleAppInfoResult(context, adapterPosition, request_parameter["pageNum"], request_parameter["pageSize"], request_parameter["dataId"], null)
            } else {
                handleAppInfoResult(
                    context, adapterPosition, request_parameter["pageNum"], request_parameter["pageSize"], request_parameter["dataId"],
                    it
                )
            }
        }
    }

    /**
     * 对AppInfo接口结果的处理
     */
    private fun handleAppInfoResult(
        context: Context,
        adapterPosition: Int,
        pageNum: String?,
        count: String?,
        dataSetId: String?, dataList: MutableList<AppInfoEntity?>?
    ) {
        // A non-empty result replaces the app entities of the row at adapterPosition only.
        if (!ObjectUtils.isEmpty(dataList)) {
            getHomeAdapter()?.refreshAppInfoEntities(adapterPosition, dataList)
        } else {
            // An empty first page ends the chain with no change. An empty later page resets that
            // position's page counter to 0 and requests page 1 again. For example, pageNum "3"
            // empty with count "20" leads to a request for "1" with "20"; a missing count becomes
            // "10" and a missing dataSetId becomes "0".
            if (pageNum != null && 1 == pageNum.toInt()) {
            } else {
                getHomeAdapter()?.anotherDataPageMap?.put(adapterPosition, 0)
                requestAnotherData(context, adapterPosition, "1", count ?: "10", dataSetId ?: "0")
            }
        }
    }


    /**
     * 请求首页数据
     *
     * @param isRefresh 是否是刷新，如果是刷新就用全部替换数据，否者直接追加
     */
    @SuppressLint("CheckResult")
    fun getHomeData(isRefresh: Boolean, pageCount: Int, templates: MutableList<BmHomeNewTemplates?>) {
        // Loading is hidden and pull-to-refresh is closed as successful before the rows are
        // touched.
        setLoadingState(false)
        getRefreshLayout()?.finishRefresh(true)
        val data: MutableList<HomeMultipleTypeModel?>?
        if (isRefresh) {
            // Templates are saved only on refresh and only while an activity is attached; the
            // adapter list is then replaced wholesale.
            activity?.application?.let { getHomeViewModel()?.saveHomeTemplates(it, getDataSetId(), templates) }
            data = context?.let { HomeMultipleTypeModel.transformTemplatesDatas(it, templates) }
            getHomeAdapter()?.setNewInstance(data)
        } else {
            // When appending, an empty template list adds nothing but still falls through to
            // load-more completion.
            if (!templates.isEmpty()) {
                data = context?.let { HomeMultipleTypeModel.transformTemplatesDatas(it, templates) }
                data?.let { getHomeAdapter()?.addData(it) }
            }
        }
        // Load-more is marked complete on both paths, so the adapter can ask for the next page.
        getHomeAdapter()?.loadMoreModule?.loadMoreComplete()
    }

    /**
     * 首页数据结果
     */
    fun homeDataResult(bmHomeNewData: DataHomeContentBean?, pageNum: String) {
        //首页数据
        if (bmHomeNewData == null) {
            // Page numbers are compared as strings, so only exactly "1" counts as the first page.
            // A null response on page 1 shows the error view; on any later page it reports a
            // load-more failure.
            if (TextUtils.equals(1.toString(), pageNum)) {
                showErrorView(getString(R.string.load_fail_please_wait))
            } else {
                loadMoreTemplatesFail()
            }
        } else if (TextUtils.equals(1.toString(), pageNum)) {
            val list = bmHomeNewData.templates
            if (list != null && list.size > 0) {
                bmHomeNewData.templates?.let { templates ->
                    getHomeData(true, bmHomeNewData.pageSize, templates)
                }
            } else {
                // An empty first page shows the no-data view instead of clearing the adapter.
                showNoDataView()
            }
        } else {
            val list = bmHomeNewData.templates
            if (list != null && list.size > 0) {
                bmHomeNewData.templates?.let { templates ->
                    getHomeData(
                        false, bmHomeNewData.pageSize,
                        templates
                    )
                }
            } else {
                // An empty later page means there are no more templates, so load-more is ended
                // rather than failed.
                loadMoreTemplatesEnd()
            }
        }
    }
}
