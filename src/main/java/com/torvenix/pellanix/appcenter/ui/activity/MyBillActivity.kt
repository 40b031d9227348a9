/*
 * Shows the cached user's bills as a paged list with pull-to-refresh, and opens a detail screen
 * for a tapped bill. Loading starts from loadData, pull-to-refresh, a DateBean event, a retry tap
 * or the adapter's load-more. Each of these sets pageNum and calls refresh, which requests one
 * page of ten from the view model and observes the result into showBills. showBills stops the
 * indicators, picks a loading-state view or load-more footer, replaces or appends rows, and
 * decides whether more pages may follow. The fields pageNum, fail, startDate and endDate carry
 * this paging state between calls.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.BillBean
import com.torvenix.pellanix.appcenter.databinding.ActivityMybillBinding
import com.torvenix.pellanix.mvp.ui.adapter.MyBillAdapter
import com.torvenix.pellanix.appcenter.vm.MyBillVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.DateBean
import com.torvenix.pellanix.basecommons.bean.ModelPageInfo
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import ih.ScreenPopup
import library.LoadStateHelper
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 我的账单
 */
class MyBillActivity : BmBaseActivity<ActivityMybillBinding>(),
    OnRefreshListener, OnItemClickListener {

    /**
     * Stays null until onLoadOnClick registers it on refreshLayout, so any showCallback made
     * before that does nothing.
     */
    private var loadService: LoadService<*>? = null
    /**
     * Set after every response: true when the content was null. loadNextPage reads it to ask for
     * the same page again instead of skipping it.
     */
    private var fail = false

    private var myBillVM: MyBillVM? = null

    private var myBillAdapter: MyBillAdapter? = null

    /**
     * Sent unchanged as the startDate and endDate request params until selectTime replaces them.
     */
    private var startDate = ""
    private var endDate = ""
    /**
     * Page index starting at 1. Pull-to-refresh and date selection reset it, and only loadNextPage
     * raises it. showBills compares it with 1 to tell a first load from an appended page.
     */
    private var pageNum = 1

    private fun initActionBar() {
        binding?.actionBar?.setTitleAndColor(R.string.my_bill, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { onBackButtonClick(it) }
    }


    override fun getClassName(): String {
        return  getString(R.string.my_bill)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mybill
    }

    override fun initView() {
        // Paired with the unregister in onDestroy, so selectTime gets DateBean events only while
        // the activity is alive.
        EventBus.getDefault().register(this)
        initActionBar()
        myBillAdapter = MyBillAdapter(null)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = myBillAdapter
        // Must run before the next line, because showCallback is a no-op while loadService is
        // still null.
        onLoadOnClick()
        loadService?.showCallback(LoadingCallback::class.java)
        // The refresh layout's own pull-up loading is off, so paging goes only through the
        // adapter's load-more module.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener(this)
        myBillAdapter?.setOnItemClickListener(this)
        myBillAdapter?.loadMoreModule?.setOnLoadMoreListener {
            onLoadMoreRequested() }
        myBillAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        binding?.filterButton?.setOnClickListener { onFilterClick(it) }
    }

    override fun initViewModel() {
        super.initViewModel()
        myBillVM = getActivityViewModel(MyBillVM::class.java)
    }

    override fun loadData() {
        refresh()
    }

    private fun onBackButtonClick(v: View) {
        finish()
    }

    private fun onFilterClick(v: View) {
        val popup = ScreenPopup(this, binding?.popupAnchor)
        popup.setTitleText(getString(R.string.screen_data))
        popup.showPopup()
    }

    private fun onLoadOnClick() {
        loadService = LoadSir.getDefault().register(binding?.refreshLayout
        ) { v: View -> onRetryClick(v) }
    }

    private fun onRetryClick(v: View) {
        // The retry keeps the current pageNum and date range.
        loadService?.showCallback(LoadingCallback::class.java)
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectTime(dateBean: DateBean) {
        startDate = dateBean.starttime
        endDate = dateBean.endtime
        // A new range restarts at page one, so showBills replaces the list instead of appending to
        // it.
        pageNum = 1
        refresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        refresh()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        // Position indexes the adapter data directly. billBean is null only if the adapter or its
        // data is null, and then every string extra is put as null.
        val billBean: BillBean? = myBillAdapter?.let {
            it.data?.get(
                position
            )
        }
        bundle.putString("transname", billBean?.transName)
        bundle.putString("createtime", billBean?.createTime)
        bundle.putString("orderno", billBean?.orderNo)
        bundle.putString("transamountstr", billBean?.transAmountStr)
        bundle.putString("bmbamountstr", billBean?.bmbAmountStr)
        bundle.putString("bmbcardamountstr", billBean?.bmbCardAmountStr)
        bundle.putString("voucheramountstr", billBean?.voucherAmountStr)
        bundle.putString("combination", billBean?.combination)
        // A null payProcess still yields the text "null" here, because toString is called on a
        // nullable value.
        bundle.putString("payprocess", billBean?.payProcess.toString())

        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.appcenter.ui.activity.BillDetailsActivity", this)
    }

    fun loadNextPage() {
        if (!fail) {
            // For example, if loading page 2 failed, fail is true and this call requests page 2
            // again. After it succeeds, the next call requests page 3.
            pageNum++
        }
        refresh()
    }

    private fun onLoadMoreRequested() {
        loadNextPage()
    }

    fun refresh() {
        val user = SystemUserCache.getSystemUserCache()
        // With no cached user, no request is made and showBills is not reached.
        if (user == null) {
            return
        }
        // The page size of 10 here matches the size checks in showBills that detect the last page.
        var params = PublicParams.helper.buildParams(
            this, user, "pageNum=$pageNum", "pageSize=10",
            "startDate=$startDate", "endDate=$endDate"
        )
        var accessData = myBillVM?.getBillList(params)

        accessData?.also {
            // Each refresh attaches a new observer, with this activity as lifecycle owner, to
            // whatever getBillList returns.
            it.observe(this) { monPageInfo ->
                showBills(monPageInfo)
            }
        }
    }

    private fun showBills(monPageInfo: ModelPageInfo<BillBean>?) {
        // Both indicators are stopped first, whatever the outcome.
        binding?.refreshLayout?.finishRefresh()
        myBillAdapter?.loadMoreModule?.loadMoreComplete()
        val billBeans = monPageInfo?.content
        // Only null content counts as failure; an empty list is a valid answer.
        if (null == billBeans) {
            fail = true
            // On the first page, a failure replaces the whole screen: the timeout view when there
            // is no network, the error view otherwise. On later pages, only the footer is marked
            // failed and loaded rows stay.
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                myBillAdapter?.loadMoreModule?.loadMoreFail()
            }
        } else {
            fail = false
            if (pageNum == 1) {
                // The empty view is shown without calling setList, so rows from an earlier load
                // stay in the adapter data.
                if (billBeans.size == 0) {
                    LoadStateHelper.showEmpty(
                        loadService,
                        getString(R.string.no_bill),
                        R.drawable.no_data_page
                    )
                } else {
                    loadService?.showSuccess()
                    myBillAdapter?.setList(billBeans)
                }
            } else if (billBeans.size != 0) {
                myBillAdapter?.addData(billBeans)
            }
        }
        if (billBeans != null) {
            // For example, a page of 4 bringing the total to 14 gives 14 ≥ 6, so
            // loadMoreEnd(false) runs. A first page of 3 gives loadMoreEnd(true).
            if (billBeans.size < 10) {
                val adaterSize: Int = myBillAdapter?.data?.size ?: 0
                // a short last page: with enough rows the footer stays, otherwise it is hidden
                if (adaterSize >= 6) {
                    myBillAdapter?.loadMoreModule?.loadMoreEnd(false)
                } else {
                    myBillAdapter?.loadMoreModule?.loadMoreEnd(true)
                }
            } else if (billBeans.size == 10) {
                // A full page of 10 means more may exist. This starts the next load when the list
                // is within 6 items of its end.
                myBillAdapter?.loadMoreModule?.preLoadNumber = 6
            }
        }
    }
}
