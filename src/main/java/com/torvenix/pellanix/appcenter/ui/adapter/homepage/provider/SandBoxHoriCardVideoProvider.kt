/*
 * Binds a home-page card that shows a horizontal row of app entries, each with a video preview,
 * name, introduction text and a download or mini-game button. convert fills the pre-inflated
 * children of parentLayout from the model's homeAppInfoDatas, hides any surplus children, and
 * records each app id's adapter position in the shared mDownloadPositionMap. Playback itself
 * happens elsewhere: the first bind, the scroll view settling, a thumbnail tap and a play-button
 * tap all go through videoPlayCallback, which the owner must set. Download buttons are kept in
 * downloadButtons keyed by app id, so a partial refresh carrying an AppInfo payload updates only
 * the matching button's progress and status.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.AppConfig
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.weight.AutoPlayHorizontalScrollView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.PrepareView
import listener.NoDoubleClickListener
import java.util.concurrent.ConcurrentHashMap

/**
 * mDownloadPositionMap is supplied and shared by the owner. This provider only adds app id to
 * adapter position entries and never removes them.
 */
class SandBoxHoriCardVideoProvider(
    private val mDownloadPositionMap: ConcurrentHashMap<Long, Int>
) : BaseItemProvider<HomeMultipleTypeModel?>() {
    /**
     * The adapter picks this provider for items whose type matches this value.
     */
    override val itemViewType: Int = 365
    override val layoutId: Int = R.layout.bm_item_category_hori_card_video_sandbox
    /**
     * A button view is reused by the RecyclerView, so initSubItem first removes it from the map
     * and only re-registers it under the new app id when that app is downloadable. This keeps at
     * most one app id pointing at each button.
     */
    val downloadButtons = ConcurrentHashMap<Long, BmDetailProgressNewButton>()

    // 定义视频播放回调
    var videoPlayCallback: ((
        appName: String?,
        appVideoEntity: AppVideoEntity?,
        playerContainer: FrameLayout,
        prepareView: PrepareView,
        position: Int
    ) -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel?) {
        val llTitleHeader: LinearLayout? = helper.getViewOrNull(R.id.ll_home_template_title_container)
        val tvTitle: TextView? = helper.getViewOrNull(R.id.tv_home_template_title)
        if (data != null){
            initTitle(llTitleHeader, tvTitle,data)
        }
        // A null model, a null list or an empty list hides the card body and skips all further
        // binding. The title has already been bound above whenever data is non-null.
        val homeAppInfoDataList = data?.homeAppInfoDatas
        if(data==null || homeAppInfoDataList==null || homeAppInfoDataList.size<=0 ||  homeAppInfoDataList.size == 0){
            helper.setGone(R.id.parentLayout,true)
            return
        } else{
            helper.setVisible(R.id.parentLayout,true)
        }
        val parentLayout = helper.getViewOrNull<LinearLayout>(R.id.parentLayout)
        val  hsview= helper.getViewOrNull<AutoPlayHorizontalScrollView>(R.id.hs_view)
        // The scroll view's tag holds the model that was last auto-played. The check compares
        // identity, so rebinding the same instance skips autoplay, while a new model instance or a
        // holder recycled from another card starts it again.
        val isFirstLoad = hsview?.getTag(R.id.hs_view) !== data
        // The listener is replaced on every bind so that its closure reads the current model. The
        // bounds check drops positions past the end of the list.
        hsview?.setOnBestItemChangedListener(object :AutoPlayHorizontalScrollView.OnBestItemChangedListener{
            override fun onBestItemChanged(position: Int, itemView: View) {
                Log.d("AutoPlay", "滚动停止，最终选择的位置是: $position")
                if (position >= 0 && position < (data?.homeAppInfoDatas?.size ?: 0)) {
                    val entity = data?.homeAppInfoDatas?.get(position)
                    if (entity != null) {
                        val playerContainer =itemView.findViewById<FrameLayout>(R.id.player_container)
                        val prepareView = itemView.findViewById<PrepareView>(R.id.prepare_view)
                        if (playerContainer != null && prepareView != null) {
                            // 触发视频播放回调
                            videoPlayCallback?.invoke(
                                entity.app?.name,
                                entity.appVideo,
                                playerContainer,
                                prepareView,
                                position
                            )
                        }
                    }
                }
            }
        })
        // The layout has a fixed number of child slots. With 5 children and 3 apps, children 0 to
        // 2 are bound and 3 to 4 are set to GONE. With more apps than children, the extra apps are
        // never shown.
        val totalItems = data.homeAppInfoDatas?.size ?: 0
        val visibleCount = parentLayout?.childCount ?: 0
        for (i in 0 until visibleCount) {
            val childView = parentLayout?.getChildAt(i)
            // A child that is not a ConstraintLayout is skipped and left in whatever visibility
            // state it already had.
            val itemConstraintLayout = childView as? ConstraintLayout ?: continue
            if (i < totalItems) {
                itemConstraintLayout.visibility = View.VISIBLE
                val bindData = data.homeAppInfoDatas?.get(i)
                if(bindData?.app!=null){
                    // Every app in this card maps to the same adapter position, so a download
                    // event for any of them can locate this row.
                    mDownloadPositionMap[bindData.app!!.id.toLong()] = helper.bindingAdapterPosition
                }
                if (data.homeAppInfoDatas?.get(i) != null) {
                    data.homeAppInfoDatas?.get(i)?.let {
                        initSubItem(itemConstraintLayout, bindData!!, data.statisticsType,i)
                    }
                }
            } else {
                itemConstraintLayout.visibility = View.GONE
            }
        }

        // 在item布局完成后自动播放first
        if (isFirstLoad && totalItems > 0 && hsview != null) {
            // Posting defers the callback until the children are laid out. The tag is set only
            // inside the runnable, so a rebind that arrives before the runnable runs still counts
            // as a first load.
            hsview.post {
                autoPlayFirstVideo(data, parentLayout,this)
                hsview.setTag(R.id.hs_view, data)
            }
        }
    }

    /**
     * 自动播放第一个视频
     */
    private fun autoPlayFirstVideo(
        data: HomeMultipleTypeModel,
        parentLayout: LinearLayout?,
        provider: SandBoxHoriCardVideoProvider
    ) {
        // Only index 0 is used, and child 0 of parentLayout is assumed to hold that entry. This
        // matches the order in which convert binds children.
        data.homeAppInfoDatas?.get(0)?.let { infoEntity ->
            // 获取第一个item的视频播放器视图
            val playerContainer = parentLayout?.getChildAt(0)?.findViewById<FrameLayout>(R.id.player_container)
            val prepareView = parentLayout?.getChildAt(0)?.findViewById<PrepareView>(R.id.prepare_view)

            if (playerContainer != null && prepareView != null) {
                // 触发视频播放回调
                provider.videoPlayCallback?.invoke(
                    infoEntity.app?.name,
                    infoEntity.appVideo,
                    playerContainer,
                    prepareView,
                    0
                )
            }
        }
    }

    /**
     * This is the partial-refresh path, used when the item is notified with payloads. It never
     * rebinds titles, images or videos.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: HomeMultipleTypeModel?,
        payloads: List<Any>
    ) {
        try {
            // Only the latest payload is looked at. Payloads that are not an AppInfo throw
            // ClassCastException and are ignored, so a partial refresh never rebinds the whole
            // card.
            val appInfo = payloads.last() as AppInfo
            updateDownloadProgress(appInfo)
        } catch (e: ClassCastException) {

        } catch (e: NullPointerException) {
            // 不做处理
        }
    }
    /**
     * 初始化小图标的主体框
     */
    private fun initSubItem(
        itemView: ConstraintLayout,
        data: BmHomeAppInfoEntity,
        sourceName: String?,
        index: Int,
    ) {
        val appThumbnailView = itemView.findViewById<AppCompatImageView>(R.id.iv_app_thumbnail)
        val playerContainer = itemView.findViewById<FrameLayout>(R.id.player_container)
        val prepareView = itemView.findViewById<PrepareView>(R.id.prepare_view)
        val viewOccupy = itemView.findViewById<View>(R.id.view_occupy)
        val thumb =  prepareView.findViewById<ImageView>(R.id.thumb)
        // 获取播放按钮
        val startPlayButton = prepareView.findViewById<ImageView>(R.id.start_play)
        val downloadButton = itemView.findViewById<BmDetailProgressNewButton>(R.id.tv_app_type)
        // There are three cases. If a video with a URL exists, the player is shown and the thumb
        // gets the banner image, or the video URL as the image source when no banner exists. If a
        // video exists without a URL, the banner goes into the plain thumbnail view and the player
        // is hidden. If there is no video object, a placeholder is loaded into the thumbnail and
        // the player is hidden.
        if (data.appVideo != null) {
            if (!data.appVideo?.url.isNullOrEmpty()&& data.appVideo != null ) {
                // 有有效的视频URL，加载第一帧
                if (!TextUtils.isEmpty(data.appVideo?.bannerImageUrl)) {
                    ImageLoader.loadImage(context, data.appVideo?.bannerImageUrl, thumb, R.color.color_f4f4f4)
                }else{
                    ImageLoader.loadImage(context, data.appVideo?.url, thumb, R.color.color_f4f4f4)
                }
                appThumbnailView.visibility = View.GONE
                playerContainer.visibility = View.VISIBLE
            } else {
                // 没有视频URL或为空，显示默认图片
                ImageLoader.loadImage(
                    context,
                    data.appVideo?.bannerImageUrl,
                    appThumbnailView,
                    -1
                )
                appThumbnailView.visibility = View.VISIBLE
                playerContainer.visibility = View.GONE
            }
        } else {
            // 没有appVideo对象，显示默认图片
            ImageLoader.loadImage(context, "", appThumbnailView, R.color.color_f4f4f4)
            appThumbnailView.visibility = View.VISIBLE
            playerContainer.visibility = View.GONE
        }
        // The thumb and the start button both fire the same callback with the same index. The
        // click is debounced, so repeated taps within the debounce window do not start playback
        // twice.
        thumb.setDebouncedClickListener {
            videoPlayCallback?.invoke(
                data.app?.name,
                data.appVideo,
                playerContainer,
                prepareView,
                index
            )
        }
        startPlayButton.setDebouncedClickListener {
            videoPlayCallback?.invoke(
                data.app?.name,
                data.appVideo,
                playerContainer,
                prepareView,
                index
            )
        }
        // This repeats the tracking and detail jump done in openAppDetail. The event label is
        // masterName, and nothing is tracked when masterName is null.
        viewOccupy.setDebouncedClickListener {

            data.app?.masterName?.let { name ->
                TrackUtils.onEvent(
                    context,
                    "${sourceName}_进入应用详情",
                    name
                )
            }
            val bundle = Bundle()
            bundle.putString("appId", data.app?.id.toString())
            PageJumpUtil.jump(
                context,
                data.app?.jumpUrl,
                bundle
            )
        }
        val tvAppName = itemView.findViewById<AppCompatTextView>(R.id.tv_app_name)
        tvAppName.text = data.app?.name
        val tvAppIntroduction = itemView.findViewById<AppCompatTextView>(R.id.tv_app_introduction)
        // A non-empty appDetail.features takes priority over app.summary. Either value is
        // converted from HTML before display.
        if (TextUtils.isEmpty(data.appDetail?.features)) {
            tvAppIntroduction.text = CommonUtils.htmlToSpanned(data.app?.summary)
        } else {
            tvAppIntroduction.text = CommonUtils.htmlToSpanned(data.appDetail?.features)
        }
        // A tap anywhere on the item opens the app detail page, except on child views that have
        // their own click handlers.
        itemView.setOnClickListener { view ->
            // 添加应用跳转功能
            openAppDetail(data, this, sourceName, view)
        }
        // This removes the entry whose value is this reused button, so progress for the app it
        // previously showed no longer reaches it.
        downloadButtons.values.remove(downloadButton)
        // Visibility is restored because initDownloadGame may have hidden this button on an
        // earlier bind.
        downloadButton.visibility = View.VISIBLE
        // A QQ mini game takes precedence over a download. In that case the button is not
        // re-registered in downloadButtons, so payload refreshes never touch it.
        if (ObjectUtils.isNotEmpty(data.appQqGame)) {
            initQqGame(downloadButton, data.app, data.appQqGame)
        }else{
            initDownloadGame(data, downloadButton, sourceName)
        }
    }

    private fun initDownloadGame(
        data: BmHomeAppInfoEntity,
        downloadBt:
        BmDetailProgressNewButton,
        sourceName: String?,
    ) {
        // Both app and androidPackage are required. Without them this button is hidden.
        if (data.app != null && data.androidPackage != null) {
            // Missing numeric fields fall back to 0. gameCornerMarkers becomes the corner-mark
            // URLs joined by commas, or null when there are no marks.
            val downloadInfo = DownloadInfo()
            downloadInfo.listInfo = data.androidPackage
            downloadInfo.appName = data.app?.name
            downloadInfo.masterName = data.app?.masterName
            downloadInfo.nameSuffix = data.app?.nameSuffix
            downloadInfo.icon = data.app?.icon
            downloadInfo.gameCornerMarkers = data.appCornerMarks?.joinToString(",") {
                it.cornerMarkUrl
            }
            downloadInfo.startMode = data.app?.startMode ?: 0
            downloadInfo.categoryId = data.app?.categoryId ?: 0
            downloadInfo.antiAddictionGameFlag = data.app?.antiAddictionGameFlag ?: 0
            // speedMode is compared first. The result is "4" when either speedMode or startMode
            // equals AppConfig.layoutStyle, and "0" otherwise.
            downloadInfo.sign = when {
                data.app?.speedMode == AppConfig.layoutStyle -> "4"
                data.app?.startMode == AppConfig.layoutStyle -> "4"
                else -> "0"
            }
            downloadInfo.secondPlay = data.app?.supportSecondPlay ?: 0
            downloadInfo.needNetwork = data.appDetail?.outageNetworkStart ?: 0
            downloadInfo.overseasGame = data.appDetail?.needGoogleFramework ?: 0
            downloadInfo.frameworkSign = data.appDetail?.frameworkSign ?: 0
            downloadInfo.gameAgeAppropriate = data.app?.ageRating ?: 0
            downloadInfo.sandboxLocalImport = data.appDetail?.sandboxLocalImport ?: 0
            downloadInfo.openFloatBall = data.appDetail?.openFloatBall ?: 0

            // The cached AppInfo's status is refreshed against the installed state of its package
            // before the button is drawn. Without this step, the button could show a stale
            // download state for an app that is already installed.
            val cacheAppInfo = AppDownloadUtils.buildAppInfoWithSpeed(downloadInfo)
            GetAppListUtils.updateAppStatus(
                context,
                cacheAppInfo,
                MODInstalledAppUtils.isAppInstalled(cacheAppInfo.apppackagename)
            )
            // Registering the button here lets updateDownloadProgress reach it by appid.
            downloadButtons[cacheAppInfo.appid] = downloadBt
            downloadBt.updateProgress(cacheAppInfo.progress)
            downloadBt.updateStatus(cacheAppInfo)
            // 设置下载按钮点击事件
            downloadBt.setDebouncedClickListener {
                data.app?.name?.let { name ->
                    TrackUtils.onEvent(
                        context,
                        "${sourceName}_点击下载",
                        name
                    )
                }
                // The click handler captures the AppInfo built at bind time and hands it, together
                // with the button, to the shared download handler.
                AppDownloadUtils.handleDownloadClick(
                    context,
                    cacheAppInfo,
                    downloadBt
                )
            }
        } else {
            downloadBt.visibility = View.GONE
        }
    }

    private fun initQqGame(
        downloadBt: BmDetailProgressNewButton?,
        appEntity: AppEntity?,
        qqGame: AppQqGameEntity?
    ) {
        // This AppInfo is built only to drive the button's appearance. Its appid comes from the
        // mini game, or 0 when there is none. Its status is the fixed value 4, and it has no
        // progress.
        val appInfo = AppInfo()
        appInfo.appid = qqGame?.appId ?: 0
        appInfo.appstatus = 4
        downloadBt?.updateStatus(appInfo)
        downloadBt?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                QQMiniGameUtils.startQQMiniGame(context, appEntity, qqGame)
            }
        })
    }


    /**
     * The provider argument supplies the context. The method tracks entry into the detail page
     * using masterName and sourceName, then jumps to app.jumpUrl with appId in the bundle.
     */
    private fun openAppDetail(
        data: BmHomeAppInfoEntity,
        sandBoxHoriCardVideoProvider: SandBoxHoriCardVideoProvider,
        sourceName: String?,
        view: View
    ) {
        view.let { clickedView ->
            data.app?.masterName?.let { name ->
                TrackUtils.onEvent(
                    sandBoxHoriCardVideoProvider.context,
                    "${sourceName}_进入应用详情",
                    name
                )
            }
            val bundle = Bundle()
            bundle.putString("appId", data.app?.id.toString())
            PageJumpUtil.jump(
                sandBoxHoriCardVideoProvider.context,
                data.app?.jumpUrl,
                bundle
            )
        }
    }


    private fun initTitle(
        llTitleHeader: LinearLayout?,
        tvTitle: TextView?,
        data: HomeMultipleTypeModel
    ) {
        // Only the first title entry is used, and the header is hidden when there is none.
        if (data.title?.data == null || data.title?.data?.isEmpty() == true) {
            llTitleHeader?.visibility = View.GONE
            return
        }
        llTitleHeader?.visibility = View.VISIBLE
        val leftTitle = data.title?.data?.get(0)?.leftTitle
        // An empty leftTitle clears the text so that a reused view never shows a title from
        // another card.
        if (!TextUtils.isEmpty(leftTitle)) {
            tvTitle?.text = leftTitle
        } else {
            tvTitle?.text = ""
        }
        // leftTitle is passed along as sourceName, so it becomes both the tracking label and the
        // title of the next page.
        llTitleHeader?.setOnClickListener { view ->
            openMoreList(data, leftTitle,this,view)
        }
    }

    private fun openMoreList(
        data: HomeMultipleTypeModel,
        sourceName: String?,
        sandBoxHoriCardVideoProvider: SandBoxHoriCardVideoProvider,
        view: View
    ) {
        // The first title entry supplies the jump target and data id. The tracking event uses
        // statisticsType as its prefix and is skipped when sourceName is null.
        val jumpUrl = data.title?.data?.get(0)?.jumpUrl
        val dataId = data.title?.data?.get(0)?.dataId
        sourceName?.let {
            TrackUtils.onEvent(
                sandBoxHoriCardVideoProvider.context,
                data.statisticsType + "_更多",
                sourceName
            )
        }
        val bundle = Bundle()
        bundle.putString("title", sourceName)
        // All bundle values are passed as strings, including dataId and orderStyle.
        bundle.putString("manage_dataid", dataId.toString())
        bundle.putString("orderStyle", data.orderStyle.toString())
        PageJumpUtil.jump(
            sandBoxHoriCardVideoProvider.context,
            jumpUrl,
            bundle
        )
    }

    /**
     * The lookup is by appid only. For example, an AppInfo with appid 42 and progress 30 updates
     * only the button registered under 42. A null info or an id with no registered button does
     * nothing.
     */
    private fun updateDownloadProgress(info: AppInfo?) {
        info ?: return
        val downloadBt = downloadButtons[info.appid]
        downloadBt?.let {
            it.updateProgress(info.progress)
            it.updateStatus(info)
        }
    }
}
