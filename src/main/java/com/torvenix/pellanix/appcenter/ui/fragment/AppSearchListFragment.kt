/*
 * Shows a paged list of apps for a search keyword, with tag-label and banner headers, a countdown
 * "newbie welfare" ball, in-row appointment toggling and live download status. lazyInit reads the
 * arguments and then calls initView, which builds the adapter, the LoadSir state views, the
 * refresh and load-more listeners and the label request, and then calls loadData. loadData sends
 * the first list request through http and getAppSearchList. The two observers in observe() turn
 * AppSearchVM results into adapter headers, rows, load-more state and empty, error or no-network
 * pages. Download events are passed through `handler` so that rows are refreshed on the handler's
 * thread. Appointment taps store the row's details in the mCurr* fields, which changeAppointState
 * reads once the request answers.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.torvenix.pellanix.appcenter.BR
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel
import com.torvenix.pellanix.appcenter.databinding.FragmentAppSearchBinding
import com.torvenix.pellanix.appcenter.ui.activity.homepage.CommonGameCategoryActivity
import com.torvenix.pellanix.appcenter.ui.activity.task.VoucherAcquisitionActivity
import com.torvenix.pellanix.appcenter.ui.adapter.search.GameSearchAdapter
import com.torvenix.pellanix.appcenter.view.NoDataCallback
import com.torvenix.pellanix.appcenter.view.header.AdBannerHeaderView
import com.torvenix.pellanix.appcenter.view.header.SearchLabelView
import com.torvenix.pellanix.appcenter.view.header.SmallGameHeaderView
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.pellanix.appcenter.vm.search.AppSearchVM
import com.torvenix.pellanix.basecommons.base.DataBindingConfig
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.ActivityStateUtils
import com.torvenix.pellanix.basecommons.utils.CalendarReminderUtils
import com.torvenix.pellanix.basecommons.utils.CountDownTimerUtils
import com.torvenix.pellanix.basecommons.utils.DeviceUtils
import com.torvenix.pellanix.basecommons.utils.DialogUtils
import com.torvenix.pellanix.basecommons.utils.DisplayUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoadUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils
import com.torvenix.pellanix.basecommons.utils.Router
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.click
import com.torvenix.pellanix.basecommons.view.LoadMoreFooterView
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.ConfirmDialogs
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.data.BmGlobalData
import com.torvenix.downframework.data.AppCache
import com.torvenix.pellanix.data.utils.NetworkUtils
import com.torvenix.pellanix.data.utils.UserInfoHolder
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.forum.callback.EmptyCallback
import com.torvenix.pellanix.forum.callback.ErrorCallback
import com.torvenix.pellanix.forum.callback.LoadingCallback
import com.torvenix.pellanix.forum.callback.NoNetworkCallback
import com.torvenix.pellanix.forum.event.NotifyAppDeleteEvent
import com.torvenix.pellanix.forum.event.NotifyExceptionEvent
import com.torvenix.pellanix.forum.event.NotifyProgressEvent
import com.torvenix.pellanix.forum.utils.LoadViewHelper
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.manager.AppDownloadManager
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements OnItemChildClickListener so that taps on the three child view ids registered in
 * initView reach onItemChildClick.
 */
class AppSearchListFragment : LazyVmFragment<FragmentAppSearchBinding>(), OnItemChildClickListener {

    /**
     * Stays null until initViewModel runs, so every use goes through a safe call.
     */
    private var appSearchVM: AppSearchVM? = null
    private var mAdapter: GameSearchAdapter? = null
    /**
     * Vertical container that gets one SearchLabelView per label and is then added as an adapter
     * header; it is created in initView.
     */
    private var linearLabel: LinearLayout? = null
    /**
     * Wraps refreshLayout in initLoadService; the list code switches it between the success,
     * loading, empty, error, no-network and no-data views.
     */
    var loadService: LoadService<*>? = null
    private var tdCodeName: String? = null


    /**
     * Sent as the search keyword, and compared with the online and small-game strings to pick
     * headers and to suppress the empty view.
     */
    private var keyWord: String? = null
    /**
     * Sent to the server as searchActionSource.
     */
    private var mSource = 0
    /**
     * Kept so that hideLoadView shows success, not a no-data page, when labels exist but the list
     * is empty.
     */
    private var mSearchLabels: List<HomeSearchLabel>? = null
    /**
     * The four mCurr* fields are written by the start-down listener before any appointment
     * request, and read afterwards by onGranted and changeAppointState.
     */
    private var mCurrAppointId: String? = null
    private var mCurrAppName: String? = null
    private var mCurrAppDate: String? = null
    /**
     * Index into adapter data, not an adapter position; header views are not counted.
     */
    private var mCurrAppPosition = 0
    /**
     * True while the welfare ball is slid out; the animation runs only when this value changes.
     */
    private var mIsFloatViewClose = false
    /**
     * True for the first load and for pull-to-refresh, false for load-more; getAppSearchList
     * computes a later page only when it gets false.
     */
    private var isLoadMore = true
    /**
     * Set once the countdown starts and invoked in onDestroy, so the timer stops with the
     * fragment.
     */
    private var cancelWelfareTimer: (() -> Unit)? = null


    /**
     * lazyInit replaces this with the argument or "common"; only "search" and "search_h5_game"
     * lead to a list request.
     */
    private var listType = "search"
    private var tdCode = "code"


    /**
     * Scoped to this fragment; each appointment call returns its own LiveData, which is observed
     * per tap.
     */
    private val newGameAppointmentVM by viewModels<NewGameAppointmentVM>()


    companion object {
        // The bundle becomes the arguments that lazyInit reads.
        fun newInstance(bundle: Bundle?) = AppSearchListFragment().apply { arguments = bundle }
        // Message codes used by `handler` to route the three EventBus events.
        private const val MSG_PROGRESS = 0x01
        private const val MSG_EXCEPTION = 0x02
        private const val MSG_APP_DELETE = 0x03
        // Both calendar permissions are requested together, because the appointment writes a
        // calendar event.
        private val calendarPermissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    }

    override fun getLayoutId() = R.layout.fragment_app_search

    override fun initViewModel() {
        appSearchVM = getFragmentViewModel(AppSearchVM::class.java)
    }


    /**
     * Arguments must be read before initView, because initView reads listType, keyWord, tdCode and
     * tdCodeName.
     */
    override fun lazyInit() {
        arguments?.run {
            // When the key is missing, "common" matches neither type that http handles, so no list
            // request is sent.
            listType = getString("jump_common_ohter_list_http", "common")
            tdCode = getString("code", "")
            tdCodeName = getString("tdCodeName")
            mSource = getInt("source", 0)
            keyWord = getString("jump_common_list_keyword")
        }

        initView()
        loadData()
    }

    /**
     * Shows the welfare ball only when a welfare icon is set and its end time is still ahead.
     */
    private fun addNewbieExpireWelfareBall() {
        if (!TextUtils.isEmpty(BmGlobalData.newbieWelfareIcon)) {
            baseBinding?.rlNewbieWelfare?.visibility = View.VISIBLE
            ImageLoadUtils.loadImage(context, BmGlobalData.newbieWelfareIcon, baseBinding?.ivNewbieWelfare)
            // End 1000 with now 400 gives 600. An end time already passed hides the ball.
            val totalTime = BmGlobalData.newbieWelfareEndTime - BmGlobalData.currentTimestamp.toLong()
            if (totalTime <= 0) {
                baseBinding?.rlNewbieWelfare?.visibility = View.GONE
                return
            }
            // onTick writes the formatted time left. onFinish hides the ball and clears the icon,
            // so a later call takes the else branch and keeps the ball hidden.
            val timer = CountDownTimerUtils.getCountDownTimer(totalTime, object : CountDownTimerUtils.TimerCallback {
                override fun onTick(time: String?, cutSec: Long) {
                    baseBinding?.tvNewbieWelfareTime?.text = time
                }

                override fun onFinish() {
                    baseBinding?.rlNewbieWelfare?.visibility = View.GONE
                    BmGlobalData.newbieWelfareIcon = ""
                }
            })
            timer?.start()
            cancelWelfareTimer = { timer?.cancel() }
        } else {
            baseBinding?.rlNewbieWelfare?.visibility = View.GONE
        }
        // The click handler is attached even when the ball is hidden; it jumps only when a welfare
        // URL is set.
        baseBinding?.ivNewbieWelfare?.let {
            it.click {
                if (BmGlobalData.newbieWelfareUrl != null) {
                    PageJumpUtil.jump(activity, BmGlobalData.newbieWelfareUrl, null)
                }
            }
        }
    }

    override fun observe() {
        super.observe()
        // Runs each time labels arrive; null or empty lists leave the current headers as they are.
        appSearchVM?.labelLiveData?.observe(this) {
            val searchLabels = it as List<HomeSearchLabel>?
            if (searchLabels == null || ObjectUtils.isEmpty(searchLabels)) {
                return@observe
            }
            if (searchLabels.size <= 0) {
                return@observe
            }
            mSearchLabels = searchLabels
            // Clearing first keeps a repeated emission from adding each label twice.
            linearLabel?.removeAllViews()
            for (label in searchLabels) {
                val searchLabelView = SearchLabelView(context)
                searchLabelView.setTvLabel(label.name)
                linearLabel?.addView(searchLabelView)
                searchLabelView.setOnClickListener { // 跳转到其他游戏列表界面
                    // Labels with a parent id greater than 0 open the indicator list, keyed by tag
                    // name and id. Labels with a parent id of 0 or less open the category screen
                    // with the id as a string.
                    if (label.parentId > 0) {
                        val bundle = Bundle()
                        bundle.putString("title", label.tagName)
                        bundle.putInt("manage_dataid", label.id)
                        bundle.putString("pageCode", "tagname")
                        Router.navigateWithBundle(bundle, "/appCenter/AppCommonIndicatorActivity")
                    } else {
                        val intent = Intent(context, CommonGameCategoryActivity::class.java)
                        intent.putExtra("tagId", label.id.toString())
                        context?.startActivity(intent)
                    }
                }
            }
            linearLabel?.let { labelLayout ->
                mAdapter?.addHeaderView(labelLayout)
            }
        }
        // Handles both page 1 and later pages, using the page number stored on the VM by
        // getAppSearchList. `handled` stays false only when appList is null or the adapter is
        // missing, and the error branch below is then shown.
        appSearchVM?.appListLiveData?.observe(this) { appList ->
            mAdapter?.loadMoreModule?.m()
            var handled = false
            if (appList != null) {
                // Page 1 replaces the list. An empty page 1 shows either the custom load state,
                // the empty view, or, for the online keywords, a success view with no more pages.
                if (appSearchVM != null && appSearchVM?.pageNum == 1) {
                    if (ObjectUtils.isEmpty(appList)) {
                        if (appSearchVM != null && appSearchVM?.isCustomState == true) {
                            LoadViewHelper.showLoadState(context, loadService, 0, true)
                        } else {
                            if (getString(R.string.string_online) != keyWord &&
                                getString(R.string.string_online_play) != keyWord
                            ) {
                                LoadViewHelper.showEmptyState(loadService, 0)
                            } else {
                                loadService?.showSuccess()
                                mAdapter?.loadMoreModule?.loadMoreEnd()
                            }
                        }
                    } else {
                        loadService?.showSuccess()
                        mAdapter?.setList(appList)
                    }
                } else {//加载更多
                    // Later pages append only non-empty results.
                    if (ObjectUtils.isNotEmpty(appList)) {
                        mAdapter?.addData(appList)
                    }
                }

                //数据不足10条或者没有数据 ，不足下一页
                if (ObjectUtils.isNotEmpty(appList)) {
                    // Pages hold 10 items, so fewer than 10 means the last page. With more than 6
                    // rows in total, loadMoreEnd() is called; otherwise loadMoreEnd(true).
                    // Example: page 1 returns 4, so total 4 uses loadMoreEnd(true). Page 2 returns
                    // 3 after 10, so total 13 uses loadMoreEnd(). Each call yields Unit, so
                    // `handled` becomes true whenever the adapter exists.
                    if (appList.size <10){
                        if ((mAdapter?.data?.size?:0 > 6)) {
                            handled = mAdapter?.loadMoreModule?.loadMoreEnd() != null
                        }else{
                            handled = mAdapter?.loadMoreModule?.loadMoreEnd(true) != null
                        }
                    } else {
                        // A full page of 10 leaves load-more open for the next page.
                        handled = true
                    }
                } else {
                    // An empty result on any page ends load-more.
                    handled = mAdapter?.loadMoreModule?.loadMoreEnd() != null
                }
            }

            // 获取数据失败时，第一页显示错误页，非第一页显示加载失败
            if (!handled){
                // Page 1 failures replace the whole screen; later-page failures are reported only
                // through the load-more module.
                if (appSearchVM != null && appSearchVM?.pageNum == 1) {
                    if (appSearchVM != null && appSearchVM?.isCustomState == true) {
                        LoadViewHelper.showLoadState(context, loadService, 1, true)
                    } else {
                        loadService?.showCallback(ErrorCallback::class.java)
                    }
                } else {
                    mAdapter?.loadMoreModule?.o()
                }
            }

            // Runs after every emission, so the no-data and no-network checks see the list as just
            // updated.
            hideLoadView()
            // The keyboard is hidden 500 ms after results arrive, on the looper of the thread that
            // runs this observer.
            Handler().postDelayed({
                // 隐藏软键盘
                val inputMSM = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (inputMSM != null && inputMSM.isActive) {
                    inputMSM.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
                }
            }, 500)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles request code 5002 only. An empty per-user "vow_is_exam" cache entry opens the
        // vow web page; any stored value opens the vow screen and logs an event.
        if (requestCode == 5002 && resultCode == RESULT_OK) {
            val vowUserDesc = activity?.let {
                AppCache.getInstance(it).getString("vow_is_exam" + UserInfoHolder.getCurrentUser()?.userId)
            }
            if (TextUtils.isEmpty(vowUserDesc)) {
                val bundle = Bundle()
                bundle.putString("type", "vow")
                Router.navigateWithBundle(bundle, "/webModule/WebViewActivity")
            } else {
                Router.navigate("/forum/BmVowActivity")
                context?.let {
                    DialogUtils.onEvent(it, getString(R.string.game_classification), getString(R.string.vow))
                }
            }
        }
    }

    /**
     * Cancels the welfare countdown and clears the download manager before the superclass
     * teardown.
     */
    override fun onDestroy() {
        EventBus.f().g(this)
        cancelWelfareTimer?.invoke()
        AppDownloadManager.getInstance().clear()
        super.onDestroy()
    }

    /**
     * Applies only to the "search" list type, and only when the adapter has no rows.
     */
    private fun hideLoadView() {
        baseBinding?.refreshLayout?.c()
        if (listType == "search") {
            val dataListSize = mAdapter?.data?.size?:0
            if (dataListSize == 0 && loadService != null) {
                // With no labels, the page shows no-network when offline. Online, it shows no-data
                // unless the keyword is one of the online strings. Existing labels show success so
                // the label header stays visible.
                if (ObjectUtils.isEmpty(mSearchLabels)) {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        loadService?.showCallback(NoNetworkCallback::class.java)
                    } else {
                        if (getString(R.string.string_online) != keyWord &&
                            getString(R.string.string_online_play) != keyWord
                        ) {
                            loadService?.showCallback(NoDataCallback::class.java)
                        }
                    }
                } else {
                    loadService?.showSuccess()
                }
            }
        }
    }

    /**
     * @param mSource 搜索来源
     */
    private fun getAppSearchList(keyWord: String?, mSource: Int, loadMore: Boolean, isH5Game: Boolean) {
        // Computes the page, builds the request parameters and hands them to AppSearchVM; nothing
        // is sent when the fragment has no context.
        context?.run {
            val map = PublicParamsUtils.getPublicParams(this)
            // H5 game searches add terminal=h5; other parameters are the same.
            if (isH5Game) {
                map["terminal"] = "h5"
            }
            var start = 1
            if (ObjectUtils.isNotEmpty(mAdapter)) {
                // For load-more the next page is rows / 10 + 1. Example: 20 rows gives page 3, and
                // 25 rows also gives page 3 by integer division. For refresh or first load, start
                // stays 1.
                if (!loadMore) {
                    val dataList = mAdapter?.data?.size?:0
                    val position = dataList / 10
                    start = position + 1
                }
                // pageNum is stored on the VM so that the list observer can tell page 1 from later
                // pages.
                appSearchVM?.pageNum = start
            } else {
                appSearchVM?.pageNum = start
            }
            // A null keyword is sent as an empty string.
            map["keyword"] = keyWord ?: ""
            map["searchActionSource"] = mSource
            map["version"] = DeviceUtils.getVersionName(this) ?: ""
            map["versionNo"] = DeviceUtils.getVersionCode(this)
            map["pageNum"] = appSearchVM?.pageNum ?: 1
            // Page size 10 matches the "fewer than 10" last-page check in the observer.
            map["pageSize"] = 10
            appSearchVM?.requestAppList(map)
        }
    }

    /**
     * 加载初始化数据
     */
    private fun loadData() {
        // The list request is sent before the welfare ball is set up; both need the arguments read
        // in lazyInit.
        http()
        addNewbieExpireWelfareBall()
    }

    /**
     * 请求应用列表数据
     */
    private fun http() {
        // Any other listType sends no request.
        if (listType == "search") {
            getAppSearchList(keyWord, mSource, isLoadMore, false)
        } else  if (listType == "search_h5_game") {
            getAppSearchList(keyWord, mSource, isLoadMore, true)
        }
    }

    /**
     * 初始化View
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        if (!EventBus.f().b(this)) {
            EventBus.f().e(this)
        }
        // Label header container, full width, with a bottom margin of dp_10.
        linearLabel = LinearLayout(context)
        linearLabel?.orientation = LinearLayout.VERTICAL
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 0, 0, DisplayUtils.getDimension(R.dimen.dp_10))
        linearLabel?.layoutParams = layoutParams
        baseBinding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(activity).apply { orientation = RecyclerView.VERTICAL }
            // Created with no data; rows arrive through setList or addData in the list observer.
            mAdapter = GameSearchAdapter(null)
            mAdapter?.setOnItemChildClickListener(this@AppSearchListFragment)
            // These ids must match the cases in onItemChildClick.
            mAdapter?.addChildClickViewIds(R.id.ll_history_version, R.id.tv_circle, R.id.tv_voucher)
            recyclerView.adapter = mAdapter
            mAdapter?.setTdCode(tdCode)
            mAdapter?.setTdCodeName(tdCodeName)
            // Stores the tapped row before any request, because the async callbacks read the
            // fields rather than these parameters. Subscription state 1 cancels; any other state
            // makes an appointment, asking for calendar permission first if needed.
            mAdapter?.setStartDownListener { appId, appName, subscription, appPosition ->
                mCurrAppointId = appId
                mCurrAppName = appName
                mCurrAppDate = subscription?.subscriptionEndTime
                mCurrAppPosition = appPosition
                if (subscription?.state == 1) { //取消预约
                    // Cancel builds its parameters with getPublicParamsString, while appointments
                    // use getPublicParams.
                    val live = newGameAppointmentVM.cancelAppointment(PublicParamsUtils.getPublicParamsString(context).apply { put("appId", appId) })
                    // Each tap observes a new LiveData, and changeAppointState runs on its
                    // emission without reading the value.
                    live.observe(this@AppSearchListFragment) { changeAppointState() }
                } else {
                    //权限
                    if (CalendarReminderUtils.hasCalendarPermission(context)) {
                        newGameAppointmentVM.appointment(PublicParamsUtils.getPublicParams(context).apply {
                            put("appId", appId)
                            put("subscriptionTypes", BmGlobalData.subscriptionType.toString())
                        }).observe(this@AppSearchListFragment) { changeAppointState() }
                    } else {
                        //预约
                        XXPermissions.with(this@AppSearchListFragment)
                            .permission(*calendarPermissions)
                            .request(object : OnPermissionCallback {
                                // On refusal, a dialog is shown; choosing button 3 opens this
                                // app's system settings page.
                                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                    if (!ActivityStateUtils.isDestroyed(context)) {
                                        context?.run {
                                            ConfirmDialogs.createNewDialog(this, getString(R.string.permission_refusal_reminder), getString(R.string.permission_tips_content),
                                                getString(R.string.cancel), getString(R.string.go_to_authorize), object : BmCommonDialog.OnDialogClickListener {
                                                    override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                                                        if (which == 3) {
                                                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                                            intent.data = Uri.parse("package:" + context?.packageName)
                                                            startActivity(intent)
                                                        }
                                                    }
                                                }).show()
                                        }
                                    }
                                }

                                // Uses mCurrAppointId because the permission result arrives after
                                // the listener has returned; this observer is bound to
                                // viewLifecycleOwner.
                                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                    if (!ActivityStateUtils.isDestroyed(context)) {
                                        val map = PublicParamsUtils.getPublicParams(context)
                                        map["appId"] = mCurrAppointId.toString()
                                        map["subscriptionTypes"] = BmGlobalData.subscriptionType.toString()
                                        newGameAppointmentVM.appointment(map).observe(viewLifecycleOwner) { changeAppointState() }
                                    }
                                }
                            })
                    }
                }
            }
        }
        // Must follow adapter creation, because onClick reads mAdapter's load-more module.
        initLoadService()
        onClick()
        //初始热词
        if (TextUtils.equals("search", listType)) {
            val map = PublicParamsUtils.getPublicParams(context)
            map["name"] = keyWord ?: ""
            appSearchVM?.requestSearchLabels(map)
        }
        // Online keywords add the ad banner header and small-game keywords add the small-game
        // header, each only when its banner value is set.
        if (getString(R.string.string_online) == keyWord || getString(R.string.string_online_play) == keyWord) {
            if (!TextUtils.isEmpty(BmGlobalData.onlineGameBanner) && mAdapter != null) {
                mAdapter?.addHeaderView(AdBannerHeaderView(context))
            }

        } else if (getString(R.string.small_game) == keyWord || getString(R.string.small_game_center) == keyWord) {
            if (!TextUtils.isEmpty(BmGlobalData.smallGameBanner) && mAdapter != null) {
                mAdapter?.addHeaderView(SmallGameHeaderView(context))
            }
        }
    }

    /**
     * 初始化缺省页
     */
    private fun initLoadService() {
        // Loading is the default, so the page shows loading until the list observer changes it.
        val build = LoadSir.Builder()
            .addCallback(LoadingCallback())
            .addCallback(EmptyCallback())
            .addCallback(NoNetworkCallback())
            .addCallback(ErrorCallback())
            .addCallback(NoDataCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .build()
        // Retry shows loading again and repeats the last kind of request, since http reads the
        // current isLoadMore.
        loadService = build.register(baseBinding?.refreshLayout, Callback.OnReloadListener {
            //点击重新加载数据
            loadService?.showCallback(LoadingCallback::class.java)
            http()
        })
    }

    private fun onClick() {
        baseBinding?.refreshLayout?.o(false)
        // Pull-to-refresh sets isLoadMore to true, so getAppSearchList keeps page 1.
        baseBinding?.refreshLayout?.setOnRefreshListener(OnRefreshListener {
            //下拉刷新
            isLoadMore = true
            http()
        })
        val loadMoreModule = mAdapter?.loadMoreModule
        loadMoreModule?.a(LoadMoreFooterView())
        // Load-more sets isLoadMore to false, so the next page is derived from the current row
        // count.
        loadMoreModule?.setOnLoadMoreListener {
            //上拉加载更多
            isLoadMore = false
            http()
        }
        baseBinding?.recyclerView?.run {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Kept because onScrolled does not receive the scroll state; the ball moves only
                // while the user drags.
                var scrollState = 0
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    scrollState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    doFloatingViewAnimation(scrollState, dy)
                }
            })
        }
    }

    /**
     * Events are turned into messages so that rows are updated on this handler's looper; messages
     * with a null obj are dropped. Returning false lets the Handler's own handleMessage also run.
     */
    private val handler = android.os.Handler(android.os.Handler.Callback { msg: android.os.Message ->
        when (msg.what) {
            MSG_PROGRESS -> if (msg.obj != null) updateProgress(msg.obj)
            MSG_EXCEPTION -> if (msg.obj != null) handleExcption(msg.obj)
            MSG_APP_DELETE -> if (msg.obj != null) handleAppDelete(msg.obj)
        }
        false
    })

    /**
     * Forwards download progress as MSG_PROGRESS; the three handlers differ only in the message
     * code.
     */
    @Subscribe
    fun onEvent(progressEvent: NotifyProgressEvent) {
        //uiHandler发送更新通知
        val obj = progressEvent.`object`
        val message = android.os.Message()
        message.what = MSG_PROGRESS
        message.obj = obj
        handler.sendMessage(message)
    }

    @Subscribe
    fun onEvent(exceptionEvent: NotifyExceptionEvent) {
        //异常通知
        val message = android.os.Message()
        message.what = MSG_EXCEPTION
        message.obj = exceptionEvent.`object`
        handler.sendMessage(message)
    }

    @Subscribe
    fun onEvent(event: NotifyAppDeleteEvent) {
        //app删除通知
        val message = android.os.Message()
        message.what = MSG_APP_DELETE
        message.obj = event.`object`
        handler.sendMessage(message)
    }

    /**
     * The 0 return value is ignored by the handler.
     */
    fun updateProgress(obj: Any?): Int {
        mAdapter?.updateProgress(obj as AppInfo?)
        return 0
    }

    /**
     * Deletion and exception events both re-render the row from the given AppInfo.
     */
    fun handleAppDelete(obj: Any?) {
        val appInfo = obj as AppInfo?
        mAdapter?.refreshAppInfo(appInfo)
    }

    fun handleExcption(obj: Any?) {
        val appInfo = obj as AppInfo?
        mAdapter?.refreshAppInfo(appInfo)
    }

    /**
     * 为悬浮窗添加过渡动画
     */
    private fun doFloatingViewAnimation(state: Int, dy: Int) {
        // Runs only while dragging. A positive dy slides the ball 40 dp along the x axis; zero or
        // a negative dy slides it back. Example: drags with dy 5, 8, 12 animate once, from 0 to 40
        // dp over 200 ms, and dy -3 then animates back.
        if (state != RecyclerView.SCROLL_STATE_DRAGGING) {
            return
        }
        //移动的距离
        val transX = dy > 0
        if (mIsFloatViewClose != transX) {
            val binding = baseBinding ?: return
            val cl = binding.rlNewbieWelfare ?: return
            mIsFloatViewClose = transX
            val translationX: ObjectAnimator?
            if (mIsFloatViewClose) {
                translationX = ObjectAnimator.ofFloat(cl, "translationX", 0f, activity?.let { it1 -> DisplayUtils.dp2px(it1, 40f) } ?: 0f)
            } else {
                translationX = ObjectAnimator.ofFloat(cl, "translationX", activity?.let { it1 -> DisplayUtils.dp2px(it1, 40f) } ?: 0f, 0f)
            }
            translationX?.duration = 200
            translationX?.start()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, postion: Int) {
        val appInfoEntity = adapter.data[postion] as AppInfoEntity
        when (view.id){
            R.id.ll_history_version ->{

                // getViewByPosition takes adapter positions, so headers are added. Example: 2
                // headers and data index 0 give position 2.
                val appPostion = postion + adapter.headerLayoutCount

                if (context == null) return
                val rlTop = adapter.getViewByPosition(appPostion,R.id.recycle_view)
                val ivArrow = adapter.getViewByPosition(appPostion,R.id.iv_arrow) as ImageView
                val tvHistoricalVersion = adapter.getViewByPosition(appPostion,R.id.tv_historical_version_number) as TextView
                val view = adapter.getViewByPosition(appPostion,R.id.view_line)
                // flag records whether the history list is expanded. Each tap flips it and
                // switches the line and list visibility, the arrow and the label, which shows the
                // history count when collapsed.
                if (appInfoEntity.flag) {//收起

                    view?.visibility = View.GONE
                    rlTop?.visibility = View.GONE
                    appInfoEntity.flag = false
                    context?.run {
                        val drawable = ResourcesCompat.getDrawable(this.resources, R.drawable.task_date_bottom_arrow, this.theme)
                        ivArrow.setImageDrawable(drawable)
                    }
                    tvHistoricalVersion.text = "查看历史版本(" + appInfoEntity.appResultList?.size + ")"
                } else {//展开
                    view?.visibility = View.VISIBLE
                    rlTop?.visibility = View.VISIBLE
                    appInfoEntity.flag = true
                    context?.run {
                        val drawable = ResourcesCompat.getDrawable(this.resources, R.drawable.task_date_top_arrow, this.theme)
                        ivArrow.setImageDrawable(drawable)
                    }
                    tvHistoricalVersion.text = "收起"
                }

            }
            R.id.tv_circle ->{
                    // A missing circle URL is passed as an empty string.
                    PageJumpUtil.jump(context, appInfoEntity.toolAppCircle?.jumpUrl ?: "", null)
            }
            R.id.tv_voucher ->{
                    // Opens the voucher screen with the row's game id and app id as strings.
                    Intent(context,VoucherAcquisitionActivity::class.java).apply {
                        putExtra("taurusGameId",appInfoEntity.app?.taurusGameId.toString())
                        putExtra("appId",appInfoEntity.app?.id?.toString())
                        startActivity(this)
                    }
            }
        }
    }


    /**
     * Flips the appointment shown for the stored row. State 1 becomes 2 with status 5, and its
     * calendar event is deleted. Any other state becomes 1 with status 6, and a calendar reminder
     * 30 minutes ahead is added on API 26 and above.
     */
    private fun changeAppointState() {
        // If the row is not currently laid out, no holder is found and the button is left
        // unchanged. mCurrAppPosition indexes data, so the header views are added to find the row.
        val targetHolder = baseBinding?.recyclerView?.findViewHolderForAdapterPosition(mCurrAppPosition + (mAdapter?.headerLayoutCount ?: 0))
        val holder = targetHolder as? BaseViewHolder ?: return
        val bmDetailProgressNewButton: BmDetailProgressNewButton? = holder.getViewOrNull(R.id.bpb_item_down)

        if (mAdapter == null || bmDetailProgressNewButton == null) return
        //更新按钮
        val appInfo = AppInfo()

        // Reads by data index, matching mCurrAppPosition, which does not count headers.
        val newAppSubscription = mAdapter?.data?.get(mCurrAppPosition)?.newAppSubscription ?: return
        if (newAppSubscription.state == 1) {
            //取消预约
            appInfo.appstatus = 5
            bmDetailProgressNewButton.updateStatus(appInfo)
            newAppSubscription.state = 2
            // The deleted event's description is built like the one added below, name followed by
            // id, so both refer to the same text.
            mCurrAppName?.let { CalendarReminderUtils.deleteCalendarEvent(context, it, "$mCurrAppName$mCurrAppointId - 30分钟后即将首发上线") }
            if (!ActivityStateUtils.isDestroyed(context)) {
                ToastUtils.show(context, "已取消预约")
            }
        } else {
            //预约成功（添加日历）
            appInfo.appstatus = 6
            bmDetailProgressNewButton.updateStatus(appInfo)
            newAppSubscription.state = 1

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CalendarReminderUtils.addCalendarEvent(context, mCurrAppName, "$mCurrAppName$mCurrAppointId - 30分钟后即将首发上线", mCurrAppDate, 30)
            }
            if (!ActivityStateUtils.isDestroyed(context)) {
                ToastUtils.show(context, "预约成功")
            }
        }
    }

    /**
     * Binds appSearchVM to the layout's viewModel variable.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId, appSearchVM).apply { addBindingParam(BR.viewModel, appSearchVM) }
    }
}
