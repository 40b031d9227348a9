/*
 * Shows one page-by-page list of games and lets the user sort it, refresh it, page through it,
 * delete entries in edit mode and toggle new-game appointments. The "status" argument picks the
 * list: true uses the collection calls (collectList, batchCancelCollection), and false uses the
 * play-list calls (myPlayList, batchCancelPlay). lazyInit reads status and then runs initView,
 * which wires the adapter, LoadSir, refresh, sort and edit-bar listeners and sends the first
 * request. request sends pageNum, pageSize and sort, and routes each reply to showAppointments,
 * which picks a full-screen state, replaces the list or appends to it. The mCurr* fields are set
 * by the adapter's reserveCallBack and read later by toggleAppointment to find and flip the tapped
 * row.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentMyCollectBinding
import com.torvenix.pellanix.appcenter.ui.adapter.MyCollectAdapter
import com.torvenix.pellanix.appcenter.ui.dialog.AppRemoveDialog
import com.torvenix.pellanix.appcenter.ui.dialog.AppointmentReminderDialog
import com.torvenix.pellanix.appcenter.vm.MyCollectVM
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.AppUsageTimeUtils
import com.torvenix.pellanix.basecommons.utils.AppIdCache
import com.torvenix.pellanix.basecommons.utils.CalendarHelper
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.buildSyncParams
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.utils.shouldSyncLastTime
import com.torvenix.pellanix.basecommons.view.dialog.GameTimeTipsDialog
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView
import loadstate.LoadStateHelper
import permission.PermissionHelper

class MyCollectFragment : BaseObserverLazyFragment<FragmentMyCollectBinding>(), OnRefreshListener,
    OnItemChildClickListener {
    internal var download = true
    internal var weixin = false
    /**
     * Set from appointmentResult in observe; while it stays false, onResume asks for the
     * appointment info again on every resume.
     */
    private var weixinBind = false
    //当前预约游戏的id
    private var mCurrAppointId: String? = null
    private var mCurrAppName: String? = null
    /**
     * Adapter index of the row whose appointment button was last tapped; toggleAppointment uses it
     * both for the view holder and for the data item.
     */
    private var mCurrAppPosition = 0
    private var mCurrAppDate: String? = null
    private val newGameAppointmentVM by viewModels<NewGameAppointmentVM>()

    /**
     * Internal so other code in the module can read the appointment state without reaching the
     * private fields.
     */
    internal fun getCurrAppointId() = mCurrAppointId

    internal fun getCallGetNewGameAppointmentVM() = newGameAppointmentVM

    /**
     * Lazy, so the dialog is only built on its first show, once a context exists; weixinBind is
     * read only at that moment, so later changes to it do not reach an existing dialog. The two
     * callbacks differ only in the second flag passed to TipDialogSelectionHandler.
     */
    private val tipDialog: AppointmentReminderDialog by lazy {
        AppointmentReminderDialog(context, weixinBind, true,
            { _, _ -> TipDialogSelectionHandler(this).invoke(false, false) },
            { _, _ -> TipDialogSelectionHandler(this).invoke(false, true) },
        )
    }

    internal fun toggleAppointment() {
        // findViewHolderForAdapterPosition returns null for a row that is not currently laid out,
        // and then nothing changes: neither the button nor the item's subscription state.
        val bpbItemDown = baseBinding?.recyclerView?.findViewHolderForAdapterPosition(mCurrAppPosition)?.let {
            (it as? BaseViewHolder)?.getViewOrNull<BmDetailProgressNewButton>(
                R.id.id_bpb_item_down)
        }
        if (mAdapter != null && bpbItemDown != null) {
            val appInfo = AppInfo()
            // The cast is nullable, but get still throws if mCurrAppPosition is past the end of
            // the data, for example after a refresh that shortened the list.
            val item = mAdapter?.data?.get(mCurrAppPosition) as AppInfoEntity?
            if (item?.newAppSubscription != null) {
                val newAppSubItem = item.newAppSubscription
                // State 1 counts as booked, so the toggle runs 1 -> 2 with button status 5
                // (cancelled), and any other state -> 1 with button status 6 (booked).
                if (newAppSubItem != null && newAppSubItem.state == 1) {
                    //取消预约的状态
                    appInfo.appstatus = 5
                    bpbItemDown.setAppInfo(appInfo)
                    item.newAppSubscription?.state = 2
                    // The event title is built the same way as in addReminder below (name + id +
                    // suffix), so the removal matches the event that the booking created.
                    mCurrAppName?.let { CalendarHelper.removeEventIfPermitted(context, it, "$mCurrAppName$mCurrAppointId - 30分钟后即将首发上线") }
                    if (ActivityUtils.isAlive(context)) {
                        ToastUtils.showToast(context, "已取消预约")
                    }
                } else {
                    //预约的状态
                    appInfo.appstatus = 6
                    bpbItemDown.setAppInfo(appInfo)
                    item.newAppSubscription?.state = 1
                    // The calendar reminder, 30 minutes ahead of mCurrAppDate, is only added on
                    // API 26 and above; the removal above runs on every version.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CalendarHelper.addReminder(context, mCurrAppName, "$mCurrAppName$mCurrAppointId - 30分钟后即将首发上线", mCurrAppDate, 30)
                    }
                    if (ActivityUtils.isAlive(context)) {
                        ToastUtils.showToast(context, "预约成功")
                    }
                }
            }
        }
    }


    private var loadService: LoadService<*>? = null
    private var pageNum = 1
    /**
     * True when the last reply was null; loadMore then asks for the same page again instead of
     * moving to the next one.
     */
    private var fail = false
    /**
     * Chooses the list shown: true for collections, false for played games; it is set once in
     * lazyInit.
     */
    private var status = false
    private var mAdapter: MyCollectAdapter? = null
    private var cuPosition = 0
    /**
     * Download error callback: redraws the row for that AppInfo.
     */
    override fun handleExcption(obj: Any?) {
        val appInfo = obj as AppInfo?
        mAdapter?.refreshItem(appInfo)
    }

    override fun getLayoutId(): Int? = R.layout.fragment_my_collect
    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        baseBinding?.recyclerView?.layoutManager = linearLayoutManager
        // Starts with no data; showAppointments fills it with setList for page 1 and addData for
        // later pages.
        mAdapter = MyCollectAdapter(null)
        baseBinding?.recyclerView?.adapter = mAdapter
        // LoadSir is registered before the first request, so loadService exists when the loading
        // view is shown and when the reply arrives.
        onLoadOnClick()
        request()
        loadService?.showCallback(LoadingCallback::class.java)
        // SmartRefresh only handles pull-to-refresh; paging goes through the adapter's
        // loadMoreModule listener below.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        baseBinding?.refreshLayout?.setOnRefreshListener(this)
        // Only these two child views send clicks to onItemChildClick.
        mAdapter?.addChildClickViewIds(R.id.check_box, R.id.ib_more_edit)
        mAdapter?.setOnItemChildClickListener(this)
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        mAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        // Does the same as the exit branch of toggleEditMode, but it does not clear the selected
        // ids.
        baseBinding?.tvCancel?.setDebouncedClickListener {
            mAdapter?.setEditMode(false)
            baseBinding?.editBar?.visibility = View.GONE
            val layoutParams = baseBinding?.recyclerView?.layoutParams as LinearLayoutCompat.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            baseBinding?.recyclerView?.layoutParams = layoutParams
        }
        baseBinding?.tvDelete?.setDebouncedClickListener {
            if (ids.isEmpty()) {
                ToastUtils.show("您还未选中要删除的游戏~")
                    return@setDebouncedClickListener
            }
            val commonParams: MutableMap<String, Any> = PublicParams.commonParams(context)
            // The selected ids are joined with commas, e.g. [12, 34] gives "12,34"; the result
            // comes back through the batchCancel observer.
            commonParams.put("appIds", ids.joinToString(",")) //多个appId，用,分隔
            if (status) {
                myCollectVM?.batchCancelCollection(commonParams)
            } else {
                myCollectVM?.batchCancelPlay(commonParams)
            }
        }

        // The radio buttons map to sort codes 0, 1 and 2; any change reloads from page 1 and keeps
        // the current selection.
        baseBinding?.sortGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                baseBinding?.rbSortDefault?.id -> {
                    sort = 0
                }
                baseBinding?.rbSortSecondary?.id -> {
                    sort = 1
                }
                baseBinding?.rbSortTertiary?.id -> {
                    sort = 2
                }
            }
            pageNum = 1
            request()
        }

        // The usage-access tip only appears on the played list, and only while usage access is
        // missing.
        if (!status) {
            if (!AppUsageTimeUtils().hasUsageAccess(context!!)) {
                baseBinding?.usageStatsTip?.visibility = View.VISIBLE
                baseBinding?.ivUsageStatsTip?.setDebouncedClickListener {
                    getContext()?.let {
                        // The explanation dialog shows until the user closes it once; closing
                        // stores the flag, so later taps go straight to the permission request.
                        // Taking the settings path does not store the flag.
                        if (!ConfigManager.getBoolean("game_time_statistics_tips")) {
                            GameTimeTipsDialog.createWithTouchCancel(it, false)
                                .withCloseCallback { dialog ->
                                    ConfigManager.put("game_time_statistics_tips", true)
                                    dialog.dismiss()
                                }
                                .withSettingCallback { dialog ->
                                    dialog.dismiss()
                                    PermissionHelper.requestUsageStats(
                                        it,
                                        {
                                            baseBinding?.usageStatsTip?.visibility = View.GONE
                                        },
                                        {

                                        }
                                    )
                                }
                                .show()
                        } else {
                            PermissionHelper.requestUsageStats(
                                it,
                                {
                                    baseBinding?.usageStatsTip?.visibility = View.GONE
                                },
                                {

                                }
                            )
                        }
                    }

                }
            }


        } else {
            baseBinding?.usageStatsTip?.visibility = View.GONE
        }

        // Adapter callback for the appointment button. With a subscription in state 1 it calls
        // subscribe and toggles once a result arrives; with any other state it shows tipDialog;
        // with no subscription the booking is over.
        mAdapter?.reserveCallBack = { appId, appName, newAppSubscription, position ->
            mCurrAppPosition = position
            mCurrAppointId = appId
            mCurrAppName = appName

            if (newAppSubscription != null) {
                mCurrAppDate = newAppSubscription.subscriptionEndTime
                if (newAppSubscription.state == 1) {
                   val params: MutableMap<String, String> = PublicParams.create(context)
                    params["appId"] = mCurrAppointId.toString()
                    val reserve = newGameAppointmentVM.subscribe(params)
                    // toggleAppointment reads the mCurr* fields as they are when the result comes
                    // in, not as they were at the time of the tap.
                    reserve.observe(this) {
                        toggleAppointment()
                    }
                } else {
                    tipDialog.show()
                }
            } else {
                ToastUtils.show(context, "该游戏已结束预约")
            }
        }

    }


    /**
     * Worked case: page 2 loads, loadMore moves to 3 and that request fails, so fail becomes true;
     * tapping the failed footer calls loadMore again, pageNum stays 3, and page 3 is requested
     * again.
     */
    private fun loadMore() {
        if (!fail) {
            pageNum++
        }
        request()
    }

    private fun onLoadOnClick() {
        // The retry handler on LoadSir's error and timeout views reloads the current pageNum.
        loadService = LoadSir.getDefault().register(baseBinding?.refreshLayout){
            loadService?.showCallback(LoadingCallback::class.java)
            request()
        }
    }

    /**
     * Only sends the last-time report request; the reply is handled by the getAppLastTime observer
     * in observe.
     */
    fun reloadData() {
        myCollectVM?.requestUserGameLastTimeReport()
    }

    /**
     * In edit mode the list gets a 44dp bottom margin, so its last rows stay above the edit bar.
     */
    fun toggleEditMode() {
        if (mAdapter?.isEditMode() == true) {
            mAdapter?.setEditMode(false)
            baseBinding?.editBar?.visibility = View.GONE
            val layoutParams = baseBinding?.recyclerView?.layoutParams as LinearLayoutCompat.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            baseBinding?.recyclerView?.layoutParams = layoutParams
        } else {
            mAdapter?.setEditMode(true)
            baseBinding?.editBar?.visibility = View.VISIBLE
            val layoutParams = baseBinding?.recyclerView?.layoutParams as LinearLayoutCompat.LayoutParams
            layoutParams.setMargins(0, 0, 0, DensityUtils.dimenToPx(R.dimen.dp_44))
            baseBinding?.recyclerView?.layoutParams = layoutParams
        }

    }

    private var myCollectVM: MyCollectVM? = null

    private var sort = 0
    private var ids: MutableList<Long> = mutableListOf()


    /**
     * myCollectVM is null until this runs, so every use of it is a null-safe call that does
     * nothing before then.
     */
    public override fun initViewModel() {
        super.initViewModel()
        myCollectVM = getFragmentViewModel(MyCollectVM::class.java)
    }

    override fun handleAppDelete(obj: Any?) {
        val appInfo = obj as AppInfo?
        mAdapter?.refreshItem(appInfo)
    }

    /**
     * An entry whose appstatus is 2 and state is 5 has modListId reset to 0 and is saved to
     * AppCache before the row is redrawn; the return value is always 0.
     */
    override fun updateProgress(obj: Any?): Int {
        if (mAdapter != null) {
            val appInfo = obj as AppInfo?
            if (appInfo != null && appInfo.appstatus == 2 && appInfo.state == 5) {
                appInfo.modListId = 0L
                AppCache.update(appInfo)
            }
            mAdapter?.refreshItemStatus(appInfo)
        }
        return 0
    }

    companion object {
        internal val calendarPermissions = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
        )

        /**
         * Stores status under "status", the key that lazyInit reads back.
         */
        fun newInstance(status: Boolean) = MyCollectFragment().apply {
            arguments = Bundle().apply {
                putBoolean("status", status)
            }
        }
    }


    override fun observe() {
        myCollectVM?.run {
            getAppLastTime().observe(this@MyCollectFragment) {
                // The play-time sync is only sent when shouldSyncLastTime allows it and the built
                // params contain an "appInfoList" entry.
                if (shouldSyncLastTime()) {
                    val params = buildSyncParams(context!!)
                    if (params.containsKey("appInfoList")) {
                        myCollectVM?.reportUserGameDurationData(params)
                    }
                }
            }
        }
        // After a successful batch or single delete, the selection is cleared and the first page
        // reloads; edit mode stays as it was.
        myCollectVM?.batchCancel?.observe(this) {
            if (it) {
                ids.clear()
                pageNum = 1
                request()
            }
        }
        // A null result leaves weixinBind unchanged.
        newGameAppointmentVM.appointmentResult.observe(this) { it?.let { bound -> weixinBind = bound } }
    }

    override fun lazyInit() {
        // Missing arguments default to false, which shows the played list.
        status = arguments?.getBoolean("status") ?: false
        initView()
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // A null app id is stored as 0L, both when adding and when removing, so checking and
        // unchecking the box stay symmetric.
        val item = adapter.data[position] as AppInfoEntity

        if (view.id == R.id.check_box) {
            val checkBox = view as CheckBox
            if (checkBox.isChecked) {
                item.isFlag = true
                ids.add(item.app?.id ?: 0L)
            } else {
                item.isFlag = false
                ids.remove(item.app?.id ?: 0L)
            }
        } else if (view.id == R.id.ib_more_edit) {
            // A single delete uses the same batch calls, with one id sent as a number instead of a
            // joined string.
            AppRemoveDialog(getContext()) {
                val commonParams: MutableMap<String, Any> =
                    PublicParams.commonParams(getContext())
                commonParams.put("appIds", item.app?.id ?: 0)
                if (status) {
                    myCollectVM?.batchCancelCollection(commonParams)
                } else {
                    myCollectVM?.batchCancelPlay(commonParams)
                }
            }.show()
        }
    }




    /**
     * A pull-to-refresh drops the selected ids and reloads from page 1.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        ids.clear()
        pageNum = 1
        request()
    }

    fun request() {
        val commonParams: MutableMap<String, Any> = PublicParams.commonParams(context)
        commonParams.put("pageNum", pageNum)
        // A page size of 10 is also the threshold that showAppointments uses to detect the last
        // page.
        commonParams.put("pageSize", 10)
        commonParams.put("sort", sort)
        if (status) {
            val listLiveData = myCollectVM?.collectList(commonParams)
            // Observed with viewLifecycleOwner, so replies that arrive after the view is destroyed
            // are not delivered.
            listLiveData?.observe(viewLifecycleOwner) { list -> showAppointments(list) }
        } else {
            val listLiveData = myCollectVM?.myPlayList(commonParams)
            listLiveData?.observe(viewLifecycleOwner) { list -> showAppointments(list) }
        }


    }

    private fun showAppointments(appInfoEntities: List<AppInfoEntity>?) {

        // Both the refresh and the load-more indicators are stopped first, whatever the outcome.
        baseBinding?.refreshLayout?.finishRefresh()
        mAdapter?.loadMoreModule?.loadMoreComplete()
        //加载的数据为null时
        if (appInfoEntities == null) {
            // A null reply counts as a failure: page 1 gets a full-screen timeout view when
            // offline or an error view when online, and later pages get a failed footer that can
            // be tapped to retry.
            fail = true
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkConnected()) { //没网显示
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java) //有网但也是异常显示
                }
            } else {
                mAdapter?.loadMoreModule?.loadMoreFail() //加载异常的时候 点击可以重新加载
            }
        } else {
            fail = false
            if (pageNum == 1) {
                if (appInfoEntities.isEmpty()) {
                    // An empty first page shows LoadStateHelper state 0 and leaves the adapter's
                    // old data in place.
                    LoadStateHelper.showLoadState(loadService, 0)
                } else {
                    loadService?.showSuccess()
                    mAdapter?.setList(appInfoEntities)

                    for (appInfoBean in appInfoEntities) {
                        appInfoBean.androidPackage?.packageName?.run {
                            // Caches each package name with its appId; the !! throws if a package
                            // name is present while its appId is null.
                            AppIdCache
                                .putAppId(this,
                                    appInfoBean.androidPackage?.appId!!)
                            Log.d("getCacheAppId:mygame", "$this----${appInfoBean.androidPackage?.appId}")
                        }
                    }
                }
            } else {
                // Later pages are only appended; an empty later page adds nothing and ends paging
                // below.
                if (appInfoEntities.isNotEmpty()) {
                    mAdapter?.addData(appInfoEntities)
                }
            }
        }

        //加载没有数据了
        if (appInfoEntities != null) {
            // A short page is the last one. The end footer shows (false) when the list holds at
            // least 6 rows and hides (true) otherwise; for example, a first page of 4 hides it,
            // while page 2 returning 3 after 10 rows (13 in total) shows it. A full page of 10
            // triggers the next load 6 rows before the end.
            if (appInfoEntities.size < 10) {
                if ((mAdapter?.data?.size ?: 0) >= 6) {
                    mAdapter?.loadMoreModule?.loadMoreEnd(false)
                } else {
                    mAdapter?.loadMoreModule?.loadMoreEnd(true)
                }
            } else if (appInfoEntities.size == 10) {
                mAdapter?.loadMoreModule?.preLoadNumber = 6
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The token falls back to an empty string when no system user is cached.
        if (!weixinBind) {
            val map = PublicParams.commonParams(context)
            map.put("token", SystemUserCache.getSystemUserCache()?.token ?: "")
            map.put("packageName", AppConfig.WECHAT_OFFICIAL_PACKAGE)
            newGameAppointmentVM.requestAppointment(map)
        }
    }
}
