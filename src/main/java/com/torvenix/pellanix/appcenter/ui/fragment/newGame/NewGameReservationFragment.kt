/*
 * Shows a pull-to-refresh list of upcoming apps in which each row can host one shared, muted video
 * player and a reserve button. initView wires everything: sticky date headers, player release when
 * a row leaves the window, autoplay of the first fully visible row when scrolling stops, and the
 * adapter's reserve callback. The reserve callback either sends a subscribe request or shows a
 * WeChat-binding dialog; both paths end in updateAppointmentState, which flips the row's state,
 * its button and a calendar reminder. mCurPos and mLastPos are shared by playVideoAt,
 * releaseVideoView, the player's state listener and onResume to avoid replaying the current video
 * and to resume after returning. An EventBus subscriber marks entries as unsubscribed when another
 * screen cancels them.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.newGame

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameReservationBinding
import com.torvenix.pellanix.appcenter.ui.adapter.NewTourReservationAdapter
import com.torvenix.pellanix.appcenter.ui.dialog.AppointmentReminderDialog
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.CalendarHelper
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.basecommons.weight.StickyDecoration
import com.torvenix.pellanix.basecommons.weight.StickyWithPointerDecoration
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverPageLoadFragment
import com.torvenix.mediaplayer.dkplayer.BmVideoView
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.CompleteView
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.ErrorView
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.GestureView
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.TitleView
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.VodControlView
import app.config.AppConfig
import org.greenrobot.eventbus.Subscribe
import videoplay.VideoPlayUtils
import event.SubscriptionEvent
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * 官宣App 预约页面
 */
class NewGameReservationFragment : BaseObserverPageLoadFragment<AppInfoEntity?, FragmentNewGameReservationBinding>() {

    companion object{

        /**
         * Stores the id under "data_id" and the title under "tdTitle"; initView and getSelfAdapter
         * read these exact keys, so renaming one side breaks loading or the row title.
         */
        fun newInstance(id: Int,tdTitle: String): NewGameReservationFragment {
            val args = Bundle().apply {
                putInt("data_id", id)
                putString("tdTitle", tdTitle)
            }
            return NewGameReservationFragment().apply {
                arguments = args
            }
        }

        /**
         * 系统日历读写权限申请
         */
        private val CALENDAR_PERMISSIONS = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
    }

    /**
     * Set in getSelfAdapter and stays null until that runs, which is why every use goes through a
     * null-safe call.
     */
    private var mAdapter: NewTourReservationAdapter? = null
    //预约的id
    private var mCurrAppointId = 0
    //预约app名称
    private var mCurrAppName: String? = null
    //预约app日历日期
    private var mCurrAppDate: String? = null
    //预约app位置
    private var mCurrAppPosition = 0

    private var download = true
    private var weixin = false
    //绑定微信
    private var weChatBind = false
    /**
     * 视频组件
     */
    var mVideoView: BmVideoView? = null
    /**
     * Built once in initVideoView; playVideoAt adds each newly played row's prepare view to it as
     * an extra component.
     */
    private var mController: FullScreenRotateMatchController? = null
    /**
     * Kept separately so playVideoAt can retitle the shared controller with the app name of each
     * row it plays.
     */
    private var mTitleView:TitleView ?= null

    /**
     * Supplies the detail list, the subscribe request and the WeChat-binding status observed in
     * initView.
     */
    override val viewModel: NewGameAppointmentVM by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_game_reservation
    }

    /**
     * The base page-load fragment uses this id and refreshLayoutId to find the list and refresh
     * views inside the layout from getLayoutId.
     */
    override val recyclerViewId: Int = R.id.recycler_view

    override val refreshLayoutId: Int = R.id.refreshLayout

    /**
     * Builds a new adapter on every call and replaces mAdapter with it; when no "tdTitle" argument
     * is present, the adapter receives an empty title.
     */
    override fun getSelfAdapter(): BaseQuickAdapter<AppInfoEntity?, BaseViewHolder>? {
        val string = arguments?.getString("tdTitle")?:""
        mAdapter = NewTourReservationAdapter(string)
        return mAdapter
    }

    /**
     * Expects an AppInfo or null; a non-null object of any other type makes the cast throw.
     */
    override fun handleAppDelete(`object`: Any?) {
        val tAppInfo = `object` as AppInfo?
        mAdapter?.removeItem(tAppInfo)
    }

    /**
     * Handles the same way as a deletion: the AppInfo is removed from the adapter.
     */
    override fun handleExcption(`object`: Any?) {
        val tAppInfo = `object` as AppInfo?
        mAdapter?.removeItem(tAppInfo)
    }

    /**
     * 更新预约信息
     */
    private fun refreshAppointment() {
        // Only called from the binding dialog's cancel action, so dismissing the dialog still
        // toggles the reservation.
        updateAppointmentState()
    }

    override fun initView() {
        super.initView()
        // Must run first so mVideoView exists before the scroll, load-success or resume paths call
        // playVideoAt.
        initVideoView()
        // A null result leaves weChatBind unchanged; once it is true, onResume stops asking the
        // server again.
        viewModel.appointmentResult.observe(this) {
            //预约绑定微信
            Log.w("devlog", "预约：$it")
            if (it != null) {
                weChatBind = it
            }
        }
        // getInt on null arguments yields a null Int?, and its toString produces the text "null",
        // which is what is then sent as the id.
        viewModel.loadDetail((arguments?.getInt("data_id",0)).toString())

        //监听滚动时根据位置添加或者移除悬浮头View
        if(supportedAbis.isNotEmpty() && "x86" in supportedAbis && "armeabi-v7a" in supportedAbis){
            baseBinding?.recyclerView?.addItemDecoration(object : StickyDecoration(context) {
                // hotSubscription 2 gives the hot header and "2099-01-01" the coming-soon header;
                // any other non-empty date keeps its last five characters, so a yyyy-MM-dd value
                // shows as MM-dd. Shorter dates are shown whole, and an empty date or out-of-range
                // position yields an empty title.
                override fun getGroupName(position: Int): String {
                    var headerTitle = ""
                    if (mAdapter != null && position < (mAdapter?.data?.size ?: 0)) {
                        val appInfoEntity: AppInfoEntity? = mAdapter?.data?.get(position)
                        val subscriptionDate  = appInfoEntity?.subscriptionDate
                        //热门预约
                        if (appInfoEntity?.hotSubscription == 2)
                            headerTitle = getString(R.string.hot_appointments)
                        //即将上线
                        else if ("2099-01-01" == subscriptionDate)
                            headerTitle = getString(R.string.coming_soon)
                        //否则显示日期
                        else if (!TextUtils.isEmpty(subscriptionDate)) {
                            //格式化日期显示
                            headerTitle = if (subscriptionDate != null && subscriptionDate.length >= 5) {
                                subscriptionDate.substring(subscriptionDate.length - 5)
                            } else {
                                subscriptionDate.toString()
                            }
                        }
                    }
                    return headerTitle
                }
            })
        }else{
            baseBinding?.recyclerView?.addItemDecoration(object : StickyWithPointerDecoration(context) {
                // Same grouping rules as the other decoration branch, so a change here must be
                // mirrored there.
                override fun getGroupName(position: Int): String {
                    var headerTitle = ""
                    if (mAdapter != null && position < (mAdapter?.data?.size ?: 0)) {
                        val appInfoEntity: AppInfoEntity? = mAdapter?.data?.get(position)
                        val subscriptionDate  = appInfoEntity?.subscriptionDate
                        //热门预约
                        if (appInfoEntity?.hotSubscription == 2)
                            headerTitle = getString(R.string.hot_appointments)
                        //即将上线
                        else if ("2099-01-01" == subscriptionDate)
                            headerTitle = getString(R.string.coming_soon)
                        //否则显示日期
                        else if (!TextUtils.isEmpty(subscriptionDate)) {
                            //格式化日期显示
                            headerTitle = if (subscriptionDate != null && subscriptionDate.length >= 5) {
                                subscriptionDate.substring(subscriptionDate.length - 5)
                            } else {
                                subscriptionDate.toString()
                            }
                        }
                    }
                    return headerTitle
                }
            })
        }
        baseBinding?.recyclerView?.addOnChildAttachStateChangeListener(object:RecyclerView.OnChildAttachStateChangeListener{
            override fun onChildViewAttachedToWindow(view: View) {
            }

            // The player is looked for at child index 0 because playVideoAt inserts it there.
            // Release is skipped in full screen so that full-screen playback survives its row
            // scrolling off.
            override fun onChildViewDetachedFromWindow(view: View) {
                if (view is ConstraintLayout) {
                    val playerContainer = view.findViewById<FrameLayout>(R.id.player_container)
                    val player = playerContainer?.getChildAt(0)
                    if (player != null && player == mVideoView && mVideoView?.isFullScreen == false) {
                        releaseVideoView()
                    }
                }
            }
        })

        baseBinding?.recyclerView?.addOnScrollListener(object:RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible,
                // and that case falls back to row 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    playVideoAt(if (position < 0) 0 else position)
                }
            }
        })
        // The 200 ms delay lets the list bind row 0 first; without a bound holder, playVideoAt
        // sets the URL and title but returns before attaching the player.
        setLoadSuccess {
            //加载完成播放第一条数据
            baseBinding?.recyclerView?.postDelayed({
                playVideoAt(0)
            }, 200)

        }


        // Records the row's position, id, name and end time, which updateAppointmentState needs
        // later. A null subscription shows the "ended" toast. State 1 sends the subscribe request
        // and refreshes the row on each emitted result. Any other state opens the WeChat dialog.
        mAdapter?.setOnReserveListener { appId, appName,subscriptionEntity ,position ->
            mCurrAppPosition = position
            mCurrAppointId = appId
            mCurrAppName = appName
            if (subscriptionEntity != null) {
                mCurrAppDate = subscriptionEntity.subscriptionEndTime
                if (subscriptionEntity.state == 1) {
                    val objectMap = PublicParams.helper.getCommonParams(context)
                    objectMap["appId"] = mCurrAppointId.toString()
                    viewModel.subscribe(objectMap).observe(viewLifecycleOwner) {
                        refreshAppointmentAgain()
                    }
                } else {
                    tipDialog.show()
                }
            } else {
                ToastUtils.showMessage(context, "该游戏已结束预约")
            }
        }


    }

    /**
     * Releasing here frees the player while the page is hidden; mLastPos is written only by the
     * idle-state listener set up in initVideoView.
     */
    override fun onPause() {
        super.onPause()
        releaseVideoView()
    }

    /**
     * Re-asks for the binding status on every resume until it reports true, sending an empty token
     * when no user is cached, and then replays mLastPos unless it is still -1.
     */
    override fun onResume() {
        super.onResume()
        if (!weChatBind) {
            val map: MutableMap<String, Any> = PublicParams.helper.getPublicParams(context)
            map["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
            map["packageName"] = AppConfig.WECHAT_OFFICIAL_PACKAGE
            viewModel.requestAppointment(map)
        }
        if (mLastPos == -1) return

        //恢复上次播放的位置
        playVideoAt(mLastPos)
    }

    /**
     * 取消订阅
     * @param event SubscriptionEvent
     */
    @Subscribe
    fun unSubscription(event: SubscriptionEvent){
        // Matching compares the app id as text, so an entry with a null app id compares as "null".
        // Only the first match is updated, to state 2, and it is redrawn with itself as payload,
        // falling back to position 0 when no position is returned.
        val matches: List<AppInfoEntity?>? = mAdapter?.data?.filter { appInfoEntity ->
            val appId = appInfoEntity?.app?.id
            appId.toString() == event.appId()
        }
        if (matches != null && matches.isNotEmpty()) {
            val firstMatch = matches.first()
            if (firstMatch != null) {
                firstMatch.newAppSubscription?.state = 2
                val itemPosition: Int? = mAdapter?.getItemPosition(firstMatch)
                mAdapter?.notifyItemChanged(itemPosition ?: 0, firstMatch)
            }

        }

    }

    /**
     * 更新预约状态
     */
    private fun updateAppointmentState() {
        // Requires the row at mCurrAppPosition to be bound on screen; when there is no view
        // holder nothing is updated.
        val viewHolder = baseBinding?.recyclerView?.findViewHolderForAdapterPosition(mCurrAppPosition) as BaseViewHolder? ?: return
        // Bails out when the row layout has no reserve button, leaving the stored state untouched.
        val mTvReserve: BmDetailProgressNewButton? = viewHolder.getViewOrNull(R.id.tv_appointment)
        if (mAdapter != null && mTvReserve != null) {
            val appInfo = AppInfo()
            // State 1 becomes 2 with button status 5, and the calendar event is removed. Any other
            // state becomes 1 with status 6, and a 30-minute reminder is added on API 26 and
            // above. Add and remove use the same title, e.g. name "Foo" and id 12 give "Foo12 -
            // 30分钟后即将首发上线", so both must be built identically.
            val entity = mAdapter?.data?.get(mCurrAppPosition)
            if (entity?.newAppSubscription != null) {
                if (entity.newAppSubscription?.state == 1) {
                    appInfo.appstatus = 5
                    mTvReserve.updateStatus(appInfo)
                    entity.newAppSubscription?.state = 2
                    //删除提醒
                    mCurrAppName?.let {
                        CalendarHelper.removeEventIfPermitted(
                            context,
                            it,
                            mCurrAppName + mCurrAppointId + " - 30分钟后即将首发上线"
                        )
                    }
                    // Toasts are shown only while ActivityUtils reports the context alive, which
                    // avoids showing them after the page has gone away.
                    if (ActivityUtils.isAlive(context))
                        ToastUtils.showToast(context, "已取消预约")
                } else { //设为已预约
                    appInfo.appstatus = 6
                    mTvReserve.updateStatus(appInfo)
                    entity.newAppSubscription?.state = 1
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CalendarHelper.addReminder(
                            context,
                            mCurrAppName,
                            mCurrAppName + mCurrAppointId + " - 30分钟后即将首发上线",
                            mCurrAppDate,
                            30
                        )
                    }
                    if (ActivityUtils.isAlive(context))
                        ToastUtils.showToast(context, "预约成功")
                }
            }
        }
    }


    /**
     * Read from Build.SUPPORTED_ABIS on every access; ordered by device preference.
     */
    private val supportedAbis: Array<String>
        get() = Build.SUPPORTED_ABIS

    /**
     * Forwards the AppInfo to the adapter only when an adapter exists; the return value is 0 in
     * every case.
     */
    override fun updateProgress(`object`: Any?): Int {
        mAdapter?.let {
            val tappInfo = `object` as AppInfo?
            mAdapter?.updateItem(tappInfo)
        }
        return 0
    }


    /**
     * 绑定微信
     */
    private val tipDialog by lazy {
        // Created on first show, so the dialog receives the weChatBind value of that moment;
        // confirming opens the bind help page and cancelling toggles the reservation.
        AppointmentReminderDialog(
            context, weChatBind, true,
            onTipConfirm = { _, _ ->
                startToWechatBindPage()
            },
            onTipCancel = { _, _ ->
                refreshAppointment()
            },
        )
    }

    /** The help page for binding the WeChat official account (none once the session has expired). */
    private fun startToWechatBindPage() {
        // handleLoginExpired returning true stops the jump.
        if (SystemUserCache.handleLoginExpired()) return
        PageJumpUtil.jump(context, AppConfig.wxBindHelpUrl, null)
    }

    /**
     * Called for each result emitted by the subscribe request in the reserve callback.
     */
    private fun refreshAppointmentAgain() {
        updateAppointmentState()
    }


    /**
     * 初始化视频播放器
     */
    private fun initVideoView() {
        // Without a context no player is built, and every later mVideoView or mController call
        // becomes a null-safe no-op.
        val mContext = context ?: return

        mVideoView = BmVideoView(mContext)
        mVideoView?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            // On the idle state the current position moves to mLastPos before being cleared, which
            // is what onResume later replays.
            override fun onPlayStateChanged(playState: Int) {
                // 0: 空闲状态
                if (playState == 0) {
                    VideoPlayUtils.stopPlaying(mVideoView)
                    mLastPos = mCurPos
                    mCurPos = -1
                }
            }
        })
        // Starts muted so autoplay in the list makes no sound.
        mVideoView?.setMute(true)
        mController = FullScreenRotateMatchController(mContext)
        mController?.addControlComponent(ErrorView(mContext))
        mController?.addControlComponent(CompleteView(mContext))
        mTitleView = TitleView(mContext)
        mController?.addControlComponent(mTitleView)
        mController?.addControlComponent(VodControlView(mContext))
        mController?.addControlComponent(GestureView(mContext))
        mVideoView?.setVideoController(mController)
        // 1: 16:9 缩放
        mVideoView?.setScreenScaleType(1)
    }

    /**
     * 播放指定位置的视频
     * @param position Int
     */
    private fun playVideoAt(position: Int) {
        // Returns on an empty list or when the same position is already playing; a different
        // playing position is released first.
        if (mAdapter?.data == null || mAdapter!!.data.size == 0) return
        if (mCurPos == position) return
        if (mCurPos != -1) {
            releaseVideoView()
        }

        val info: AppInfoEntity? = mAdapter?.getItem(position)
        val videoInfo = info?.appVideo
        val assetVideoUrl = videoInfo?.url
        // Every video request carries this Referer header.
        val headers = linkedMapOf<String, String>().apply {
            put("Referer", "media.host.example")
        }
        mVideoView?.setUrl(assetVideoUrl,headers)
        mTitleView?.setTitle( mAdapter?.getItem(position)?.app?.name)
        // With no bound holder the method returns before mCurPos is set, so a later call for the
        // same position tries again.
        val viewHolder = baseBinding?.recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder? ?: return
        mController?.addControlComponent(viewHolder.getViewOrNull<View>(R.id.prepare_view) as IControlComponent?,true)
        VideoPlayUtils.stopPlaying(mVideoView)
        val playerContainer = viewHolder.getViewOrNull<FrameLayout>(R.id.player_container)?.apply {
            // Index 0 is where onChildViewDetachedFromWindow looks for the player.
            addView(mVideoView, 0)
        }
        /**
         * 把视频view添加到全局管理中
         */
        VideoViewManager.instance().add(mVideoView, "new_game")
        mVideoView?.start()
        // Set only after start, so the duplicate check in playVideoAt reflects a player that is
        // really attached.
        mCurPos = position
    }

    /**
     * 释放掉VideoView
     */
    private fun releaseVideoView() {
        // Releases, leaves full screen, and resets orientation to unspecified unless the activity
        // is requested as portrait; it requires the fragment's context to be an Activity. Clearing
        // mCurPos lets the same position be played again.
        mVideoView?.release()
        if (mVideoView?.isFullScreen == true) {
            mVideoView?.stopFullScreen()
        }
        val mContext: Activity = context as Activity
        if (mContext.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mContext.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        mCurPos = -1
    }


    // 当前播放的视频位置，主要用于对位置的判断，防止重复播放同一个视频
    var mCurPos = -1

    // 最后播放的视频位置，用于页面切回来时恢复视频播放
    var mLastPos = -1


}
