/*
 * Feeds a paged game-library list in which each row is an autoplaying muted video card, a
 * screenshot carousel card or a horizontal subject strip of games, picked by the entity's item
 * type. convert sends each row to its binder, and the video and carousel binders record the row's
 * adapter position under the app id in downloadMap. Download progress and state updates look up
 * that position and post a targeted AppInfo payload, which onBindViewHolder applies to the
 * download button alone. The host wires the three callbacks, and it calls playVideoOrCarousel to
 * start the row in focus.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import abi.AbiUtils
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gameLibrary.DataType
import com.torvenix.pellanix.appcenter.data.bean.gameLibrary.GameShortVideoEntity
import com.torvenix.pellanix.appcenter.data.bean.gameLibrary.GameShortVideoSubjectEntity
import com.torvenix.pellanix.appcenter.ui.adapter.gameLibrary.GameShortVideoSubjectAdapter
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.AppWechatGameEntity
import com.torvenix.pellanix.basecommons.ext.addDivider
import com.torvenix.pellanix.basecommons.ext.setLinearLayout
import com.torvenix.pellanix.basecommons.utils.CommonDataRefreshUtil
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.WeChatMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.DownloadHelper
import com.torvenix.mediaplayer.dkplayer.BmVideoView
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.ErrorView
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.GameLibraryPrepareView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import app.config.AppConfig
import event.AppInfoEvent
import java.util.concurrent.ConcurrentHashMap
import listener.NoDoubleClickListener
import org.greenrobot.eventbus.EventBus
import proxy.ProxyManager
import xyz.doikki.videoplayer.player.BaseVideoView
import com.chad.library.adapter.base.module.LoadMoreModule
/**
 * A multi-item adapter with load-more support; the item type from DataType picks both the layout
 * and the binder in convert.
 */
class GameShortVideoAdapter : BaseMultiItemQuickAdapter<GameShortVideoEntity, BaseViewHolder>(),
    LoadMoreModule {

    init {
        // Video and carousel rows share one layout, so each binder makes its own widget visible:
        // the player for video rows and the banner for carousel rows.
        addItemType(DataType.VIDEO.type, R.layout.item_game_short_video)
        addItemType(DataType.CAROUSEL.type, R.layout.item_game_short_video)
        addItemType(DataType.SUBJECT.type, R.layout.item_game_short_subject)
    }

    /**
     * Maps an app id to its adapter position, that is, the data index plus headerLayoutCount.
     * Entries are written on bind and never removed, so a stale position can remain after the list
     * changes; refreshItemState checks the app id against the data before a partial refresh.
     */
    private val downloadMap = ConcurrentHashMap<Long, Int>()
    /**
     * Records the mini-game app ids whose status has already been checked. The first bind of an id
     * passes false to checkGameStatus and later binds pass true. Entities with no appId all share
     * the key 0L.
     */
    private val wxHttp: MutableMap<Long, Boolean> =
        mutableMapOf()

    /**
     * Set by the host; invoked with the row's AppInfoEntity when a card, its bottom bar or a
     * subject item is tapped.
     */
    var itemGameClick: ((AppInfoEntity) -> Unit)? = null
    /**
     * Invoked when a video row's player enters state 3, and also invoked directly for carousel
     * rows by playVideoOrCarousel.
     */
    var itemVideoPlay: ((AppInfoEntity) -> Unit)? = null
    /**
     * Invoked with the app id, which may be null, just before a QQ mini game is launched.
     */
    var itemQQMiniGameClick: ((appId: Int?) -> Unit)? = null
    @SuppressLint("MissingInflatedId")
    private fun bindSubject(helper: BaseViewHolder, entity: GameShortVideoSubjectEntity) {
        helper.setText(R.id.item_title, entity.subject?.name)

        // The strip can be absent from the layout; every RecyclerView step below is null-safe, and
        // without it only the list and the click wiring take effect.
        val recyclerView = helper.getViewOrNull<RecyclerView>(R.id.item_recyclerview)

        // Each row keeps its own adapter on its RecyclerView; each bind replaces that adapter's
        // list and click listener.
        val subjectAdapter = recyclerView?.adapter as? GameShortVideoSubjectAdapter
            ?: GameShortVideoSubjectAdapter()

        recyclerView?.apply {
            // The layout manager and the 10 dp transparent divider are set only when the adapter
            // is first attached, so a recycled holder does not get them again on every rebind.
            if (adapter !== subjectAdapter) {
                setLinearLayout()
                addDivider(ContextCompat.getColor(context, R.color.transparent), intToPx(10))

                adapter = subjectAdapter
            }
        }
        // A null subjectContent leaves the list from the previous bind in place.
        entity.subjectContent?.let { subjectAdapter.setList(it) }
        // The listener is replaced on each bind so that it captures the current subject, and click
        // tracking reports the right subject name.
        subjectAdapter.setOnItemClickListener { adapter, view, position ->
            onSubjectItemClick(entity, adapter, view, position)
        }
        // A tap on the whole row, outside the inner list, opens the subject's jumpUrl and passes
        // the subject name as "title" in the bundle.
        helper.itemView.let {
            it.setDebouncedClickListener {
                TrackUtils.onEvent(context, "游戏库_专题栏目${entity.subject?.name}点击更多")

                val bundle = Bundle()

                bundle.putString("title", entity.subject?.name)
                PageJumpUtil.jump(context, entity.subject?.jumpUrl, bundle)
            }
        }
    }

    private fun onSubjectItemClick(
        subjectEntity: GameShortVideoSubjectEntity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast holds because bindSubject installs only GameShortVideoSubjectAdapter as the
        // inner list's click source; the item at the tapped position is handed to itemGameClick.
        val list = (adapter as GameShortVideoSubjectAdapter).getItem(position)
        TrackUtils.onEvent(context, "游戏库_专题栏目${subjectEntity.subject?.name}进入详情")

        itemGameClick?.invoke(list)
    }

    @SuppressLint("MissingInflatedId")
    override fun convert(helper: BaseViewHolder, item: GameShortVideoEntity) {
        // Rows whose entity is null are not bound at all, so their views keep whatever a recycled
        // holder showed before.
        if (item.itemType == DataType.VIDEO.type) {
            item.appInfoEntity?.let { appInfoEntity ->
                val downloadIndex = data.indexOf(item)
                if (downloadIndex < data.size) {
                    val dataEntity = data[downloadIndex]
                    if (dataEntity.appInfoEntity?.app != null) {
                        // An app whose id is null is stored under key 0L.
                        downloadMap[dataEntity.appInfoEntity?.app?.id?.toLong() ?: 0L] =
                            downloadIndex + headerLayoutCount
                    }
                }
                bindVideo(helper, appInfoEntity)
            }
        } else if (item.itemType == DataType.CAROUSEL.type) {
            item.appInfoEntity?.let { appInfoEntity ->
                val downloadIndex = data.indexOf(item)
                if (downloadIndex < data.size) {
                    val dataEntity = data[downloadIndex]
                    if (dataEntity.appInfoEntity?.app != null) {
                        downloadMap[dataEntity.appInfoEntity?.app?.id?.toLong() ?: 0L] =
                            downloadIndex + headerLayoutCount
                    }
                }
                bindCarousel(helper, appInfoEntity)
            }
        } else if (item.itemType == DataType.SUBJECT.type) {
            item.subjectEntity?.let { subjectEntity ->
                bindSubject(helper, subjectEntity)
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    private fun bindVideo(helper: BaseViewHolder, entity: AppInfoEntity) {
        // Each bind builds a new controller with error and prepare components, so no player UI
        // state carries over from the row this holder showed before.
        val videoView = helper.getViewOrNull<BmVideoView>(R.id.dk_player)
        videoView?.visibility = View.VISIBLE
        val controller = FullScreenRotateMatchController(context)
        val completeView = GameLibraryPrepareView(context)
        val errorView = ErrorView(context)
        controller.addControlComponent(errorView, completeView)
        controller.setPortrait(false)
        videoView?.setVideoController(controller)
        videoView?.setScreenScaleType(5)
        videoView?.setMute(true)

        // The video URL is routed through the proxy returned by ProxyManager before it is handed
        // to the player, along with a fixed Referer header.
        val proxyUrl =
            ProxyManager.getProxy(context).k(entity.appVideo?.url)
        val headers = mutableMapOf(
            "Referer" to "video.example"
        )
        videoView?.setUrl(proxyUrl, headers)
        videoView?.setLooping(true)
        (videoView?.getTag(R.id.dk_player) as? BaseVideoView.OnStateChangeListener)?.let {
            videoView?.removeOnStateChangeListener(it)
        }
        val stateListener = object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    // 播放中
                    3 -> {
                        itemVideoPlay?.invoke(entity)
                    }
                }
            }
        }
        // The tag keeps the new listener so the next bind can remove it.
        videoView?.setTag(R.id.dk_player, stateListener)
        videoView?.addOnStateChangeListener(stateListener)
        // The cover image falls back in order: bannerImageUrl, then thumbnail, then the video URL
        // itself. Each load uses color_f4f4f4 as the placeholder.
        if (!TextUtils.isEmpty(entity.appVideo?.bannerImageUrl)) {
            ImageLoader.loadImage(
                context, entity.appVideo?.bannerImageUrl, completeView.thumb,
                R.color.color_f4f4f4
            )
        } else if (!TextUtils.isEmpty(entity.appVideo?.thumbnail)) {
            ImageLoader.loadImage(
                context, entity.appVideo?.thumbnail, completeView.thumb,
                R.color.color_f4f4f4
            )
        } else {
            ImageLoader.loadImage(
                context, entity.appVideo?.url, completeView.thumb,
                R.color.color_f4f4f4
            )
        }

        val tvGameScore = helper.getViewOrNull<AppCompatTextView>(R.id.tv_game_score)
        // The score is shown only when averageScore is a non-empty string; null or "" hides the
        // view.
        if (entity.targetStatistics?.averageScore != null && entity.targetStatistics?.averageScore!!.isNotEmpty()) {
            tvGameScore?.visibility = View.VISIBLE
            tvGameScore?.text = entity.targetStatistics?.averageScore
        } else {
            tvGameScore?.visibility = View.GONE

        }

        // Only the first feature property is shown, and tv_game_modify is visible only when such a
        // property exists.
        if (entity.featureProperties.isNullOrEmpty()) {
            helper.setText(R.id.tv_game_characteristic, "")
            helper.setVisible(R.id.tv_game_modify, false)
        } else {
            entity.featureProperties?.firstOrNull()?.let {
                helper.setText(R.id.tv_game_characteristic, it.name)
                helper.setVisible(R.id.tv_game_modify, true)
            }
        }
        helper.setText(R.id.tv_game_name, entity.app?.masterName)

        val roundCardImageView = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_game_icon)
        // An empty icon URL skips the load, and the corner marks are applied either way.
        if (!TextUtils.isEmpty(entity.app?.icon)) {
            roundCardImageView?.setImageUrl(entity.app?.icon, intToPx(8))
        }


        roundCardImageView?.setTagImage(entity.appCornerMarks)

        // Both view_occupy and the bottom bar open the game detail page through itemGameClick,
        // with the same tracking event.
        helper.getViewOrNull<View>(R.id.view_occupy)?.setDebouncedClickListener {

            TrackUtils.onEvent(context, "游戏库_视频列表进入详情")

            itemGameClick?.invoke(entity)
        }

        //下载
        bindDownloadButton(helper.getViewOrNull<BmDetailProgressNewButton>(R.id.btn_app_down), entity)

        helper.getViewOrNull<ConstraintLayout>(R.id.item_bottom_layout)?.setDebouncedClickListener {
            TrackUtils.onEvent(context, "游戏库_视频列表进入详情")
            itemGameClick?.invoke(entity)
        }

    }

    /**
     * 轮播图
     * */
    @SuppressLint("MissingInflatedId")
    private fun bindCarousel(helper: BaseViewHolder, entity: AppInfoEntity) {
        // The banner's generic type is widened to Any? so that the gallery adapter can be assigned
        // through an unchecked cast.
        val banner = helper.getViewOrNull<Banner<Any?, BannerAdapter<Any?, *>>>(R.id.banner)
        banner?.visibility = View.VISIBLE
        // A new gallery adapter over the app's screenshots is built on every bind.
        banner?.setAdapter(GameShortBannerGalleryAdapter(entity.appScreenshots) as BannerAdapter<Any?, *>)
        // Blocking descendant focus keeps the banner's pages from taking focus inside the
        // scrolling list.
        banner?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        helper.setText(R.id.tv_game_name, entity.app?.masterName)

        // The score, feature tag, icon and click handling repeat the video row's rules exactly, so
        // a change to one binder usually needs the same change in the other.
        val tvGameScore = helper.getViewOrNull<AppCompatTextView>(R.id.tv_game_score)
        if (entity.targetStatistics?.averageScore != null && entity.targetStatistics?.averageScore!!.isNotEmpty()) {
            tvGameScore?.visibility = View.VISIBLE
            tvGameScore?.text = entity.targetStatistics?.averageScore
        } else {
            tvGameScore?.visibility = View.GONE

        }

        if (entity.featureProperties.isNullOrEmpty()) {
            helper.setText(R.id.tv_game_characteristic, "")
            helper.setVisible(R.id.tv_game_modify, false)
        } else {
            entity.featureProperties?.firstOrNull()?.let {
                helper.setText(R.id.tv_game_characteristic, it.name)
                helper.setVisible(R.id.tv_game_modify, true)
            }
        }
        val roundCardImageView = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_game_icon)
        if (!TextUtils.isEmpty(entity.app?.icon)) {
            roundCardImageView?.setImageUrl(entity.app?.icon, intToPx(8))
        }
        roundCardImageView?.setTagImage(entity.appCornerMarks)

        helper.getViewOrNull<View>(R.id.view_occupy)?.setDebouncedClickListener {

            TrackUtils.onEvent(context, "游戏库_视频列表进入详情")
            itemGameClick?.invoke(entity)
        }

        //下载
        bindDownloadButton(helper.getViewOrNull<BmDetailProgressNewButton>(R.id.btn_app_down), entity)

        helper.getViewOrNull<ConstraintLayout>(R.id.item_bottom_layout)?.setDebouncedClickListener {
            TrackUtils.onEvent(context, "游戏库_视频列表进入详情")
            itemGameClick?.invoke(entity)
        }
    }

    /**
     * 开始播放：视频项启动播放器，轮播项回调播放事件
     * @param holder
     * @param item
     * @param position
     */
    fun playVideoOrCarousel(
        holder: BaseViewHolder,
        item: GameShortVideoEntity,
        position: Int
    ): Any? {
        // For a video row the player is started and returned so the caller can keep a handle on
        // it. A carousel row has no player, so it only fires itemVideoPlay, and the method returns
        // null.
        if (item.itemType == DataType.VIDEO.type) {
            val videoView = holder.getViewOrNull<BmVideoView>(R.id.dk_player)
            // A position of 0 or less starts from the beginning; a larger value is passed to
            // skipPositionWhenPlay before start.
            if (position > 0 && videoView != null) {
                videoView.skipPositionWhenPlay(position)
            }
            videoView?.start()
            return videoView
        } else if (item.itemType == DataType.CAROUSEL.type) {
            item.appInfoEntity?.let {
                itemVideoPlay?.invoke(it)
            }
        }
        return null
    }

    /**
     * 刷新进度
     * */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshDownloadProgress(info: AppInfo?) {
        // A partial refresh is sent only for apps already recorded in downloadMap. The AppInfo
        // goes along as the payload, so only the download button is updated.
        info?.let { appInfo ->
            if (downloadMap.containsKey(appInfo.appid)) {
                val number = downloadMap[appInfo.appid]
                notifyItemChanged(number ?: 0, appInfo)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshItemState(info: AppInfo?) {
        info?.let { refreshInfo ->
            if (downloadMap.containsKey(refreshInfo.appid)) {
                val position = downloadMap[refreshInfo.appid]
                position?.let { pos ->
                    if (refreshInfo.state == -1 || refreshInfo.appstatus == 2) {
                        notifyDataSetChanged()
                    } else if (pos - headerLayoutCount in 0 until data.size) {
                        val model = data[pos - headerLayoutCount]
                        model.appInfoEntity?.app?.let { app ->
                            if (refreshInfo.appid == app.id.toLong()) {
                                notifyItemChanged(pos, refreshInfo)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the latest payload is inspected. An AppInfo payload updates just the download
        // button, without rebinding the player or the banner. Any other payload falls back to a
        // full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val payload = payloads.last()
            if (payload is AppInfo) {
                val downloadButton =
                    holder.getViewOrNull<BmDetailProgressNewButton>(R.id.btn_app_down)
                downloadButton?.setProgress(payload.progress)
                downloadButton?.bindAppInfo(payload)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    private fun bindDownloadButton(
        downloadButton: BmDetailProgressNewButton?,
        entity: AppInfoEntity
    ) {
        // The button's role is chosen in order: a QQ mini game, then a WeChat mini game, then a
        // native package, which may turn out to be an H5 game. With none of these the button is
        // left untouched.
        if (ObjectUtils.isNotEmpty(entity.appQqGame)) { //qq小游戏
            initQQMiniGame(downloadButton, entity.app, entity.appQqGame)
        } else if (ObjectUtils.isNotEmpty(entity.appWechatGame)) { //微信小游戏
            initWeiXinMiniGame(downloadButton, entity.appWechatGame)
        } else if (entity.app != null && entity.androidPackage != null) {
            // A package whose downloadUrl does not start with "http", with a non-empty h5PlayUrl
            // and a taurusGameId of 0, is treated as an H5 game, and the download setup below is
            // skipped.
            if (entity.androidPackage?.downloadUrl?.startsWith("http") != true && !TextUtils.isEmpty(
                    entity.appDetail?.h5PlayUrl
                ) && entity.app != null && entity.app?.taurusGameId == 0L
            ) {
                checkH5Game(
                    downloadButton,
                    entity.appDetail?.h5PlayUrl,
                    entity.app?.id ?: 0
                )
                return
            }
            // The download info is assembled from the entity, and null fields default to 0 or
            // null.
            val appInfo = DownloadInfo().apply {
                listInfo = entity.androidPackage
                appName = entity.app?.name
                masterName = entity.app?.masterName
                nameSuffix = entity.app?.nameSuffix
                icon = entity.app?.icon
                gameCornerMarkers =
                    entity.appCornerMarks?.joinToString(",") { it.cornerMarkUrl }
                // startMode is copied from the app only when isSplashShown or isModIconEnabled is
                // set; otherwise it is 0.
                startMode = if (AppConfig.isSplashShown || AppConfig.isModIconEnabled) {
                    entity.app
                } else {
                    null
                }.let {
                    it?.startMode ?: 0
                }
                categoryId = entity.app?.categoryId ?: 0
                antiAddictionGameFlag = entity.app?.antiAddictionGameFlag ?: 0

                // sign becomes "4" when either the app's speedMode or its startMode equals
                // AppConfig.layoutStyle, and "0" otherwise.
                sign = if (entity.app?.speedMode == AppConfig.layoutStyle
                    || entity.app?.startMode == AppConfig.layoutStyle
                ) {
                    "4"
                } else {
                    "0"
                }

                secondPlay = entity.app?.supportSecondPlay ?: 0
                needNetwork =
                    entity.appDetail?.outageNetworkStart ?: 0
                isOverseasGame =
                    entity.appDetail?.needGoogleFramework ?: 0
                frameworkSign = entity.appDetail?.frameworkSign ?: 0
                gameAgeAppropriate = entity.app?.ageRating ?: 0
                sandboxLocalImport = entity.appDetail?.sandboxLocalImport ?: 0
                openFloatBall = entity.appDetail?.openFloatBall ?: 0
                setFileLength(1)
            }.apply {
                // The AppInfo is built and passed to DownloadHelper.download during bind itself,
                // before any tap, together with the ABI support flag for its package. The button
                // then shows its progress.
                AppDownloadUtils.buildAppInfoWithSpeed(this).apply {
                    if (AppConfig.isSplashShown) {
                        downLoadSourceFlag = "gameListPage"
                    }

                    DownloadHelper.download(
                        context, this,
                        AbiUtils.isAbiSupported(apppackagename)
                    )

                    downloadButton?.setProgress(progress)
                    downloadButton?.bindAppInfo(this)
                    downloadButton?.setOnButtonListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            // A tap builds a fresh AppInfo instead of reusing the one from bind,
                            // so the state used is the one current at click time.
                            val appInfoWithSpeed =
                                AppDownloadUtils.buildAppInfoWithSpeed(appInfo).apply {
                                    if (AppConfig.isSplashShown) {
                                        downLoadSourceFlag = "gameListPage"
                                    }
                                }

                            DownloadHelper.download(
                                context, appInfoWithSpeed,
                                AbiUtils.isAbiSupported(appInfoWithSpeed.apppackagename)
                            )
                            // For appstatus 2, if the package is neither installed nor
                            // ABI-supported, the user is told to reinstall. appstatus is reset to
                            // 0, an AppInfoEvent carrying it is handed to EventBus.getDefault().t, and the click
                            // stops before downloadGame.
                            if (appInfoWithSpeed.appstatus == 2) {
                                val isInstalled = AppInstallUtils.isInstalled(
                                    context,
                                    appInfoWithSpeed.apppackagename
                                )
                                val isSupported =
                                    AbiUtils.isAbiSupported(appInfoWithSpeed.apppackagename)
                                if (!isInstalled && !isSupported) {
                                    ToastUtils.show(context, "发现您已经卸载该应用，请重新安装")
                                    appInfoWithSpeed.appstatus = 0
                                    EventBus.getDefault().post(AppInfoEvent(appInfoWithSpeed))
                                    return
                                }
                            }
                            // Any status other than 2, or an installed or ABI-supported package,
                            // goes on to tracking and starting the download.
                            downloadGame(entity, appInfoWithSpeed, downloadButton)
                        }
                    })
                }
            }
        }
    }

    /**
     * 跳转qq小游戏
     */
    private fun initQQMiniGame(
        downloadButton: BmDetailProgressNewButton?,
        app: AppEntity?,
        appQqGame: AppQqGameEntity?
    ) {
        // The AppInfo here only drives the button's appearance: it carries the QQ app id and
        // appstatus 4, and no download is set up.
        val appInfo = AppInfo()
        appInfo.appid = appQqGame?.appId?.toLong() ?: 0L
        appInfo.appstatus = 4
        downloadButton?.bindAppInfo(appInfo)
        downloadButton?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The callback fires before the launch, so the host receives the app id even when
                // the launch itself fails.
                itemQQMiniGameClick?.invoke(app?.id)
                QQMiniGameUtils.startQQMiniGame(context, app, appQqGame)
            }
        })
    }

    @SuppressLint("MissingInflatedId")
    private fun initWeiXinMiniGame(
        downloadButton: BmDetailProgressNewButton?,
        entity: AppWechatGameEntity?
    ) {
        // Unlike the QQ path, this one forces the button visible.
        downloadButton?.visibility = View.VISIBLE
        val appInfo = AppInfo().apply {
            appid = entity?.appId?.toLong() ?: 0L
            appstatus = 4
        }
        // The boolean passed to checkGameStatus records whether this appId was checked on an
        // earlier bind. Nothing is checked when wechatAppId is null.
        if (wxHttp.containsKey(appInfo.appid)) {
            entity?.wechatAppId?.let {
                WeChatMiniGameUtils.checkGameStatus(
                    context,
                    true,
                    it
                )
            }
        } else {
            entity?.wechatAppId?.let {
                WeChatMiniGameUtils.checkGameStatus(
                    context,
                    false,
                    it
                )
            }
        }
        // The id is marked after the check, so every bind after the first passes true.
        wxHttp[appInfo.appid] = true
        downloadButton?.bindAppInfo(appInfo)
        downloadButton?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // A tap does nothing when wechatAppId is null.
                entity?.wechatAppId?.let {
                    WeChatMiniGameUtils.launchGame(
                        context,
                        entity.appId,
                        it
                    )
                }
            }
        })
    }

    /**
     * 点击下载游戏
     */
    private fun downloadGame(
        entity: AppInfoEntity,
        appInfoWithSpeed: AppInfo,
        downloadButton: BmDetailProgressNewButton?
    ) {
        // The event label depends on secondPlay: 1 is tracked under one label, and any other value
        // under the download label.
        TrackUtils.onEvent(
            context, "游戏库_视频列表${
                if (appInfoWithSpeed.secondPlay == 1) {
                    "秒玩"
                } else {
                    "下载"
                }
            }"
        )
        // Starting the download is left to AppDownloadUtils, which gets the allowlist and the
        // entity's jumpUrl along with the button.
        AppDownloadUtils.startDownloadWithMiniGame(
            context, appInfoWithSpeed,
            entity.appDetail?.appAllowlist, downloadButton, entity.jumpUrl
        )
    }

    /**
     * H5游戏按钮
     */
    private fun checkH5Game(downloadButton: BmDetailProgressNewButton?, url: String?, id: Int) {
        // The button gets a bare AppInfo with appstatus 7 and no app id, so the partial refreshes
        // keyed by app id never reach it.
        val appInfo = AppInfo()
        appInfo.appstatus = 7
        downloadButton?.bindAppInfo(appInfo)
        downloadButton?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // After opening the H5 URL with no bundle, the app status for this id is refreshed
                // with the value 1. When the app id is null, the id is 0.
                PageJumpUtil.jump(context, url, null)
                CommonDataRefreshUtil.refreshAppStatus(1, id)
            }
        })
    }
}
