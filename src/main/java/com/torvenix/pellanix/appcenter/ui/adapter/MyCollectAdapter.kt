/*
 * Shows a user's collected apps in a load-more list: each row gets its name, icon, heat, either
 * keyword tags or an info line, and one action button chosen by the entry's kind (QQ or WeChat
 * mini game, H5 game, native download, subscription or web play). convert records each app id's
 * adapter position in downloadMap before bindItem fills the row. refreshItem and refreshItemStatus
 * later use that map to send an AppInfo payload, which onBindViewHolder applies to the progress
 * button alone. setEditMode flips a shared flag that swaps the action buttons for checkboxes on
 * every row. Update prompts for modded games go through showUpdateDialog, which keeps per-package
 * "ignore" choices in ConfigManager.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import abi.AbiUtils
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.internal.FlowLayout
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.utils.ImageUtils
import com.torvenix.pellanix.appcenter.utils.KeywordTagLayoutHelper
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.AppWechatGameEntity
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.CommonDataRefreshUtil
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.WeChatMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.setTemperatureStyle
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonTwoButtonDialog
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.DownloadHelper
import com.torvenix.downframework.utils.GetAppListUtils
import org.greenrobot.eventbus.EventBus
import app.config.AppConfig
import event.AppInfoEvent
import listener.NoDoubleClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.ConcurrentHashMap

/**
 * 收藏列表，控制游戏的编辑以及跳转
 */
class MyCollectAdapter(
    data: MutableList<AppInfoEntity>?
) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.adapter_collect_list, data),
    LoadMoreModule {

    /**
     * Maps an app id to its adapter position, header count included. It is written in convert on
     * every bind and read by refreshItem and refreshItemStatus. Entries are overwritten on rebind
     * and never removed in this class.
     */
    private val downloadMap = ConcurrentHashMap<Long, Int>()
    /**
     * Read by bindItem on every bind and changed only through setEditMode, which rebinds all rows
     * so the new value shows at once.
     */
    private var editMode: Boolean = false

    /**
     * 记录已绑定过的微信小游戏
     */
    private val wechatLaunchedMap = mutableMapOf<Long, Boolean>()

    /**
     * 预约游戏游戏回调
     */
    var reserveCallBack: ((appId: String, appName: String?, subscription : NewAppSubscription? ,position: Int) -> Unit)? = null

    /**
     * Opens the detail page for an entry. A delisted app gets a toast and no navigation. Without a
     * jumpUrl the detail activity is reached by its route class name. With a jumpUrl, PageJumpUtil
     * handles the URL and the same appId bundle.
     */
    private fun openAppDetail(item: AppInfoEntity, isGm: Boolean) {
        /** 非空判断*/
        if (!ObjectUtils.isEmpty(item.app)) {
            // This check runs only when app is present. An app counts as delisted when showHide is
            // 0 or state is 3, the same rule bindItem uses to hide the download layout.
            if (item.app?.showHide == 0 || item.app?.state == 3) {
                ToastUtils.show(context, "该游戏已下架")
                return
            }
        }

        if (TextUtils.isEmpty(item.app?.jumpUrl)) {
            val bundle = Bundle()
            // A missing app or id becomes the string "0" here.
            bundle.putString("appId", (item.app?.id ?: 0).toString())
            ARouterUtils.navigate(
                bundle,
                "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity",
                context
            )
        } else {
            val bundle = Bundle()
            // Unlike the branch above, a null id becomes the text "null" here, because toString is
            // called on a nullable value.
            bundle.putString("appId", item.app?.id.toString())
            PageJumpUtil.jump(context, item.app?.jumpUrl, bundle)
        }
    }

    fun isEditMode(): Boolean {
        return editMode
    }

    fun setEditMode(isEditMode: Boolean) {
        editMode = isEditMode
        // A full refresh is needed because every row's checkbox and button visibility depends on
        // the flag.
        notifyDataSetChanged()
    }

    /**
     * 绑定预约按钮
     */
    private fun bindSubscribeButton(btn: BmDetailProgressNewButton, item: AppInfoEntity) {
        // The AppInfo built here only drives the button's look and is never downloaded. Its status
        // is 6 when the subscription state is 1 and 5 otherwise, so a missing subscription gives
        // 5.
        val info = AppInfo()
        info.appid = item.app?.id?.toLong() ?: 0L
        info.appstatus = if (item.newAppSubscription?.state == 1) 6 else 5
        btn.updateStatus(info)
        btn.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // getItemPosition is evaluated at click time, so the callback gets the item's
                // current position even if rows moved after binding.
                reserveCallBack?.invoke(
                    item.app?.id.toString(), item.app?.name, item.newAppSubscription,
                    getItemPosition(item)
                )
            }

        })
    }


    /**
     * 绑定QQ小游戏按钮动作
     */
    private fun bindQqGameButton(
        downloadLayout: LinearLayout?,
        downButton: BmDetailProgressNewButton?,
        item: AppEntity?,
        qqGameItem: AppQqGameEntity?
    ) {
        downloadLayout?.visibility = View.VISIBLE

        // appid comes from the QQ entity and falls back to 0. Status code 4 is fixed for every QQ
        // mini game row.
        val info: AppInfo = AppInfo()
        info.appid = qqGameItem?.appId ?: 0
        info.appstatus = 4

        downButton?.updateStatus(info)
        downButton?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                QQMiniGameUtils.openGame(context, item, qqGameItem)
            }
        })


    }

    /**
     * Binds a WeChat mini game row. The first bind of an app id calls checkGameStatus with false,
     * and every later bind of that id passes true.
     */
    private fun bindWechatGameButton(
        downloadLayout: LinearLayout?,
        downButton: BmDetailProgressNewButton?,
        item: AppWechatGameEntity?
    ) {
        downloadLayout?.visibility = View.VISIBLE

        val info: AppInfo = AppInfo()
        info.appid = item?.appId ?: 0
        info.appstatus = 4

        if (wechatLaunchedMap.containsKey(key = info.appid)) {
            item?.wechatAppId?.let {
                WeChatMiniGameUtils.checkGameStatus(context, true, it)
            }
        } else {
            item?.wechatAppId?.let {
                WeChatMiniGameUtils.checkGameStatus(context, false, it)
            }
        }
        wechatLaunchedMap[info.appid] = true

        downButton?.updateStatus(info)
        downButton?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                item?.wechatAppId?.let {
                    // Nothing happens on click when wechatAppId is null.
                    WeChatMiniGameUtils.launchGame(context, item.appId, it)
                }
            }
        })


    }

    /**
     * No appid is set on this AppInfo, only status code 7, which is enough for the button to
     * render.
     */
    private fun checkH5Game(downButton: BmDetailProgressNewButton?, url: String?, appId: Int) {
        val info: AppInfo = AppInfo()
        info.appstatus = 7

        downButton?.updateStatus(info)
        downButton?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The page is opened first, then CommonDataRefreshUtil.sendRefresh is called with
                // code 1 and the app id.
                PageJumpUtil.jump(context, url, null)
                CommonDataRefreshUtil.sendRefresh(1, appId)//通知数据刷新
            }

        })
    }

    /**
     * 绑定游戏的下载按钮和icon角标
     */
    fun bindDownloadButton(
        downButton: BmDetailProgressNewButton?,
        playButton: TextView?,
        item: AppInfoEntity,
        downloadLayout: LinearLayout?,
        updateIcon: ImageView?
    ) {

        // Branches are tried in order, so an entry with both a QQ and a WeChat game binds as QQ.
        // Only entries without either game reach the native-package check.
        when {
            ObjectUtils.isNotEmpty(item.appQqGame) -> {
                bindQqGameButton(downloadLayout, downButton, item.app, item.appQqGame)
            }
            ObjectUtils.isNotEmpty(item.appWechatGame) -> {
                bindWechatGameButton(downloadLayout, downButton, item.appWechatGame)
            }
            // Native apps need both the app and its Android package. Within this branch, H5 play
            // wins over download when the check below matches.
            item.app != null && item.androidPackage != null -> {
                // 显示操作按钮（下载，更新，启动）
                downloadLayout?.visibility = View.VISIBLE
                downButton?.visibility = View.VISIBLE
                playButton?.visibility = View.GONE
                //如果走的是h5游戏
                val downloadUrl = item.androidPackage?.downloadUrl
                // H5 is chosen only when all three conditions hold. For example, downloadUrl ""
                // with an h5PlayUrl and taurusGameId 0 goes to H5. The same entry with
                // taurusGameId 5 takes the download path.
                if ((downloadUrl == null || !downloadUrl.startsWith("http")) &&
                    !TextUtils.isEmpty(item.appDetail?.h5PlayUrl) && item.app?.taurusGameId == 0L
                ) {
                    checkH5Game(downButton, item.appDetail?.h5PlayUrl, item.app?.id?.toInt() ?: 0)
                } else {
                    //初始化下载bean
                    val appInfo = DownloadInfo()
                    // The fields below copy app and appDetail values into the download bean. Any
                    // missing numeric value defaults to 0.
                    appInfo.listInfo = item.androidPackage
                    appInfo.appName = item.app?.name
                    appInfo.masterName = item.app?.masterName
                    appInfo.nameSuffix = item.app?.nameSuffix
                    appInfo.icon = item.app?.icon
                    // Corner mark URLs are joined with commas, for example "a.png,b.png". A null
                    // list leaves the field null.
                    appInfo.gameCornerMarkers = item.appCornerMarks?.joinToString(",") { it.cornerMarkUrl }
                    appInfo.startMode = item.app?.startMode ?: 0
                    appInfo.categoryId = item.app?.categoryId ?: 0
                    appInfo.antiAddictionGameFlag = item.app?.antiAddictionGameFlag ?: 0
                    // sign is "4" when either speedMode or startMode equals AppConfig.layoutStyle,
                    // and "0" otherwise, including when app is null.
                    appInfo.sign = if (item.app?.speedMode == AppConfig.layoutStyle || item.app?.startMode == AppConfig.layoutStyle) "4" else "0"
                    appInfo.secondPlay = item.app?.supportSecondPlay ?: 0
                    appInfo.needNetwork = item.appDetail?.outageNetworkStart ?: 0
                    appInfo.overseasGame = item.appDetail?.needGoogleFramework ?: 0
                    appInfo.frameworkSign = item.appDetail?.frameworkSign ?: 0
                    appInfo.gameAgeAppropriate = item.app?.ageRating ?: 0
                    appInfo.sandboxLocalImport = item.appDetail?.sandboxLocalImport ?: 0
                    appInfo.openFloatBall = item.appDetail?.openFloatBall ?: 0
                    // The bean is turned into an AppInfo. GetAppListUtils.updateAppStatus then
                    // gets this AppInfo and the sandbox-install flag before appstatus is read
                    // below.
                    val info = AppDownloadUtils.buildAppInfoWithSpeed(appInfo)
                    GetAppListUtils.updateAppStatus(
                        context,
                        info,
                        AbiUtils.isInstalledInSandbox(info.apppackagename)
                    )
                    // The update badge shows only when the status is 2 and a mod list id is set.
                    // Status 2 with modListId 0 hides it.
                    if (info.appstatus == 2 && info.modListId != 0L) {
                        updateIcon?.visibility = View.VISIBLE
                    } else {
                        updateIcon?.visibility = View.GONE
                    }
                    // Progress is pushed before the status, on the same AppInfo that the click
                    // listener below captures.
                    downButton?.updateProgress(info.progress)
                    downButton?.updateStatus(info)
                    downButton?.setOnButtonListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View) {
                            // For status 2 the install state is checked again at click time, both
                            // as a normal app and in the sandbox. Status 2 entries with a mod list
                            // go to the update dialog, and all other clicks fall through to
                            // startDownloadWithMiniGame.
                            if (info.appstatus == 2) {

                                //这里判断本地是否存在该app，不存在时让该app重新被下载
                                val apppackagename = info.apppackagename
                                val packageExists =
                                    AppInstallUtils.isInstalled(context, apppackagename)
                                val camouflageExists =
                                    AbiUtils.isInstalledInSandbox(apppackagename)
                                // When the app is found neither way, the captured info is reset to
                                // status 0 and broadcast as an AppInfoEvent. The early return
                                // means no download starts on this click.
                                if (!packageExists && !camouflageExists) {
                                    ToastUtils.show(context, "发现您已经卸载该应用，请重新安装")
                                    info.appstatus = 0
                                    EventBus.getDefault().post(AppInfoEvent(info))
                                    return
                                }

                                //有mod时弹出更新提醒
                                if (info.modListId != 0L) {
                                    // A null package name is passed as "", so the ignore flag is
                                    // then looked up under the key "mod_upload_".
                                    showUpdateDialog(info.apppackagename ?: "", info)
                                    return
                                }
                            }
                            // The button itself is passed along, together with the allowlist and
                            // the entry's jumpUrl.
                            AppDownloadUtils.startDownloadWithMiniGame(
                                context,
                                info,
                                item.appDetail?.appAllowlist,
                                downButton,
                                item.jumpUrl
                            )
                        }
                    })
                }
            }

            // This branch also needs downButton, because bindSubscribeButton takes a non-null
            // button.
            item.newAppSubscription != null && downButton != null -> {
                downloadLayout?.visibility = View.VISIBLE
                bindSubscribeButton(downButton, item)
            }

            else -> {
                // In the fallback, the progress button is hidden and the plain play button is
                // shown instead.
                downloadLayout?.visibility = View.VISIBLE
                downButton?.visibility = View.GONE
                playButton?.visibility = View.VISIBLE
                playButton?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        // downloadUrl wins over playSwitchDownloadUrl. When appPackageH5 is empty,
                        // or both URLs are empty, the click does nothing.
                        if (!ObjectUtils.isEmpty(item.appPackageH5)) {
                            if (!TextUtils.isEmpty(item.appPackageH5?.downloadUrl)) {
                                PageJumpUtil.openWebViewPlaying(
                                    context,
                                    item.appPackageH5?.downloadUrl,
                                    item.app?.id?.toLong() ?: 0L,
                                    ""
                                )
                            } else if (!TextUtils.isEmpty(item.appPackageH5?.playSwitchDownloadUrl)) {
                                PageJumpUtil.openWebViewPlaying(
                                    context,
                                    item.appPackageH5?.playSwitchDownloadUrl,
                                    item.app?.id?.toLong() ?: 0L,
                                    ""
                                )
                            }
                        }
                    }
                })
            }
        }
        //下载栏点击不做处理
        downloadLayout?.setOnClickListener { }

        // The ad game report runs on every bind, whichever branch was taken above, including
        // rebinds after notifyDataSetChanged.
        item.appApkAdGame?.let {
            WeChatMiniGameUtils.reportAdGame(context, it.appId)
        }
    }

    /**
     * 增加更新弹框
     */
    fun showUpdateDialog(appPackage: String, info: AppInfo) {
        //勾选过忽略提醒时不再弹窗
        if (isModUploaded(appPackage)) {
            // Once the ignore flag is stored for the package, the download task starts at once and
            // no dialog is shown. The saved version code is not checked here.
            AppDownloadUtils.startDownloadTask(context, info, null, null)
            return
        }
        //显示更新提醒
        val msgDialog = BmCommonTwoButtonDialog.createCancelable(context, 1, false)
        // The cancel label is built from HTML, so its second line shows in a smaller grey font.
        val text: Spanned = HtmlCompat.fromHtml(
            "启动游戏<br/><font color=\"#909090\"><small><small>（本次不更新）</small></small></font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // The dialog is shown before the listener is attached at the next step.
        msgDialog.withCancelText(text).withConfirmText("立即更新")
            .withContentText("检测到游戏有更新，是否立即更新？").withTitleText("游戏更新提醒")
            .withNoMoreText("忽略该游戏更新提醒（游戏启动时不再提醒）").show()
        // The "no more" choice is saved first, whichever button was pressed. Button code 3 sets
        // state 7 and appstatus 0 on info, saves and updates it in AppCache, then starts the task.
        // Any other code starts the task with info unchanged.
        msgDialog.withListener { dialog: BmCommonTwoButtonDialog?, whichBtn: Int ->
            //勾选了不再提醒时记录下来
            dialog?.let {
                if (dialog.isNoMoreChecked) {
                    // Keys are per package, for example "mod_upload_com.x" and
                    // "mod_upload_version_code_com.x". isModUploaded reads the first one.
                    ConfigManager.put("mod_upload_$appPackage", true)
                    //记录下忽略更新时的版本号
                    val versioncode = info.versioncode
                    ConfigManager.put("mod_upload_version_code_$appPackage", versioncode)
                }
            }
            if (whichBtn == 3) {
                info.state = 7
                info.appstatus = 0
                AppCache.save(info)
                AppCache.update(info)
                AppDownloadUtils.startDownloadTask(context, info, null, null)
            } else {
                AppDownloadUtils.startDownloadTask(context, info, null, null)
            }
        }
    }

    /**
     * 判断该游戏是否已标记为忽略mod更新提醒
     */
    fun isModUploaded(appPackage: String): Boolean {
        // Shares the "mod_upload_" key with showUpdateDialog. The result depends only on the
        // package name, not on a version.
        return ConfigManager.getBoolean("mod_upload_$appPackage")
    }

    /**
     * Null input or an id that convert never recorded does nothing. Otherwise the AppInfo payload
     * makes onBindViewHolder redraw just the progress button at the recorded position.
     */
    fun refreshItem(info: AppInfo?) {
        if (info == null) {
            return
        }

        val appId: Long = info.appid
        if (downloadMap.containsKey(appId)) {
            val position = downloadMap[appId] ?: 0
            notifyItemChanged(position, info)
        }
    }

    /**
     * 刷新item的下载状态
     */
    fun refreshItemStatus(info: AppInfo?) {
        // Only ids recorded by convert are handled. State -1 or status 2 triggers a full rebind.
        // Any other state sends a payload update, but only when the stored position is below
        // itemCount.
        if (null == info) {
            return
        }

        val appId: Long = info.appid
        if (downloadMap.containsKey(appId)) {
            val position = downloadMap[appId]
            if (null != position) {
                if (info.state == -1 || info.appstatus == 2) {
                    notifyDataSetChanged()
                } else {
                    if (position < itemCount) {
                        val rankEntity = data[position]
                        // The payload is sent only when the entry at that position in data still
                        // has the same app id. If the list changed since the id was recorded, the
                        // row is skipped.
                        if (info.appid == rankEntity.app?.id?.toLong()) {
                            notifyItemChanged(position, info)
                        }
                    }
                }
            }
        }
    }


    /**
     * 求TextView的字符数总和
     */
    fun sumTextLength(tv1: TextView, tv2: TextView, tv3: TextView, tv4: TextView): Int {
        // Counts the characters of all four texts. For example, 5 + 6 + 5 + 3 = 19, which is above
        // the limit of 17 that bindItem uses.
        return tv1.text.length + tv2.text.length + tv3.text.length + tv4.text.length
    }

    /**
     * Records headerLayoutCount plus the item's index in data under its app id, with 0 used when
     * the id is null. For example, one header and index 3 store position 4. The row is then bound.
     */
    override fun convert(helper: BaseViewHolder, item: AppInfoEntity) {
        val indexOf = data.indexOf(item)
        if (indexOf < data.size) {
            val dataEntity = data[indexOf]
            if (dataEntity.app != null) {
                downloadMap[dataEntity.app?.id?.toLong() ?: 0L] = headerLayoutCount + indexOf
            }
        }
        //绑定数据
        bindItem(helper, item)

    }

    /**
     * 绑定数据
     */
    private fun bindItem(helper: BaseViewHolder, item: AppInfoEntity?) {
        // A null item leaves the row as it was.
        item ?: return

        val name = helper.getViewOrNull<TextView>(R.id.tv_app_label)

        val downloadNum = helper.getViewOrNull<TextView>(R.id.id_tv_item_app_download_num)
        val sizeStr = helper.getViewOrNull<TextView>(R.id.id_tv_item_app_size)
        val heat = helper.getViewOrNull<TextView>(R.id.tv_degree_heat)
        //绑定游戏角标
        val imgParentLayout = helper.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        // Corner marks are set even when app is null.
        imgParentLayout?.setTagImage(item.appCornerMarks)

        // The click target, name, suffix and icon are bound only when the entry has an app.
        if (item.app!= null){
            // 设置游戏详情入口
            val rootLayout = helper.getViewOrNull<View>(R.id.constraint_layout)
            rootLayout?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    openAppDetail(item, item.app != null && item.app?.gmGameId != 0)
                }

            })
            //绑定游戏信息
            //游戏名称
            helper.setText(R.id.tv_app_name, item.app?.masterName)

            //游戏后缀
            helper.setGone(R.id.tv_app_label, TextUtils.isEmpty(item.app?.nameSuffix))
            // The suffix view is hidden when the suffix is empty, and its text is set either way.
            helper.setText(R.id.tv_app_label, item.app?.nameSuffix)

            //游戏图标
            imgParentLayout?.setIconImage(item.app?.icon)
        }

        // 游戏温度
        val appCount = item.appCount
        // Heat shows only when appCount exists and heatNumber is above 0. For example, 36 gives
        // "36℃", styled by setTemperatureStyle. If the heat view is missing, it is marked gone
        // instead.
        val temperatureNum = appCount?.heatNumber ?: 0
        if (appCount != null) {
            if (temperatureNum > 0) {
                helper.setText(R.id.tv_degree_heat, "${temperatureNum}℃")
                helper.setVisible(R.id.tv_degree_heat, true)

                heat?.let {
                    // 设置温度颜色和背景色
                    heat.setTemperatureStyle(temperatureNum)
                } ?: helper.setGone(R.id.tv_degree_heat, true)
            } else {
                helper.setGone(R.id.tv_degree_heat, true)
            }
        } else {
            helper.setGone(R.id.tv_degree_heat, true)
        }
        //关键词或游戏信息
        when {
            // Keyword mode is used when keywords exist and the entry is not a GM game (no app, or
            // gmGameId 0). Every other entry falls to the info layout below.
            ObjectUtils.isNotEmpty(item.appKeywords) && (item.app == null || item.app?.gmGameId == 0) -> {
                // 显示关键词标签
                helper.setGone(R.id.appinfo_layout, true)
                    .setGone(R.id.introduce_layout, true)
                    .setGone(R.id.flow_keyword, false)
                    .setGone(R.id.kaifu_layout, true)
                val keywordLayout = helper.getViewOrNull<FlowLayout>(R.id.flow_keyword)

                keywordLayout?.let {
                    item.appKeywords?.let {
                        // Tag views are added only when both the flow layout and the keyword list
                        // are present.
                        addKeywordTags(it, keywordLayout)
                    }
                }


                when {
                    // At most two tag names are shown, joined by " · ". For example, tags [A, B,
                    // C] become "A · B". An empty list leaves the view visible with its old text.
                    item.tags != null -> {
                        helper.setVisible(R.id.tagsshow, true)
                        val count: Int = item.tags?.count() ?: 0
                        for (i in 0 until count) {
                            if (i == 2) {
                                // 标签只显示2个
                                break
                            }
                            when (i) {
                                0 -> {
                                    helper.setText(R.id.tagsshow, item.tags?.get(i)?.name)
                                }
                                1 -> {
                                    val tvTags = helper.getViewOrNull<View>(R.id.tagsshow)
                                    helper.setText(
                                        R.id.tagsshow,
                                        (tvTags as TextView).text.toString() + " · " + item.tags?.get(i)?.name.toString()
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        helper.setVisible(R.id.tagsshow, false)
                    }
                }
            }
            else -> {
                // Info mode hides keywords and tags. The GM label is shown only for a non-zero
                // gmGameId.
                helper.setGone(R.id.appinfo_layout, false)
                    .setGone(R.id.introduce_layout, false)
                    .setGone(R.id.flow_keyword, true)
                    .setGone(R.id.kaifu_layout, true)
                    .setGone(R.id.tv_gm_label, (item.app == null || item.app?.gmGameId == 0 ))
                    .setGone(R.id.tagsshow, true)

                // The count is hidden when appCount is null or the count is 0. At 10000 or more it
                // is shown in units of 万 with one decimal: 123456 gives "12.3万下载", while 9999
                // gives "9999次下载".
                if (item.appCount != null && item.appCount?.downloadNum != 0) {
                    helper.setGone(R.id.id_tv_item_app_download_num, false)
                    var downloadNumInt: Int = item.appCount?.downloadNum ?: 0
                    if (downloadNumInt >= 10000) {
                        val df: NumberFormat = DecimalFormat("0.0")
                        val result = df.format(downloadNumInt * 1.0 / 10000)
                        helper.setText(R.id.id_tv_item_app_download_num, "${result}万下载")
                    } else {
                        helper.setText(R.id.id_tv_item_app_download_num, "${downloadNumInt}次下载")
                    }
                } else {
                    helper.setGone(R.id.id_tv_item_app_download_num, true)
                }

                // 游戏大小
                item.androidPackage?.let {
                    // The size shows only when androidPackage exists, using its sizeStr.
                    helper.setGone(R.id.id_tv_item_app_size, false)
                    helper.setText(R.id.id_tv_item_app_size, item.androidPackage?.sizeStr)
                } ?: helper.setGone(R.id.id_tv_item_app_size, true)

                // 开服日期
                if (item.durationStr?.isNotEmpty() == true) {

                    if (sumTextLength(name!!, downloadNum!!, sizeStr!!, heat!!) > 17) {
                        downloadNum.visibility = View.GONE
                        sizeStr.visibility = View.GONE
                    }

                    helper.setGone(R.id.id_tv_item_durationStr, false)
                    helper.setText(R.id.id_tv_item_durationStr, item.durationStr)

                } else {
                    helper.setGone(R.id.id_tv_item_durationStr, true)
                }

                // 游戏类型
                if (ObjectUtils.isNotEmpty(item.tags)) {
                    // The first tag's name is used as the game type.
                    helper.setGone(R.id.id_tv_item_game_type, false)
                    helper.setText(R.id.id_tv_item_game_type, item.tags?.get(0)?.name)
                } else {
                    helper.setGone(R.id.id_tv_item_game_type, true)
                }

                when {

                    // Features take priority over the summary. The author avatar is shown only
                    // with userDetail, which is read in this branch alone.
                    item.appDetail != null && !TextUtils.isEmpty(item.appDetail?.features) -> {
                        if (item.userDetail != null) {
                            helper.setGone(R.id.id_civ_item_user_icon, false)
                            ImageLoader.loadAvatar(
                                context,
                                item.userDetail?.avatar,
                                helper.getViewOrNull<ImageView>(R.id.id_civ_item_user_icon)
                            )
                        } else {
                            helper.setGone(R.id.id_civ_item_user_icon, true)
                        }
                        helper.setText(
                            R.id.id_tv_item_app_content,
                            CommonUtils.htmlToSpanned(item.appDetail?.features)
                        )
                    }
                    else -> {
                        helper.setGone(R.id.id_civ_item_user_icon, true)

                        if (item.app != null && !TextUtils.isEmpty(item.app?.summary)) {
                            helper.setText(
                                R.id.id_tv_item_app_content,
                                CommonUtils.htmlToSpanned(item.app?.summary)
                            )
                        } else {
                            // The text is cleared so a reused row does not keep the previous
                            // entry's content.
                            helper.setText(R.id.id_tv_item_app_content, "")
                        }
                    }
                }
            }
        }

        //绑定下载按钮
        val downButton = helper.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
        val downPlayButton = helper.getViewOrNull<TextView>(R.id.tv_item_play)
        val cbEdit = helper.getViewOrNull<CheckBox>(R.id.check_box)
        val downloadLayout = helper.getViewOrNull<LinearLayout>(R.id.download_layout)
        val updateIcon = helper.getViewOrNull<ImageView>(R.id.iv_game_update)

        // The more/edit button is hidden in edit mode and shown otherwise.
        helper.setGone(R.id.ib_more_edit, editMode)
        // The checkbox reflects item.isFlag on every bind. No change listener is set here.
        cbEdit?.isChecked = item.isFlag
        //设置是否为编辑模式
        when {
            // Edit mode hides both action buttons but leaves the download layout's visibility as
            // it was.
            isEditMode() -> {
                // 显示编辑模式
                downButton?.visibility = View.GONE
                downPlayButton?.visibility = View.GONE
                cbEdit?.visibility = View.VISIBLE
            }
            else -> {
                cbEdit?.visibility = View.GONE
                when {
                    // Same delisted rule as openAppDetail: showHide 0 or state 3 hides the whole
                    // download layout.
                    !ObjectUtils.isEmpty(item.app) && (item.app?.showHide == 0 || item.app?.state == 3) -> {
                        // 游戏已下架，不显示下载按钮
                        downloadLayout?.visibility = View.GONE
                    }
                    else -> {
                        //绑定下载按钮和下载功能
                        bindDownloadButton(
                            downButton,
                            downPlayButton,
                            item,
                            downloadLayout,
                            updateIcon
                        )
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
        // An AppInfo payload only redraws the download button's progress and status, so icons and
        // text are not rebound on every progress tick. Only the latest payload is looked at.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when (val item = payloads[payloads.size - 1]) {
                is AppInfo -> {
                    val downButton =
                        holder.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
                    downButton?.updateProgress(item.progress)
                    downButton?.updateStatus(item)
                }
                else -> {
                    // Payloads of any other type are passed to the base adapter.
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }

    /**
     * Trims the layout to at most five children, then lets KeywordTagLayoutHelper add views for
     * every keyword, with each view styled by styleKeywordTag.
     */
    fun addKeywordTags(
        keyWordList: List<AppKeywordsEntity>,
        layout: FlowLayout
    ) {
        val num = keyWordList.size
        val kwLayoutHelper = KeywordTagLayoutHelper()
        if (layout.childCount> 4) {
            val removeCount = layout.childCount
            //移除第六个及之后的子View，从后往前删
            for (i in removeCount - 1 downTo 5) {
                layout.removeViewAt(i)
            }
        }
        kwLayoutHelper.addTagViews(
            context, layout, num, TextView::class.java.name
        ) { view, index, isOp ->
            styleKeywordTag(
                keyWordList, view, index, isOp
            )
        }
    }

    /**
     * Holds the keyword styling, which uses no adapter state.
     */
    companion object {

        /**
         * 关键词标签的样式
         *
         * @param view       标签的 View
         * @param index      标签的以 0 开始计的索引
         * @param isOperator 是否运算操作符
         */
        private fun styleKeywordTag(
            keyWordList: List<AppKeywordsEntity>,
            view: View?,
            index: Int,
            isOperator: Boolean
        ) {
            if (view == null) {
                return
            }
            //设置关键词的样式
            if (isOperator) {
                // Operator tags are styled entirely by ImageUtils.setKeywordStyle and skip the
                // color logic below.
                ImageUtils.setKeywordStyle(keyWordList[index], view as TextView)
                return
            }

            //设置关键词的颜色
            val tagColor =
                if (TextUtils.isEmpty(keyWordList[index].color)) "#0089FF" else keyWordList[index].color
            // An empty color falls back to "#0089FF". The word is trimmed of every character up to
            // the space character, and a null word becomes "".
            val matchSign = keyWordList[index].word

            // 去掉首尾空白
            val keyword = if (matchSign == null) "" else matchSign.trim { it <= ' ' }

            val tvKeywordTag = view as TextView
            // The text is assigned before the try, so it stays set even if color parsing fails.
            tvKeywordTag.text = keyword
            val background = tvKeywordTag.background
            val bgDraw = background as GradientDrawable
            // Color.parseColor throws IllegalArgumentException for strings it cannot read, such as
            // "#12AB". The catch then leaves whatever styling was applied before the failure.
            try {
                // The stroke is 2 pixels wide and uses the same color as the fill, so the tag
                // looks like a solid block with white, centered text.
                bgDraw.setStroke(2, Color.parseColor(tagColor))
                bgDraw.setColor(Color.parseColor(tagColor))
                tvKeywordTag.setTextColor(Color.parseColor("#FFFFFF"))
                tvKeywordTag.gravity = Gravity.CENTER
            } catch (ignore: Exception) {
            }
        }
    }
}
