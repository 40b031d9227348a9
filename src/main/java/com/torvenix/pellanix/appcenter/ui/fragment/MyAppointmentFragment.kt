/*
 * Shows the user's game appointments in a refreshable vertical list, with MyAppointmentViewModel
 * supplying the data and MyAppointmentAdapter rendering it. An appointment can be cancelled two
 * ways: from the adapter's reserve callback, or by swiping a row and tapping delete. Both paths
 * show a confirm dialog, store the chosen item in appInfoEntity, and then call
 * cancelGameAppointment, asking for calendar permission first if it is missing. When the cancel
 * result arrives, the code removes the matching calendar event, resets any cached download entry,
 * reloads the list and posts a SubscriptionEvent. Download progress, delete and error hooks only
 * pass the app object on to the adapter so its rows update.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import event.SubscriptionEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentMyAppointmentBinding
import com.torvenix.pellanix.appcenter.ui.activity.newGame.CancelAppointmentGameActivity
import com.torvenix.pellanix.appcenter.ui.adapter.MyAppointmentAdapter
import com.torvenix.pellanix.appcenter.vm.MyAppointmentViewModel
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.CalendarHelper
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.basecommons.weight.SwipeMenuLayout
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverPageLoadFragment
import event.ProgressEvent
import org.greenrobot.eventbus.EventBus
import permissionkit.PermissionRequester

/**
 * 我的预约
 */
class MyAppointmentFragment : BaseObserverPageLoadFragment<AppInfoEntity, FragmentMyAppointmentBinding>(),
    OnItemChildClickListener {

    /**
     * One adapter instance is shared by the RecyclerView, the child-click listener, the callbacks
     * set in initView, and getSelfAdapter.
     */
    private val mAdapter = MyAppointmentAdapter()

    override val viewModel: MyAppointmentViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_my_appointment

    /**
     * These ids are handed to the base page-load fragment through overrides, so they must match
     * views in fragment_my_appointment.
     */
    override val recyclerViewId: Int = R.id.recycler_view
    override val refreshLayoutId: Int = R.id.refreshLayout

    /**
     * Sets up a vertical linear layout and registers txt_delete as a child-click view, so taps on
     * it reach onItemChildClick with the row position.
     */
    private fun initRecyclerView() {
        baseBinding?.let { binding ->
            binding.recyclerView.apply {
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = RecyclerView.VERTICAL
                this.layoutManager = layoutManager
                adapter = mAdapter
                mAdapter.addChildClickViewIds(R.id.txt_delete)
                mAdapter.setOnItemChildClickListener(this@MyAppointmentFragment)
            }
        }
    }

    /**
     * Starts loading appointments before the list and callbacks are wired; the adapter callbacks
     * set here are used by its rows.
     */
    override fun initView() {
        viewModel.loadAppointments()
        initRecyclerView()

        // Of the five callback arguments, only position and putAway are read; putAway picks which
        // warning message is shown.
        mAdapter.reserveCallBack = { _, _, _, position, putAway ->
            context?.let { context ->
                BmDialogs.showWarmPromptDialog(
                    context,
                    if (putAway) "游戏已上架，确定取消预约？" else "取消后将无法收到游戏上架通知，确定取消预约？",
                    object : BmCommonDialog.ViewClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                            // Only button value 3 continues to cancellation; any other value does
                            // nothing here.
                            if (which == 3) {
                                // Stores the row in the shared field, which cancelGameAppointment
                                // reads, so it must be set before that call.
                                appInfoEntity = mAdapter.data[position]
                                if (CalendarHelper.hasCalendarPermissions(context)) {
                                    cancelGameAppointment()
                                } else {
                                    requestCalendarPermissions(context)
                                }
                            }
                        }
                    }
                )
                    .setCancelText("考虑一下")
                    .show()
            }
        }

        // Asks for confirmation, then passes the same appId and isChecked value to the view model.
        mAdapter.downloadCallBack = { appId, isChecked ->
            context?.let { context ->
                BmDialogs.showSimpleConfirmDialog(
                    context,
                    "温馨提示",
                    if (isChecked) "是否开启WIFI自动下载" else "是否取消WIFI自动下载",
                    object : BmCommonDialog.ViewClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                            if (which == 3) {
                                viewModel.setWifiAutoDownload(appId, isChecked)
                            }
                        }
                    }
                ).show()
            }
        }

        // Opens the screen that lists cancelled appointments; this row is shown only while the
        // cancelled count is above zero.
        baseBinding?.rlCancelledAppointment?.setDebouncedClickListener {
            startActivity(
                Intent(context, CancelAppointmentGameActivity::class.java)
            )
        }
        // The tips icon shows a one-button dialog built from string resources, with no click
        // listener.
        baseBinding?.ivAppointmentTips?.apply {
            setDebouncedClickListener {
                this@MyAppointmentFragment.context?.let { context ->
                    BmDialogs.showConfirmDialog(
                        context,
                        getString(R.string.warm_prompt),
                        getString(R.string.appointment_closed_tips),
                        getString(R.string.button_ok),
                        null
                    ).show()
                }

            }
        }


    }

    /**
     * Shows or hides the cancelled-appointments row from the observed count; for example, 2 sets
     * the count text and shows the row, while 0 hides it.
     */
    override fun observe() {
        super.observe()
        viewModel.getCancelledCount().observe(viewLifecycleOwner) {
            if (it > 0){
                baseBinding?.tvCancelledCount?.text = "${it}款游戏预约已取消"
                baseBinding?.rlCancelledAppointment?.visibility = View.VISIBLE
            } else {
                baseBinding?.rlCancelledAppointment?.visibility = View.GONE
            }
        }
    }

    /**
     * Requests read and write calendar access together; the callback ignores both of its arguments
     * and calls cancelGameAppointment.
     */
    private fun requestCalendarPermissions(context: Context) {
        PermissionRequester.with(context)
            .permission(*calendarPermissions)
            .request(PermissionRequester.ResultCallback { _, _ -> cancelGameAppointment() })
    }

    /**
     * Only txt_delete is handled; clicks on other child views do nothing.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.txt_delete -> {
                context?.let { context ->
                    val status = (mAdapter.data[position] as AppInfoEntity).subscriptionDownloadStatus == 1
                    BmDialogs.showWarmPromptDialog(
                        context,
                        if (status) "确定将该游戏从我的预约中删除吗？" else "取消后将无法收到游戏上线通知，确定取消预约？",
                        object : BmCommonDialog.ViewClickListener {
                            override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                                when (which) {
                                    3 -> {
                                        // Closes the row's swipe menu before cancelling; the cast
                                        // requires the RecyclerView to still have a view holder at
                                        // this position.
                                        val swipeMenuLayout =
                                            (baseBinding?.recyclerView?.findViewHolderForAdapterPosition(
                                                position
                                            ) as BaseViewHolder).getView<SwipeMenuLayout>(
                                                R.id.swipe_layout
                                            )
                                        swipeMenuLayout.closeMenu()
                                        // This sets the same shared field as the reserve path, so
                                        // the most recent confirmed row is the one cancelled.
                                        appInfoEntity = mAdapter.data[position] as AppInfoEntity?
                                        if (CalendarHelper.hasCalendarPermissions(context)) {
                                            cancelGameAppointment()
                                        } else {
                                            requestCalendarPermissions(context)
                                        }
                                    }
                                    else -> {
                                    }
                                }

                            }

                        }
                    )
                        .setCancelText(if (status) "取消" else "考虑一下")
                        .show()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Holds the appointment chosen for cancellation; it is read when the cancel result is
     * delivered, not when the request is built.
     */
    private var appInfoEntity: AppInfoEntity? = null

    /**
     * Builds the shared public request parameters and adds this item's appId before calling the
     * view model.
     */
    private fun cancelGameAppointment() {
        val params = PublicParams.helper.getPublicParams(context)
        val appId = appInfoEntity?.appVo?.id.toString()
        params["appId"] = appId
        // For each result the fragment observes, the code removes the calendar event that matches
        // the app name and a description built from the name and id, and then reloads the list.
        viewModel.cancelAppointment(params).observe(this) {
            appInfoEntity?.appVo?.let { appVo ->
                CalendarHelper.removeEventIfPermitted(
                    context,
                    appVo.name,
                    "${appVo.name}${appVo.id} - 30分钟后即将首发上线"
                )
                //预约删除，重置appcache
                if (AppCache.hasApp(appVo.id.toLong())) {
                    // If the cached entry is missing or its state is not 5, the code removes it
                    // from AppCache, sets the state to -1 and the progress to 0, and posts a
                    // ProgressEvent so other listeners see the reset.
                    val downloadInfo = AppCache.getAppInfo(appVo.id.toLong())
                    if (downloadInfo == null || downloadInfo.state != 5) {
                        AppCache.removeAppInfo(downloadInfo)
                        downloadInfo?.state = -1
                        downloadInfo?.progress = 0
                        EventBus.getDefault().post(ProgressEvent(downloadInfo))
                    }
                }
            }

            //刷新游戏列表
            refresh()
            // Posts the appId string that was captured when the request was built.
            EventBus.getDefault().post(SubscriptionEvent(appId))
        }
    }

    /**
     * 进度刷新
     */
    override fun updateProgress(app: Any?): Int {
        // Casts the app object to AppInfo for the adapter and always returns 0.
        mAdapter.refreshItemStatus(app as AppInfo?)
        return 0
    }

    /**
     * 处理应用删除
     */
    override fun handleAppDelete(info: Any?) {
        // A deleted app refreshes its matching row through the adapter.
        mAdapter.refreshItem(info as AppInfo?)
    }

    /**
     * 处理下载出现异常
     */
    override fun handleExcption(info: Any?) {
        // An app that hits a download error refreshes its row the same way as a deleted app.
        mAdapter.refreshItem(info as AppInfo?)
    }

    /**
     * Runs the base refresh first, then requests the appointment list again; cancelGameAppointment
     * also relies on this method.
     */
    override fun refresh() {
        super.refresh()

        viewModel.loadAppointments()
    }

    override fun getSelfAdapter() = mAdapter

    companion object {

        private val calendarPermissions = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
    }

}
