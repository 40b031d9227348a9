/*
 * Renders one category row of horizontal app cards: each card can show a video preview, the app's
 * name and description, and either a download button or a mini-game launch button. `convert` binds
 * the optional section title, then walks the row's child cards and binds one app entry per card,
 * hiding any spare cards. Each bound app id is written into the shared `mDownloadPositionMap` with
 * the row's adapter position. Its download button is kept in `downloadButtons`, so
 * `updateDownloadProgress`, called directly or through the payload `convert`, can refresh progress
 * without a full rebind. Video playback itself is handed to the owner through `playerListener`.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.PrepareView
import app.config.AppConfig
import listener.NoDoubleClickListener
import java.util.concurrent.ConcurrentHashMap

/**
 * 分类页横版视频卡片
 */
class CategoryHoriCardVideoProvider(private val mDownloadPositionMap: ConcurrentHashMap<Long, Int>) :
    BaseItemProvider<HomeMultipleTypeModel?>() {

    /**
     * Returned as `itemViewType`; the multi-type adapter routes rows with this view type to this
     * provider.
     */
    private val type = 366

    /**
     * Set by the owner to start playback. It receives the card's player container and
     * `PrepareView`, plus the card index within the row (not the adapter position). While it is
     * null, taps on the thumbnail or play icon do nothing.
     */
    var playerListener: ((name: String?, videoBean: AppVideoEntity?, playContainer: FrameLayout, prepareView: PrepareView, position: Int) -> Unit)? =
        null
    /**
     * Maps app id to the button currently bound to that app. Buttons belong to recycled views, so
     * `initSubItem` removes a button's old entry before registering it again.
     */
    private val downloadButtons = ConcurrentHashMap<Long, BmDetailProgressNewButton>()

    override val itemViewType: Int
        get() = type

    override val layoutId: Int = R.layout.bm_item_category_hori_card_video

    /**
     * Full bind. Cards are reused child views of `parentLayout`, so every bind must reset
     * visibility, listeners and button registration for each card.
     */
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {
        val layoutContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        val textTitle = helper.getViewOrNull<TextView>(R.id.tv_home_template_title)
        item?.let { _item ->
            bindTitle(layoutContainer, textTitle, _item)
        }

        // A row with no app entries is hidden entirely, title container included, since that
        // container is not in `parentLayout`'s children.
        if (item == null || item.homeAppInfoDatas.isNullOrEmpty()) {
            helper.setGone(R.id.parentLayout, true)
        } else {
            helper.setVisible(R.id.parentLayout, true)
            helper.getViewOrNull<LinearLayoutCompat>(R.id.parentLayout)
                ?.let { parentLayout ->
                    val length = item.homeAppInfoDatas?.size ?: 0
                    // The number of cards comes from the layout, not the data. With 3 child cards
                    // and 2 entries, cards 0 and 1 are bound and card 2 is set GONE. With 5
                    // entries, only the first 3 are shown.
                    val count = parentLayout.childCount
                    (0 until count).forEach { index ->
                        val childView = parentLayout.getChildAt(index)
                        (childView as? ConstraintLayout)?.let { subLayout ->
                            if (index < length) {
                                subLayout.visibility = View.VISIBLE
                                item.homeAppInfoDatas?.get(index)?.let { info ->
                                    info.app?.let { appInfo ->
                                        mDownloadPositionMap[appInfo.id.toLong()] = helper.bindingAdapterPosition
                                    }
                                    item.homeAppInfoDatas?.get(index)?.let { _info ->
                                        initSubItem(
                                            subLayout,
                                            _info,
                                            item.statisticsType,
                                            index
                                        )
                                    }
                                }
                            } else {
                                subLayout.visibility = View.GONE
                            }
                        }

                    }
                }
        }
    }

    /**
     * Binds one card: the media area, click callbacks, text, then the action button. The button is
     * bound last, because its registration depends on which app this card now shows.
     */
    private fun initSubItem(
        subLayout: ConstraintLayout,
        info: BmHomeAppInfoEntity,
        statisticsType: String?,
        index: Int
    ) {
        val ivAvatar =
            subLayout.findViewById<AppCompatImageView>(R.id.iv_app_thumbnail)//iv_app_thumbnail
        val playerContainer = subLayout.findViewById<FrameLayout>(R.id.player_container)
        val prepareView = subLayout.findViewById<PrepareView>(R.id.prepare_view)
        val ivThumb: ImageView = prepareView.findViewById(R.id.thumb)//thumb
        val ivStartPlay: ImageView = prepareView.findViewById(R.id.start_play)//start_play
        val btnDownload = subLayout.findViewById<BmDetailProgressNewButton>(R.id.tv_app_type)

        // There are three media cases. With a video url, the thumbnail goes into the `PrepareView`
        // and the player container is shown. With a video entry but no url, the banner goes into
        // the plain image. With no video entry at all, the plain image is shown and the player
        // container is hidden.
        info.appVideo?.let { videoBean ->
            if (!videoBean.url.isNullOrEmpty()) {
                // 有视频地址时显示播放器，隐藏封面图
                if (!TextUtils.isEmpty(videoBean.bannerImageUrl)) {
                    ImageLoader.loadImage(
                        context,
                        info.appVideo?.bannerImageUrl,
                        ivThumb,
                        R.color.color_f4f4f4
                    )
                } else {
                    // Without a banner image, the video url itself is passed as the thumbnail
                    // source.
                    ImageLoader.loadImage(context, info.appVideo?.url, ivThumb, R.color.color_f4f4f4)
                }
                ivAvatar.visibility = View.GONE
                playerContainer.visibility = View.VISIBLE
            } else {
                ImageLoader.loadImage(
                    context,
                    info.appVideo?.bannerImageUrl,
                    ivAvatar,
                    -1
                )
                ivAvatar.visibility = View.VISIBLE
                playerContainer.visibility = View.GONE
            }
        } ?: run {
            ImageLoader.loadImage(context, "", ivAvatar, R.color.color_f4f4f4)
            ivAvatar.visibility = View.VISIBLE
            playerContainer.visibility = View.GONE
        }

        // The thumbnail and the play icon trigger the same callback, so either tap starts the same
        // playback.
        ivThumb.setDebouncedClickListener {
            playerListener?.invoke(
                info.app?.name,
                info.appVideo,
                playerContainer,
                prepareView,
                index
            )
        }
        ivStartPlay.setDebouncedClickListener {
            playerListener?.invoke(
                info.app?.name,
                info.appVideo,
                playerContainer,
                prepareView,
                index
            )
        }

        val nameTextView = subLayout.findViewById<AppCompatTextView>(R.id.tv_app_name)
        nameTextView.text = info.app?.name
        val descTextView = subLayout.findViewById<AppCompatTextView>(R.id.tv_app_introduction)
        // Prefers `appDetail.features` and falls back to `app.summary`. Either one is rendered as
        // HTML.
        if (TextUtils.isEmpty(info.appDetail?.features)) {
            descTextView.text = CommonUtils.htmlToSpanned(info.app?.summary)
        } else {
            descTextView.text = CommonUtils.htmlToSpanned(info.appDetail?.features)
        }
        subLayout.setOnClickListener {
            openAppDetail(info, this@CategoryHoriCardVideoProvider, statisticsType, it)
        }
        // Removes by identity any entry that still points at this recycled button. For example, a
        // button that showed app 10 and is now rebound to app 20 loses its entry under 10;
        // otherwise progress events for app 10 would keep redrawing it.
        downloadButtons.values.removeAll { it === btnDownload }
        // Reset here because `initDownloadGame` may have set the button GONE on an earlier bind of
        // this view.
        btnDownload.visibility = View.VISIBLE
        // The mini-game branch never registers the button in `downloadButtons`, so download
        // progress updates do not reach it.
        if(ObjectUtils.isNotEmpty(info.appQqGame)){
            bindQqGame(btnDownload, info.app, info.appQqGame)
        }else{
            initDownloadGame(info, btnDownload, statisticsType)
        }

    }

    /**
     * Gives the button a locally built `AppInfo` with the mini-game's app id (0 when absent) and a
     * fixed status, so it shows a launch state rather than download progress. A click launches the
     * mini-game instead of a download.
     */
    private fun bindQqGame(
        button: BmDetailProgressNewButton?,
        app: AppEntity?,
        appQqGame: AppQqGameEntity?,
    ) {
        val appInfo = AppInfo().apply {
            appid = appQqGame?.appId ?: 0
            appstatus = 4
        }
        button?.setAppInfo(appInfo)
        button?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                QQMiniGameUtils.startQQMiniGame(context, app, appQqGame)
            }
        })
    }

    /**
     * Needs both `app` and `androidPackage`; without them the card has no button. Missing numeric
     * fields are copied as 0.
     */
    private fun initDownloadGame(
        it: BmHomeAppInfoEntity,
        button: BmDetailProgressNewButton,
        statisticsType: String?,
    ) {
        if (it.app != null && it.androidPackage != null) {
            val tapTapApkInfo = DownloadInfo()
            tapTapApkInfo.listInfo = it.androidPackage
            tapTapApkInfo.appName = it.app?.name
            tapTapApkInfo.masterName = it.app?.masterName
            tapTapApkInfo.nameSuffix = it.app?.nameSuffix
            tapTapApkInfo.icon = it.app?.icon
            tapTapApkInfo.gameCornerMarkers =
                it.appCornerMarks?.joinToString(",") { it.cornerMarkUrl }
            tapTapApkInfo.startMode = it.app?.startMode ?: 0
            tapTapApkInfo.categoryId = it.app?.categoryId ?: 0
            tapTapApkInfo.antiAddictionGameFlag = it.app?.antiAddictionGameFlag ?: 0
            // The sign is "4" when either `speedMode` or `startMode` equals
            // `AppConfig.layoutStyle`, otherwise "0". For example, a matching `speedMode` gives
            // "4" whatever `startMode` holds.
            tapTapApkInfo.sign =
                if (it.app?.speedMode == AppConfig.layoutStyle) "4" else if (it.app?.startMode == AppConfig.layoutStyle) "4" else "0"
            tapTapApkInfo.secondPlay = it.app?.supportSecondPlay ?: 0
            tapTapApkInfo.needNetwork = it.appDetail?.outageNetworkStart ?: 0
            tapTapApkInfo.overseasGame = it.appDetail?.needGoogleFramework ?: 0
            tapTapApkInfo.frameworkSign = it.appDetail?.frameworkSign ?: 0
            tapTapApkInfo.gameAgeAppropriate = it.app?.ageRating ?: 0
            tapTapApkInfo.sandboxLocalImport = it.appDetail?.sandboxLocalImport ?: 0
            tapTapApkInfo.openFloatBall = it.appDetail?.openFloatBall ?: 0
            val appDownload = AppDownloadUtils.buildAppInfoWithSpeed(tapTapApkInfo)
            // The status is refreshed from the installed check before the button reads
            // `appDownload`, so the first draw reflects the current install state.
            GetAppListUtils.updateAppStatus(context, appDownload, MODInstalledAppUtils.isAppInstalled(appDownload.apppackagename))
            // Registered under the built app id so that later `updateDownloadProgress` calls can
            // find this button.
            downloadButtons[appDownload.appid] = button
            button.setProgressText(appDownload.progress)
            button.setAppInfo(appDownload)
            // The tracking event is sent only when the app has a name; the download starts either
            // way.
            button.setDebouncedClickListener { _ ->
                it.app?.name?.let {
                    TrackUtils.onEvent(context, "${statisticsType}_点击下载", it)
                }
                AppDownloadUtils.startDownloadWithMiniGame(
                    context,
                    appDownload,
                    it.appDetail?.appAllowlist,
                    button,
                    it.app?.jumpUrl
                )
            }
        } else {
            button.visibility = View.GONE
        }
    }

    /**
     * The header is shown only when `title.data` has entries, and only the first entry is used. A
     * missing `leftTitle` shows empty text but keeps the header clickable.
     */
    private fun bindTitle(
        layoutContainer: LinearLayout?,
        textTitle: TextView?,
        item: HomeMultipleTypeModel,
    ) {
        if (item.title?.data?.isNotEmpty() == true) {
            layoutContainer?.visibility = View.VISIBLE
            val title = item.title?.data?.get(0)?.leftTitle
            if (TextUtils.isEmpty(title)) {
                textTitle?.text = ""
            } else {
                textTitle?.text = title
            }
            layoutContainer?.setOnClickListener {
                openMoreList(item, title, this@CategoryHoriCardVideoProvider, it)
            }
        } else {
            layoutContainer?.visibility = View.GONE
        }
    }

    private fun openMoreList(
        item: HomeMultipleTypeModel,
        title: String?,
        adapter: CategoryHoriCardVideoProvider,
        it: View,
    ) {
        // The jump target and data id both come from the first title entry, matching the title
        // shown in `bindTitle`.
        val url = item.title?.data?.get(0)?.jumpUrl

        val jumpType = item.title?.data?.get(0)?.dataId
        title?.let {
            TrackUtils.onEvent(
                adapter.context,
                "${item.statisticsType}_更多",
                it
            )
        }
        val bundle = Bundle().apply {
            putString("title", title)
            // String templating turns a null `dataId` into the text "null".
            putString("manage_dataid", "$jumpType")
            putString("orderStyle", item.orderStyle.toString())
        }
        PageJumpUtil.jump(adapter.context, url, bundle)
    }

    private fun openAppDetail(
        it: BmHomeAppInfoEntity,
        adapter: CategoryHoriCardVideoProvider,
        statisticsType: String?,
        v: View,
    ) {
        // The detail-entry event is tracked under `masterName` and only when it is non-null;
        // navigation happens regardless.
        it.app?.let {
            it.masterName?.let { name ->
                TrackUtils.onEvent(
                    adapter.context,
                    statisticsType + "_进入应用详情",
                    name
                )
            }
        }

        val bundle = Bundle().apply {
            putString("appId", it.app?.id.toString())
        }
        PageJumpUtil.jump(adapter.context, it.app?.jumpUrl, bundle)
    }

    /**
     * A null `info`, or an app id with no registered button (never bound, or since rebound to
     * another app), is ignored.
     */
    fun updateDownloadProgress(info: AppInfo?) {
        val appInfo = info ?: return
        val button = downloadButtons[appInfo.appid]
        if (button != null) {
            button.setProgressText(appInfo.progress)
            button.setAppInfo(appInfo)
        }
    }

    /**
     * Partial-refresh bind: the row's views are left as they are and only the registered download
     * button is updated.
     */
    override fun convert(
        helper: BaseViewHolder,
        data: HomeMultipleTypeModel?,
        payloads: List<Any>,
    ) {
        try {
            // A partial refresh only updates the download button: the latest payload is taken as an
            // AppInfo, and a payload of another type is dropped by the ClassCastException catch
            // without rebinding the row.
            val updateInfo: AppInfo = payloads.last() as AppInfo
            updateDownloadProgress(updateInfo)
        } catch (e: ClassCastException) {

        } catch (e: NullPointerException) {

        }
    }
}
