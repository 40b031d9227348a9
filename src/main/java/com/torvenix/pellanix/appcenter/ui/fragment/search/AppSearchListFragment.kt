/*
 * Shows search results for a keyword from the fragment arguments as a paged list, and keeps each
 * row's download button and new-game reservation in step with outside events. lazyInit reads the
 * arguments, builds the adapter and load-state page, then requests page 1 through AppSearchVM. The
 * searchResult observer fills the list, adds label or category headers, ends paging and may insert
 * one mini-game or ad row. Download events arrive through EventBus, are posted to a Handler and
 * refresh matching rows in both the main and the header adapter. Reservation taps store the row in
 * the mCurr* fields, which toggleAppointment later reads to flip the button and the calendar
 * reminder.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.search

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentAppSearchBinding
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GameAdvDetailActivity
import com.torvenix.pellanix.appcenter.ui.adapter.search.GameSearchAdapter
import com.torvenix.pellanix.appcenter.ui.dialog.AppointmentReminderDialog
import com.torvenix.pellanix.appcenter.vm.appdetails.GameAdvVM
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.pellanix.appcenter.vm.search.AppSearchVM
import com.torvenix.pellanix.appcenter.widget.VowCallback
import com.torvenix.pellanix.appcenter.widget.searchpage.BmSearchLabelItem
import com.torvenix.pellanix.basecommons.base.DataBindingConfig
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity
import com.torvenix.pellanix.basecommons.bean.MergeSearchEntity
import com.torvenix.pellanix.basecommons.bean.adv.GameBidEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.CalendarHelper
import com.torvenix.pellanix.basecommons.utils.CountDownUtils
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.WeChatMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CacheUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.downframework.data.entity.AppInfo
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.config.AppConfig
import app.shared.AppGlobals
import app.download.DownloadDispatcher
import com.torvenix.pellanix.appcenter.BR
import event.AppDeleteEvent
import event.AppInfoEvent
import event.ProgressEvent
import loadstate.LoadStateHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView

class AppSearchListFragment :  LazyVmFragment<FragmentAppSearchBinding>(), OnItemChildClickListener {
    companion object {
        /**
         * Builds the fragment with the given bundle as its arguments. A null bundle leaves
         * arguments null, so lazyInit keeps its default list type, source and codes.
         */
        fun newInstance(bundle: Bundle?): AppSearchListFragment {
            val fragment = AppSearchListFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Message codes posted by the three EventBus subscribers and dispatched in handler. Each
         * code selects one refresh path.
         */
        private const val MSG_PROGRESS = 1
        private const val MSG_EXCEPTION = 2
        private const val MSG_APP_DELETE = 3

        private val CALENDAR_PERMISSIONS = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )

    }
    /**
     * Search keyword from the arguments. It is sent as "" when null, and compared with two string
     * resources when page 1 comes back empty.
     */
    private var keyWord: String? = null//关键词
    private var mSource = 0 //来源
    /**
     * Passed to requestSearch as openKeywordSearch. It is false until a category header is built
     * or the label header is tapped, then true for every later request.
     */
    private var loadMore = false
    /**
     * Set once a category header list is built. While it is true, page-1 results neither remove
     * nor rebuild headers, and an empty page 1 is not shown as an empty state.
     */
    private var isAddHead = false
    private val newGameAppointmentVM by viewModels<NewGameAppointmentVM>()
    /**
     * mCurrAppointId, mCurrAppName, mCurrAppDate and mCurrAppPosition are filled by the adapter's
     * reserve callback. toggleAppointment reads all four, so it depends on a callback having set
     * them first.
     */
    private var mCurrAppointId: String? = null
    private var mCurrAppName: String? = null
    private var mCurrAppDate: String? = null
    private var mCurrAppPosition = 0
    /**
     * Tracks whether p has been slid out, so animateFloatView starts an animation only when the
     * direction changes.
     */
    private var mIsFloatViewClose = false

    private var download = true
    private var weixin = false
    private var weixinBind = false
    /**
     * Created lazily on first show, so the dialog receives the weixinBind value in effect at that
     * moment. The first listener clears weixin and flips the reservation; the second only sets
     * weixin.
     */
    private val tipDialog by lazy { AppointmentReminderDialog(context, weixinBind, true,
        { _, _ ->
            weixin = false
            toggleAppointment()
        },
        { _, _ ->
            weixin = true
        }
    ) }


    /**
     * Flips the reservation of the row at mCurrAppPosition. State 1 becomes 2, the button gets
     * appstatus 5 and the calendar event is removed; any other state becomes 1, the button gets
     * appstatus 6 and a 30-minute reminder is added. A row without newAppSubscription is left
     * unchanged.
     */
    private fun toggleAppointment() {
        // The holder exists only while the row is laid out. If the reserved row has scrolled off
        // screen, neither the button nor the subscription state changes. mCurrAppPosition indexes
        // data, so the header views are added to find the row.
        val adapterHolder = baseBinding?.q?.findViewHolderForAdapterPosition(mCurrAppPosition + (mAdapter?.headerLayoutCount ?: 0))
        val holder = adapterHolder as? BaseViewHolder
        val viewOrNull = holder?.getViewOrNull<BmDetailProgressNewButton>(R.id.bpb_item_down)
        if (mAdapter != null && viewOrNull != null) {
            val info = AppInfo()
            // mCurrAppPosition indexes adapter data directly, without the header offset used for
            // the view holder lookup above.
            val gameInfo = mAdapter?.data?.get(mCurrAppPosition)

            if (gameInfo?.newAppSubscription != null) {
                val newAppSubscription = gameInfo.newAppSubscription
                if (newAppSubscription != null && newAppSubscription.state == 1) {
                    info.appstatus = 5
                    viewOrNull.setAppInfo(info)
                    gameInfo.newAppSubscription?.state = 2
                    mCurrAppName?.let {
                        // The description must equal the one built when the reminder is added
                        // below (name plus appointment id plus the suffix), or this call will not
                        // match the same event.
                        CalendarHelper.removeEventIfPermitted(
                            context,
                            it,
                            mCurrAppName + mCurrAppointId + " - 30分钟后即将首发上线"
                        )
                    }
                    // The toast is skipped once the host is no longer alive, because this method
                    // can run from a network response after the screen is gone.
                    if (ActivityUtils.isAlive(context)) {
                        ToastUtils.showToast(context, "已取消预约")
                    }
                } else {
                    info.appstatus = 6
                    viewOrNull.setAppInfo(info)
                    gameInfo.newAppSubscription?.state = 1

                    // The reminder is added only on API 26 and above. On older devices the state
                    // and the button still change, but no calendar entry is made.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CalendarHelper.addReminder(
                            context,
                            mCurrAppName,
                            mCurrAppName + mCurrAppointId + " - 30分钟后即将首发上线",
                            mCurrAppDate,
                            30
                        )
                    }

                    if (ActivityUtils.isAlive(context)) {
                        ToastUtils.showToast(context, "预约成功")
                    }
                }
            }
        }
    }

    /**
     * 按消息类型分发下载进度、异常与删除的界面更新
     */
    private val handler: Handler? = Looper.myLooper()?.let { looper ->
        Handler(looper) { message ->
            when (message.what) {
                // Messages run on the looper of the thread that constructed the fragment. If that
                // thread had no looper, handler is null and the subscribers' posts are dropped.
                // Each branch ignores a message whose obj is null.
                MSG_PROGRESS -> {
                    message.obj?.let {
                        updateProgress(it)
                    }
                }

                MSG_EXCEPTION -> {
                    message.obj?.let {
                        handleExcption(it)
                    }
                }

                MSG_APP_DELETE -> {
                    message.obj?.let {
                        handleAppDelete(it)
                    }
                }
            }
            // Returning false marks the message as not consumed, so the plain Handler's own
            // handleMessage also runs, and it does nothing.
            false
        }
    }

    /**
     * appSearchVM and gameadvViewModel are set in initViewModel. Until then, every call through
     * them is skipped by the safe calls.
     */
    private var appSearchVM: AppSearchVM? = null
    private var gameadvViewModel: GameAdvVM? = null
    /**
     * mAdapter holds the main result list. headAdapter exists only after addHeadListView and holds
     * at most three items, which is why download events refresh both.
     */
    private var mAdapter: GameSearchAdapter? = null
    private var headAdapter: GameSearchAdapter? = null

    /**
     * Reusable containers that are added as adapter headers. linearLabel holds the label item from
     * addHeaderView and linearList holds the category block from addHeadListView; each is emptied
     * before it is refilled.
     */
    private var linearLabel: LinearLayout? = null
    private var linearList: LinearLayout? = null

    var loadService: LoadService<*>? = null
    /**
     * Passed as requestSearch's loadMore argument, where true means restart at page 1. Pull
     * refresh sets it true; the load-more listener sets it false so paging continues from the
     * current row count.
     */
    private var isLoadMore = true
    /**
     * Set by pull refresh. Once it is true, addWchatData returns at once.
     */
    private var isLoadMoreHttp = false
    /**
     * Taken from the arguments. reloadSearch knows "search", "search_h5_game" and "common"; any
     * other value sends no request.
     */
    private var listType = "search"
    private var tdCodeName: String? = null
    private var tdCode = "code"

    /**
     * The argument order matters here: isLoadMore fills requestSearch's loadMore slot, and the
     * field loadMore fills openKeywordSearch. Only "search_h5_game" marks the request as h5;
     * "search" and "common" send the same request.
     */
    private fun reloadSearch() {
        when (listType) {
            "search" -> requestSearch(
                keyWord,
                mSource,
                isLoadMore,
                loadMore,
                false
            )

            "search_h5_game" -> requestSearch(
                keyWord,
                mSource,
                isLoadMore,
                loadMore,
                true
            )

            "common" -> requestSearch(
                keyWord,
                mSource,
                isLoadMore,
                loadMore,
                false
            )
        }
    }

    /**
     * The default callback shows the loading page at once. A retry tap on any state page goes back
     * to loading and reruns the search for the current list type.
     */
    private fun initLoadSir() {
        val loadSir = LoadSir.Builder()
            .addCallback(LoadingCallback())
            .addCallback(EmptyCallback()) //空数据
            .addCallback(TimeoutCallback()) //超时
            .addCallback(ErrorCallback()) //错误
            .addCallback(VowCallback()) //宣誓
            .setDefaultCallback(LoadingCallback::class.java) //设置默认加载状态页
            .build()
        loadService = loadSir.register(
            baseBinding?.o
        ) { v: View? ->
            loadService?.showCallback(LoadingCallback::class.java)
            reloadSearch()
        }
    }

    /**
     * Requests the first page and sets up the timed ball in p. It needs initView to have run so
     * that the adapter and the load service exist.
     */
    private fun loadData() {
        reloadSearch()
        addNewbieExpireWelfareBall()
    }

    /**
     * Wires pull refresh, paging and the scroll animation. It must follow initView because
     * mAdapter is created there, and the safe calls would otherwise skip the paging setup.
     */
    private fun initListeners() {
        // Load-more on o is turned off, so paging goes only through the adapter's load-more
        // module.
        baseBinding?.o?.setEnableLoadMore(false)
        baseBinding?.o?.setOnRefreshListener {
            isLoadMore = true
            isLoadMoreHttp = true
            reloadSearch()
        }

        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            isLoadMore = false
            reloadSearch()
        }
        mAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        // The listener remembers the latest scroll state so that onScrolled, which does not
        // receive it, can pass it to animateFloatView.
        baseBinding?.q?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var scrollState = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                this.scrollState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                animateFloatView(scrollState, dy)
            }
        })
    }

    /**
     * Registers for download events, builds the two header containers, and creates the adapter
     * with its reserve callback. It then sets up the load page and the listeners, in that order,
     * because the listeners use the adapter.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // 注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            // The check skips registration when this fragment is already a subscriber, since
            // EventBus rejects registering the same object twice.
            EventBus.getDefault().register(this)
        }

        // The label header spans the full width with a 10dp gap below it.
        linearLabel = LinearLayout(context)
        linearLabel?.orientation = LinearLayout.VERTICAL
        val marginLayoutParamsLabel = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        marginLayoutParamsLabel.setMargins(
            0,
            0,
            0,
            DensityUtils.dimenToPx(R.dimen.dp_10)
        )
        linearLabel?.layoutParams = marginLayoutParamsLabel

        // The category block header has 12dp on the left, top and right, and 8dp below.
        linearList = LinearLayout(context)
        linearList?.orientation = LinearLayout.VERTICAL
        val marginLayoutParamsList = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        marginLayoutParamsList.setMargins(
            DensityUtils.dimenToPx(R.dimen.dp_12),
            DensityUtils.dimenToPx(R.dimen.dp_12),
            DensityUtils.dimenToPx(R.dimen.dp_12),
            DensityUtils.dimenToPx(R.dimen.dp_8)
        )
        linearList?.layoutParams = marginLayoutParamsList


        baseBinding?.q?.let {
            it.layoutManager = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // Starts empty; data arrives only through the searchResult observer.
            mAdapter = GameSearchAdapter(null)
            mAdapter?.setOnItemChildClickListener(this)
            // Only these child views reach onItemChildClick. Any new clickable id must be added
            // here and also handled there.
            mAdapter?.addChildClickViewIds(
                R.id.tv_circle,
                R.id.tv_weekly_game_activities,
                R.id.tv_voucher,
                R.id.tv_easy_play,
                R.id.tv_historical_version_number,
                R.id.ll_history_version
            )
            it.adapter = mAdapter
            mAdapter?.setTdCode(tdCode)
            mAdapter?.setTdTitle(tdCodeName)
            // Stores the tapped row for toggleAppointment. A null subscription means the
            // reservation has ended, so only a toast is shown. With state 1 the subscribe request
            // is sent and the button flips when its LiveData emits; otherwise the reminder dialog
            // opens and its first button does the flip.
            mAdapter?.reserveCallBack = reserveCallBack@{ appId, appName, newAppSubscription, position ->
                mCurrAppPosition = position
                mCurrAppointId = appId
                mCurrAppName = appName
                if (newAppSubscription != null) {
                    mCurrAppDate = newAppSubscription.subscriptionEndTime
                } else {
                    ToastUtils.show(context, "该游戏已结束预约")
                    return@reserveCallBack
                }
                if (newAppSubscription.state == 1) {
                    val paramsMap: MutableMap<String, String> =
                        PublicParams.create(
                            context
                        )
                    paramsMap["appId"] = mCurrAppointId.toString()
                    val response = newGameAppointmentVM.subscribe(paramsMap)
                    // Each tap observes a new response LiveData with the fragment as owner, so the
                    // flip runs on each emission of that response.
                    response.observe(this) {
                        toggleAppointment()
                    }
                } else { //弹出提示框
                    tipDialog.show()
                }
            }
        }
        initLoadSir()
        initListeners()
    }

    /**
     * Acts only while the user drags. A positive dy slides p 40dp to the right and any other dy
     * slides it back. Example: dy 12 while p is shown animates translationX from 0 to 40dp over
     * 200ms, and the next positive dy finds the flag already set and does nothing. With no
     * activity the end value is 0 and p does not move, but the flag still flips.
     */
    private fun animateFloatView(state: Int, dy: Int) {
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            val isFloatViewClose = dy > 0
            if (mIsFloatViewClose != isFloatViewClose) {
                val frame = baseBinding?.p
                frame?.let {
                    mIsFloatViewClose = isFloatViewClose
                    val animator = if (isFloatViewClose) ObjectAnimator.ofFloat(
                        frame,
                        "translationX",
                        0f,
                        activity?.let { host -> DensityUtils.dpToPxF(host, 40f) } ?: 0f
                    ) else ObjectAnimator.ofFloat(
                        frame,
                        "translationX",
                        activity?.let { host -> DensityUtils.dpToPxF(host, 40f) } ?: 0f,
                        0f
                    )
                    animator?.duration = 200
                    animator?.start()
                }
            }
        }
    }

    /**
     * Builds the request from the public params and sends it through appSearchVM; it does nothing
     * without a context. When loadMore is false and the adapter exists, the page follows the
     * loaded row count: 25 rows give 25 / 10 + 1 = 3, and 20 rows also give 3. When loadMore is
     * true, or there is no adapter, it restarts at page 1.
     */
    private fun requestSearch(
        keyWord: String?,
        mSource: Int,
        loadMore: Boolean,
        openKeywordSearch: Boolean,
        isH5Game: Boolean
    ) {
        context?.let {
            val map: MutableMap<String, Any> = PublicParams.getPublicParams(it)
            if (isH5Game) {
                map["terminal"] = "h5"
            }
            if (ObjectUtils.isNotEmpty(mAdapter) && !loadMore) {
                val size = mAdapter?.data?.size ?: 0
                appSearchVM?.page = size / 10 + 1
            } else {
                appSearchVM?.page = 1
            }
            map["keyword"] = keyWord ?: ""
            map["searchActionSource"] = mSource
            map["version"] = AppChannelUtils.getVersionName(it) ?: ""
            map["versionNo"] = AppChannelUtils.getVersionCode(it)
            map["pageNum"] = appSearchVM?.page ?: 1
            // Must stay equal to the divisor 10 above and to the short-page limit of 10 in
            // observe. Otherwise page numbers and the end of paging drift apart.
            map["pageSize"] = 10
            map["openKeywordSearch"] = openKeywordSearch
            appSearchVM?.search(map)
        }
    }

    /**
     * Replaces the category block with a title, a type label, at most three apps in their own
     * adapter and a view-all link. It adds the block as a header, then asks for the list under it
     * with openKeywordSearch true.
     */
    private fun addHeadListView(entity: MergeSearchEntity) {
        linearList?.removeAllViews()
        val inflater = LayoutInflater.from(context)
        val headView = inflater.inflate(R.layout.item_search_result_head, null)
        val tvTitle: AppCompatTextView = headView.findViewById(R.id.tv_title)
        val tvType: AppCompatTextView = headView.findViewById(R.id.tv_type)
        val recyclerView: RecyclerView = headView.findViewById(R.id.recycler_view)
        val tvViewAll: AppCompatTextView = headView.findViewById(R.id.tv_view_all)

        tvTitle.text = entity.searchDataName
        // Types other than 4, 5 and 6 get an empty label; observe calls this method only for those
        // three.
        tvType.text = when (entity.dataType) {
            4 -> "品类"
            5 -> "IP合集"
            6 -> "安利墙"
            else -> ""
        }
        tvViewAll.setDebouncedClickListener {
            PageJumpUtil.jump(
                getContext(),
                entity.jumpUrl,
                null
            )
        }

        val context = getContext()
        recyclerView.layoutManager = LinearLayoutManager(context)
        val appSearchResults: MutableList<AppInfoEntity>? =
            entity.appInfos?.take(3)?.toMutableList()
        headAdapter = GameSearchAdapter(appSearchResults)
        headAdapter?.setDataType(entity.dataType)
        recyclerView.adapter = headAdapter

        linearList?.addView(headView)
        // The page-1 observer clears headers only while isAddHead is false, so this block stays in
        // place across later pages.
        linearList?.let { mAdapter?.addHeaderView(it) }
        // From now on, every reloadSearch also sends openKeywordSearch true. The request below
        // passes isLoadMore, so it restarts at page 1 whenever that field is true.
        loadMore = true
        requestSearch(keyWord, mSource, isLoadMore, true, false)
    }

    /**
     * Shows one label item for the matched name and type above the list. Tapping it reloads from
     * page 1 with openKeywordSearch on, and the flag stays on for later reloads.
     */
    private fun addHeaderView(searchDataName: String, dataType: Int) {
        linearLabel?.removeAllViews()
        val item = BmSearchLabelItem(context)
        item.bind(searchDataName, keyWord, dataType)
        linearLabel?.addView(item)
        item.setDebouncedClickListener {
            loadMore = true
            requestSearch(
                keyWord,
                mSource,
                true,
                true,
                false
            )
        }
        linearLabel?.let { mAdapter?.addHeaderView(it) }
    }

    /**
     * Shows p only while AppConfig.pendingDeepLink is non-empty, loads n's image from that value,
     * and counts down the absolute gap between AppConfig.cachedUserId and
     * AppConfig.currentTimestamp, so their order does not matter. When the countdown ends, p hides
     * and pendingDeepLink is cleared, so later calls hide p at once.
     */
    private fun addNewbieExpireWelfareBall() {
        if (!TextUtils.isEmpty(AppConfig.pendingDeepLink)) {
            baseBinding?.p?.setVisibility(View.VISIBLE)
            ImageLoader.loadImage(
                getContext(),
                AppConfig.pendingDeepLink,
                baseBinding?.n
            )

            val myTimer = CountDownUtils.createTimer(
                Math.abs(
                    AppConfig.cachedUserId - AppConfig.currentTimestamp
                ),
                object : CountDownUtils.CountDownCallback {
                    override fun onTick(text: String?, millis: Long) {
                        baseBinding?.r?.setText(text)
                    }

                    override fun onFinish() {
                        baseBinding?.p?.setVisibility(View.GONE)
                        AppConfig.pendingDeepLink = ""
                    }
                })
            myTimer?.start()
            // Cancels the timer when the fragment is destroyed, so onTick and onFinish stop
            // writing to the binding.
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    myTimer?.cancel()
                }
            })
        } else {
            baseBinding?.p?.setVisibility(View.GONE)
        }
        // The click is set even when p is hidden. It jumps only when AppConfig.pendingShareContent
        // is non-null.
        baseBinding?.n?.setDebouncedClickListener {
            val value = AppConfig.pendingShareContent
            if (value != null) {
                PageJumpUtil.jump(
                    activity,
                    value,
                    null
                )
            }
        }
    }

    /**
     * Inserts one extra row into the page-1 list: a mini-game row when AppConfig.isAccessAllowed
     * is set, and an ad row when AppConfig.isSyncInProgress is set, each built from a list loaded
     * through its view model. Both rows get item type 1, carry their entries as version records,
     * and use a title constant as appId, which the tap handler checks. The tap handler is set when
     * either source is on.
     */
    private fun addWchatData() {
        if (isLoadMoreHttp) {
            return
        }
        val wchatStates = AppConfig.isAccessAllowed
        val dspStates = AppConfig.isSyncInProgress
        Log.w("AppSearchList", "addWchatData:$wchatStates")
        if (wchatStates) {
            appSearchVM?.let {
                // Clearing wechatData on each emission keeps the tap lookup on the latest list.
                // While the entries are mapped, each one is reported as shown, provided the
                // adapter and the binding still exist.
                it.wechatList?.observe(this) { list ->
                    wechatData.clear()
                    if (!list.isNullOrEmpty()) {
                        wechatData.addAll(list)
                        val itemEntity = AppInfoEntity()
                        itemEntity.setItemType(1)
                        itemEntity.appId = AppConfig.WECHAT_MINI_GAME_TITLE
                        val appVersionRecords: MutableList<AppVersionRecordsEntity> =
                            ArrayList()
                        val appVersionRecordsEntityList: List<AppVersionRecordsEntity> =
                            list.map {
                                AppVersionRecordsEntity().apply {
                                    name = it.name ?: ""
                                    icon = it.icon ?: ""
                                    signature = it.appId
                                    if (mAdapter != null && baseBinding != null) {
                                        WeChatMiniGameUtils.reportShow(context,it.appId,it.recommendId)
                                    }
                                }
                            }
                        appVersionRecords.addAll(appVersionRecordsEntityList)
                        itemEntity.appVersionRecords = appVersionRecords
                        if (mAdapter != null) {
                            // Example: if AppConfig.maxTabs were 3 and 10 rows were loaded, the
                            // row goes in at index 3 and becomes the fourth row; with 3 rows or
                            // fewer it is not added.
                            val lastPosition = mAdapter?.data?.size ?: -1
                            // The extra row is inserted at AppConfig.maxTabs only when the
                            // list already has more rows than that index. Shorter result lists get
                            // no extra row.
                            if (lastPosition > 0 && lastPosition > AppConfig.maxTabs) {
                                mAdapter?.addData(AppConfig.maxTabs, itemEntity)
                                mAdapter?.refreshPositionMap()
                            }
                        }
                    }
                }
            }
            appSearchVM?.loadWechatList(1)
        }
        Log.w("AppSearchList", "addWchatData:$dspStates")
        if (dspStates) {
            gameadvViewModel?.let {
                it.gameWxDspInfo?.observe(this) { list ->
                    wechatDspData.clear()
                    if (!list.isNullOrEmpty()) {
                        wechatDspData.addAll(list)
                        val itemEntity = AppInfoEntity()
                        itemEntity.setItemType(1)
                        itemEntity.appId = AppConfig.DSP_GAME_TITLE
                        val appVersionRecords: MutableList<AppVersionRecordsEntity> =
                            ArrayList()
                        val appVersionRecordsEntityList: List<AppVersionRecordsEntity> =
                            list.map {
                                AppVersionRecordsEntity().apply {
                                    name = it.app_info?.name ?: ""
                                    icon = it.icon ?: ""
                                    signature = it.ad_id
                                    if (mAdapter != null && baseBinding != null) {
                                        it.show_url?.let { showUrl -> gameadvViewModel?.report(showUrl) }
                                    }
                                }
                            }
                        appVersionRecords.addAll(appVersionRecordsEntityList)
                        itemEntity.appVersionRecords = appVersionRecords
                        if (mAdapter != null) {
                            val lastPosition = mAdapter?.data?.size ?: -1
                            // Uses the same rule and index as the mini-game row. When both sources
                            // are on and the list is long enough, the row added later takes the
                            // index and the earlier one moves down by one.
                            if (lastPosition > 0 && lastPosition > AppConfig.maxTabs) {
                                mAdapter?.addData(AppConfig.maxTabs, itemEntity)
                                mAdapter?.refreshPositionMap()
                            }
                        }
                    }
                }
            }
            gameadvViewModel?.loadAdvGameInfo()
        }
        if (wchatStates || dspStates) {
            // A type equal to AppConfig.sortMode opens the "more" page whose title matches the id.
            // A type equal to AppConfig.layoutStyle opens one entry: the id is looked up first
            // among mini games by appId, then among ads by ad_id, and the first match wins.
            mAdapter?.intentWechatActivity = intentWechatActivity@{ type, id ->
                context?.let { context ->
                    if (type == AppConfig.sortMode) {
                        if (id == AppConfig.WECHAT_MINI_GAME_TITLE) {
                            //跳转到更多页面
                            val bundle = Bundle()
                            bundle.putString("title", AppConfig.WECHAT_MINI_GAME_TITLE)
                            PageJumpUtil.jump(
                                context,
                                "bm://page.wechatminigame",
                                bundle
                            )
                        } else if (id == AppConfig.DSP_GAME_TITLE) {
                            val bundle = Bundle()
                            bundle.putString("title", AppConfig.DSP_GAME_TITLE)
                            PageJumpUtil.jump(
                                context,
                                "bm://page.gameAdvList",
                                bundle
                            )
                        }
                    } else if (type == AppConfig.layoutStyle) {
                        //跳转到微信小游戏
                        wechatData.firstOrNull{it.appId==id}?.let {
                            // A missing app id is sent as 0, and wechatAppId falls back to appId,
                            // then to "".
                            WeChatMiniGameUtils.launchGame(context, it.app?.id ?: 0L, it.wechatAppId ?: it.appId ?: "")
                            return@intentWechatActivity
                        }
                        wechatDspData.firstOrNull{it.ad_id==id}?.let {
                            // The whole ad entry is passed as the "gameInfo" extra, and its
                            // click_url is reported after the detail screen starts.
                            context.startActivity(
                                Intent(
                                    getContext(),
                                    GameAdvDetailActivity::class.java
                                ).putExtra("gameInfo", it)
                            )
                            it.click_url?.let { clickUrl -> gameadvViewModel?.report(clickUrl) }
                            return@intentWechatActivity
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the handler's looper, and the cast throws if obj is not an AppInfo. Both adapters
     * are refreshed, since either list may hold the app.
     */
    fun handleAppDelete(obj: Any?) {
        val appInfo = obj as AppInfo?
        mAdapter?.refreshItem(appInfo)
        headAdapter?.refreshItem(appInfo)
    }

    /**
     * Performs the same refresh as handleAppDelete, for status events coming from AppInfoEvent.
     */
    fun handleExcption(obj: Any?) {
        val appInfo = obj as AppInfo?
        mAdapter?.refreshItem(appInfo)
        headAdapter?.refreshItem(appInfo)
    }

    /**
     * Updates only the status of matching rows in both lists. It always returns 0, and the handler
     * ignores the value.
     */
    fun updateProgress(obj: Any?): Int {
        val appInfo = obj as AppInfo?
        mAdapter?.refreshItemStatus(appInfo)
        headAdapter?.refreshItemStatus(appInfo)
        return 0
    }
    /**小游戏*/
    var isWechat = false
    /**
     * Latest mini-game and ad lists. Each emission in addWchatData replaces them, and the tap
     * handler searches them for the entry to open.
     */
    val wechatData:MutableList<AppInfoEntity> = mutableListOf()
    val wechatDspData:MutableList<GameBidEntity> = mutableListOf()


    /**
     * Binds appSearchVM as the layout's viewModel variable; if initViewModel has not run yet, null
     * is bound.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        val dataBindingConfig = DataBindingConfig(getLayoutId(), appSearchVM)

        dataBindingConfig.addBindingParam(BR.viewModel, appSearchVM)
        return dataBindingConfig
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_search
    }

    /**
     * Sets the two view models that the search request, the data binding and the extra rows read.
     */
    override fun initViewModel() {

        appSearchVM = getFragmentViewModel(AppSearchVM::class.java)

        gameadvViewModel = getFragmentViewModel(GameAdvVM::class.java)

    }

    /**
     * Reads the arguments first, because initView hands tdCode and tdCodeName to the adapter and
     * loadData uses listType, the keyword and the source. Missing keys give "common" for the list
     * type, "" for the code and 0 for the source.
     */
    override fun lazyInit() {
        arguments?.let {
            listType = it.getString("jump_common_ohter_list_http", "common")
            tdCode = it.getString("code") ?: ""
            tdCodeName = it.getString("tdCodeName")
            mSource = it.getInt("source", 0)
            keyWord = it.getString("jump_common_list_keyword")
        }
        initView()
        loadData()//加载数据
    }


    /**
     * Page-1 results replace the list and choose between empty, success and header display; later
     * pages append. Each emission first ends the refresh and load-more spinners, then decides
     * whether paging ends. A null emission shows an error page on page 1 and a failed footer on
     * later pages.
     */
    override fun observe() {
        super.observe()
        appSearchVM?.let {
            it.searchResult?.observe(this) { entity ->
                baseBinding?.o?.finishRefresh()
                mAdapter?.loadMoreModule?.loadMoreComplete()

                // The empty state shows only when page 1 has neither results nor appInfos and no
                // category header is up. It shows the network-error page, or success with paging
                // ended when the keyword equals one of the two online strings, or else the empty
                // page.
                entity?.let { result ->
                    if (appSearchVM?.page == 1) {
                        //首先判断返回数据是否为null 和数据的状态
                        if ((ObjectUtils.isEmpty(result) || ((result.appSearchResults
                                .isNullOrEmpty()) && (result.appInfos
                                .isNullOrEmpty()))) && !isAddHead
                        ) {
                            if (appSearchVM?.isNetworkError == true) {
                                LoadStateHelper.showState(
                                    context,
                                    loadService,
                                    0,
                                    true
                                )
                            } else {
                                if (getString(R.string.string_online) == keyWord
                                    || getString(R.string.string_online_play) == keyWord
                                ) {
                                    loadService?.showSuccess()
                                    mAdapter?.loadMoreModule?.loadMoreEnd()
                                } else {
                                    LoadStateHelper.showLoadState(loadService, 0)
                                }
                            }
                        } else {
                            // For page 1 with data, old headers are cleared unless a category
                            // header is up, and appSearchResults wins over appInfos. Types 4, 5
                            // and 6 build the category block once and let its own request fill the
                            // list. Any other type adds the label header and shows appInfos, and a
                            // missing name just shows appInfos. isWechat stays true only on the
                            // plain paths, which then add the extra row.
                            loadService?.showSuccess()
                            if (!isAddHead) mAdapter?.removeAllHeaderView()
                            isWechat = true
                            if (!result.appSearchResults.isNullOrEmpty()) {  //渲染列表数据
                                mAdapter?.setList(result.appSearchResults)
                            } else if (!result.appInfos.isNullOrEmpty()) { //有文字头的渲染逻辑
                                result.searchDataName?.let { name ->
                                    if (result.dataType == 4 || result.dataType == 5 || result.dataType == 6) {
                                        if (!isAddHead) {
                                            // Existing headers are cleared only when there are
                                            // more than AppConfig.sortMode of them. A missing
                                            // adapter yields exactly that value, which does not
                                            // clear.
                                            if ((mAdapter?.headerLayoutCount
                                                    ?: AppConfig.sortMode) > AppConfig.sortMode
                                            ) {
                                                mAdapter?.removeAllHeaderView()
                                            }
                                            isAddHead = true
                                            isWechat = false
                                            addHeadListView(result)
                                        }
                                        // The let block ends with a non-null value, so the
                                        // fallback setList after the elvis runs only when
                                        // searchDataName is null.
                                        Unit
                                    } else {
                                        if (!isAddHead) {
                                            isWechat = false
                                            addHeaderView(name, result.dataType)
                                        }
                                        mAdapter?.setList(result.appInfos)
                                    }
                                } ?: mAdapter?.setList(result.appInfos)
                            }
                            if (isWechat) {
                                addWchatData()
                            }
                        }
                    } else {
                        //appSearchResults
                        if (!result.appSearchResults.isNullOrEmpty()) {
                            // Later pages append whichever list came back, preferring
                            // appSearchResults, and never touch the headers.
                            mAdapter?.addData(result.appSearchResults!!)
                        }
                        //games
                        else if (!result.appInfos.isNullOrEmpty()) {
                            mAdapter?.addData(result.appInfos!!)
                        }
                    }

                    val resultSize = result.appSearchResults?.size ?: 0
                    val infoSize = result.appInfos?.size ?: 0
                    // Paging ends when the result is empty or both lists are empty. Example: a
                    // page with 10 results keeps paging open, while a page with 7 is short and
                    // ends it.
                    if (!ObjectUtils.isNotEmpty(result)
                        || (result.appSearchResults == null || resultSize <= 0)
                        && (result.appInfos == null || infoSize <= 0)
                    ) {
                        mAdapter?.loadMoreModule?.loadMoreEnd()
                    } else if ((resultSize > 0 && resultSize < 10) || (infoSize > 0 && infoSize < 10)) {
                        // A short page is the last one: more than 6 rows end with the footer
                        // shown, fewer end with it hidden (the next page would be page 1 again).
                        val data = mAdapter?.data
                        if (data != null && data.size > 6) {
                            mAdapter?.loadMoreModule?.loadMoreEnd()
                        } else {
                            mAdapter?.loadMoreModule?.loadMoreEnd(true)
                        }
                    } else {
                        Unit
                    }
                } ?: run {
                    // A null result on page 1 shows the network-error page when the view model
                    // reports one, and the error page otherwise. On later pages the footer shows a
                    // failed load.
                    if (appSearchVM?.page == 1) {
                        if (appSearchVM?.isNetworkError == true) {
                            LoadStateHelper.showState(
                                context,
                                loadService,
                                1,
                                true
                            )
                        } else {
                            loadService?.showCallback(ErrorCallback::class.java)
                        }
                    } else {
                        mAdapter?.loadMoreModule?.loadMoreFail()
                    }
                }
            }
        }
        // Stores whether the account is bound. onResume stops asking once this value is true, and
        // the reminder dialog receives it when first created.
        newGameAppointmentVM.appointmentResult.observe(viewLifecycleOwner) {
            Log.w("AppSearchList", "预约：$it")
            it?.let { result ->
                weixinBind = result
            }

        }
    }

    /**
     * After a successful return for request 5002, opens the web view with type "vow" if nothing is
     * cached under "vow_is_exam" plus the current user id. An existing cached value skips it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5002 && resultCode == Activity.RESULT_OK) {
            val code = activity?.let { CacheUtils.getInstance(it).getString("vow_is_exam" + SystemUserCache.getSystemUserCache()?.id) }
            if (TextUtils.isEmpty(code)) {
                val bundle = Bundle()
                bundle.putString("type", "vow")
                ARouterUtils.navigate(
                    bundle,
                    "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity",
                    context
                )
            }
        }
    }

    /**
     * Unregisters before super so that no new events reach the handler, and clears the download
     * dispatcher's context.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        DownloadDispatcher.getInstance().clearContext()
        super.onDestroy()
    }


    /**
     * 订阅 下载APK 监听删除安装
     *
     * @param event 删除安装 event
     */
    @Subscribe
    fun onEvent(event: AppDeleteEvent) {
        // Subscriber methods run on the posting thread; the message moves the refresh onto the
        // handler's looper. A null handler drops it.
        val message = Message()
        message.what = MSG_APP_DELETE
        message.obj = event.data
        handler?.sendMessage(message)
    }

    /**
     * 订阅 下载APK 监听下载状态
     *
     * @param event 下载状态 event
     */
    @Subscribe
    fun onEvent(event: AppInfoEvent) {
        // Status changes use MSG_EXCEPTION and therefore go through handleExcption.
        val message = Message()
        message.what = MSG_EXCEPTION
        message.obj = event.data
        handler?.sendMessage(message)
    }

    /**
     * 订阅 下载APK 监听下载进度
     *
     * @param event 下载进度 event
     */
    @Subscribe
    fun onEvent(event: ProgressEvent) {
        // The event's object field is passed on as is; updateProgress casts it to AppInfo.
        val app = event.`object`
        val message = Message()
        message.what = MSG_PROGRESS
        message.obj = app
        handler?.sendMessage(message)
    }

    /**
     * Asks for the binding state on every resume until appointmentResult reports true. A missing
     * user token is sent as "".
     */
    override fun onResume() {
        super.onResume()
        if (!weixinBind) {
            val paramsMap: MutableMap<String, Any> =
                PublicParams.getPublicParams(
                    context
                )
            paramsMap["token"] = SystemUserCache.getSystemUserCache()?.token?:""
            paramsMap["packageName"] = AppConfig.WECHAT_OFFICIAL_PACKAGE
            newGameAppointmentVM.requestAppointment(paramsMap)
        }
    }


    /**
     * item内部控件点击回调
     */
    @SuppressLint("SetTextI18n")
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes adapter data without headers, and the cast assumes every row is an
        // AppInfoEntity.
        val appInfoBean = adapter.data[position] as AppInfoEntity
        when (view.id) {
            R.id.tv_circle -> {
                PageJumpUtil.jump(
                    context,
                    appInfoBean.toolAppCircle?.jumpUrl?:"",
                    null
                )
            }

            R.id.tv_weekly_game_activities -> {
                PageJumpUtil.jump(
                    context,
                    appInfoBean.appActivity?.jumpUrl?:"",
                    null
                )
            }

            R.id.tv_voucher -> {
                // opened by name, as the H5 bridge does
                ARouterUtils.navigate(
                    Bundle().apply {
                        // Kotlin's toString on a null taurusGameId yields the text "null", while a
                        // null app id leaves appId null.
                        putString("taurusGameId", appInfoBean.app?.taurusGameId.toString())
                        putString("appId", appInfoBean.app?.id?.toString())
                    },
                    AppGlobals.ActivityRoutes.VOUCHER_ACQUISITION_ACTIVITY,
                    context
                )
            }

            R.id.tv_easy_play -> {
                PageJumpUtil.jump(
                    context,
                    appInfoBean.saveWorryPlay?.jumpUrl?:"",
                    null
                )
            }

            // getViewByPosition needs the layout position, so the header count is added: with one
            // header, data row 2 is looked up at 3. The expanded or collapsed state is kept in
            // isFlag on the entity.
            R.id.tv_historical_version_number, R.id.ll_history_version -> { //查看更多新版本信息
                val position = position + adapter.headerLayoutCount
                // Collapsing is skipped when there is no context; expanding is not.
                if (view.id == R.id.ll_history_version && context == null) return
                val recordRly =
                    adapter.getViewByPosition(position, R.id.linear_history)
                val moreTv = adapter.getViewByPosition(
                    position,
                    R.id.tv_historical_version_number
                ) as TextView
                val moreLine =
                    adapter.getViewByPosition(position, R.id.view_line)
                if (view.id == R.id.tv_historical_version_number) { //查看更多新版本信息
                    appInfoBean.isFlag = true
                    if (moreLine != null) moreLine.visibility = View.GONE
                    moreTv.visibility = View.GONE
                    if (recordRly != null) recordRly.visibility = View.VISIBLE
                } else { //收起新版本信息
                    appInfoBean.isFlag = false
                    if (moreLine != null) moreLine.visibility = View.VISIBLE
                    moreTv.visibility = View.VISIBLE
                    if (recordRly != null) recordRly.visibility = View.GONE
                }
            }
        }
    }


}
