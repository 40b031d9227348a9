/*
 * Binds recommended app entries to card views through BaseQuickAdapter: a video thumbnail or a
 * plain thumbnail, the name, an HTML summary, and a progress button whose setup depends on the
 * kind of entry. convert tries four setups in a fixed order: QQ mini game, WeChat mini game,
 * downloadable package, then H5 play link, with the download setup as the fallback. Rebinds whose
 * last payload is an AppInfo refresh only the button, so download progress updates skip convert.
 * statisticsType, set by the caller, prefixes every tracking event, and wxHttp lives across binds
 * to tell first WeChat info requests from repeat ones.
 */
package com.torvenix.pellanix.sandbox.adapter

import abi.AbiUtils
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.AppWechatGameEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.CommonDataRefreshUtil
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.WeChatMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.sandbox.R
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.DownloadHelper
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.PrepareView
import app.config.AppConfig
import listener.NoDoubleClickListener

class SandBoxRecommendAdapter(
    data: MutableList<AppInfoEntity>?
) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_sand_box_recommend, data) {

    /**
     * Read inside click listeners when they fire, so a later setStatisticsType also changes events
     * from cards already bound; if it is never set, the string templates put the text null in
     * event names.
     */
    private var statisticsType: String? = null

    // 记录已处理过的微信小游戏 appid
    private val wxHttp: MutableMap<Long, Boolean> = LinkedHashMap()

    fun setStatisticsType(statisticsType: String?) {
        this.statisticsType = statisticsType
    }

    /**
     * Only the latest payload is checked. An AppInfo payload refreshes just the progress button and
     * skips the full rebind, so a download tick does not reload images or listeners.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind through convert.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the newest payload counts; earlier payloads queued for the same position are
            // ignored.
            val any = payloads.last()
            if (any is AppInfo) {
                // getViewOrNull lets a layout without this button skip the update instead of
                // throwing; progress is pushed before status.
                val btn = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.tv_app_type)
                btn?.updateProgress(any.progress)
                btn?.updateStatus(any)
            } else {
                // Any other payload type goes to the base adapter's payload handling.
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        // Stores the holder on its item view, so code that only has the view can reach the holder.
        holder.itemView.tag = holder

        if (item.appVideo?.url?.isNotEmpty() == true) {
            if (item.appVideo?.url != null && item.appVideo?.url?.isNotEmpty() == true) {
                // The cover image lives inside the player's PrepareView, not in the static
                // thumbnail view.
                val thumb = holder.getView<PrepareView>(R.id.prepare_view).findViewById<ImageView>(R.id.thumb)

                // Cover source priority: bannerImageUrl, then thumbnail, then the video url
                // itself. For example, a video with an empty banner and a set thumbnail shows the
                // thumbnail.
                if (!TextUtils.isEmpty(item.appVideo?.bannerImageUrl))
                    ImageLoader.loadImage(context, item.appVideo?.bannerImageUrl, thumb, R.color.color_f4f4f4)
                else if (!TextUtils.isEmpty(item.appVideo?.thumbnail))
                    ImageLoader.loadImage(context, item.appVideo?.thumbnail, thumb, R.color.color_f4f4f4)
                else
                    ImageLoader.loadImage(context, item.appVideo?.url, thumb, R.color.color_f4f4f4)
                holder.setGone(R.id.iv_app_thumbnail, true)

                holder.setVisible(R.id.player_container, true)
            }
        } else {
            ImageLoader.loadImage(context, "", holder.getViewOrNull(R.id.iv_app_thumbnail), -1)
            // Both branches set both visibilities because holders are recycled, and a holder that
            // last showed a video must hide its player container.
            holder.setVisible(R.id.iv_app_thumbnail, true)
            holder.setGone(R.id.player_container, true)
        }
        holder.setText(R.id.tv_app_name, item.app?.name)
        // Feature text wins over the app summary; both go through HTML-to-Spanned conversion.
        if (TextUtils.isEmpty(item.appDetail?.features)) {
            holder.setText(R.id.tv_app_introduction, CommonUtils.htmlToSpanned(item.app?.summary))
        } else {
            holder.setText(R.id.tv_app_introduction, CommonUtils.htmlToSpanned(item.appDetail?.features))
        }
        val btn = holder.getView<BmDetailProgressNewButton>(R.id.tv_app_type)
        // The first matching branch wins, so an entry with both a QQ and a WeChat game is set up
        // as a QQ game.
        if (ObjectUtils.isNotEmpty(item.appQqGame)) { //qq 小游戏
            initQQMiniGame(btn, item.app, item.appQqGame)
        } else if (ObjectUtils.isNotEmpty(item.appWechatGame)) {//微信小游戏
            initWeiXinMiniGame(btn, item.appWechatGame)
        } else if (item.androidPackage?.downloadUrl != null && item.androidPackage?.downloadUrl?.startsWith("http") != false) {//普通APP
            initDownloadGame(item, btn)
        } else {//H5
            // Needs a non-empty h5PlayUrl and taurusGameId exactly 0L; a null taurusGameId fails
            // the equality and goes to the download setup instead.
            if (!TextUtils.isEmpty(item.appDetail?.h5PlayUrl) && item.app?.taurusGameId == 0L) {
                checkH5Game(btn, item.appDetail?.h5PlayUrl, item.app?.id ?: 0)
            } else {
                initDownloadGame(item, btn)
            }
        }

        //处理marginRight
        val marginParams = LinearLayoutCompat.LayoutParams(
            DensityUtils.dimenToPx(R.dimen.dp_227),
            DensityUtils.dimenToPx(R.dimen.dp_176)
        )
        marginParams.rightMargin = DensityUtils.dimenToPx(R.dimen.dp16)
        // Every card gets a right gap except the last one. With 5 items, only index 4 gets dp0.
        if (getItemPosition(item) == data.size - 1) { //最后一个去除margin
            marginParams.rightMargin = DensityUtils.dimenToPx(R.dimen.dp0)
        }
        // Fresh params are set on every bind, so a recycled holder that was last in the list gets
        // its gap back.
        holder.getViewOrNull<ConstraintLayout>(R.id.constraint_layout)?.layoutParams = marginParams

        // The whole card and the view_occupy overlay both open the detail page, each with its own
        // double-click guard.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                gotoDetailActivity(item)
            }
        })

        holder.getViewOrNull<View>(R.id.view_occupy)?.let {
            it.setDebouncedClickListener {
                gotoDetailActivity(item)
            }
        }
    }

    /**
     * An event is tracked only when the app has a name. With no jumpUrl the detail activity is
     * opened by class name through ARouter; otherwise the jumpUrl is followed with the same
     * bundle. A null app makes the appId extra the text null.
     */
    private fun gotoDetailActivity(item: AppInfoEntity) {
        item.app?.name?.let {
            TrackUtils.onEvent(context, "${statisticsType}进应用详情", it)
        }
        if (TextUtils.isEmpty(item.app?.jumpUrl)) {
            val bundle = Bundle()
            bundle.putString(AppConfig.APP_DETAIL_BEHAVIOR_KEY, "app_detail")
            bundle.putString("appId", item.app?.id.toString())
            ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity", context)
        } else {
            val bundle = Bundle()
            bundle.putString(AppConfig.APP_DETAIL_BEHAVIOR_KEY, "app_detail")
            bundle.putString("appId", item.app?.id.toString())
            PageJumpUtil.jump(context, item.app?.jumpUrl, bundle)
        }
    }

    /**
     * Shows the button in status 7 from a fresh AppInfo; a click opens the play url, then calls
     * CommonDataRefreshUtil.refresh with 1 and the app id.
     */
    private fun checkH5Game(button: BmDetailProgressNewButton?, url: String?, appId: Int) {
        val appInfo = AppInfo()
        appInfo.appstatus = 7
        button?.updateStatus(appInfo)
        button?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                PageJumpUtil.jump(context, url, null)
                CommonDataRefreshUtil.refresh(1, appId)
            }
        })
    }

    /**
     * Builds a DownloadInfo from the entity's fields only when both app and androidPackage exist;
     * otherwise the button is left as it is.
     */
    private fun initDownloadGame(item: AppInfoEntity, button: BmDetailProgressNewButton) {
        if (item.app != null && item.androidPackage != null) {
            val downloadInfo = DownloadInfo()
            downloadInfo.listInfo = item.androidPackage
            downloadInfo.appName = item.app?.name
            downloadInfo.masterName = item.app?.masterName
            downloadInfo.nameSuffix = item.app?.nameSuffix
            downloadInfo.icon = item.app?.icon
            // Corner mark urls are joined with commas; a null list leaves the field null.
            downloadInfo.gameCornerMarkers = item.appCornerMarks?.joinToString(separator = ",") { it.cornerMarkUrl }
            downloadInfo.startMode = item.app?.startMode ?: 0
            downloadInfo.categoryId = item.app?.categoryId ?: 0
            downloadInfo.antiAddictionGameFlag = item.app?.antiAddictionGameFlag ?: 0
            // "4" when either speedMode or startMode equals FAST_START_MODE, for example speedMode
            // fast and startMode normal still gives "4"; otherwise "0".
            downloadInfo.sign = if (item.app?.speedMode == AppConfig.FAST_START_MODE) {
                "4"
            } else if (item.app?.startMode == AppConfig.FAST_START_MODE) {
                "4"
            } else {
                "0"
            }
            downloadInfo.secondPlay = item.app?.supportSecondPlay ?: 0
            downloadInfo.needNetwork = item.appDetail?.outageNetworkStart ?: 0 //是否需要弹出断网提示弹窗
            downloadInfo.overseasGame = item.appDetail?.needGoogleFramework ?: 0 //是否有出海标识
            downloadInfo.frameworkSign = item.appDetail?.frameworkSign ?: 0
            downloadInfo.gameAgeAppropriate = item.app?.ageRating ?: 0
            downloadInfo.sandboxLocalImport = item.appDetail?.sandboxLocalImport ?: 0
            downloadInfo.openFloatBall = item.appDetail?.openFloatBall ?: 0
            val appInfo1 = AppDownloadUtils.buildAppInfoWithSpeed(downloadInfo)
            button.apply {
                // Updates the AppInfo's status for this package and its ABI before progress and
                // status are pushed to the button, so the button shows the refreshed values.
                DownloadHelper.updateAppStatus(
                    this@SandBoxRecommendAdapter.context,
                    appInfo1, AbiUtils.getAbi(appInfo1.apppackagename)
                )
                updateProgress(appInfo1.progress)
                updateStatus(appInfo1)
                // The event variant depends on supportSecondPlay being 1 and is skipped without a
                // name, but the download click is handled either way.
                this.setDebouncedClickListener {
                    if (item.app?.name != null) {
                        if (item.app?.supportSecondPlay == 1) {
                            TrackUtils.onEvent(this@SandBoxRecommendAdapter.context, "${statisticsType}_点击秒玩", item.app?.name)
                        } else {
                            TrackUtils.onEvent(this@SandBoxRecommendAdapter.context, "${statisticsType}_点击下载", item.app?.name)
                        }
                    }
                    AppDownloadUtils.handleDownloadClick(this@SandBoxRecommendAdapter.context, appInfo1, button)
                }
            }
        }
        // The ad game report runs on every bind of an entry that has appApkAdGame, whether or not
        // the download setup ran.
        if (item.appApkAdGame != null) {
            item.appApkAdGame?.let {
                WeChatMiniGameUtils.reportApkAdGame(context, it.appId)
            }
        }

    }

    private fun initQQMiniGame(
        button: BmDetailProgressNewButton?,
        app: AppEntity?,
        appQqGame: AppQqGameEntity?
    ) {
        // A fresh AppInfo with status 4 sets the button state; the QQ game id is stored as its
        // appid.
        val appInfo = AppInfo()
        appInfo.appid = appQqGame?.appId ?: 0L
        appInfo.appstatus = 4
        button?.updateStatus(appInfo)
        button?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                QQMiniGameUtils.startQQMiniGame(context, app, appQqGame)
                TrackUtils.onEvent(context, statisticsType + "_进小游戏", app?.name)
            }
        })
    }

    private fun initWeiXinMiniGame(
        button: BmDetailProgressNewButton?,
        appWxGame: AppWechatGameEntity?
    ) {
        button?.visibility = View.VISIBLE
        val appInfo = AppInfo()
        appInfo.appid = appWxGame?.appId ?: 0L
        appInfo.appstatus = 4
        // The first bind of a given appId passes false and every later bind passes true, because
        // the key is stored only after the request. For example, appId 12 bound twice requests
        // with false, then true. Entries without a WeChat game entity all share key 0.
        if (wxHttp.containsKey(appInfo.appid)) {
            appWxGame?.wechatAppId?.let {
                WeChatMiniGameUtils.requestMiniGameInfo(context, true, it)
            }
        } else {
            appWxGame?.wechatAppId?.let {
                WeChatMiniGameUtils.requestMiniGameInfo(context, false, it)
            }
        }
        wxHttp[appInfo.appid] = true
        button?.updateStatus(appInfo)
        button?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Nothing starts when wechatAppId is null.
                appWxGame?.wechatAppId?.let {
                    WeChatMiniGameUtils.start(
                        context,
                        appWxGame.appId,
                        it
                    )
                }
            }

        })
    }

}
