/*
 * Binds a browse-history list that mixes heading rows and game rows, giving each game row its
 * name, icon, heat or new-release badge, keyword or detail text, and an action button. convert
 * dispatches on the item type, and bindContent fills a game row and ends with bindDownloadButton,
 * which picks a QQ mini-game, WeChat mini-game, H5 or native download setup. During binding,
 * downloadMap records each app id with its adapter position. onDownloadStatusChanged and
 * refreshItemProgress later read that map to refresh just the affected row. Clicking a row goes
 * through onItemClick to gotoDetailActivity, which logs a tracking event before navigating.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.GameBrowseRecordsEntity
import com.torvenix.pellanix.appcenter.data.bean.RecordsType
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.AppWechatGameEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.CommonDataRefreshUtil
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.WeChatMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.setTemperatureStyle
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.DownloadHelper

import sandbox.AbiUtils
import app.config.AppConfig
import event.AppInfoEvent
import org.greenrobot.eventbus.EventBus
import listener.NoDoubleClickListener

import loadmodule.AdapterModuleFactory
import com.chad.library.adapter.base.module.LoadMoreModule

import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * tdTitle is prefixed to the tracking event names for detail entry and download clicks, so each
 * screen that uses this adapter reports under its own name.
 */
class GameBrowseRecordsAdapter(val tdTitle: String) :
    BaseMultiItemQuickAdapter<GameBrowseRecordsEntity, BaseViewHolder>(),
    LoadMoreModule {

    /**
     * Maps an app id to the adapter position where that app was last bound, counting header
     * layouts. Each bind overwrites the entry, and rows without an app all share key 0.
     */
    private val downloadMap = ConcurrentHashMap<Long, Int>()

    /**
     * When this id belongs to a row's first tag, the game-type label gets the main color and a
     * rounded light background instead of the grey style.
     */
    private val highlightTagId = 144

    /**
     * Remembers WeChat mini-game app ids that have already been bound once. The first bind of an
     * id calls checkGameStatus with false, and every later bind calls it with true.
     */
    private val wxLaunchedMap: MutableMap<Long, Boolean> = java.util.LinkedHashMap()

    init {
        // HEAD rows use the heading layout, while CONTENT rows share the common game-list item
        // layout.
        addItemType(RecordsType.HEAD.type, R.layout.item_game_browse_records_head)
        addItemType(RecordsType.CONTENT.type, R.layout.item_common_game_list)
    }

    override fun convert(holder: BaseViewHolder, item: GameBrowseRecordsEntity) {
        when (item.type) {
            RecordsType.HEAD -> bindHead(holder, item.head)
            // indexOf returns the first element equal to item. A CONTENT row without appInfoEntity
            // is not bound here at all.
            RecordsType.CONTENT -> item.appInfoEntity?.let { bindContent(holder, it, data.indexOf(item)) }
            else -> {}
        }
    }

    private fun bindContent(
        holder: BaseViewHolder,
        pData: AppInfoEntity,
        position: Int,
    ) {
        // Adding headerLayoutCount turns the data index into the adapter position that
        // notifyItemChanged expects, so data index 3 with one header stores 4.
        downloadMap[(pData.app?.id ?: 0).toLong()] = position + headerLayoutCount
        holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)?.setTagImage(pData.appCornerMarks)
        // The listener is cleared first so a recycled view never keeps the click target of the app
        // bound before it. It is set again only when app is present.
        holder.itemView.setOnClickListener(null)
        pData.app?.let { appInfo ->
            holder.itemView.setOnClickListener { view: View ->
                onItemClick(this, pData, view)
            }
            holder.setText(R.id.tv_app_name, pData.app?.masterName)
            // The label is hidden when nameSuffix is null or empty, and its text is set either
            // way.
            holder.setGone(R.id.tv_app_label, TextUtils.isEmpty(pData.app?.nameSuffix))
            holder.setText(R.id.tv_app_label, pData.app?.nameSuffix)
            holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)?.setIconImage(pData.app?.icon)
        }

        // When count data exists, a positive heatNumber shows a label such as 56℃ and hides the
        // starting badge. Otherwise the badge may still appear for recently published items.
        val bindAppCount = ObjectUtils.isNotEmpty(pData.appCount)
        if (bindAppCount) {
            if ((pData.appCount?.heatNumber?:0)>0){
                holder.setText(R.id.tv_degree_heat,"${pData.appCount?.heatNumber}℃")
                holder.setVisible(R.id.tv_degree_heat, true)
                holder.getView<TextView>(R.id.tv_degree_heat).setTemperatureStyle(pData.appCount?.heatNumber ?: 0)
                holder.setGone(R.id.linear_starting, true)
            }else{
                holder.setGone(R.id.tv_degree_heat, true)
                holder.setGone(R.id.linear_starting, true)
                // createTime must match yyyy-MM-dd HH:mm:ss exactly, because LocalDateTime.parse
                // throws DateTimeParseException for any other form.
                if (!pData.appOnline?.createTime.isNullOrEmpty()) {
                    val currentFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    val createOnlineTime = LocalDateTime.parse(pData.appOnline?.createTime, currentFormatter)
                    // Formatting now and parsing it back drops fractions of a second, so both
                    // window bounds are whole seconds like createTime.
                    val endDt = LocalDateTime.parse(LocalDateTime.now().format(currentFormatter), currentFormatter)
                    val startDt = LocalDateTime.parse(LocalDateTime.now().minusDays(3).format(currentFormatter), currentFormatter)
                    // A createTime two days ago lies inside the window. One exactly three days
                    // ago, to the second, is excluded because isInRange uses strict bounds.
                    val beset = isInRange(createOnlineTime, startDt, endDt)
                    // The badge shows only for categoryId 2 or 8 inside the window, and every
                    // other case keeps the hidden state set above.
                    if (beset && pData.app?.categoryId == 2 ) {
                        holder.setVisible(R.id.linear_starting, true)
                    } else if (beset && pData.app?.categoryId == 8 ) {
                        holder.setVisible(R.id.linear_starting, true)
                    }
                }
            }
        }else{
            holder.setGone(R.id.tv_degree_heat, true)
            holder.setGone(R.id.linear_starting, true)
        }
        // The labelled run lets the keyword layout return early and skip the standard layout below
        // it.
        run content@{
            if (ObjectUtils.isNotEmpty(pData.appKeywords)) {
                // Keyword mode applies only when keywords exist and the app is null or gmGameId is
                // 0. Otherwise the row falls through to the standard info layout.
                if (pData.app == null || pData.app?.gmGameId == 0) {
                    holder.setGone(R.id.appinfo_layout, true).setGone(R.id.introduce_layout, true)
                        .setGone(R.id.ll_item_app_keywords, false)
                        .setGone(R.id.kaifu_layout, true)
                    // sbType builds the tagsshow text from at most the first two tag names plus
                    // the package size. For example, tags RPG, Action and Card with size 1.2G give
                    // "RPG · Action  1.2G".
                    val sbType = java.lang.StringBuffer()
                    bindKeywords(holder, pData, holder.getViewOrNull<LinearLayout>(R.id.ll_item_app_keywords))
                    val tagsData: List<TagsEntity>? = pData.tags
                    if (ObjectUtils.isNotEmpty(tagsData)) {
                        if (tagsData != null) {
                            for (i in tagsData.indices) {
                                if (i == 2) break
                                if (i == 0) {
                                    sbType.append(tagsData[i].name)
                                } else if (i == 1) {
                                    sbType.append(" · " + tagsData[i].name)
                                }
                            }
                        }
                    }
                    if (pData.androidPackage != null) {
                        sbType.append("  "+pData.androidPackage?.sizeStr)
                    }
                    holder.setVisible(R.id.tagsshow, true)
                        .setText(R.id.tagsshow, sbType.toString())
                    return@content
                }
            }
            // Standard mode shows the info and introduction blocks and hides the keyword row,
            // kaifu_layout and tagsshow. This reverses whatever a recycled keyword-mode view had
            // set.
            holder.setGone(R.id.appinfo_layout, false).setGone(R.id.introduce_layout, false)
                .setGone(R.id.ll_item_app_keywords, true)
                .setGone(R.id.kaifu_layout, true).setGone(R.id.tagsshow, true)
            if (pData.appCount != null) {
                if (pData.appCount?.downloadNum != 0) {
                    val idTvItemAppDownloadNum = R.id.id_tv_item_app_download_num
                    holder.setGone(idTvItemAppDownloadNum, false)
                    val downloadNum = pData.appCount?.downloadNum ?: 0
                    // Counts from 10000 up are shown in units of ten thousand with one decimal, so
                    // 12345 becomes 1.2万下载, while 9999 stays 9999次下载.
                    if (downloadNum >= 10000) {
                        val df = DecimalFormat("0.0")
                        val t = downloadNum * 1.0 / 10000
                        holder.setText(idTvItemAppDownloadNum, df.format(t) + "万下载")
                    } else {
                        holder.setText(idTvItemAppDownloadNum, "$downloadNum" + "次下载")
                    }
                } else {
                    holder.setGone(R.id.id_tv_item_app_download_num, true)
                }
            } else {
                holder.setGone(R.id.id_tv_item_app_download_num, true)
            }
            if (pData.androidPackage != null) {
                val idTvItemAppSize = R.id.id_tv_item_app_size
                holder.setGone(idTvItemAppSize, false).setText(idTvItemAppSize, pData.androidPackage?.sizeStr)
            } else {
                holder.setGone(R.id.id_tv_item_app_size, true)
            }
            if (ObjectUtils.isNotEmpty(pData.tags)) {
                val tagsData = pData.tags
                if (tagsData != null) {
                    val idTvItemGameType = R.id.id_tv_item_game_type
                    // Only the first tag is used here, and its id alone decides the label style.
                    holder.setGone(idTvItemGameType, false).setText(idTvItemGameType, tagsData[0].name)
                    if (tagsData[0].id == highlightTagId) {
                        holder.setTextColor(
                            idTvItemGameType,
                            ContextCompat.getColor(context, R.color.main_color)
                        )
                        holder.setBackgroundResource(
                            idTvItemGameType,
                            R.drawable.bm_shape_bg_color_e5f3ff_r50
                        )
                    } else {
                        holder.setTextColor(
                            idTvItemGameType,
                            ContextCompat.getColor(context, R.color.color_999999)
                        )
                        holder.setBackgroundResource(idTvItemGameType, R.drawable.apptypebg)
                    }
                }
            } else {
                holder.setGone(R.id.id_tv_item_game_type, true)
            }
            // Non-empty featureProperties take priority: their names are joined with " / " into
            // the content text and the avatar is hidden. Without them, the row shows the HTML
            // features with an optional avatar, then the app summary, then empty text.
            if (pData.featureProperties != null && pData.featureProperties?.size!! > 0) {
                holder.setGone(R.id.id_civ_item_user_icon, true)
                holder.setVisible(R.id.iv_game_features, true).setText(
                    R.id.id_tv_item_app_content, pData.featureProperties?.joinToString(" / ") {
                        it.name ?: ""
                    }
                )
            } else {
                holder.setGone(R.id.iv_game_features, true)
                if (pData.appDetail != null && !TextUtils.isEmpty(pData.appDetail?.features)) {
                    if (pData.userDetail != null) {
                        val idCivItemUserIcon = R.id.id_civ_item_user_icon
                        holder.setGone(idCivItemUserIcon, false)
                        ImageLoader.loadAvatar(
                            context,
                            pData.userDetail?.avatar,
                            holder.getViewOrNull<ImageView>(idCivItemUserIcon)
                        )
                    } else {
                        holder.setGone(R.id.id_civ_item_user_icon, true)
                    }
                    holder.setText(
                        R.id.id_tv_item_app_content,
                        CommonUtils.htmlToSpanned(pData.appDetail?.features)
                    )
                } else {
                    holder.setGone(R.id.id_civ_item_user_icon, true)
                    if (pData.app != null) {
                        holder.setText(
                            R.id.id_tv_item_app_content,
                            CommonUtils.htmlToSpanned(pData.app?.summary)
                        )
                    } else {
                        // Set explicitly so a recycled view does not keep the previous app's
                        // content text.
                        holder.setText(R.id.id_tv_item_app_content, "")
                    }
                }
            }
        }
        // Layouts without the progress button skip button setup entirely.
        holder.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)?.let {
            bindDownloadButton(
                it,
                pData
            )
        }
    }

    /**
     * Logs a detail-entry event named from tdTitle with the app name, then opens the detail
     * screen. With no jumpUrl it routes by class name through ARouterUtils; otherwise PageJumpUtil
     * follows jumpUrl. Both paths pass appId as a string, which becomes the text null when the id
     * is null.
     */
    private fun gotoDetailActivity(appInfoEntity: AppInfoEntity) {
        appInfoEntity.app?.let {
            it.name?.let { it1 ->
                TrackUtils.onEvent(context, "$tdTitle" + "进应用详情", it1)
            }
        }
        if (TextUtils.isEmpty(appInfoEntity.app?.jumpUrl)) {
            val bundle = Bundle()
            bundle.putString("appId", appInfoEntity.app?.id.toString())
            ARouterUtils.navigate(
                bundle,
                "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity",
                context
            )
        } else {
            val bundle = Bundle()
            bundle.putString("appId", appInfoEntity.app?.id.toString())
            val url = appInfoEntity.app?.jumpUrl
            PageJumpUtil.jump(context, url, bundle)
        }
    }

      /**
       * Shows the keyword row and fills it only when appKeywords is non-empty, and hides it
       * otherwise.
       */
      private fun bindKeywords(
        holder: BaseViewHolder,
        pData: AppInfoEntity,
        l_keywords: LinearLayout?
    ) {
        if (pData.appKeywords?.isNotEmpty() == true) {
            l_keywords?.visibility = View.VISIBLE
            fillKeywordViews(pData.appKeywords, l_keywords)
        } else {
            l_keywords?.visibility = View.GONE
        }
    }
    /**
     * Walks the layout's child views rather than the list. Child i shows keyword i when that
     * keyword exists and is non-empty, and is hidden otherwise. With five children and two
     * keywords, children 0 and 1 show text and children 2 to 4 are hidden.
     */
    fun fillKeywordViews(list: List<AppKeywordsEntity>?, keywordLayout: LinearLayout?) {
        if (list.isNullOrEmpty()) return
        val listSize = list?.size ?: 0
        val wordParentCount = keywordLayout?.childCount ?: 0
        for (i in 0 until wordParentCount) {
            // Every child of the keyword layout is cast to TextView.
            val wordView = keywordLayout?.getChildAt(i) as TextView
            if (i < listSize) {
                wordView.visibility = View.VISIBLE
                val word = list?.get(i)?.word
                if (!TextUtils.isEmpty(word)) {
                    wordView.text = word ?: ""
                } else {
                    wordView.visibility = View.GONE
                }
            } else {
                wordView.visibility = View.GONE
            }
            // At most three keywords are shown
            if (i > 2) {
                wordView.visibility = View.GONE
            }
        }
    }


    /**
     * The destination depends only on appInfo, which is handed to gotoDetailActivity.
     */
    private fun onItemClick(adapter: GameBrowseRecordsAdapter, appInfo: AppInfoEntity, view: View) {
        adapter.gotoDetailActivity(appInfo)
    }

    fun bindHead(holder: BaseViewHolder, head: String?) {
        // Heading rows carry only the title text taken from the item's head field.
        holder.setText(R.id.item_head_title, head)
    }

    /**
     * Chooses one button mode in a fixed priority: a QQ mini-game entry wins over a WeChat one,
     * which wins over the native package. A row lacking either app or androidPackage gets an
     * invisible button that still takes up its space.
     */
    private fun bindDownloadButton(
        pdv_Down: BmDetailProgressNewButton,
        appInfoEntity: AppInfoEntity
    ) {
        if (ObjectUtils.isNotEmpty(appInfoEntity.appQqGame)) {
            // QQ小游戏
            initQQMiniGame(pdv_Down, appInfoEntity.app, appInfoEntity.appQqGame)

        } else if (ObjectUtils.isNotEmpty(appInfoEntity.appWechatGame)) {
            // 微信小游戏
            initWeiXinMiniGame(pdv_Down, appInfoEntity.appWechatGame)

        } else {
            if (appInfoEntity.app != null && appInfoEntity.androidPackage != null) {
                // The H5 path is taken only when the package has no URL starting with http and an
                // h5PlayUrl exists. Even then, a non-zero taurusGameId sends the row to the native
                // download setup.
                if ((appInfoEntity.androidPackage?.downloadUrl == null || appInfoEntity.androidPackage?.downloadUrl?.startsWith(
                        "http"
                    ) == false) && !TextUtils.isEmpty(appInfoEntity.appDetail?.h5PlayUrl)
                ) {
                    if (appInfoEntity.app?.taurusGameId == 0L) checkH5Game(
                        pdv_Down,
                        appInfoEntity.appDetail?.h5PlayUrl,
                        appInfoEntity.app?.id ?: 0
                    ) else initDownloadProgress(pdv_Down, appInfoEntity, jumpUrl = appInfoEntity.jumpUrl)
                } else {
                    initDownloadProgress(pdv_Down, appInfoEntity, jumpUrl = appInfoEntity.jumpUrl)
                }
            } else {
                pdv_Down.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Shows the button bound to a status-4 AppInfo keyed by the mini-game's appId and checks the
     * WeChat game status on every bind. A click launches the game by wechatAppId and does nothing
     * when wechatAppId is null.
     */
    private fun initWeiXinMiniGame(
        mdb_Wx: BmDetailProgressNewButton?,
        weChatGameEntity: AppWechatGameEntity?
    ) {
        mdb_Wx?.visibility = View.VISIBLE
        val info = AppInfo()
        info.appid = weChatGameEntity?.appId ?: 0L
        info.appstatus = 4
        if (wxLaunchedMap.containsKey(info.appid)) {
            weChatGameEntity?.wechatAppId?.let { weChatAppId ->
                WeChatMiniGameUtils.checkGameStatus(context, true, weChatAppId)
            }
        } else {
            weChatGameEntity?.wechatAppId?.let { weChatAppId ->
                WeChatMiniGameUtils.checkGameStatus(context, false, weChatAppId)
            }
        }
        wxLaunchedMap[info.appid] = true

        mdb_Wx?.bindAppInfo(info)
        mdb_Wx?.onButtonListener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {

                weChatGameEntity?.wechatAppId?.let {
                    if (weChatGameEntity != null) {
                        WeChatMiniGameUtils.launchGame(
                            context,
                            weChatGameEntity.appId,
                            it
                        )
                    }
                }
            }
        }
    }

    /**
     * Binds a status-7 AppInfo that carries no app id. A click opens url through PageJumpUtil and
     * then calls CommonDataRefreshUtil.refresh with 1 and the app id.
     */
    private fun checkH5Game(
        h5_button: BmDetailProgressNewButton?,
        url: String?,
        appId: Int
    ) {
        h5_button?.visibility = View.VISIBLE
        val info = AppInfo()
        info.appstatus = 7
        h5_button?.bindAppInfo(info)
        h5_button?.onButtonListener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                PageJumpUtil.jump(
                    context, url, null
                )
                CommonDataRefreshUtil.refresh(1, appId)
            }

        }
    }

    /**
     * Uses the same button setup as the WeChat case, with status 4 and the QQ appId, but makes no
     * status check on bind. A click hands the app and QQ entity to
     * QQMiniGameUtils.startQQMiniGame.
     */
    private fun initQQMiniGame(
        mdb_QQ: BmDetailProgressNewButton?,
        appBasicInfoEntity: AppEntity?,
        qqMiniGame: AppQqGameEntity?
    ) {
        mdb_QQ?.visibility = View.VISIBLE
        val info = AppInfo()
        info.appid = qqMiniGame?.appId ?: 0L
        info.appstatus = 4
        mdb_QQ?.bindAppInfo(info)
        mdb_QQ?.onButtonListener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                QQMiniGameUtils.startQQMiniGame(context, appBasicInfoEntity, qqMiniGame)
            }
        }
    }

    /**
     * Builds a DownloadInfo from the app, package and detail data and turns it into an AppInfo
     * with AppDownloadUtils.buildAppInfoWithSpeed. It then binds download state through
     * DownloadHelper and shows the progress on the button. A click checks status 2 against the
     * device before tracking and starting the download task.
     */
    private fun initDownloadProgress(
        pdv_Down: BmDetailProgressNewButton,
        appInfoEntity: AppInfoEntity,
        jumpUrl: String?,
    ) {
        pdv_Down.visibility = View.VISIBLE
        val info = DownloadInfo()
        info.listInfo = appInfoEntity.androidPackage
        info.appName = appInfoEntity.app?.name
        info.masterName = appInfoEntity.app?.masterName
        info.nameSuffix = appInfoEntity.app?.nameSuffix
        info.icon = appInfoEntity.app?.icon
        info.gameCornerMarkers =
            appInfoEntity.appCornerMarks?.joinToString(",") { it.cornerMarkUrl }
        // startMode is kept only when AppConfig.isSplashShown or isModIconEnabled is true;
        // otherwise it is forced to 0.
        info.startMode = if (AppConfig.isSplashShown || AppConfig.isModIconEnabled)
            (appInfoEntity.app?.startMode ?: 0)
        else 0
        info.categoryId = appInfoEntity.app?.categoryId ?: 0
        info.antiAddictionGameFlag = appInfoEntity.app?.antiAddictionGameFlag ?: 0
        // sign is "4" when either speedMode or startMode equals AppConfig.layoutStyle, and "0"
        // otherwise.
        info.sign = if (appInfoEntity.app?.speedMode == AppConfig.layoutStyle
            || appInfoEntity.app?.startMode == AppConfig.layoutStyle
        ) "4" else "0"
        info.secondPlay = appInfoEntity.app?.supportSecondPlay ?: 0
        info.needNetwork = appInfoEntity.appDetail?.outageNetworkStart ?: 0
        info.overseasGame = appInfoEntity.appDetail?.needGoogleFramework ?: 0
        info.frameworkSign = appInfoEntity.appDetail?.frameworkSign ?: 0
        info.gameAgeAppropriate = appInfoEntity.app?.ageRating ?: 0
        info.sandboxLocalImport = appInfoEntity.appDetail?.sandboxLocalImport ?: 0
        info.openFloatBall = appInfoEntity.appDetail?.openFloatBall ?: 0
        // From here on, the button and the click handler use mInfo, not info.
        val mInfo = AppDownloadUtils.buildAppInfoWithSpeed(info)
        // 埋点参数注入
        if (AppConfig.isSplashShown) {
            mInfo.downLoadSourceFlag = "gameListPage"
        }
        // Runs before showProgressValue and bindAppInfo, which read mInfo afterwards.
        DownloadHelper.bindDownloadInfo(
            context,
            mInfo,
            AbiUtils.isSandboxed(mInfo.apppackagename)
        )
        pdv_Down.showProgressValue(mInfo.progress)
        pdv_Down.bindAppInfo(mInfo)
        pdv_Down.onButtonListener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // For status 2, a package that is neither installed nor sandboxed shows a toast,
                // resets appstatus to 0, posts an AppInfoEvent and ends the click without a
                // download. Installed or sandboxed packages continue to the task below.
                if (mInfo.appstatus == 2) {
                    val isAppInstalled =
                        AppInstallUtils.isInstalled(context, mInfo.apppackagename)
                    val isSandboxed = AbiUtils.isSandboxed(mInfo.apppackagename)
                    if (isAppInstalled || isSandboxed) {
                    } else {
                        val toastMsg = "发现您已经卸载该应用，请重新安装"
                        ToastUtils.showToast(context, toastMsg)
                        mInfo.appstatus = 0
                        EventBus.getDefault().post(AppInfoEvent(mInfo))
                        return
                    }
                }
                // 内部统计
                if (AppConfig.isSplashShown) {
                    TrackUtils.onEvent(context, "沙箱_选择游戏_下载点击")
                } else {
                    TrackUtils.onEvent(
                        context, "${tdTitle}_点击下载", appInfoEntity.app?.name ?: ""
                    )
                }
                AppDownloadUtils.startDownloadTask(context, mInfo, pdv_Down, jumpUrl)
            }
        }
    }

    /**
     * Both bounds are strict. With start at ten o'clock and end at eleven, ten o'clock itself
     * gives false and half past ten gives true.
     */
    fun isInRange(
        time: LocalDateTime?,
        startTime: LocalDateTime,
        endTime: LocalDateTime
    ): Boolean {
        return startTime.isBefore(time) && endTime.isAfter(time)
    }

    //下载状态变更时，更新和安装相关的再更新一次状态
    fun onDownloadStatusChanged(appInfo: AppInfo?) {
        // Only apps recorded in downloadMap react. State -1 or appstatus 2 refreshes the whole
        // list. Any other change refreshes a single row, and only when its stored position is
        // below itemCount and the item there still holds the same app id.
        appInfo?.let {
            if (downloadMap.containsKey(it.appid)){
                val pos = downloadMap[it.appid] ?: 0
                if (it.state == -1 || it.appstatus == 2) {
                    notifyDataSetChanged()
                } else {
                    if (pos < itemCount) {
                        val appDetailEntity = data.getOrNull(pos - headerLayoutCount)?.appInfoEntity
                        // A row without appInfoEntity or an app id gives 0, which fails the
                        // comparison unless the event's appid is 0 as well.
                        var contentAppId = if (appDetailEntity != null) appDetailEntity.app?.id?.toLong() ?: 0L else 0L
                        if (it.appid == contentAppId) notifyItemChanged(pos, appInfo)
                    }
                }
            }
        }
    }

    /**
     * Refreshes the stored row with the AppInfo as payload, without the identity check done in
     * onDownloadStatusChanged, so it relies on downloadMap being current.
     */
    fun refreshItemProgress(appInfo: AppInfo?) {
        appInfo?.apply {
            if (downloadMap.containsKey(appid)) {
                val pos = downloadMap[appid] ?: 0
                notifyItemChanged(pos, appInfo)
            }
        }
    }

    /**
     * 实现loadMoreModule的接口
     */
    override fun getLoadMoreModule(adapter: BaseQuickAdapter<*, *>): LoadMoreModule {
        // The load-more module is created by AdapterModuleFactory from this adapter and the
        // adapter passed in.
        return AdapterModuleFactory.createLoadMoreModule(this, adapter)
    }
}
