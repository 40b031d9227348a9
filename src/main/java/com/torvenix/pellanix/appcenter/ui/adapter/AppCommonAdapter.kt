/*
 * Binds app list rows for several page kinds and refreshes each row's download button when
 * download info arrives. getDefItemViewType picks one layout for the whole list from the page
 * code, and convert sends each row to a type-specific binder. Those binders share
 * bindDownloadButton, which chooses between QQ mini game, WeChat mini game, H5, reservation and
 * ordinary download buttons. While rows bind, downloadMap records app id to adapter position, so
 * notifyDownloadChanged and onDownloadStateChanged can send an AppInfo payload that
 * onBindViewHolder applies to the button alone. setPageParams has to run before the first bind,
 * because the view type depends on it.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.pellanix.appcenter.utils.ImageUtils
import com.torvenix.pellanix.appcenter.utils.KeywordTagLayoutHelper
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.AppWechatGameEntity
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.utils.CommonDataRefreshUtil
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.WeChatMiniGameUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.GetAppListUtils
import abi.AbiUtils
import app.config.AppConfig
import event.AppInfoEvent
import com.torvenix.pellanix.basecommons.utils.DateUtils
import org.greenrobot.eventbus.EventBus
import com.chad.library.adapter.base.module.LoadMoreModule
import listener.NoDoubleClickListener
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.ConcurrentHashMap

/**
 * Implementing LoadMoreModule lets the base adapter attach its load-more support to this list.
 * Every row type is registered in initItemLayouts and chosen in getDefItemViewType.
 */
open class AppCommonAdapter : BaseMultiItemQuickAdapter<AppInfoEntity, BaseViewHolder>, LoadMoreModule {
    /**
     * Page identifier set through setPageParams. getDefItemViewType compares it against "tabTop",
     * "h5Game" and "tabShare", and any other value, including null, gives type 0.
     */
    private var pageCode: String? = null

    /**
     * Prefix for tracking event names in openAppDetail and startDownload. handleModDownloadState
     * does nothing while it is empty and acts only when it equals the Select_MOD string.
     */
    private var statisticsTitle: String? = null

    /**
     * Consulted only when pageCode is "tabTop", where a non-empty value switches rows to type 7
     * instead of 3.
     */
    private var playTag: String? = null

    /**
     * Called from the reservation button with four values: the app id as a string, the app name,
     * the subscription and the row position from getItemPosition. Nothing happens when it is
     * unset.
     */
    var reserveCallBack: ((String, String?, NewAppSubscription?, Int) -> Unit)? = null  //点击预约回调，

    /**是否显示列表序号 */
    private var mShowTagOrder = false
    /**
     * Read by bindCommonItem when a row binds. Changing it does not rebind rows by itself, so
     * visible rows keep their badges until the adapter is notified.
     */
    var isShowTagOrder: Boolean
        get() = mShowTagOrder
        set(showTagOrder) {
            mShowTagOrder = showTagOrder
        }

    /**
     * Invoked instead of opening details when a common row's appId is "-1000".
     */
    var intentAppAdv: (() -> Unit)? = null //广告位点击事件
    /**
     * 历史温度显示数据
     */
    private var levelDrawable: Drawable? = null
    /**
     * levelDrawable and levelColor are overwritten by updateHeatLevel right before each use in
     * bindShareItem. They therefore hold only the values for the row most recently bound.
     */
    private var levelColor = 0

    //构造器
    constructor(dataList: MutableList<AppInfoEntity>?) : super(dataList) {
        // Registers the row layouts before any binding happens. A view type not registered here
        // cannot be inflated.
        initItemLayouts()
    }

    /**
     * Same as the one-argument constructor, but also stores isModPage.
     */
    constructor(dataList: MutableList<AppInfoEntity>?,isModPage: Boolean ) : super(dataList) {
        initItemLayouts()
        this.isModPage= isModPage
    }

    /**
     * These type ids must match the ones returned by getDefItemViewType and handled in convert: 0
     * common, 1 share, 3 rank, 5 H5 list, 7 H5 rank.
     */
    private fun initItemLayouts() {
        addItemType(0, R.layout.adapter_common_list)
        addItemType(1, R.layout.adapter_appshare_list)
        addItemType(3, R.layout.adapter_rank_list)
        addItemType(5, R.layout.adapter_common_list_h5_game)
        addItemType(7, R.layout.adapter_rank_list_h5_game)
    }

    /**
     * Sets both values read by getDefItemViewType. Call it before the list is first shown, because
     * holders that already exist keep their view type until a full refresh.
     */
    open fun setPageParams(pageCode: String?, play: String?) {
        this.pageCode = pageCode
        this.playTag = play
    }

    fun setStatisticsTitle(title: String?) {
        this.statisticsTitle = title
    }

    //用于下载状态变更回调 应用id映射位置
    private val downloadMap = ConcurrentHashMap<Long, Int>()

    //清空下载映射
    fun clearDownloadMap() {
        // Drops every id-to-position entry. Until rows bind again or updateDownloadMapIndex runs,
        // download callbacks find no row and are ignored.
        downloadMap.clear()
    }

    //更新下载映射索引
    fun updateDownloadMapIndex() {
        // Rebuilds entries from the whole data list, not just the visible rows. headerLayoutCount
        // is added because adapter positions count header views: with one header, the app at data
        // index 4 maps to position 5. Entries for apps no longer in the list are not removed.
        data.forEachIndexed { index, ide ->
            ide.app?.apply {
                downloadMap[id.toLong()] = index + headerLayoutCount
            }
        }
    }

    //根据下载信息在适配器中更新对应位置的item
    open fun notifyDownloadChanged(info: AppInfo?) {
        // Looks up the row for the app id and issues a partial change with the AppInfo as payload,
        // which onBindViewHolder turns into a button-only refresh. Unknown ids and null info do
        // nothing.
        info?.let { downloadInfo ->
            if (downloadMap.containsKey(downloadInfo.appid)) {
                downloadMap[downloadInfo.appid]?.let { index ->
                    notifyItemChanged(index, downloadInfo)
                }
            }
        }
    }

    open fun onDownloadStateChanged(info: AppInfo?) {
        info?.let { downloadInfo ->
            if (downloadMap.containsKey(downloadInfo.appid)) {
                val index = downloadMap[downloadInfo.appid]
                // Most updates take the partial payload path. A state of -1 or an appstatus of 2
                // redraws every row instead, so bindDownloadButton recomputes every button from
                // scratch.
                if (downloadInfo.state != -1 &&
                    downloadInfo.appstatus != 2
                ) {
                    index?.let {
                        notifyItemChanged(it, downloadInfo)
                    }
                } else {
                    notifyDataSetChanged()
                }
            }
        }
    }

    //h5
    private fun bindH5Item(helper: BaseViewHolder, item: AppInfoEntity) {
        // Tapping the whole item view opens details with the H5 flag set, while the play button
        // jumps straight to the package's play URL.
        val appInfoItemView = helper.getViewOrNull<BmAppInfoItemView>(R.id.common_h5_item_view)
        appInfoItemView?.bindData(item)
        appInfoItemView?.setOnClickListener {
            openAppDetail(item, true)
        }
        val itemPlay = helper.getViewOrNull<TextView>(R.id.tv_item_play)
        val gamePackage = item.appPackageH5
        itemPlay?.setOnClickListener {
            // The jump happens only when the H5 package exists and its playSwitchDownloadUrl is
            // not empty; otherwise the tap does nothing. The appId extra falls back to "0" when
            // the row has no app.
            gamePackage?.playSwitchDownloadUrl.takeIf {
                !ObjectUtils.isEmpty(gamePackage) && !TextUtils.isEmpty(it)
            }?.let {
                PageJumpUtil.jump(context, it, Bundle().apply { putString("appId", (item.app?.id ?: 0L).toString()) })
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindRankItem(helper: BaseViewHolder, item: AppInfoEntity) {
        // The rank comes from data.indexOf, which compares with equals, so two equal entries both
        // show the first one's rank.
        val rankText = helper.getViewOrNull<TextView>(R.id.id_tv_item_rank)
        val index = data.indexOf(item)
        // Positions 0 to 2 get 20sp text in their own colors, with text taken from AppConfig. From
        // position 3 on, the text is 14sp grey and one-based, so index 3 shows "4".
        when (index) {
            0 -> {
                rankText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
                rankText?.setTextColor(ContextCompat.getColor(context, R.color.color_FF3B30))
                rankText?.text = AppConfig.layoutStyle.toString()
            }
            1 -> {
                rankText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
                rankText?.setTextColor(ContextCompat.getColor(context, R.color.color_FF9800))
                rankText?.text = AppConfig.platformCode.toString()
            }
            2 -> {
                rankText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
                rankText?.setTextColor(ContextCompat.getColor(context, R.color.color_00C17B))
                rankText?.text = AppConfig.loginType.toString()
            }
            else -> {
                rankText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                rankText?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                rankText?.text = (index + 1).toString()
            }
        }
        // Shows the app info block, then fills it and the download button through the shared
        // common binder.
        helper.setGone(R.id.appinfoLayout, false)
        bindCommonItem(helper, item)
    }

    /**
     * Fills every part of a share row. Each part hides or clears its view when its source data is
     * missing, so a recycled holder does not keep the previous row's content.
     */
    private fun bindShareItem(helper: BaseViewHolder, item: AppInfoEntity) {
        val iv = helper.getViewOrNull<BmRoundCardImageView>(R.id.img_cardview)
        // 分享人昵称
        if (item.userDetail != null) {
            var nickName: String? = ""
            nickName = item.userDetail?.nickname
            if (!TextUtils.isEmpty(nickName)) {
                // Names longer than 10 characters keep their first 9 characters and get "..."
                // appended, so a 12-character nickname shows as 9 characters plus the ellipsis. A
                // blank nickname falls back to the username.
                if (nickName!!.length > 10) {
                    nickName = nickName.substring(0, 9) + "..."
                    helper.setText(R.id.share_user_name, nickName)
                } else {
                    helper.setText(R.id.share_user_name, nickName)
                }
            } else {
                helper.setText(R.id.share_user_name, item.userDetail?.username)
            }
            ImageLoader.loadAvatar(
                context,
                item.userDetail?.avatar,
                helper.getViewOrNull(R.id.share_user_icon)
            ) //用户头像
            helper.setVisible(R.id.share_user_name, true)
            helper.setVisible(R.id.share_user_icon, true)
        } else {
            helper.setGone(R.id.share_user_name, true)
            helper.setGone(R.id.share_user_icon, true)
        }
        // 分享时间
        if (item.appOnline != null) {
            helper.setGone(R.id.share_time, false)
            helper.setText(
                R.id.share_time,
                DateUtils.formatTime(
                    DateUtils.parseDate(
                        item.appOnline?.createTime
                    )
                )
            )
        } else {
            helper.setGone(R.id.share_time, true)
        }
        // 获得的八门豆奖励
        if (item.biuApp != null) {
            val rtv_reward_number =
                helper.getViewOrNull<TextView>(R.id.rtv_reward_number)
            if (item.biuApp?.gainPoints == 0) { // 如果奖励为0 就隐藏奖励View
                helper.setVisible(R.id.rtv_reward_number, false)
            } else {
                helper.setVisible(R.id.rtv_reward_number, true)
                rtv_reward_number?.text = StringBuilder().append(item.biuApp?.gainPoints)
                    .append("八门豆").toString()
            }
        } else {
            helper.setVisible(R.id.rtv_reward_number, false)
        }
        //标签
        iv?.setTagImage(item.appCornerMarks)
        //应用图标+名称
        if (item.app != null) {
            helper.getViewOrNull<View>(R.id.constraint_layout)
                ?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        openAppDetail(item, false)
                    }
                })
            helper.setText(R.id.share_game_name, item.app?.name)
            iv?.setIconImage(item.app?.icon)
        } else {
            helper.setText(R.id.share_game_name, "")
        }
        // 下载人数
        val appCount = item.appCount
        // The label is hidden when there is no count object or the count is 0.
        if (appCount != null && appCount.downloadNum != 0) {
            helper.setGone(R.id.share_game_downloads, false)
            val downloadCount = appCount.downloadNum ?: 0
            // From 10000 up, the count is shown in units of ten thousand with one decimal: 25300
            // gives "2.5" followed by the 万 suffix. Smaller counts are shown as is. QQ and WeChat
            // mini games get a players suffix instead of a downloads suffix.
            if (downloadCount >= 10000) {
                val decimalFormat: NumberFormat = DecimalFormat("0.0")
                helper.setText(
                    R.id.share_game_downloads,
                    StringBuilder().append(decimalFormat.format(downloadCount * 1.0 / 10000))
                        .append(if (ObjectUtils.isNotEmpty(item.appQqGame) || ObjectUtils.isNotEmpty(item.appWechatGame))
                            "万人在玩" else "万下载").toString()
                )
            } else {
                helper.setText(
                    R.id.share_game_downloads,
                    StringBuilder().append(downloadCount)
                        .append(if (ObjectUtils.isNotEmpty(item.appQqGame) || ObjectUtils.isNotEmpty(item.appWechatGame))
                            "人在玩" else "次下载").toString()
                )
            }
        } else {
            helper.setGone(R.id.share_game_downloads, true)
        }
        //应用热度
        if (ObjectUtils.isNotEmpty(item.appCount)) {
            val tvDegreeHeat = helper.getView<TextView>(R.id.tv_degree_heat)
            if (item.appCount != null && item.appCount!!.heatNumber > 0) {
                // updateHeatLevel must run first. It sets the drawable bounds that
                // setCompoundDrawables needs and the color applied on the next lines. A heat of 0
                // or below hides the label.
                updateHeatLevel(item.appCount?.heatNumber ?: 0) //更新热度图片样式

                tvDegreeHeat.setCompoundDrawables(levelDrawable, null, null, null)
                helper.setTextColor(R.id.tv_degree_heat, levelColor)
                helper.setText(R.id.tv_degree_heat, StringBuilder().append(item.appCount?.heatNumber).append('℃').toString())
                helper.setGone(R.id.tv_degree_heat, false)
            } else {
                helper.setGone(R.id.tv_degree_heat, true)
            }
        } else {
            helper.setGone(R.id.tv_degree_heat, true)
        }
        //设置应用包大小
        if (item.androidPackage != null) {
            helper.setGone(R.id.share_game_size, false)
            helper.setText(R.id.share_game_size, item.androidPackage?.sizeStr)
        } else {
            helper.setGone(R.id.share_game_size, true)
        }
        //设置应用详情
        if (item.appDetail != null) {
            helper.setText(
                R.id.share_introduction,
                CommonUtils.htmlToSpanned(item.appDetail?.features)
            )
        }
        //设置应用标签
        if (ObjectUtils.isNotEmpty(item.tags)) {
            // Tags are filtered in showTags, which can leave only the second tag.
            helper.setGone(R.id.share_game_label, false)
            val tagsEntities = item.tags
            if (tagsEntities != null) {
                val tagLayout = helper.getViewOrNull<LinearLayout>(R.id.share_game_label)
                tagLayout?.apply {
                    showTags(tagsEntities, R.drawable.tags_drawable_default, this)
                }
            }
        } else {
            helper.setGone(R.id.share_game_label, true)
        }
        //按钮状态更新
        bindDownloadButton(helper,
            helper.getViewOrNull<BmDetailProgressNewButton>(R.id.btn_download), item,
            helper.getViewOrNull<LinearLayout>(R.id.download_layout)
        )//根据应用状态配置按钮
    }

    /**
     * Shared binder for common and rank rows. The item view opens details, the download button is
     * configured, and an order badge may be shown.
     */
    private fun bindCommonItem(helper: BaseViewHolder, item: AppInfoEntity) {
        val weAppInfoItemView =
            helper.getViewOrNull<BmAppInfoItemView>(R.id.common_item_view)
        weAppInfoItemView?.bindData(item)
        weAppInfoItemView?.setOnClickListener {
            if (item.appId == "-1000") {
                intentAppAdv?.invoke()
            } else {
                openAppDetail(item, false)
            }
        }
        bindDownloadButton(
            helper,
            helper.getViewOrNull<BmDetailProgressNewButton>(R.id.common_item_down),
            item,
            helper.getViewOrNull<LinearLayout>(R.id.common_download_layout)
        ) //根据应用状态配置按钮

        val ivTagOrder = helper.getViewOrNull<ImageView>(R.id.iv_app_tag_order)
        val isSandBox = item.app?.categoryId == 2 || item.app?.categoryId == 8 //沙盒游戏不显示序列号
        // Badges appear only for data positions 0 to 2, each with its own image. Other positions
        // and the disabled cases use INVISIBLE, which keeps the badge's space in the layout.
        if (isShowTagOrder && !isSandBox) {
            val position = data.indexOf(item)
            when (position) {
                0 -> {
                    helper.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_first)
                    ivTagOrder?.visibility = View.VISIBLE
                }
                1 -> {
                    helper.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_second)
                    ivTagOrder?.visibility = View.VISIBLE
                }
                2 -> {
                    helper.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_third)
                    ivTagOrder?.visibility = View.VISIBLE
                }
                else -> {
                    ivTagOrder?.visibility = View.INVISIBLE
                }
            }
        } else {
            ivTagOrder?.visibility = View.INVISIBLE
        }
    }

    /**
     * 根据应用状态配置按钮
     */
    private fun bindDownloadButton(
        helper: BaseViewHolder?,
        buttonDownload: BmDetailProgressNewButton?,
        item: AppInfoEntity,
        layoutDownload: LinearLayout?,
    ) {
        // The button kind is chosen in a fixed order. A QQ mini game wins over a WeChat mini game,
        // which wins over an app with an Android package, then a reservation. If none apply, the
        // download area is made invisible.
        if (ObjectUtils.isNotEmpty(item.appQqGame)) {
            //qq小游戏样式
            bindQqGameButton(layoutDownload, buttonDownload, item.app, item.appQqGame)
        } else if (ObjectUtils.isNotEmpty(item.appWechatGame)) {
            //微信小游戏样式
            bindWechatGameButton(layoutDownload, buttonDownload, item.appWechatGame)
        } else if (item.app != null && item.androidPackage != null) run {
            layoutDownload?.visibility = View.VISIBLE
            val app = item.app
            val androidPackage = item.androidPackage
            // An http download URL skips the H5 check. Otherwise a row with an H5 play URL and
            // taurusGameId 0 gets the H5 button. return@run leaves only this run block, so the
            // click interception and ad report below still run.
            if (androidPackage?.downloadUrl != null && androidPackage.downloadUrl!!.startsWith("http")) {
                // http下载地址，走普通下载
            } else if (!TextUtils.isEmpty(item.appDetail?.h5PlayUrl) && app?.taurusGameId == 0L) {
                //h5游戏乐园或没有游戏包
                checkH5Game(buttonDownload, item.appDetail?.h5PlayUrl, app.id.toInt())
                return@run
            }
            // Collects the app, package and detail fields the download layer needs, with missing
            // numeric fields defaulting to 0. The same object is reused to rebuild AppInfo when
            // the button is clicked.
            val score = DownloadInfo()
            score.listInfo = item.androidPackage
            score.appName = item.app?.name
            score.masterName = item.app?.masterName
            score.nameSuffix = item.app?.nameSuffix
            score.icon = item.app?.icon
            // Corner mark URLs are joined with commas. With no marks the value stays null.
            score.gameCornerMarkers =
                item.appCornerMarks?.joinToString (",") { markers -> markers.cornerMarkUrl.toString() }
            // startMode is passed through only when either AppConfig flag is on; otherwise it is
            // 0.
            score.startMode =
                if ((AppConfig.isSplashShown ||
                            AppConfig.isModIconEnabled)) app?.startMode ?: 0
                else 0
            score.categoryId = item.app?.categoryId ?: 0
            score.antiAddictionGameFlag = item.app?.antiAddictionGameFlag ?: 0
            // sign is "4" when either speedMode or startMode equals AppConfig.layoutStyle, and "0"
            // otherwise.
            score.sign = if (item.app?.speedMode == AppConfig.layoutStyle) "4" else if (item.app?.startMode == AppConfig.layoutStyle) "4" else "0"
            score.secondPlay = item.app?.supportSecondPlay ?: 0
            score.needNetwork = item.appDetail?.outageNetworkStart ?: 0
            score.overseasGame = item.appDetail?.needGoogleFramework ?: 0
            score.frameworkSign = item.appDetail?.frameworkSign ?: 0
            score.gameAgeAppropriate = item.app?.ageRating ?: 0
            score.sandboxLocalImport = item.appDetail?.sandboxLocalImport ?: 0
            score.openFloatBall = item.appDetail?.openFloatBall ?: 0
            val appInfo = AppDownloadUtils.buildAppInfoWithSpeed(score)
            if (AppConfig.isSplashShown) {
                appInfo.downLoadSourceFlag = "gameListPage"
            }
            //检查状态
            GetAppListUtils.updateAppStatus(
                context,
                appInfo,
                AbiUtils.isInstalledInSandbox(appInfo.apppackagename)
            )
            // A row whose app reads status 0 and that has a subscription shows the reservation
            // button instead of a download button.
            if (appInfo.appstatus == 0 && item.newAppSubscription != null) {
                bindSubscriptionButton(buttonDownload, item)

            } else {
                // The pre-download label is set only when subscriptionDownloadStatus equals
                // AppConfig.platformCode.
                if (item.subscriptionDownloadStatus != null && item.subscriptionDownloadStatus == AppConfig.platformCode) {
                    buttonDownload?.setDownString(context.getString(R.string.pre_download))
                }
                buttonDownload?.updateProgress(appInfo.progress)
                buttonDownload?.updateStatus(appInfo)
                //mod open
                if (helper != null) {
                    // The MOD handler also runs on full binds, so a finished MOD download is acted
                    // on even without a payload update.
                    helper.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)?.apply {
                        val drawable = iconImageView?.drawable
                        handleModDownloadState(drawable, appInfo)
                    }
                }
                buttonDownload?.setOnButtonListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        // The AppInfo is rebuilt and its status re-read at click time, because the
                        // one read at bind time may be outdated by then.
                        val info = AppDownloadUtils.buildAppInfoWithSpeed(score)
                        if (AppConfig.isSplashShown) {
                            info.downLoadSourceFlag = "gameListPage"
                        }
                        GetAppListUtils.updateAppStatus(
                            context,
                            info,
                            AbiUtils.isInstalledInSandbox(info.apppackagename)
                        )
                        //已下载但应用已不存在时，恢复为未安装状态
                        if (info.appstatus == 2) {
                            val pkInstall =
                                AppInstallUtils.isInstalled(context, info.apppackagename)
                            val pkArt = AbiUtils.isInstalledInSandbox(info.apppackagename)
                            // The status is reset to 0 and an AppInfoEvent posted only when the
                            // package is installed neither normally nor in the sandbox. In that
                            // case the click ends without downloading.
                            if (!pkInstall && !pkArt) {
                                ToastUtils.show(
                                    context,
                                    "发现您已经卸载该应用，请重新安装"
                                )
                                info.appstatus = 0
                                EventBus.getDefault().post(AppInfoEvent(info))
                                return
                            }
                        }
                        startDownload(item, info, buttonDownload)
                    }
                })
            }
        } else if (item.newAppSubscription != null) {
            //预约游戏的下载按钮配置
            layoutDownload?.visibility = View.VISIBLE
            bindSubscriptionButton(buttonDownload, item)
        } else {
            // INVISIBLE rather than GONE keeps the row's layout size the same whether or not a
            // button is shown.
            layoutDownload?.visibility = View.INVISIBLE
        }
        // 拦截下载区域的点击
        layoutDownload?.setOnClickListener {

        }
        // The ad game report runs on every full bind of the row, including rebinds after
        // scrolling. Payload refreshes skip it.
        item.appApkAdGame?.run {
            WeChatMiniGameUtils.reportAdGame(context, appId)
        }
    }

    /**
     * 根据热度设置布局颜色
     */
    private fun updateHeatLevel(i: Int) {
        // There are three bands: 90 and above, 60 to 89, and below 60. For example, a heat of 75
        // takes the middle color and drawable.
        if (i >= 90) {
            levelColor = ContextCompat.getColor(context, R.color.color_ff3b30)
            levelDrawable = ContextCompat.getDrawable(context, R.drawable.icon_file_temperature)
        } else if (i >= 60) {
            levelColor = ContextCompat.getColor(context, R.color.color_F67B29)
            levelDrawable =
                ContextCompat.getDrawable(context, R.drawable.icon_temperature_70_90)
        } else {
            levelColor = ContextCompat.getColor(context, R.color.color_FFC700)
            levelDrawable =
                ContextCompat.getDrawable(context, R.drawable.icon_temperature_0_70)
        }
        // Bounds are needed for setCompoundDrawables to draw the icon. They use the drawable's
        // minimum size, or 0 when there is no drawable.
        levelDrawable?.setBounds(
            0, 0,
            levelDrawable?.minimumWidth?:0, levelDrawable?.minimumHeight?:0
        )
    }

    /**
     * 打开应用详情
     */
    private fun openAppDetail(item: AppInfoEntity?, isH5GamePage: Boolean) {
        // Tracking fires only when the app has a name.
        item?.app?.apply {
            if (name != null) {
                TrackUtils.onEvent(context, statisticsTitle + "_进应用详情", name!!)
            }
        }
        val routerPath = item?.app?.jumpUrl
        // Without a jumpUrl, the detail activity opens directly with the app id. Otherwise the
        // router opens jumpUrl with the same id plus the H5 flag, which the direct intent never
        // carries. Both paths add the share flag when biuApp is present.
        if (TextUtils.isEmpty(routerPath)) {
            val intent = Intent(context, BmAppDetailActivity::class.java)
            intent.putExtra("appId", item?.app?.id.toString())
            if (ObjectUtils.isNotEmpty(item?.biuApp)) {
                intent.putExtra("isShareApp", true)
            }
            context.startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putString("appId", item?.app?.id.toString())
            if (isH5GamePage) {
                bundle.putString("h5_game_page", "h5_game_page")
            }
            if (ObjectUtils.isNotEmpty(item?.biuApp)) {
                bundle.putBoolean("isShareApp", true)
            }
            PageJumpUtil.jump(context, item?.app?.jumpUrl, bundle)
        }
    }

    /**
     * newAppSubscription.state = 1 => 已预约
     */
    private fun bindSubscriptionButton(
        buttonDownload: BmDetailProgressNewButton?,
        item: AppInfoEntity,
    ) {
        // Builds a bare AppInfo only to drive the button's look. The app id is 0 when the row has
        // no app.
        val appInfo = AppInfo()
        appInfo.appid = item.app?.id?.toLong() ?: 0
        // Following the method doc, state 1 gives status 6. Any other state, or a missing
        // subscription, gives 5.
        if (item.newAppSubscription != null && item.newAppSubscription!!.state == 1) {
            appInfo.appstatus = 6
        } else {
            appInfo.appstatus = 5
        }
        buttonDownload?.updateStatus(appInfo)
        buttonDownload?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                reserveCallBack?.invoke(
                    appInfo.appid.toString(), item.app?.name, item.newAppSubscription,
                    getItemPosition(item)
                )
            }
        })
    }

    /**
     * qq小游戏
     */
    private fun bindQqGameButton(
        layoutDownload: LinearLayout?, buttonDownload: BmDetailProgressNewButton?,
        app: AppEntity?, appQqGame: AppQqGameEntity?,
    ) {
        // The QQ button always uses status 4, whatever the install or download state. The id falls
        // back to 0.
        layoutDownload?.visibility = View.VISIBLE
        val appInfo = AppInfo()
        appInfo.appid = appQqGame?.appId ?: 0
        //点击事件 appstatus = 4。
        appInfo.appstatus = 4
        buttonDownload?.updateStatus(appInfo)
        buttonDownload?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                //qq小游戏点击启动
                QQMiniGameUtils.launchGame(
                    context,
                    app, appQqGame
                )
            }
        })
    }

    /**
     * wx小游戏
     */
    private fun bindWechatGameButton(
        layoutDownload: LinearLayout?, buttonDownload: BmDetailProgressNewButton?,
        appQqGame: AppWechatGameEntity?,
    ) {
        layoutDownload?.visibility = View.VISIBLE
        val appInfo = AppInfo()
        appInfo.appid = appQqGame?.appId ?: 0
        //点击事件 appstatus = 4。
        appInfo.appstatus = 4
        // wxHttp remembers which mini game ids have already been checked. The first bind for an id
        // calls checkGameStatus with false, and later binds call it with true. Rows without an
        // appId all share key 0.
        if (wxHttp.containsKey(appInfo.appid)) {
            appQqGame?.wechatAppId?.let {
                WeChatMiniGameUtils.checkGameStatus(
                    context, true,
                    it
                )
            }
        } else {
            appQqGame?.wechatAppId?.let {
                WeChatMiniGameUtils.checkGameStatus(
                    context, false,
                    it
                )
            }
        }
        // The id is marked after the check, so only the very first bind for an id passes false.
        wxHttp[appInfo.appid] = true
        buttonDownload?.updateStatus(appInfo)
        buttonDownload?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                //微信小游戏点击启动
                val wechatAppId = appQqGame?.wechatAppId
                // Launching needs both the entity and its WeChat app id; otherwise tapping does
                // nothing.
                if (appQqGame != null && wechatAppId != null) {
                    WeChatMiniGameUtils.launchGame(
                        context, appQqGame.appId, wechatAppId
                    )
                }
            }
        })
    }

    /**
     * Lives as long as the adapter and is never cleared, so an id stays marked even after the list
     * data changes.
     */
    private val wxHttp: MutableMap<Long, Boolean> = mutableMapOf()

    private fun checkH5Game(buttonDownload: BmDetailProgressNewButton?, url: String?, appId: Int) {
        // Status 7 is set on an otherwise empty AppInfo, so the button shows no progress.
        val appInfo = AppInfo()
        appInfo.appstatus = 7
        buttonDownload?.updateStatus(appInfo)
        buttonDownload?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Opens the URL first, then asks CommonDataRefreshUtil to refresh for this app id.
                PageJumpUtil.jump(context, url, null)
                CommonDataRefreshUtil.refresh(1, appId)
            }
        })
    }


    /**
     * Ignores position and each item's own type, so all rows in one adapter share a single layout.
     * "tabTop" gives 7 with a play tag and 3 without, "h5Game" gives 5, "tabShare" gives 1, and
     * anything else gives 0.
     */
    override fun getDefItemViewType(position: Int): Int {
        return if (pageCode == "tabTop") {
            if (!TextUtils.isEmpty(playTag)) {
                7
            } else
                3
        } else if (pageCode == "h5Game") {
            5
        } else if (pageCode == "tabShare") {
            1
        } else 0
    }

    override fun convert(helper: BaseViewHolder, item: AppInfoEntity) {
        // 数据绑定

        val index = data.indexOf(item)
        // Records the row's position on every full bind, so download callbacks reach rows that
        // scrolled into view after the last updateDownloadMapIndex.
        if (index < data.size) {
            val entity = data[index]
            entity.app?.apply {
                downloadMap[id.toLong()] = index + headerLayoutCount
            }
        }
        // Types 5 and 7 share one binder; any difference between them comes only from their
        // layouts.
        when (helper.itemViewType) {
            0 -> bindCommonItem(helper, item)
            1 -> bindShareItem(helper, item)
            3 -> bindRankItem(helper, item)
            5, 7 ->
                bindH5Item(helper, item)
        }
    }

    override fun onBindViewHolder(helper: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind through convert.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(helper, position, payloads)
            return
        }
        when (helper.itemViewType) {
            0, 3 -> {
                // Partial refresh
                val payload = payloads.last()
                if (payload is AppInfo) {
                    val buttonDownload =
                        helper.getViewOrNull<BmDetailProgressNewButton>(R.id.common_item_down)
                    val imageView = helper.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
                    imageView?.apply {
                        val drawable = iconImageView?.drawable
                        handleModDownloadState(drawable, payload)
                    }
                    buttonDownload?.updateProgress(payload.progress)
                    buttonDownload?.updateStatus(payload)
                } else {
                    super.onBindViewHolder(helper, position, payloads)
                }
            }
            // Share rows update only their download button and skip the MOD handling done for
            // types 0 and 3. H5 types receive no payload update at all.
            1 -> {
                val info = payloads.last()
                if (info is AppInfo) {
                    val buttonDownload =
                        helper.getViewOrNull<BmDetailProgressNewButton>(R.id.btn_download)
                    buttonDownload?.updateProgress(info.progress)
                    buttonDownload?.updateStatus(info)
                } else {
                    super.onBindViewHolder(helper, position, payloads)
                }
            }
            else -> {}
        }
    }

    private var isModPage :Boolean = false
    /**
     * 处理 MOD 下载状态的变化
     *
     * @param drawable 应用图标
     */
    private fun handleModDownloadState(
        drawable: Drawable?,
        obj: AppInfo,
    ) {
        // Nothing happens while statisticsTitle is empty.
        if (TextUtils.isEmpty(statisticsTitle)) {
            return
        }
        // Every one of these must hold: the page title is the Select_MOD string, modName is "mod",
        // state is 5, and appstatus is 0, or 3 with modListId 1.
        val downloadRate = 5 == obj.state
        //mod
        val downComplete = obj.appstatus == 0
        val modStart =
            obj.appstatus == 3 && obj.modListId == 1L
        if (statisticsTitle == context.getString(R.string.Select_MOD) &&
            "mod" == obj.modName && downloadRate && (downComplete || modStart)
        ) {
            // An ABI apk that needs the plugin shows the plugin dialog and stops here.
            if (AbiUtils.isAbiApk(obj.apksavedpath) && AbiUtils.needAbiPlugin()) {
                AbiUtils.showAbiPluginDialog(context)
                return
            }
            if (AbiUtils.isAbiApk(obj.apksavedpath) && AbiUtils.needAbiPlugin() && !AbiUtils.isAbiPluginInstalled()) {
                AbiUtils.showAbiPluginInstallDialog(context)
                return
            }
            // The first message is posted before appstatus is set to 1. The install message
            // carrying this same AppInfo is posted after it.
            EventBus.getDefault()
                .post(Message().apply { what = -1000 })
            obj.appstatus = 1
            val installMessage = Message()
            installMessage.what = -3000
            installMessage.obj = obj
            // For ABI apks, the current icon is saved under the package name before the install
            // message is posted. This happens only when the icon view has a drawable.
            if (AbiUtils.isAbiApk(obj.apksavedpath) && drawable != null) {
                obj.apppackagename?.apply {
                    AbiUtils.saveAppIcon(this, drawable)
                }
            }
            EventBus.getDefault().post(installMessage)
        }
    }
    //统计并开始下载
    private fun startDownload(
        entity: AppInfoEntity,
        info: AppInfo,
        buttonDownload: BmDetailProgressNewButton?,
    ) {
        // The event name is statisticsTitle plus a fixed suffix, with the app name or an empty
        // string as its value.
        TrackUtils.onEvent(
            context, statisticsTitle + "_点击下载", entity.app?.name ?: ""
        )

        // Passes the button so the download utility can work with it, along with the app's
        // allowlist and the row's jumpUrl.
        AppDownloadUtils.startDownloadWithMiniGame(
            context,
            info,
            entity.appDetail?.appAllowlist,
            buttonDownload,
            entity.jumpUrl
        )
    }

    /**
     * 设置特定标签的view样式
     */
    private fun styleTagView(
        res: Int,
        section: List<TagsEntity>,
        view: View?,
        index: Int,
        updating: Boolean,
    ) {
        view ?: return

        // When updating is true, styling is handed to ImageUtils.setTagStyle. Otherwise the tag
        // gets its trimmed name and fixed colors on its background, which must be a
        // GradientDrawable.
        if (updating) {
            ImageUtils.setTagStyle(res, section[index], view as TextView)
        } else {
            val iconView = view as TextView?
            val content = section[index].name?.trim()?.toString() ?: ""
            iconView?.text = content

            // 标签背景样式
            val iconViewBackground = iconView?.background
            val drawable = iconViewBackground as GradientDrawable
            try {
                drawable.setStroke(2, Color.parseColor("#0089FF")) // 边框颜色
                drawable.setColor(Color.parseColor("#0089FF")) // 背景颜色
                iconView?.setTextColor(Color.parseColor("#FFFFFF")) // 文字颜色
                iconView?.gravity = Gravity.CENTER
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The helper creates one TextView per kept tag and calls styleTagView for each index.
     */
    private fun showTags(section: List<TagsEntity>, res: Int, linearLayout: LinearLayout) {
        // 过滤后的数据
        val filteredSection = mutableListOf<TagsEntity>()

        // 超过2个标签时只显示第二个
        if (section.size > 2) {
            // For example, tags A, B and C show only B, while tags A and B are both shown.
            filteredSection.addAll(section.subList(1, 2)) // 只保留第二个元素
        } else {
            filteredSection.addAll(section) // 保留所有元素
        }
        KeywordTagLayoutHelper().addTagViews(
            context, linearLayout, filteredSection.size, "android.widget.TextView"
        ) { view, index, updating ->
            styleTagView(res, filteredSection, view, index, updating)
        }
    }
}
