/*
 * Renders search result rows in two layouts, an app row with a download/play button and activity
 * labels, and a mini-program row listing version records. Item types are registered in the init
 * block, and each entity's itemType selects its layout. While binding, app rows record which
 * adapter position holds which app id in downloadMap, and create a nested history adapter stored
 * in adapterMap. Download events are later routed through refreshItem and refreshItemStatus, which
 * use those maps to redraw just the affected button. Setters for the title, search code and data
 * type should be called before rows bind, since binding and click handling read them.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.adapter.AppHistoryVersionAdapter
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity
import com.torvenix.pellanix.basecommons.bean.AppWechatGameEntity
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.CommonDataRefreshUtil
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.WeChatMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.GetAppListUtils

import abi.AbiUtils
import app.config.AppConfig
import event.AppInfoEvent
import org.greenrobot.eventbus.EventBus
import com.chad.library.adapter.base.module.LoadMoreModule
import listener.NoDoubleClickListener

import java.text.DecimalFormat
import java.text.Format
import java.util.concurrent.ConcurrentHashMap

class GameSearchAdapter(list: MutableList<AppInfoEntity>?) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(0, list), LoadMoreModule {


    /**
     * Prefix for tracking event names, also passed into each history adapter; a null value is
     * rendered as the text "null" inside the templates.
     */
    private var tdTitle: String? = null

    /**
     * Compared against "searchH5Game" to force every app row to the H5 play button and to make
     * isH5Game return true.
     */
    private var searchCode: String? = null

    /**
     * View type for ordinary app rows; wechatItemType is derived from it, so it must stay declared
     * above that field.
     */
    private var defaultItemType = 0
    /**
     * Holds only the most recently created history adapter, because bindHistoryVersions replaces
     * it on every bind.
     */
    private var historyVersionAdapter: AppHistoryVersionAdapter? = null
    /**
     * Invoked from the reserve button with the app id as text, the name, the subscription and the
     * row's data index.
     */
    var reserveCallBack: ((appId: String, appName: String?, newAppSubscription: NewAppSubscription?, position: Int) -> Unit)? = null
    /**
     * Chooses which tracking event openGameDetail sends; 4, 5 and 6 have their own event names and
     * any other value uses the tdTitle-based event.
     */
    private var dataType = 0
    /**
     * Invoked for mini-program rows, with AppConfig.sortMode and the item's appId from the title
     * area, or with AppConfig.loginType and a record's signature from a version record.
     */
    var intentWechatActivity: ((SourceType: Int, path: String) -> Unit)? = null

    /**
     * Evaluates to 1 while defaultItemType is 0.
     */
    private val wechatItemType = defaultItemType + 1 //小程序

    /**
     * Sends a tracking event chosen by dataType, then opens the app page, passing appId (written
     * as "null" when app is absent) and, for H5 games, the h5_game_page flag.
     */
    private fun openGameDetail(entity: AppInfoEntity, isH5Game: Boolean) {

        when (dataType) {
            4 -> {
                TrackUtils.onEvent(context, "搜索结果_品类点击", "${entity.app?.name ?: ""}")
            }

            5 -> {
                TrackUtils.onEvent(context, "搜索结果_IP合集点击", "${entity.app?.name ?: ""}")
            }

            6 -> {
                TrackUtils.onEvent(context, "搜索结果_安利墙点击", "${entity.app?.name ?: ""}")
            }

            else -> {
                TrackUtils.onEvent(context, "${this.tdTitle}_进应用详情", "${entity.app?.name ?: ""}")
            }
        }
        // With no jump URL the fixed detail activity is opened through ARouter; otherwise
        // PageJumpUtil follows the URL and receives the same bundle.
        if (entity.app?.jumpUrl.isNullOrEmpty()) {
            val bundle = Bundle()
            if (isH5Game) {
                bundle.putString("h5_game_page", "h5_game_page")
            }
            bundle.putString("appId", "${entity.app?.id}")
            ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity", context)
        } else {
            val bundle = Bundle()
            bundle.putString("appId", "${entity.app?.id}")
            if (isH5Game) {
                bundle.putString("h5_game_page", "h5_game_page")
            }
            PageJumpUtil.jump(context, entity.app?.jumpUrl, bundle)
        }
    }

    /**
     * Returns the entity's own itemType, so each entity must carry a type that was registered
     * through addItemLayout.
     */
    override fun getDefItemViewType(position: Int): Int {
        return data[position].itemType
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // SparseIntArray.get returns 0 for an unregistered key, which is why 0 is treated as "no
        // layout" and ends in an exception.
        val layoutResId = layouts[viewType]
        if (layoutResId == 0) {
            throw IllegalArgumentException(
                "ViewType: $viewType found layoutResId，" +
                        "please use addItemType() first!"
            )
        } else
            return createBaseViewHolder(parent, layoutResId)
    }

    /**
     * Declared above the init block so the delegate exists when init calls addItemLayout; moving
     * it below would leave the delegate uninitialised at that point.
     */
    private val layouts: SparseIntArray by lazy(mode = LazyThreadSafetyMode.NONE) { SparseIntArray() }

    private fun addItemLayout(type: Int, @LayoutRes layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    /**
     * Registers type 0 with the app-row layout and type 1 with the mini-program layout.
     */
    init {
        addItemLayout(defaultItemType, R.layout.item_game_search)
        addItemLayout(wechatItemType, R.layout.item_game_wechat_search)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        // Mini-program rows bind only when there are version records, and they return early so
        // none of the app-row logic below runs for them.
        if (holder.itemViewType == wechatItemType) {
            val appVersionRecords = item.appVersionRecords
            if (!appVersionRecords.isNullOrEmpty()) {
                holder.setText(R.id.tv_home_template_title, item.appId)
                val llHomeTemplateTitleContainer = holder.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
                llHomeTemplateTitleContainer?.setOnClickListener {
                    intentWechatActivity?.invoke(AppConfig.sortMode, item.appId)
                }
                val ll = holder.getViewOrNull<LinearLayout>(R.id.parentLayout)
                if (item.appVersionRecords != null) {
                    val children = item.appVersionRecords?.size ?: 0
                    val childCount = ll?.childCount ?: 0
                    // Iterates over the fixed child views in the layout, not over the records:
                    // with 3 records and 5 children, children 0 to 2 are shown and bound and 3 and
                    // 4 are hidden, and records beyond the child count are never shown.
                    for (i in 0 until childCount) {
                        val layout = ll?.getChildAt(i)
                        if (i < children) {
                            layout?.visibility = View.VISIBLE
                            layout?.let { bindVersionRecord(it, item.appVersionRecords!![i]) }
                        } else {
                            layout?.visibility = View.GONE
                        }
                    }
                }
            }
            return
        } else {
            // Records the row's adapter position under its app id, which is the data index plus
            // headerLayoutCount, so that refreshItem can later target this row.
            val position = data.indexOf(item)
            if (position < data.size) {
                data[position].app?.let {
                    val appId = it.id
                    downloadMap[appId.toLong()] = position + headerLayoutCount
                }
            }
            val modAppInfoItemView = holder.getViewOrNull<BmAppInfoItemView>(R.id.item_view)
            modAppInfoItemView?.setPriorityDisplay(true)
            modAppInfoItemView?.bindData(item, isH5Game(item))
            val downloadProgress = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.bpb_item_down)
            val downloadLayout = holder.getViewOrNull<LinearLayout>(R.id.download_layout)
            // In H5 search mode every row gets the play button; otherwise bindDownloadButton picks
            // the button from the entity's game kind.
            if (searchCode == "searchH5Game"){
                if (downloadProgress != null && downloadLayout != null){
                    bindH5GameButton(downloadLayout,downloadProgress,item)
                }
            } else{
                if (downloadProgress != null && downloadLayout != null){
                    bindDownloadButton(downloadProgress,item,downloadLayout)
                }
            }

            if (item.app != null) {
                val constraintLayout = holder.getViewOrNull<View>(R.id.constraint_layout)
                // The row opens the detail page only when app is present, and
                // NoDoubleClickListener filters repeated taps.
                constraintLayout?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        openGameDetail(item, isH5Game(item))
                    }

                })
            }
            // Hides every label first because holders are recycled and may still show labels set
            // for another entity; the checks below switch back on only what this entity has.
            holder.setGone(R.id.linear_activity, true)
            holder.setGone(R.id.tv_circle, true)
            holder.setGone(R.id.tv_weekly_game_activities, true)
            holder.setGone(R.id.tv_voucher, true)
            holder.setGone(R.id.tv_easy_play, true)
            holder.setGone(R.id.tv_historical_version_number, true)
            // Counts the labels shown so far, with a non-empty history list counted as one; the
            // voucher and easy-play labels are added only while the count is below
            // AppConfig.activityLimit.
            var activityCount = 0
            if (!item.appResultList.isNullOrEmpty()) {
                activityCount++
            }

            //圈子入口
            if (getItemPosition(item) == AppConfig.sortMode && ObjectUtils.isNotEmpty(item.toolAppCircle)) {
                // The circle label needs a jump URL as well as a non-empty circle object, and it
                // is considered only when the item's data index equals AppConfig.sortMode.
                if (!item.toolAppCircle?.jumpUrl.isNullOrEmpty()) {
                    activityCount++
                    holder.setVisible(R.id.linear_activity, true)
                    holder.setVisible(R.id.tv_circle, true)
                }
            }

            //每周活动入口
            if (ObjectUtils.isNotEmpty(item.appActivity)) {
                // Empty branch means an activity without a jump URL shows no label; the weekly
                // activity label is not checked against the limit.
                if (item.appActivity.let { it }?.jumpUrl.isNullOrEmpty()) {
                } else {
                    activityCount++
                    holder.setText(R.id.tv_weekly_game_activities, item.appActivity.let { it }?.title)
                    holder.setVisible(R.id.linear_activity, true)
                    holder.setVisible(R.id.tv_weekly_game_activities, true)
                }
            }
            //代金券入口
            if (ObjectUtils.isNotEmpty(item.discountAndAmountInfo)) {
                // A voucher label appears only for a positive total that still fits under the
                // limit.
                if (item.discountAndAmountInfo.let { it }?.faceAmountSum ?: 0 > 0) {
                    if (activityCount < AppConfig.activityLimit) {
                        activityCount++
                        val stringBuilder = StringBuilder("")
                        stringBuilder.append('送')
                        // Totals of at least 10000 are written in units of ten thousand, e.g.
                        // 20000 gives "送2w+券"; smaller totals are written as the plain amount
                        // followed by "元券".
                        if (item.discountAndAmountInfo.let { it }?.faceAmountSum ?: 0 >= 10000) {
                            val decimalFormat: Format = DecimalFormat("0")
                            stringBuilder.append(decimalFormat.format((item.discountAndAmountInfo.let { it }?.faceAmountSum
                                    ?: 0) / 10000).toString()).append("w+券")

                        } else {
                            stringBuilder.append(item.discountAndAmountInfo.let { it }?.faceAmountSum.toString()).append("元券")
                        }
                        holder.setText(R.id.tv_voucher, stringBuilder.toString())
                        holder.setVisible(R.id.linear_activity, true)
                        holder.setVisible(R.id.tv_voucher, true)
                    }
                }
            }
            //省心玩入口
            if (ObjectUtils.isNotEmpty(item.saveWorryPlay)) {
                // Easy-play needs a jump URL and room under the limit, but unlike the other labels
                // it does not increment activityCount.
                if (item.saveWorryPlay.let { it }?.jumpUrl.isNullOrEmpty()) {
                } else {
                    if (activityCount < AppConfig.activityLimit) {
                        holder.setVisible(R.id.linear_activity, true)
                        holder.setVisible(R.id.tv_easy_play, true)
                    }
                }
            }
            // Runs last, so its visibility changes to linear_activity and view_line take effect
            // after the label logic.
            bindHistoryVersions(item, holder)
        }
    }
    /**
     * 绑定小程序历史版本数据
     */
    private fun bindVersionRecord(layoutParent: View, appVersionRecords: AppVersionRecordsEntity) {
        // Fills one version-record child view and sets its click target; the default icon is used
        // when the record has no icon.
        val ivLogo = layoutParent.findViewById<BmRoundCardImageView>(R.id.iv_category_hori_app_icon)
        val tvName = layoutParent.findViewById<TextView>(R.id.tv_category_hori_app_name)
        if (!appVersionRecords.icon.isNullOrEmpty()) {
            ivLogo.setIconImage(appVersionRecords.icon)
        } else {
            ivLogo.setIconImage(R.drawable.default_icon)
        }

        ivLogo.setTagImage(null)
        // A record without a name keeps whatever text the recycled child view already holds.
        if (!appVersionRecords.name.isNullOrEmpty()) {
            tvName.text = appVersionRecords.name
        }
        layoutParent.setOnClickListener {
            // Sends an empty path when the record has no signature.
            intentWechatActivity?.invoke(AppConfig.loginType, appVersionRecords.signature
                ?: "")
        }
    }

    /**
     * 刷新应用id与列表位置的映射
     */
    fun refreshPositionMap() {
        // Rebuilds the id-to-position map after the list changes, counting only ordinary app rows;
        // with headerLayoutCount 1, the entity at index 3 maps to position 4.
        data.forEachIndexed { index, appInfoEntity ->
            if (appInfoEntity.itemType == defaultItemType) {
                appInfoEntity.app?.let { downloadMap[it.id.toLong()] = headerLayoutCount + index }
            }
        }
    }

    /**
     * Stores the code compared against "searchH5Game" during binding.
     */
    fun setSearchCode(code: String) {
        searchCode = code
    }

    /**
     * Writes the same field as setSearchCode.
     */
    fun setTdCode(code: String?) {
        searchCode = code
    }

    /**
     * Only 4, 5 and 6 change behaviour, in openGameDetail.
     */
    fun setDataType(daType: Int) {
        dataType = daType
    }

    fun setTdTitle(title: String?) {
        tdTitle = title
    }

    /**
     * Redraws one row with the AppInfo as payload, which reaches the payload convert and updates
     * only the button, then forwards progress to the matching history adapter if one is
     * registered.
     */
    fun refreshItem(info: AppInfo?) {
        if (info != null && downloadMap.containsKey(info.appid)) {
            // Positions come from downloadMap, so they are only as current as the last bind or
            // refreshPositionMap call.
            notifyItemChanged(downloadMap[info.appid] ?: 0, info)
        }

        if (info != null && adapterMap.containsKey(info.identification)) {
            (adapterMap[info.identification] as? AppHistoryVersionAdapter)?.refreshProgress(info)
        }

    }

    fun refreshItemStatus(info: AppInfo?) {
        if (info != null && downloadMap.containsKey(info.appid)) {
            // A state of -1 or appstatus 2 redraws the whole list instead of just the button row;
            // any other combination sends a payload update.
            if (info.state != -1 && info.appstatus != 2) {
                notifyItemChanged(downloadMap[info.appid] ?: 0, info)
            } else {
                notifyDataSetChanged()
            }
        }
        // Status also goes to the nested history adapter registered under the info's
        // identification.
        if (info != null && adapterMap.containsKey(info.identification)) {
            (adapterMap[info.identification] as? AppHistoryVersionAdapter)?.updateItemState(info)
        }
    }

    /**
     * Logs a tdTitle-prefixed download event, then starts the download with the entity's allowlist
     * and jump URL and the button that shows progress.
     */
    private fun onDownloadButtonClick(entity: AppInfoEntity?, appInfo: AppInfo, bpbItemDown: BmDetailProgressNewButton) {
        TrackUtils.onEvent(context, "${this.tdTitle}_点击下载", entity?.app?.name ?: "")
        AppDownloadUtils.startDownloadWithMiniGame(context, appInfo, entity?.appDetail?.appAllowlist, bpbItemDown, entity?.jumpUrl)
    }


    override fun convert(holder: BaseViewHolder, item: AppInfoEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)

        // Only the latest payload is inspected. An AppInfo payload updates progress and state on
        // the button and leaves the rest of the row as already bound.
        if (payloads.isNotEmpty()) {
            val data = payloads.last()
            if (data is AppInfo) { // 更新进度
                holder.getViewOrNull<BmDetailProgressNewButton>(R.id.bpb_item_down)?.apply {
                    this.setProgress(data.progress)
                    this.setAppInfo(data)
                }
            } else {
                super.convert(holder, item, payloads)
            }
        }
    }

    /**
     * 判断是不是 H5小游戏
     */
    private fun isH5Game(entity: AppInfoEntity): Boolean {
        return if ((entity.app == null || entity.androidPackage == null) && entity.app != null && entity.appPackageH5 != null && entity.appPackageH5?.playSwitchDownloadUrl?.isNotEmpty() == true) {
            true
        } else searchCode == "searchH5Game"
    }


    /**
     * 展示历史版本
     */
    fun bindHistoryVersions(entity: AppInfoEntity, holder: BaseViewHolder) {
        // Builds a fresh nested adapter on every bind, because the holder may have shown a
        // different entity's history before.
        if (!entity.appResultList.isNullOrEmpty() && entity.appResultList.let { it }?.size ?: 0 > 0) {
            holder.setText(R.id.tv_historical_version_number, "历史版本 ${entity.appResultList.let { it }?.size}")
            holder.setVisible(R.id.linear_activity, true)
            holder.setVisible(R.id.tv_historical_version_number, true)
            //关联显示列表
            val lineHistory = holder.getView<LinearLayout>(R.id.linear_history)
            val recyclerView = holder.getView<RecyclerView>(R.id.recycle_view)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.setHasFixedSize(false)
            recyclerView.isNestedScrollingEnabled = false
            // The app id keys adapterMap; AppConfig.sortMode is used as the key when app or its id
            // is absent.
            val appId=entity.app.let { it }?.id?.toInt() ?: AppConfig.sortMode
            val adapter = AppHistoryVersionAdapter(null, this.tdTitle, this.searchCode,appId)
            historyVersionAdapter = adapter
            // Replaces any earlier adapter under the same id, so refreshItem always reaches the
            // list that is currently bound.
            adapterMap[appId] = adapter
            recyclerView.adapter = adapter
            val appResultList = entity.appResultList
            if (appResultList != null) {
                // Passes a copy so the nested adapter does not share the entity's list instance.
                adapter.setNewInstance(ArrayList(appResultList))
            }
            // isFlag marks the expanded state: the count label and divider are hidden and the
            // history list shows; otherwise the label shows and the list is hidden.
            if (entity.isFlag) {
                holder.setGone(R.id.tv_historical_version_number, true)
                holder.setGone(R.id.view_line, true)
                lineHistory.visibility = View.VISIBLE
            } else {
                holder.setVisible(R.id.tv_historical_version_number, true)
                holder.setVisible(R.id.view_line, true)
                lineHistory.visibility = View.GONE
            }
        } else {
            holder.setVisible(R.id.view_line, true)
            holder.setGone(R.id.linear_history, true)
        }
        // The last row hides its divider whatever the branches above set, and getItemPosition
        // gives the data index, so headers are not counted here.
        holder.setGone(R.id.view_line, this.getItemPosition(entity) == this.data.size - 1)
    }

    /**
     * Shows status 7 on the button and, on tap, opens the H5 play URL and calls the shared refresh
     * with 1 and the app id.
     */
    private fun checkH5Game(bpbItemDown: BmDetailProgressNewButton?, playSwitchDownloadUrl: String?, appId: Int) {
        val appInfo = AppInfo()
        appInfo.appstatus=7
        bpbItemDown?.setAppInfo(appInfo)
        bpbItemDown?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                PageJumpUtil.jump(context, playSwitchDownloadUrl, null)
                CommonDataRefreshUtil.refresh(1, appId)
            }
        })

    }

    /**
     * Checks in order: QQ game, then WeChat game, then package-based logic, so an entity with both
     * game kinds gets the QQ button.
     */
    private fun bindDownloadButton(bpbItemDown: BmDetailProgressNewButton, item: AppInfoEntity, downloadLayout: LinearLayout){
        when{
            ObjectUtils.isNotEmpty(item.appQqGame) -> {
                bindQqGameButton(downloadLayout,bpbItemDown,item.app,item.appQqGame)
            }
            ObjectUtils.isNotEmpty(item.appWechatGame) -> {
                bindWechatGameButton(downloadLayout, bpbItemDown, item.appWechatGame)
            }
            else -> run {
                // Without an app or a package there is no installable download: a subscription
                // gives the reserve button, an H5 play URL gives the play button, and otherwise
                // the layout is made INVISIBLE so it keeps its space.
                if (item.app == null || item.androidPackage == null) {
                    if (item.newAppSubscription != null) {
                        downloadLayout.visibility = View.VISIBLE
                        bindReserveButton(bpbItemDown,item)
                    } else {
                        if (item.app != null) {
                            if (item.androidPackage == null) {
                                if (item.appPackageH5 != null && !item.appPackageH5?.playSwitchDownloadUrl.isNullOrEmpty()) {
                                    bindH5GameButton(downloadLayout,bpbItemDown,item)
                                } else {
                                    downloadLayout.visibility = View.INVISIBLE
                                }
                            }
                        } else {
                            downloadLayout.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    downloadLayout.visibility = View.VISIBLE
                    // A package whose URL is missing or does not start with "http" falls back to
                    // H5 play when the detail has an H5 play URL and taurusGameId is 0.
                    if (item.androidPackage?.downloadUrl == null || item.androidPackage?.downloadUrl?.startsWith("http") == false) {
                        if (item.appDetail?.h5PlayUrl.isNullOrEmpty().not() && item.app?.taurusGameId == 0L) {
                            checkH5Game(bpbItemDown, item.appDetail?.h5PlayUrl, item.app?.id?.toInt() ?: 0)
                            // Leaves only the run block, so the empty click listener and ad
                            // reporting after the when still run.
                            return@run
                        }
                    }

                    // Copies the entity's app and detail fields into DownloadInfo, using 0 for
                    // each missing numeric field.
                    val appInfo = DownloadInfo()
                    appInfo.listInfo = item.androidPackage
                    appInfo.appName = item.app?.name
                    appInfo.masterName = item.app?.masterName
                    appInfo.nameSuffix = item.app?.nameSuffix
                    appInfo.icon = item.app?.icon
                    appInfo.startMode = item.app?.startMode ?: 0
                    appInfo.categoryId = item.app?.categoryId ?: 0
                    appInfo.antiAddictionGameFlag = item.app?.antiAddictionGameFlag ?: 0

                    // 加速请求标识
                    appInfo.sign = if (item.app?.speedMode == AppConfig.layoutStyle) "4" else if (item.app?.startMode == AppConfig.layoutStyle) "4" else "0"

                    appInfo.secondPlay = item.app?.supportSecondPlay ?: 0
                    appInfo.needNetwork = item.appDetail?.outageNetworkStart ?: 0
                    appInfo.overseasGame = item.appDetail?.needGoogleFramework ?: 0
                    appInfo.frameworkSign = item.appDetail?.frameworkSign ?: 0
                    appInfo.gameAgeAppropriate = item.app?.ageRating ?: 0
                    appInfo.sandboxLocalImport = item.appDetail?.sandboxLocalImport ?: 0
                    appInfo.openFloatBall = item.appDetail?.openFloatBall ?: 0 // 是否开启游戏侧边栏FloatBall
                    val newAppInfo = AppDownloadUtils.buildAppInfoWithSpeed(appInfo)
                    newAppInfo.isSpeedMode = item.app?.speedMode == AppConfig.layoutStyle

                    // Updates the built AppInfo's status from the device, also checking whether
                    // the package is in the sandbox, before the button is drawn.
                    GetAppListUtils.updateAppStatus(context, newAppInfo, AbiUtils.isInstalledInSandbox(newAppInfo.apppackagename))
                    // A matching subscription download status shows the pre-download text but
                    // still uses the normal download flow.
                    if (item.subscriptionDownloadStatus != null && item.subscriptionDownloadStatus == AppConfig.platformCode) { // 显示预下载
                        bpbItemDown.setDownString(context.getString(R.string.pre_download))
                        bindDownloadState(bpbItemDown, newAppInfo, appInfo, item)
                    } else {
                        // Status 0 together with a subscription shows the reserve button instead
                        // of download.
                        if (newAppInfo.appstatus == 0 && item.newAppSubscription != null) {
                            bindReserveButton(bpbItemDown, item) // 预约游戏
                        } else {
                            bindDownloadState(bpbItemDown, newAppInfo, appInfo, item)
                        }
                    }
                }
            }
        }
        // An empty listener makes the layout clickable, so taps on it are consumed there rather
        // than passing to a parent's click handler.
        downloadLayout.setOnClickListener { }
        if (item.appApkAdGame != null) {
            // Reports the ad game on every bind of a row that carries one with an app id.
            item.appApkAdGame?.appId?.let { appId -> WeChatMiniGameUtils.reportAdGame(context, appId) }
        }
    }

    /**
     * Button status is 6 when the subscription state is 1, otherwise 5; the app id falls back to 0
     * when app is absent.
     */
    private fun bindReserveButton(bpbItemDown: BmDetailProgressNewButton, item: AppInfoEntity){
        val appInfo = AppInfo()
        appInfo.appid = item.app?.id?.toLong() ?: 0L
        if (item.newAppSubscription != null && item.newAppSubscription.let { it }?.state == 1) {
            appInfo.appstatus = 6
        } else {
            appInfo.appstatus = 5
        }
        bpbItemDown.setAppInfo(appInfo)
        bpbItemDown.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (reserveCallBack != null) {
                    // The position passed is the data index from getItemPosition, not the adapter
                    // position stored in downloadMap.
                    reserveCallBack?.invoke(item.app?.id.toString(), item.app?.name, item.newAppSubscription, getItemPosition(item))
                }
            }
        })
    }

    // H5游戏按钮
    private fun bindH5GameButton(
        downloadLayout: LinearLayout,
        bpbItemDown: BmDetailProgressNewButton,
        item: AppInfoEntity
    ) {
        // Status 4 with the app id; the tap opens the H5 play URL in a WebView with an empty final
        // argument.
        downloadLayout.visibility = View.VISIBLE
        val appInfo = AppInfo()
        appInfo.appid = item.app?.id?.toLong() ?: 0L
        appInfo.appstatus = 4
        bpbItemDown.setAppInfo(appInfo)
        bpbItemDown.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                PageJumpUtil.openWebViewPlaying(
                    context,
                    item.appPackageH5?.playSwitchDownloadUrl,
                    item.app?.id?.toLong() ?: 0L,
                    ""
                )
            }
        })
    }

    // QQ小游戏
    private fun bindQqGameButton(
        downloadLayout: LinearLayout,
        bpbItemDown: BmDetailProgressNewButton,
        app: AppEntity?,
        appQqGame: AppQqGameEntity?
    ) {
        // Uses the QQ game's own appId, or 0, and status 4; the tap starts the mini game with both
        // the app and the QQ game entity.
        downloadLayout.visibility = View.VISIBLE
        val appInfo = AppInfo()

        appInfo.appid = appQqGame?.appId ?: 0L
        appInfo.appstatus = 4
        bpbItemDown.setAppInfo(appInfo)
        bpbItemDown.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                QQMiniGameUtils.startQQMiniGame(context, app, appQqGame)
            }

        })
    }


    /**
     * wxHttp records which WeChat game ids have been checked: the first bind of an id calls
     * checkGameStatus with false and every later bind with true.
     */
    private fun bindWechatGameButton(
        downloadLayout: LinearLayout?,
        bpbItemDown: BmDetailProgressNewButton?,
        entity: AppWechatGameEntity?
    ) {
        downloadLayout?.visibility = View.VISIBLE
        val appInfo = AppInfo()
        appInfo.appid = entity?.appId ?: 0L
        appInfo.appstatus = 4
        if (wxHttp.containsKey(appInfo.appid)) {
            entity?.wechatAppId?.let {
                WeChatMiniGameUtils.checkGameStatus(context, true, it) // 微信小游戏
            }
        } else {
            entity?.wechatAppId?.let { WeChatMiniGameUtils.checkGameStatus(context, false, it) }
        }
        // Marks the id after the check, so the next bind takes the true branch.
        wxHttp[appInfo.appid] = true
        bpbItemDown?.setAppInfo(appInfo)
        bpbItemDown?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Launches only when the entity has a wechatAppId; otherwise the tap does nothing.
                if (entity != null && entity.wechatAppId != null) {
                    entity.wechatAppId?.let {
                        WeChatMiniGameUtils.launchGame(context,
                            entity.appId, it)
                    }
                } // 微信小游戏
            }
        })
    }

    /**
     * Draws the status computed at bind time but, on tap, rebuilds AppInfo from the DownloadInfo
     * so the action follows the status at the moment of the tap.
     */
    private fun bindDownloadState(bpbItemDown: BmDetailProgressNewButton, newAppInfo: AppInfo, appInfo: DownloadInfo, item: AppInfoEntity) {
        bpbItemDown.setProgress(newAppInfo.progress)
        bpbItemDown.setAppInfo(newAppInfo)
        bpbItemDown.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val info = AppDownloadUtils.buildAppInfoWithSpeed(appInfo)
                GetAppListUtils.updateAppStatus(context, info, AbiUtils.isInstalledInSandbox(info.apppackagename))
                // When status is 2 but the package is on neither the device nor the sandbox, the
                // user is told, the status is reset to 0 and an AppInfoEvent is posted, and no
                // download starts.
                if (info.appstatus == 2) {
                    val isInstalled = AppInstallUtils.isInstalled(context, info.apppackagename)
                    val isAbiInstalled = AbiUtils.isInstalledInSandbox(info.apppackagename)
                    // 已安装状态但应用已不存在，重置为未下载
                    if (!isInstalled && !isAbiInstalled) {
                        ToastUtils.show(context, "发现您已经卸载该应用，请重新安装")
                        info.appstatus = 0
                        EventBus.getDefault().post(AppInfoEvent(info))
                        return
                    }
                }
                onDownloadButtonClick(item, info, bpbItemDown)
            }
        })
    }


    //应用id与列表位置的映射
    val downloadMap = ConcurrentHashMap<Long, Int>()
    /**
     * Keyed by app id, with AppConfig.sortMode used when there is none; filled in
     * bindHistoryVersions and read by refreshItem and refreshItemStatus.
     */
    val adapterMap = HashMap<Int, BaseQuickAdapter<AppInfoEntity, BaseViewHolder>>()
    /**
     * Insertion-ordered record of WeChat game ids already passed to checkGameStatus; entries are
     * never removed.
     */
    private val wxHttp: MutableMap<Long, Boolean> = LinkedHashMap()


}
