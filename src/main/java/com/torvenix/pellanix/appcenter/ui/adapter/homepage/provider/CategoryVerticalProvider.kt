/*
 * Renders one home-page template row: a header built from the first title entry and a vertical
 * list of app item views filled from homeAppInfoDatas, limited by how many child views the
 * container holds. Each app row gets a button in one of three modes: QQ mini game, download or H5
 * play. Only views bound in download mode are recorded in appItemViews under their app id. The
 * payload form of convert uses that record to push progress and status to the right view without a
 * full rebind, so a full convert must have run first. Every shown app's id is also mapped to its
 * adapter position in the map passed to the constructor.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import app.config.AppConfig
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemV
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.utils.CommonDataRefreshUtil
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.GetAppListUtils
import event.AppInfoEvent
import org.greenrobot.eventbus.EventBus
import listener.NoDoubleClickListener
import java.util.concurrent.ConcurrentHashMap

/**
 * 首页分类模板：标题栏 + 竖向应用列表，应用条数受容器子视图数量限制
 */
class CategoryVerticalProvider(
    private val mDownloadPositionMap: ConcurrentHashMap<Long, Int>
) : BaseItemProvider<HomeMultipleTypeModel?>() {

    /**
     * The adapter uses this value to route items to this provider, so it must not clash with the
     * view type of any other provider in the same adapter.
     */
    override val itemViewType: Int
        get() = 304

    override val layoutId: Int
        get() = R.layout.bm_item_category_commend_v

    /**
     * Download-mode item views keyed by AppInfo.appid. The map is filled in bindDownloadButton and
     * read by updateDownloadProgress.
     */
    private val appItemViews = ConcurrentHashMap<Long, BmRecommendAppItemV>()

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {
        val ll_container = helper.getViewOrNull<LinearLayout>(R.id.ll_container)
        val ll_home_template_title_container = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)

        item?.let { model ->
            if (model.title != null && model.title?.data != null && model.title?.data!!.size > 0) {
                ll_home_template_title_container?.visibility = View.VISIBLE
                val leftTitle = model.title?.data?.get(0)?.leftTitle
                if (!leftTitle.isNullOrEmpty()) {
                    helper.setText(R.id.tv_home_template_title, leftTitle)
                } else {
                    // The holder is recycled, so an empty title clears the text left by the
                    // previous item instead of leaving it in place.
                    helper.setText(R.id.tv_home_template_title, "")
                }
                ll_home_template_title_container?.setOnClickListener {
                    onTitleClick(model, leftTitle, this, it)
                }
            } else {
                ll_home_template_title_container?.visibility = View.GONE
            }

            model.homeAppInfoDatas?.let { apps ->
                val count = apps.size
                // A null container gives 0, so the loop does not run and no app rows are bound.
                val childCount = ll_container?.childCount ?: 0
                // 第 0 个子视图是标题栏，应用条目从第 1 个开始
                for (i in 1 until childCount) {
                    val childView = ll_container?.getChildAt(i)
                    // Example: with 4 children (header plus 3 rows) and 2 apps, i=1 and i=2 show
                    // apps[0] and apps[1], and i=3 is hidden. Apps beyond childCount-1 are never
                    // shown.
                    if ((i - 1) < count) {
                        childView?.visibility = View.VISIBLE
                        apps?.get(i - 1)?.app?.id?.let {
                            mDownloadPositionMap[it.toLong()] = helper.bindingAdapterPosition
                        }
                        childView?.let {
                            bindHomeAppItem(it, model, i - 1)
                        }
                    } else {
                        childView?.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun bindHomeAppItem(view: View, item: HomeMultipleTypeModel, position: Int) {
        if (item.homeAppInfoDatas?.get(position) != null) {
            // Assumes every child from index 1 on is a BmRecommendAppItemV. Any other view type
            // throws here.
            val v = view as BmRecommendAppItemV
            bindAppItemView(v, item.homeAppInfoDatas?.get(position), item.statisticsType)
        }
    }

    fun bindAppItemView(
        v: BmRecommendAppItemV,
        entity: BmHomeAppInfoEntity?,
        statisticsType: String?
    ) {
        // Uses the entity's prepared AppInfo if it has one; otherwise it builds one from the
        // entity fields below.
        var downloadAppInfo = entity?.downloadAppInfo
        // Item views are recycled across apps, so any old app id entry that points to this view is
        // dropped first. Without this, a progress update for the previous app would repaint the
        // reused view. Only the download branch adds the view back.
        appItemViews.values.removeAll { it === v }

        if (downloadAppInfo == null) {
            downloadAppInfo = if (entity != null && entity.app != null) {
                // Missing numeric fields become 0, and corner-mark URLs are joined with commas.
                // This happens only when entity and app are both present; otherwise
                // downloadAppInfo stays null and the button is hidden below.
                val downloadInfo = DownloadInfo().apply {
                    setListInfo(entity.androidPackage)
                    appName = entity.app?.name
                    masterName = entity.app?.masterName
                    nameSuffix = entity.app?.nameSuffix
                    icon = entity.app?.icon
                    setGameCornerMarkers(entity.appCornerMarks?.joinToString(",") { it.cornerMarkUrl.toString() })
                    startMode = entity.app?.startMode?:0
                    categoryId = entity.app?.categoryId?:0
                    antiAddictionGameFlag = entity.app?.antiAddictionGameFlag?:0
                    setSecondPlay(entity.app?.supportSecondPlay ?: 0)
                    setNeedNetwork(entity.appDetail?.outageNetworkStart ?: 0)
                    setOverseasGame(entity.appDetail?.needGoogleFramework ?: 0)
                    setFrameworkSign(entity.appDetail?.frameworkSign ?: 0)
                    setGameAgeAppropriate(entity.app?.ageRating ?: 0) // 游戏的年龄适当等级
                    sandboxLocalImport = entity.appDetail?.sandboxLocalImport ?: 0
                    setOpenFloatBall(entity.appDetail?.openFloatBall ?: 0)
                }
                AppDownloadUtils.buildAppInfoWithSpeed(downloadInfo)
            } else {
                null
            }
            // The status of the freshly built info is corrected using the sandbox's installed
            // check for its package.
            GetAppListUtils.updateAppStatus(context, downloadAppInfo, MODInstalledAppUtils.isAppInstalled(downloadAppInfo?.apppackagename))
        }

        // A QQ game entry takes priority over both other modes. Otherwise the download mode
        // applies when the download URL starts with "http", when there is no H5 URL, when app is
        // null or when taurusGameId is not 0. Every other case falls through to H5 play.
        if (ObjectUtils.isNotEmpty(entity?.appQqGame)) {
            bindQqGameButton(v.getDownBtn(), entity?.app, entity?.appQqGame)
        } else if ((entity?.androidPackage?.downloadUrl != null && (entity?.androidPackage?.downloadUrl == null || entity?.androidPackage?.downloadUrl!!.startsWith("http")))
            || TextUtils.isEmpty(entity?.appDetail?.h5PlayUrl) || entity?.app == null || entity.app?.taurusGameId!=0L
        ) {

            if (downloadAppInfo != null) {
                v.getDownBtn()?.visibility = View.VISIBLE
                bindDownloadButton(
                    downloadAppInfo,
                    entity?.appDetail?.appAllowlist,
                    v,
                    entity?.app?.jumpUrl,
                    entity?.subscriptionDownloadStatus ?: 0,
                    statisticsType
                )
            } else {
                // No download info could be produced, so the button is hidden rather than left
                // showing the previous item's state.
                v.getDownBtn()?.visibility = View.GONE
            }

        } else {
            bindH5PlayButton(
                v.getDownBtn(),
                entity?.appDetail?.h5PlayUrl,
                (entity?.app?.id ?: 0).toInt()
            )
        }

        // These display fields are set in every button mode.
        v.apply {
            setAppIcon(entity?.app?.icon)
            setAppName(entity?.app?.masterName)
            setHeatNumber(entity?.appCount)
            setKeywords(
                entity?.firstKeyword,
                entity?.updateKeyword
            )
            setAppLabel(entity?.app?.nameSuffix)
            setTagImage(entity?.appCornerMarks)
            setTagLabels(
                entity?.appKeywords,
                entity?.tags,
                if (entity?.androidPackage != null) ((entity.androidPackage)?.sizeStr) else ""
            )
            // Only the first tag's name is passed. With no tags, an empty string is passed
            // instead.
            if (entity?.tags != null && entity.tags?.size!! > 0)
                setIntroduction(
                    entity.featureProperties,
                    entity.appKeywords,
                    entity.tags?.get(0)?.name,
                    entity.appDetail?.features,
                    entity.app?.summary,
                    entity.tagAppTop,
                    entity.app?.categoryId ?: 0
                )
            else setIntroduction(
                entity?.featureProperties,
                entity?.appKeywords,
                "",
                entity?.appDetail?.features,
                entity?.app?.summary,
                entity?.tagAppTop,
                entity?.app?.categoryId ?: 0
            )
            // Tapping the row, as opposed to the button, opens the detail page through the
            // companion helper.
            parentLayout?.setOnClickListener {
                onAppItemClick(entity, this@CategoryVerticalProvider, statisticsType, it)
            }
        }
    }

    private fun bindQqGameButton(
        v: BmDetailProgressNewButton?,
        app: AppEntity?,
        qqGame: AppQqGameEntity?
    ) {
        // The button is forced visible because a recycled view may have been hidden in the
        // download branch.
        v?.visibility = View.VISIBLE
        // The button state comes from a synthetic AppInfo holding only the QQ game's appId and a
        // fixed status, not from any download record.
        val appInfo = AppInfo().apply {
            setAppid(qqGame?.appId ?: 0L)
            setAppstatus(4)
        }
        v?.updateStatus(appInfo)
        v?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                QQMiniGameUtils.startQQMiniGame(context, app, qqGame)
            }
        })
    }

    /**
     * Wires the click, registers the view for later payload updates and then paints the current
     * progress and status. Registering happens before painting, so later updates for this app id
     * reach this view.
     */
    fun bindDownloadButton(
        info: AppInfo,
        allowlist: String?,
        v: BmRecommendAppItemV,
        jumpUrl: String?,
        subscriptionStatus: Int,
        statisticsType: String?
    ) {
        v.apply {
            setOnButtonListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // For status 2, if the package is found by neither the system check nor the
                    // sandbox check, the status is reset to 0. An AppInfoEvent is then posted so
                    // listeners refresh, and the click ends without starting a download.
                    if (info.appstatus == 2) {
                        val installed = AppInstallUtils.isInstalled(
                            this@CategoryVerticalProvider.context,
                            info.apppackagename
                        )
                        val abiInstalled = MODInstalledAppUtils.isAppInstalled(info.apppackagename)
                        if (!installed && !abiInstalled) {
                            ToastUtils.show(this@CategoryVerticalProvider.context, "发现您已经卸载该应用，请重新安装")
                            info.setAppstatus(0)
                            EventBus.getDefault().post(AppInfoEvent(info))
                            return
                        }
                    }
                    info.appname?.let {
                        // The tracking event name is the statistics type with a suffix; a null
                        // type becomes the text "null".
                        TrackUtils.onEvent(this@CategoryVerticalProvider.context, statisticsType + "_点击下载", it)
                    }
                    AppDownloadUtils.startDownloadWithMiniGame(
                        this@CategoryVerticalProvider.context,
                        info,
                        allowlist,
                        getDownBtn(),
                        jumpUrl
                    )
                }
            })
            appItemViews[info.appid] = this
            // The pre-download label is applied only when the subscription status equals the
            // platform code.
            if (subscriptionStatus == AppConfig.platformCode)
                setDownString(this@CategoryVerticalProvider.context.getString(R.string.pre_download))
            updateProgress(info.progress)
            updateStatus(info)
        }
    }

    private fun bindH5PlayButton(v: BmDetailProgressNewButton?, url: String?, appId: Int) {
        // Like the QQ mode, this uses a synthetic AppInfo with a fixed status, so the button never
        // shows download progress.
        v?.visibility = View.VISIBLE
        val info = AppInfo().apply {
            setAppstatus(7)
        }
        v?.updateStatus(info)
        v?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                PageJumpUtil.jump(context, url, null)
                // After the jump, a refresh is signalled with the app id so other screens can
                // react.
                CommonDataRefreshUtil.notifyRefresh(1, appId)
            }
        })
    }

    /**
     * 局部刷新：payload 为 AppInfo 时只更新对应条目的下载进度和状态
     */
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel?, payloads: List<Any>) {
        try {
            // Only an AppInfo in the latest payload is handled. ClassCastException and
            // NullPointerException are swallowed, so any other payload leaves the row unchanged.
            val info = payloads.last() as AppInfo
            updateDownloadProgress(info)
        } catch (e1: ClassCastException) {
        } catch (e2: NullPointerException) {
        }
    }

    private fun updateDownloadProgress(info: AppInfo?) {
        if (info == null) {
            return
        }
        // Rows bound in QQ or H5 mode are not in the map, so updates for them are ignored.
        val v = appItemViews[info.appid]
        if (v != null) {
            v.updateProgress(info.progress)
            v.updateStatus(info)
        }
    }

    companion object {

        /**
         * Tracks the entry only when the app name exists, then always jumps. A missing id is put
         * into the bundle as the string "null", since toString on a null value gives that.
         */
        fun onAppItemClick(
            entity: BmHomeAppInfoEntity?,
            provider: CategoryVerticalProvider,
            statisticsType: String?,
            it: View?
        ) {
            entity?.let { appInfo ->
                appInfo.app?.name?.let {
                    TrackUtils.onEvent(
                        provider.context,
                        statisticsType + "_进入应用详情",
                        it
                    )
                }
            }
            PageJumpUtil.jump(
                provider.context, entity?.app?.jumpUrl, Bundle().apply { putString("appId", entity?.app?.id.toString()) }
            )
        }

        fun onTitleClick(
            item: HomeMultipleTypeModel,
            leftTitle: String?,
            provider: CategoryVerticalProvider,
            v: View?
        ) {
            // All jump data comes from the first title entry, the same one convert checked for the
            // header.
            val jumpUrl = item.title?.data?.get(0)?.jumpUrl
            val dataId = item.title?.data?.get(0)?.dataId
            val filter = item.title?.data?.get(0)?.filter
            leftTitle?.let {
                TrackUtils.onEvent(provider.context, item.statisticsType + "_更多", it)
            }
            PageJumpUtil.jump(
                provider.context, jumpUrl, Bundle().apply {
                    putString("title", leftTitle)
                    dataId?.let {
                        // The key is only added when dataId is present; the title and filter keys
                        // are always added, possibly with null values.
                        putInt("manage_dataid", it.toInt())
                    }
                    putString("jump_common_list_filter", filter)
                }
            )
        }

    }

}
