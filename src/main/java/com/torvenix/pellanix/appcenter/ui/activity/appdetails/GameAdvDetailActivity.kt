/*
 * Shows the details of one advertised game passed in through the intent extra "gameInfo": its
 * basic info, screenshots, an optional video, a collapsible description, compliance links and a
 * download button wired to the download framework. initView registers the LoadSir wrapper, sizes
 * the video area, installs the scroll listener and starts observing the mini-game and DSP lists.
 * loadData then renders the game through loadGameInfo. gameBidInfo, set by loadGameInfo, is read
 * later by getAppInfo, the click handlers and the download callbacks, which use its ad_id to
 * ignore broadcasts for other apps. The two bottom lists are cached in wechatList and
 * wechatDspList so that checkScrollBottom can send their exposure reports once, when the user
 * first scrolls near the end.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import event.AppInfoEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.WxMinAndDspBean
import com.torvenix.pellanix.appcenter.databinding.ActivityGameAdvDetailBinding
import com.torvenix.pellanix.appcenter.vm.appdetails.GameAdvVM
import com.torvenix.pellanix.basecommons.bean.adv.GameBidEntity
import com.torvenix.pellanix.basecommons.bean.adv.ScreenshotEntity
import com.torvenix.pellanix.basecommons.bean.adv.VideoEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.XppImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.TextLineUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.WeChatMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.AppStatusUtils
import com.torvenix.downframework.utils.DownloadHelper
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.downframework.utils.FileUtils
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.config.AppConfig

import event.DownloadStartEvent
import abi.AbiUtils
import listener.NoDoubleClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import videoplayer.ProgressManagerImpl
import videoplayer.ProxyUtils
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * Also implements BaseVideoView.OnStateChangeListener, so that showVideo can register this
 * activity and control muting through onPlayStateChanged.
 */
class GameAdvDetailActivity :
    BaseObserverFragmentActivity<ActivityGameAdvDetailBinding>(),
    BaseVideoView.OnStateChangeListener {

    override fun getClassName(): String = getString(R.string.bm_game_details_page)

    override fun getLayoutId(): Int = R.layout.activity_game_adv_detail

    /**
     * Set by onLoadOnClick during initView. Every later use goes through ?., so if this is still
     * null, success, error and loading states are silently not shown.
     */
    var loadService: LoadService<*>? = null
    /**
     * The entity taken from the intent. It stays null when the extra is missing or is not a
     * GameBidEntity, and every download callback then does nothing apart from refreshing the
     * count.
     */
    private var gameBidInfo: GameBidEntity? = null

    // 全屛模式视频控制器
    private var fullScreenController: FullScreenRotateMatchController? = null
    /**
     * Becomes true after the first completed playback and is never reset. From then on, each
     * STATE_PREPARED event takes its mute setting from the controller instead of forcing mute.
     */
    private var playComplete = false

    /**
     * Resolved from this activity's ViewModelStore by class, the same lookup used for viewModel
     * further down. It drives the DSP list, while viewModel drives the mini-game list and the
     * reporting.
     */
    val gameAdvViewModel: GameAdvVM by viewModels()

    /**
     * Stays 0 until the first checkScrollBottom call, which replaces it with 160dp in pixels. For
     * example, at density 3 it becomes 480.
     */
    var scrollThreshold = 0 // 距离底部的阈值

    /**
     * Guards the exposure reports in checkScrollBottom so they are sent at most once per activity
     * instance.
     */
    var wxShown = false // 是否已经展示过微信小游戏

    /**
     * The LoadSir registration must come before loadGameInfo runs, because that method shows its
     * success or error state through loadService.
     */
    override fun initView() {
        initActionBar()

        onLoadOnClick()

        // 视频区域尺寸设置
        val videoWidth: Int = DensityUtils.screenWidth(this) - DensityUtils.dp2px(this, 30f)
        // Keeps the video at 16:9 across the screen minus 30dp of margin. For example, a 1080px
        // screen at density 3 gives width 990 and height 990*9/16 = 556 (integer division). A
        // non-positive width falls back to a fixed 184dp height.
        val videoWidthParams: FrameLayout.LayoutParams = if (videoWidth > 0) {
            FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, videoWidth * 9 / 16)
        } else {
            FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 184f))
        }
        binding?.videoView?.layoutParams = videoWidthParams

        // 设置滚动监听
        setupScrollListener()

        // 监听微信小游戏信息
        observeWxData()

    }

    override fun loadData() {
        loadGameInfo()
    }

    fun onLoadOnClick() {
        // Wraps scrollView, so the callbacks replace the scroll content. A tap on an error or
        // timeout page calls onRetryClick.
        loadService = LoadSir.getDefault().register(binding?.scrollView, Callback.OnReloadListener { onRetryClick(it) })
    }

    /**
     * 通过广告信息加载游戏详情
     */
    @SuppressLint("SetTextI18n")
    private fun loadGameInfo() {

        // 1. 通过当前页面直接接收数据
        val gameInfo = intent.getSerializableExtra("gameInfo") as? GameBidEntity
        // Stored before the null check so that a failed read also clears any earlier value.
        gameBidInfo = gameInfo

        // All content is rendered synchronously from the extra; nothing is fetched over the
        // network here.
        if (gameInfo != null) {

            // Swaps the wrapper from any loading or error callback back to the real scroll
            // content.
            loadService?.showSuccess()
            // 数据加载（基础渲染）
            binding?.appIcon?.setIconCenterCrop(gameInfo.icon)
            binding?.nameText?.text = gameInfo.app_info?.name
            binding?.categoryText?.text = gameInfo.app_info?.category_name
            // A missing apk_size counts as 0 bytes. The version text has its prefix replaced by
            // "v", and two spaces separate the size from the version.
            binding?.sizeVersionText?.text = "${FileUtils.getFileSize(gameInfo.app_info?.apk_size ?: 0L)}  ${gameInfo.app_info?.version?.replace("版本：", "v")}"

            showScreenshotList(gameInfo.app_info?.screenshot_list)

            // 游戏简介
            if (!TextUtils.isEmpty(gameInfo.app_info?.apk_desc)) {
                binding?.descriptionLayout?.visibility = View.VISIBLE
                binding?.descriptionText?.text = CommonUtils.htmlToSpanned(gameInfo.app_info?.apk_desc)
            } else {
                binding?.descriptionLayout?.visibility = View.GONE
            }

            // 年龄限制
            if ((gameInfo.app_info != null) && (gameInfo.app_info!!.suitable_age > 0)) {
                binding?.ageText?.text = CommonUtils.htmlToSpanned(
                    getString(R.string.age_appropriate, gameInfo.app_info?.suitable_age)
                )
                binding?.ageText?.visibility = View.VISIBLE
                // extraInfoLayout is only ever switched to VISIBLE in this method. When there is
                // no age, ICP number, ICP entity or permissions, it keeps its layout default. The
                // privacy branch does not touch it.
                binding?.extraInfoLayout?.visibility = View.VISIBLE
            } else {
                binding?.ageText?.visibility = View.GONE
            }

            // icp 备案
            if (TextUtils.isEmpty(gameInfo.app_info?.icp_number)) {
                binding?.icpNumberText?.visibility = View.GONE
            } else {
                binding?.icpNumberText?.text = "APP备案：${gameInfo.app_info?.icp_number}"
                binding?.icpNumberText?.visibility = View.VISIBLE
                binding?.extraInfoLayout?.visibility = View.VISIBLE
            }

            // icp 实体
            if (TextUtils.isEmpty(gameInfo.app_info?.icp_entity)) {
                binding?.vendorText?.visibility = View.GONE
            } else {
                binding?.vendorText?.text = "厂商：${gameInfo.app_info?.icp_entity}"
                binding?.vendorText?.visibility = View.VISIBLE
                binding?.extraInfoLayout?.visibility = View.VISIBLE
            }

            // 隐私政策
            if (TextUtils.isEmpty(gameInfo.app_info?.privacy)) {
                // Only visibility is set here; the privacy URL is read again from gameBidInfo when
                // the text is clicked.
                binding?.privacyText?.visibility = View.GONE
            } else {
                binding?.privacyText?.visibility = View.VISIBLE
                binding?.policyLayout?.visibility = View.VISIBLE
            }

            // 权限
            if (!TextUtils.isEmpty(gameInfo.app_info?.permissions)) {
                binding?.permissionsText?.visibility = View.VISIBLE
                binding?.policyLayout?.visibility = View.VISIBLE
                binding?.extraInfoLayout?.visibility = View.VISIBLE
            } else {
                binding?.permissionsText?.visibility = View.GONE
            }

            // Builds a fresh AppInfo, with its installed or downloaded status resolved by
            // getAppInfo, so the button starts in the correct state before any broadcast arrives.
            val appInfo = getAppInfo()
            binding?.progressButton?.updateStatus(appInfo)
            binding?.progressButton?.setProgress(appInfo.progress)
            // Attaches the click listeners only after a successful render. Because each view gets
            // a new listener, a repeated successful load replaces the old ones.
            onClick()

            // 更新描述区域的省略与布局
            updateDescriptionLayout()

        } else {
            // With no network the page shows TimeoutCallback; with a network but no usable extra
            // it shows ErrorCallback.
            val callBack =
                if (!(BmNetWorkUtils.isNetworkConnected())) TimeoutCallback::class.java
                else ErrorCallback::class.java
            loadService?.showCallback(callBack)
        }

    }

    /**
     * 展示图片列表
     */
    fun showScreenshotList(screenshotList: List<ScreenshotEntity>?) {
        // A null or empty list leaves screenshotLayout untouched, with no margins set and no
        // images added.
        if (!(screenshotList.isNullOrEmpty())) {

            val param = LinearLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            param.bottomMargin = resources.getDimensionPixelOffset(R.dimen.dp_10)
            param.topMargin = resources.getDimensionPixelOffset(R.dimen.dp_15)
            binding?.screenshotLayout?.layoutParams = param

            // The first screenshot's URL alone decides the orientation used for every thumbnail.
            loadScreenshotsByOrientation(screenshotList, screenshotList.getOrNull(0)?.url)
        }
    }

    /**
     * 展示截图
     */
    private fun showScreenshots(screenshotList: List<ScreenshotEntity>, isLandscape: Boolean) {

        // Collects the URLs of all screenshots, in order, for the image viewer. It is filled
        // inside the loop, so every click handler ends up seeing the complete list by the time it
        // can be tapped.
        val smallImageUrlList: ArrayList<String?> = ArrayList()

        screenshotList.forEachIndexed { index, _ ->

            val previewScreenshot = screenshotList[index]

            // 构建大图数组
            smallImageUrlList.add(screenshotList[index].url)

            val previewImage = ImageView(this)
            previewImage.scaleType = ImageView.ScaleType.CENTER_CROP

            // 设置图片尺寸
            val params: LinearLayout.LayoutParams
            // Landscape thumbnails are 220x140dp and portrait ones are 140x220dp. Both are
            // center-cropped.
            if (isLandscape) {
                params = LinearLayout.LayoutParams(
                    DensityUtils.dpToPx(this, 220f), DensityUtils.dpToPx(this, 140f)
                )
                previewImage.layoutParams = params
            } else {
                params = LinearLayout.LayoutParams(
                    DensityUtils.dpToPx(this, 140f), DensityUtils.dpToPx(this, 220f)
                )
                previewImage.layoutParams = params
            }

            // 加载预览图 or 填充默认图
            if (previewScreenshot.url != null) {
                ImageLoader.loadImage(this, previewScreenshot.url, previewImage, 10)
            } else {
                previewImage.setImageResource(R.drawable.icon_color_f4f4f4)
            }

            // 添加预览图
            binding?.screenshotContainer?.addView(previewImage)

            // getChildAt(index) returns the view just added only while the container was empty
            // before this loop. The tag stores the position that onScreenshotClick later passes to
            // the viewer.
            val previewImageCount = binding?.screenshotContainer?.getChildAt(index)
            previewImageCount?.tag = index

            val previewImageView = binding?.screenshotContainer?.getChildAt(index)

            previewImageView?.apply {

                setOnClickListener {
                    onScreenshotClick(previewImage, smallImageUrlList, it)
                }
            }
        }
        // 显示截图列表容器
        binding?.screenshotLayout?.visibility = View.VISIBLE
    }

    /**
     * Shows the loading callback and then reloads synchronously from the same intent, so a retry
     * gives the same result unless the intent has changed.
     */
    private fun onRetryClick(it: View?) {
        loadService?.showCallback(LoadingCallback::class.java)
        loadGameInfo()
    }

    private fun onBackButtonClick(view: View?) = finish()


    /**
     * Opens the full-screen viewer at the tapped position, using preview as the origin view. Any
     * exception, such as a tag that is not an Int, is caught and the tap does nothing.
     */
    private fun onScreenshotClick(preview: ImageView, screenshotList: ArrayList<String?>, viewClick: View) {
        try {
            // The tag was set in showScreenshots to the thumbnail's index in the container.
            val index = viewClick.tag as Int

            BmDialogs.showImageViewer(
                this,
                preview,
                index,
                screenshotList.map { it ?: "" },
                { target, position ->

                },
                XppImageLoader()
            ).show()

        } catch (e: Exception) {

        }
    }

    /**初始化actionBar*/
    private fun initActionBar() {
        // Everything in this block is skipped when the binding or the action bar is null,
        // including the first download-count refresh.
        binding?.actionBar?.let {
            it.setMiddleTitle(getString(R.string.game_details), "#000000")
            it.setActionBarBackgroundColor("#ffffff")
            it.setBackBtnResource(R.drawable.back_black)
            it.backBtn?.setOnClickListener { view ->
                onBackButtonClick(view)
            }
            it.setRightBtnResource(R.drawable.ic_download_black, true)
            it.rightBtn?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val downloadManagerIntent = Intent(this@GameAdvDetailActivity, DownloadManagerActivity::class.java)
                    startActivity(downloadManagerIntent)
                }
            })
            // Fills in the download count through the action bar as soon as the bar is set up.
            initDownStatus()
        }
    }


    /**
     * 更新下载进度
     */
    override fun updateProgress(arg: Any?): Int {
        // Called by the base class for download broadcasts; the cast assumes the payload is always
        // an AppInfo.
        val appInfo = arg as AppInfo
        if (gameBidInfo != null) {
            // ad_id is parsed to a Long, defaulting to 0. getAppInfo uses the same key as the
            // appId, which is why only broadcasts for this game pass the check.
            val appId = CommonUtils.parseLongOrDefault(gameBidInfo?.ad_id, 0L)
            if (appId == appInfo.appid) { //如果不是同一个项目过滤广播
                updateDownProgress(appInfo)
                // When state is 5 and appstatus is 0, the download_url report is sent once, and
                // the flag is then cleared. The install_url report below works the same way for
                // appstatus 2. Both flags start true, so each report fires at most once per
                // activity instance.
                if (appInfo.state == 5 && appInfo.appstatus == 0 && downloadReported) {
                    downloadReported = false
                    viewModel.report(gameBidInfo?.download_url ?: "")
                }
                if (appInfo.state == 5 && appInfo.appstatus == 2 && installReported) {
                    installReported = false
                    viewModel.report(gameBidInfo?.install_url ?: "")
                }
            }
        }
        // The return value is always 0.
        return 0
    }


    /**
     * 删除APP通知
     */
    override fun handleAppDelete(arg: Any?) {
        // Updates the button only when the deleted app is this game, but the download count is
        // refreshed for any app.
        val appInfo = arg as AppInfo
        if (gameBidInfo != null) {
            val appId = CommonUtils.parseLongOrDefault(gameBidInfo?.ad_id, 0L)
            if (appId == appInfo.appid) { // 如果不是同一个项目过滤广播
                binding?.progressButton?.updateStatus(appInfo)
            }
        }
        // Deletion can change the number of downloads, so the count is recomputed every time.
        initDownStatus()
    }

    override fun handleExcption(arg: Any?) {
        initDownStatus()
    }

    /**
     * 更新下载的状态.
     * 如果当前状态是下载中, 显示进度条, 否则隐藏进度条, 然后更新进度和按钮状态
     */
    private fun updateDownProgress(appInfo: AppInfo) {
        // The progress bar is visible only while AppStatusUtils reports a downloading state.
        // Progress and the status label are applied on every call either way.
        if (AppStatusUtils.isDownloading(appInfo.state, appInfo.appstatus)) {
            binding?.progressButton?.setProgressBarVisibility(View.VISIBLE)
        } else {
            binding?.progressButton?.setProgressBarVisibility(View.GONE)
        }
        binding?.progressButton?.setProgress(appInfo.progress)
        binding?.progressButton?.updateStatus(appInfo)
    }

    /**
     * 初始化下载状态和应用状态
     */
    fun initDownStatus() {
        // The EventBus handler, the delete and exception callbacks and initActionBar all call
        // this.
        AppStatusUtils.updateDownloadCount(binding?.actionBar)
    }


    /**
     * Constants for the description toggle: 1 means collapsed to DESCRIPTION_MAX_LINES, and 2
     * means expanded.
     */
    private val shrinkState = 1
    private val spreadState = 2
    private var state = shrinkState
    /**
     * Resolved from the same store as gameAdvViewModel, so it returns the same instance. It is
     * used for the mini-game list and for report calls.
     */
    val viewModel: GameAdvVM by viewModels()
    /**
     * Both flags start true and are set to false after their report is sent in updateProgress.
     */
    private var installReported = true
    private var downloadReported = true

    /**
     * 微信小游戏列表
     */
    var wechatList: MutableList<WxMinAndDspBean> = ArrayList()

    /**
     * DSP游戏列表
     */
    var wechatDspList: MutableList<WxMinAndDspBean> = ArrayList()


    private fun onClick() {
        // Switches between collapsed and expanded. Collapsing restores the line limit and the
        // button background; expanding lifts the limit to Int.MAX_VALUE and clears the background.
        // The ellipsis itself is set earlier by ellipsizeText.
        binding?.viewAllText?.setDebouncedClickListener {
            if (state == spreadState) {
                binding?.descriptionText?.maxLines = AppConfig.DESCRIPTION_MAX_LINES
                binding?.descriptionText?.requestLayout()
                state = shrinkState
                binding?.viewAllText?.text = getString(R.string.view_all)
                binding?.viewAllText?.background = ContextCompat.getDrawable(this, R.drawable.view_all_bg)
            } else if (state == shrinkState) {
                binding?.descriptionText?.maxLines = Int.MAX_VALUE
                binding?.descriptionText?.requestLayout()
                state = spreadState
                binding?.viewAllText?.text = getString(R.string.put_it_away)
                binding?.viewAllText?.background = null
            }
        }

        //年龄适应
        binding?.ageText?.setDebouncedClickListener {
            PageJumpUtil.openWebView(this, AppConfig.APPLICABLE_AGE_DESCRIPTION, 1, "")
        }
        //icp 点击跳转到查询的网站
        binding?.icpNumberText?.setDebouncedClickListener {
            // A link from ConfigManager is used if present; an empty value falls back to the
            // built-in URL. The intent only starts when some activity can resolve it, and
            // otherwise a toast is shown.
            val webUrl = ConfigManager.getString("query_jump_link")
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            var url = webUrl
            if (TextUtils.isEmpty(webUrl)) url = "https://beian.miit.gov.cn/#/home"
            intent.data =
                Uri.parse(url)
            // Opens through a chooser, so the user picks the browser each time.
            packageManager?.let { pm ->
                if (intent.resolveActivity(pm) != null) {
                    startActivity(Intent.createChooser(intent, "请选择浏览器"))
                } else {
                    ToastUtils.show("链接错误或无浏览器")
                }
            }
        }
        //隐私政策
        binding?.privacyText?.setDebouncedClickListener {
            val bundle = Bundle()
            // Both web links open the same native web view route, with the URL read from
            // gameBidInfo at click time; a missing value becomes an empty string.
            bundle.putString("url", gameBidInfo?.app_info?.privacy ?: "")
            bundle.putString("title", getString(R.string.abouthint))
            ARouterUtils.navigate(
                bundle,
                "com.torvenix.pellanix.ui.activity.NativeWebViewActivity",
                this
            )
        }
        //权限列表
        binding?.permissionsText?.setDebouncedClickListener {
            val bundle = Bundle()
            bundle.putString("url", gameBidInfo?.app_info?.permissions ?: "")
            bundle.putString("title", getString(R.string.permissions))
            ARouterUtils.navigate(
                bundle,
                "com.torvenix.pellanix.ui.activity.NativeWebViewActivity",
                this
            )
        }
        // Calls getAppInfo on each tap, so the download task starts from the current install and
        // download status rather than the one captured at render time.
        binding?.progressButton?.setDebouncedClickListener {
            detailBottomDownClicked(getAppInfo())
        }

    }

    /**
     * 更新简介的省略显示
     */
    fun updateDescriptionLayout() {
        // Measures against the screen width minus 30dp. This assumes the description text fills
        // that width.
        ellipsizeText(getContentWidth(), binding?.descriptionText, binding?.viewAllText, AppConfig.DESCRIPTION_MAX_LINES)
    }

    /**
     * 检查是否滑动到底部
     */
    fun checkScrollBottom() {
        val scrollView = binding?.scrollView ?: return
        // The child's measuredHeight is the full scrollable content height. It is compared with
        // the visible height plus the current scroll offset.
        val contentHeight = scrollView.getChildAt(0).measuredHeight
        val scrollViewHeight = scrollView.height
        val currentScrollY = scrollView.scrollY

        // 如果尚未设置阈值，使用像素进行计算
        if (scrollThreshold == 0) {
            // Converted lazily here rather than in a field initializer, and then kept.
            scrollThreshold = 160.intToPx() // 转为像素
        }

        // Example: content 3000px, view 1800px, threshold 480px gives bottom once scrollY >= 720.
        // A short page whose content already fits counts as bottom on the first scroll event.
        val isAtBottom = (currentScrollY + scrollViewHeight >= contentHeight - scrollThreshold)

        // Reports only the items cached at that moment. Because wxShown stays true, items that
        // arrive later are never reported here.
        if (isAtBottom && !wxShown) {
            wxShown = true
            Log.w("GameAdvDetail", "checkScrollBottom:$isAtBottom")
            // 滑动到底部时的操作
            wechatList.forEach {
                WeChatMiniGameUtils.reportShow(this, it.wxMinAppId, it.recommendId)
            }
            // 触发DSP列表曝光
            wechatDspList.forEach {
                WeChatMiniGameUtils.reportUrl(this, it.show_url)
            }
        }
    }

    /**
     * 加载DSP游戏列表
     */
    private fun loadWxDspData() {
        // 1.如果不需要展示，直接返回，不需要继续监听广告数据
        if (!AppConfig.SHOW_DSP_GAME) return
        // 2.如果需要展示，监听广告数据
        gameAdvViewModel.gameWxDspInfo.observe(this) { dspList ->
            val list: List<WxMinAndDspBean> = dspList.map {
                // Each DSP entity is turned into the shared row bean, with isWxMin false. The
                // entity is kept so that a click can open its own detail page.
                WxMinAndDspBean().apply {
                    name = it.app_info?.name.orEmpty()
                    icon   = it.icon.orEmpty()
                    isWxMin   = false
                    show_url  = it.show_url.orEmpty()
                    click_url = it.click_url.orEmpty()
                    gameBidEntity = it
                }
            }
            // Replacing the cache on every emission keeps the exposure list in step with the rows
            // on screen.
            wechatDspList.clear()
            wechatDspList.addAll(list)
            showWxList(list, false)
        }
        // The observer is registered before the load starts, and LiveData delivers any value
        // already set as soon as the activity is started.
        gameAdvViewModel.loadAdvGameInfo()
    }

    /**
     * 展示微信小游戏列表
     */
    private fun loadWechatData() {
        // 1.如果不需要展示，直接返回，不需要继续监听小游戏数据
        if (!AppConfig.SHOW_WECHAT_MINI_GAME) return
        // 2.如果需要展示，监听小游戏数据
        viewModel.wechatMiniDatas.observe(this) { wechatList ->
            val list = wechatList.map {
                WxMinAndDspBean().apply {
                    name = it.name ?: ""
                    icon = it.icon ?: ""
                    wxMinAppId = it.appId
                    recommendId = it.recommendId
                    originalAppId = it.originalAppId
                    wechatAppPath = it.wechatAppPath
                    extData = it.extData
                }
            }

            // this. is needed because the lambda parameter shadows the field.
            this.wechatList.clear()
            this.wechatList.addAll(list)
            showWxList(list, true)
        }

        // The argument 1 is passed to the view model as given.
        viewModel.loadWechatMiniGameInfo(1)
    }

    /**
     * 观察微信小游戏数据
     */
    fun observeWxData() {
        // 微信小游戏类型
        loadWechatData()
        // DSP广告类型
        loadWxDspData()
    }

    fun setupScrollListener() {
        // The View scroll listener needs API 23 or later; on older devices checkScrollBottom never
        // runs and no exposure reports are sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding?.scrollView?.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                checkScrollBottom()
            })
        }
    }

    // 屏幕宽度减去左右边距
    fun getContentWidth(): Int {
        // Reads the full display width in pixels and subtracts 30dp of horizontal padding. For
        // example, 1080 - 90 = 990 at density 3.
        return (this.windowManager.defaultDisplay.let {
            DisplayMetrics().apply { it.getMetrics(this) }.widthPixels -
                    com.torvenix.pellanix.basecommons.utils.ConvertUtils.dip2px(this, 30f)
        }).toInt()
    }

    // 提取省略号处理函数
    fun ellipsizeText(width: Int, textView: TextView?, btnViewAll: TextView?, maxLines: Int) {
        textView?.let {

            // Counts how many lines the text would take at the given width. If that exceeds
            // maxLines (say 6 lines with a limit of 4), the text is cut with an ellipsis and the
            // view-all button is shown; otherwise the button is hidden and the text is left as is.
            val measureLine = TextLineUtils.getLineCount(it, width)
            if (measureLine > maxLines) {
                it.ellipsize = TextUtils.TruncateAt.END
                it.maxLines = maxLines
                btnViewAll?.visibility = View.VISIBLE
            } else {
                btnViewAll?.visibility = View.GONE
            }

        }
    }

    /**
     * 加载游戏截图列表
     * 根据首张截图的宽高决定横向或竖向展示
     */
    fun loadScreenshotsByOrientation(screenshotList: List<ScreenshotEntity>, screenshotUrl: String?) {
        val imageUrl = screenshotUrl
        if (!imageUrl.isNullOrEmpty()) {
            // Downloads the first image only to read its size, and then builds the thumbnails. If
            // the URL is empty or the load fails, onResourceReady is never called and no
            // screenshots are shown.
            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Only strictly wider images count as landscape; square ones use the
                        // portrait layout.
                        if (resource.width > resource.height) {
                            showScreenshots(screenshotList, true)
                        } else {
                            showScreenshots(screenshotList, false)
                        }
                    }
                    // The bitmap is not shown anywhere, so there is nothing to release when it is
                    // cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * Pausing and resuming follow the activity lifecycle so that playback stops while the page is
     * hidden.
     */
    override fun onPause() {
        super.onPause()
        binding?.videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        binding?.videoView?.resume()
    }

    /**
     * Releases the player after super.onDestroy; calling it when no video was set up is passed
     * straight to the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.videoView?.release()
    }


    /**
     * 展示底部其它游戏列表
     */
    fun showWxList(wxList: List<WxMinAndDspBean>?, type: Boolean) {
        // type true means the mini-game section and false means the DSP section. The container is
        // emptied first, so a repeated emission rebuilds the rows instead of adding duplicates.
        if (!wxList.isNullOrEmpty()) {
            if (type) { // 微信小游戏加载
                binding?.wechatLayout?.visibility = View.VISIBLE
                binding?.wechatGameContainer?.removeAllViews()
                binding?.wechatTitleText?.text = AppConfig.WECHAT_MINI_GAME_TITLE
            } else { // DSP广告加载
                binding?.dspLayout?.visibility = View.VISIBLE
                binding?.dspGameContainer?.removeAllViews()
                binding?.dspTitleText?.text = AppConfig.DSP_GAME_TITLE
            }
            wxList.let {
                for (i in it.indices) {
                    val wxView = LayoutInflater.from(this).inflate(R.layout.item_category_hori_app_info, null) as ConstraintLayout
                    val param = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    param.leftMargin = resources.getDimensionPixelOffset(R.dimen.dp_15)
                    // Every row gets a 15dp left margin, and only the last row adds a 15dp right
                    // margin, so the edges of the row match.
                    if (i == it.size - 1) {
                        param.rightMargin = resources.getDimensionPixelOffset(R.dimen.dp_15)
                    }
                    wxView.layoutParams = param
                    val icon = wxView.findViewById<View>(R.id.iv_category_hori_app_icon) as BmRoundCardImageView
                    if (!it[i].icon.isNullOrEmpty()) {
                        icon.setIconImage(it[i].icon)
                    } else {
                        icon.setIconImage(R.drawable.default_icon)
                    }
                    val name = wxView.findViewById<View>(R.id.tv_category_hori_app_name) as TextView
                    if (!it[i].name.isNullOrEmpty()) {
                        name.text = it[i].name
                    }
                    if (type) {
                        binding?.wechatGameContainer?.addView(wxView)
                    } else {
                        binding?.dspGameContainer?.addView(wxView)
                    }
                    // Captured per row so that the click lambda reports and opens the right entry.
                    val item = it[i]
                    wxView.setDebouncedClickListener {
                        // A mini-game row opens the general mini-game list page, not the specific
                        // game. A DSP row first reports its click_url and then opens a new
                        // instance of this activity with that row's entity.
                        if (type) {
                            val bundle: Bundle = Bundle()
                            bundle.putString("title", AppConfig.WECHAT_MINI_GAME_TITLE)
                            PageJumpUtil.jump(this, "bm://page.wechatminigame", bundle)
                        } else {
                            WeChatMiniGameUtils.reportUrl(this, item.click_url)
                            val dspIntent = Intent(this, GameAdvDetailActivity::class.java)
                            dspIntent.putExtra("gameInfo", item.gameBidEntity)
                            startActivity(dspIntent)
                        }
                    }
                }

                // 跳转到全部
                binding?.wechatMoreLayout?.setDebouncedClickListener {
                    val bundle: Bundle = Bundle()
                    bundle.putString("title", AppConfig.WECHAT_MINI_GAME_TITLE)
                    PageJumpUtil.jump(this, "bm://page.wechatminigame", bundle)
                }
                // Both "more" listeners are set on every non-empty call, whichever list type
                // triggered it.
                binding?.dspMoreLayout?.setDebouncedClickListener {
                    val bundle: Bundle = Bundle()
                    bundle.putString("title", AppConfig.DSP_GAME_TITLE)
                    PageJumpUtil.jump(this, "bm://page.gameAdvList", bundle)
                }
            }
        } else {
            // An empty or null list hides only the section for this type.
            if (type) {
                binding?.wechatLayout?.visibility = View.GONE
            } else {
                binding?.dspLayout?.visibility = View.GONE
            }
        }

    }
    /**
     * 获取appinfo
     */
    fun getAppInfo(): AppInfo {
        // Builds the download record from the bid entity. appId comes from ad_id so that it
        // matches the filter in updateProgress, and sign is fixed to "0".
        if (gameBidInfo?.app_info != null) {
            val downloadInfoData: DownloadInfo = DownloadInfo().apply {
                appId = CommonUtils.parseLongOrDefault(gameBidInfo?.ad_id, 0L)
                icon = gameBidInfo?.icon
                appName = gameBidInfo?.app_info?.name
                packageName = gameBidInfo?.app_info?.package_name
                downloadUrl = gameBidInfo?.apk_url
                versionStr = gameBidInfo?.app_info?.version
                versionCode = gameBidInfo!!.app_info!!.version_code.toString()
                size = gameBidInfo!!.app_info!!.apk_size
                sign = "0"
            }
            val info: AppInfo = AppDownloadUtils.buildAppInfoFromDownload(downloadInfoData).also {
                // Tags the task with its download source.
                it.downLoadSourceFlag = "gameAdvShare"
            }

            // Sets install and download status from the device state and from the sandbox check on
            // the package name.
            GetAppListUtils.updateAppStatus(this@GameAdvDetailActivity, info, AbiUtils.isInstalledInSandbox(gameBidInfo!!.app_info!!.package_name))
            return info
        }
        // Without app_info an empty AppInfo is returned, and the button reflects that default.
        return AppInfo()
    }

    /**
     * 详情底部下载按钮点击
     */
    fun detailBottomDownClicked(appInfo: AppInfo) {

        //游戏的状态为已安装时判断游戏是否被手动删除
        if (appInfo.appstatus == 2) {
            // An app counts as still installed if either the device or the sandbox has the
            // package. If neither does, the status is reset to 0, an AppInfoEvent is broadcast,
            // and the method returns without downloading, so the user has to tap again.
            val installed = AbiUtils.isInstalledInSandbox(appInfo.apppackagename)
            //判断安装程序是否删除
            val isInstallDelete = AppInstallUtils.isInstalled(this, appInfo.apppackagename) || installed
            if (!isInstallDelete) {
                ToastUtils.showWithContext(this, "发现您已经卸载该应用，请重新安装")
                appInfo.appstatus = 0
                EventBus.getDefault().post(AppInfoEvent(appInfo))
                return
            }
        }
        // 游戏详情页面的download_Progress按钮
        AppDownloadUtils.startDownloadTask(this, appInfo, binding?.progressButton, null)
        // The tracking event is sent after the download task is handed over, with the app name or
        // an empty string.
        TrackUtils.onEvent(this@GameAdvDetailActivity, "应用详情_底部下载按钮", appInfo.appname ?: "")
    }

    /**
     * Runs on the main thread for each DownloadStartEvent so that the download count updates when
     * any download starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(b: DownloadStartEvent?) {
        initDownStatus()
    }

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            // Before the first completion every prepared state is muted. After it, mute is set to
            // the opposite of the controller's silence flag, and a null controller or flag means
            // muted.
            BaseVideoView.STATE_PLAYBACK_COMPLETED -> playComplete = true
            BaseVideoView.STATE_PREPARED -> {
                if (playComplete) {
                    binding?.videoView?.setMute(!(fullScreenController?.silence ?: false))
                } else {
                    binding?.videoView?.setMute(true)
                }
            }
        }
    }

    /**
     * 加载动态视频
     */
    fun showVideo(video: VideoEntity?) {
        // Sets up nothing unless there is a non-empty URL.
        if (video != null && !video.url.isNullOrEmpty()) {
            binding?.videoLayout?.visibility = View.VISIBLE
            // A new controller is created on each call, and its title comes from gameBidInfo, so
            // gameBidInfo should be set first.
            fullScreenController = FullScreenRotateMatchController(this).apply {
                setTitle(gameBidInfo?.app_info?.name, false)
            }
            binding?.videoView?.apply {
                setVideoController(fullScreenController)
                setScreenScaleType(BaseVideoView.SCREEN_SCALE_16_9)
                setMute(true)
                // The URL is passed through the proxy, and a Referer header is sent with the
                // request.
                val videoUrl = ProxyUtils.getProxy(this@GameAdvDetailActivity).getProxyUrl(video.url)
                val options: MutableMap<String, String> = mutableMapOf()
                options["Referer"] = "app.example"
                setUrl(videoUrl, options)
                // 开启循环播放
                setLooping(true)
                // When there is no cover, the video URL itself is passed to the image loader for
                // the thumbnail, with a flat color as placeholder.
                if (!video.cover_url.isNullOrEmpty()) {
                    ImageLoader.loadImageWithPlaceholder(
                        this@GameAdvDetailActivity,
                        video.cover_url,
                        fullScreenController?.thumb,
                        R.color.color_f4f4f4
                    )
                } else {
                    ImageLoader.loadImageWithPlaceholder(
                        this@GameAdvDetailActivity,
                        video.url,
                        fullScreenController?.thumb,
                        R.color.color_f4f4f4
                    )
                }
                // Passes true when the video is at least as wide as it is tall.
                fullScreenController?.setPortrait(video.width >= video.height)
                setProgressManager(ProgressManagerImpl())
                // The listener is added before start so that STATE_PREPARED reaches
                // onPlayStateChanged and the mute rule applies to the first playback.
                addOnStateChangeListener(this@GameAdvDetailActivity)
                start()
            }
        }
    }
}
