/*
 * Binds a list of AppInfoEntity rows to item_history_version views, each with an info view and a
 * download button whose behaviour depends on the kind of game: QQ mini game, WeChat mini game,
 * Android package, shell web game or H5 game. A full bind records each app id's adapter position
 * in downloadMap. refreshProgress and updateItemState look up that map to repaint one row with an
 * AppInfo payload, which the payload convert uses to update only the button. Android download
 * clicks go through DownloadClickListener, which rechecks install status before startDownload
 * runs.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import abi.AbiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.AppWechatGameEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.CommonDataRefreshUtil
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.WeChatMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.GetAppListUtils
import app.config.AppConfig
import event.AppInfoEvent
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap
import listener.NoDoubleClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
/**
 * tdTitle prefixes the tracking event name in startDownload. A code of "searchH5Game" forces H5
 * handling for every row. identification is copied into each DownloadInfo built for Android
 * packages.
 */
class AppHistoryVersionAdapter(
    list: MutableList<AppInfoEntity>?, var tdTitle: String?, val code: String?, var identification: Int)
    : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(
    R.layout.item_history_version,list), LoadMoreModule {
    
    /**
     * Maps an app id to its adapter position, header count included. Only rows that have had a
     * full bind are present, so refresh calls for other ids do nothing.
     */
    private val downloadMap = ConcurrentHashMap<Long, Int>()
    
    /**
     * Partial rebind triggered by notifyItemChanged with a payload: it touches only the download
     * button, so the info view and click listeners keep their earlier binding.
     */
    override fun convert(helper: BaseViewHolder, item: AppInfoEntity, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        if (payloads.isNotEmpty()) {
            // When several payloads are merged for one row, only the last is used, because it
            // carries the newest progress and status.
            val arg = payloads.last()
            if (arg is AppInfo) {
                val downloadButton = helper.getViewOrNull<BmDetailProgressNewButton>(R.id.bpb_item_down)
                downloadButton?.updateProgress(arg.progress)
                downloadButton?.updateStatus(arg)
            }
        }
    }
    
    override fun convert(helper: BaseViewHolder, item: AppInfoEntity) {
        // The stored position adds headerLayoutCount so it matches the adapter position that
        // notifyItemChanged expects; for example, list index 3 with one header is stored as 4.
        val realPosition = data.indexOf(item)
        if (realPosition < data.size) {
            val item = data[realPosition]
            // Keys are stored as Long so lookups by AppInfo.appid.toLong() hit the same entry.
            item.app?.id?.let { appId ->
                downloadMap[appId.toLong()] = realPosition + headerLayoutCount
            }
        }
        val appInfoItem = helper.getViewOrNull<BmAppInfoItemView>(R.id.item_view)
        appInfoItem?.bindData(item, isH5Game(item))
        
        item.app?.let { 

            val constraintLayout = helper.getViewOrNull<View>(R.id.constraint_layout)
            // The row click is attached only when the entity has an app.
            constraintLayout?.setDebouncedClickListener(2000L) {
                gotoDetailActivity(item)
            }
            
        }
        
        val downloadButton = helper.getViewOrNull<BmDetailProgressNewButton>(R.id.bpb_item_down)
        val downloadLayout = helper.getViewOrNull<LinearLayout>(R.id.download_layout)
        if (downloadButton != null && downloadLayout != null) {
            // In "searchH5Game" mode every row gets the H5 button, whatever package data it has.
            if (TextUtils.equals(code, "searchH5Game")) {
                bindH5Download(downloadLayout, downloadButton, item)
            } else {
                searchDownloadButton(downloadButton, item, downloadLayout)
            }
        }
    }

    private fun isH5Game(data: AppInfoEntity): Boolean {
        // && binds tighter than ||, so the result is true when code is "searchH5Game", or when app
        // is present, androidPackage is null and playSwitchDownloadUrl is non-empty. For example,
        // app set, no androidPackage and url "x" gives true.
        return (data.app == null || data.androidPackage == null) && data.app != null && data.appPackageH5?.playSwitchDownloadUrl?.isNotEmpty() == true || TextUtils.equals(code, "searchH5Game")
    }

    /**
     * 操作下载按钮
     */
    private fun searchDownloadButton(btn_down: BmDetailProgressNewButton, data: AppInfoEntity?, rl_right: LinearLayout) {
        data ?: return
        // Branches are checked in order, so an entity that has both QQ game data and an Android
        // package gets the QQ button.
        when {
            ObjectUtils.isNotEmpty(data.appQqGame) -> //QQ小游戏
                bindQqGame(rl_right, btn_down, data.app, data.appQqGame)
            ObjectUtils.isNotEmpty(data.appWechatGame) -> //微信小游戏
                bindWechatGame(rl_right, btn_down, data.appWechatGame)
            data.app != null && data.androidPackage != null -> {
                //android游戏
                rl_right.visibility = View.VISIBLE
                // An Android row switches to the shell web game button only when its download url
                // is missing or does not start with "http", h5PlayUrl is non-empty and
                // taurusGameId is 0.
                if ((data.androidPackage?.downloadUrl == null || data.androidPackage?.downloadUrl?.startsWith("http") == false)
                    && !TextUtils.isEmpty(data.appDetail?.h5PlayUrl) && data.app?.taurusGameId == 0L) {
                    checkH5Game(btn_down, data.appDetail?.h5PlayUrl, data.app?.id?.toInt() ?: 0)
                } else {
                    // Copies package and display fields for the download layer. Missing numeric
                    // fields default to 0.
                    val info = DownloadInfo()
                    info.listInfo = data.androidPackage
                    info.appName = data.app?.name
                    info.masterName = data.app?.masterName
                    info.nameSuffix = data.app?.nameSuffix
                    info.icon = data.app?.icon
                    // Corner mark urls are joined with commas; a null list leaves the field null.
                    info.gameCornerMarkers = data.appCornerMarks?.joinToString(",") { it.cornerMarkUrl }
                    info.startMode = data.app?.startMode?:0
                    info.identification = identification
                    info.categoryId = data.app?.categoryId ?: 0
                    info.antiAddictionGameFlag = data.app?.antiAddictionGameFlag ?: 0
                    // sign is "4" when either speedMode or startMode equals AppConfig.layoutStyle,
                    // and "0" otherwise.
                    info.sign = when {
                        data.app?.speedMode == AppConfig.layoutStyle -> "4"
                        data.app?.startMode == AppConfig.layoutStyle -> "4"
                        else -> "0"
                    }
                    info.secondPlay = data.app?.supportSecondPlay?:0
                    info.needNetwork = data.appDetail?.outageNetworkStart ?: 0
                    info.overseasGame = data.appDetail?.needGoogleFramework ?: 0
                    info.frameworkSign = data.appDetail?.frameworkSign ?: 0
                    info.gameAgeAppropriate = data.app?.ageRating ?: 0
                    info.sandboxLocalImport = data.appDetail?.sandboxLocalImport ?: 0
                    info.openFloatBall = data.appDetail?.openFloatBall ?: 0
                    val appInfo = AppDownloadUtils.buildAppInfoFromListInfo(info)
                    // The status is refreshed against the installed state, sandbox included,
                    // before the button is painted, so a recycled row shows current state.
                    GetAppListUtils.updateAppStatus(
                        context,
                        appInfo,
                        AbiUtils.isInstalledInSandbox(appInfo.apppackagename)
                    )
                    btn_down.updateProgress(appInfo.progress)
                    btn_down.updateStatus(appInfo)
                    // The listener keeps the DownloadInfo and builds a fresh AppInfo when clicked
                    // instead of reusing this one.
                    btn_down.setOnButtonListener(DownloadClickListener(info, this, data,btn_down))
                }
            }
            data.app != null && data.appPackageH5?.playSwitchDownloadUrl?.isNotEmpty() == true -> //H5游戏
                bindH5Download(rl_right, btn_down, data)
            else -> rl_right.visibility = View.INVISIBLE
        }
        //消费下载区域的点击事件
        rl_right.setOnClickListener {
            
        }
    }
    
    /**
     * 微信小游戏任务点击
     */
    class WechatGameClickListener(private val entity: AppWechatGameEntity?, private val adapter: AppHistoryVersionAdapter) : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
            entity?.let {
                // Nothing launches when the entity or its wechatAppId is null.
                it.wechatAppId?.let { wechatAppId ->
                    WeChatMiniGameUtils.launchGame(adapter.context, it.appId, wechatAppId)
                }
            }
        }
    }


    /**
     * QQ小游戏任务点击
     */
    private fun bindQqGame(rl_right: LinearLayout, btn_down: BmDetailProgressNewButton, app: AppEntity?, appAppQqGame: AppQqGameEntity?) {
        rl_right.visibility = View.VISIBLE
        val info = AppInfo()
        info.appid = appAppQqGame?.appId?.toLong() ?: 0
        // Uses the same status value as the WeChat and H5 bindings, so these buttons share one
        // look.
        info.appstatus = 4
        btn_down.updateStatus(info)
        btn_down.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                QQMiniGameUtils.startQQMiniGame(context, app, appAppQqGame)
            }
        })
    }


    /**
     * 微信小游戏任务点击
     */
    private fun bindWechatGame(rl_right: LinearLayout?, btn_down: BmDetailProgressNewButton?, entity: AppWechatGameEntity?) {
        rl_right?.visibility = View.VISIBLE
        val info = AppInfo()
        info.appid = entity?.appId?.toLong() ?: 0
        info.appstatus = 4
        btn_down?.updateStatus(info)
        btn_down?.setOnButtonListener(WechatGameClickListener(entity,this))
    }


    /**
     * 套壳网页游戏 点击
     */
    private fun checkH5Game(btn_down: BmDetailProgressNewButton?, url: String?, id: Int) {
        val info = AppInfo()
        info.appstatus = 7
        btn_down?.updateStatus(info)
        btn_down?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                PageJumpUtil.jump(context, url, null)
                // After opening the page, the game id is passed to the shared data refresh.
                CommonDataRefreshUtil.refreshData(1, id)
            }
        })
    }
    
    private fun gotoDetailActivity(resultEntity: AppInfoEntity) {
        // Casts context to Activity, so the adapter must be created with an Activity context or
        // this throws ClassCastException.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((context as Activity).window.decorView.windowToken, 0)
        // Without a jumpUrl the detail activity is opened by class name; otherwise jumpUrl gets
        // the same bundle.
        if (TextUtils.isEmpty(resultEntity.jumpUrl)) {
            val bundle = Bundle()
            // String concatenation writes "null" when the app or its id is missing.
            bundle.putString("appId", "" + resultEntity.app?.id)
            if (isH5Game(resultEntity)) {
                bundle.putString("h5_game_page", "h5_game_page")
            }
            ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity", context)
        } else {
            val bundle = Bundle()
            bundle.putString("appId", "" + resultEntity.app?.id)
            if (isH5Game(resultEntity)) {
                bundle.putString("h5_game_page", "h5_game_page")
            }
            PageJumpUtil.jump(context, resultEntity.jumpUrl, bundle)
        }
    }


    /**
     * 点击下载
     */
    class DownloadClickListener(private val downloadInfo: DownloadInfo,
                                private val adapter: AppHistoryVersionAdapter,
                                private val entity: AppInfoEntity,
                                private val button:BmDetailProgressNewButton) : NoDoubleClickListener() {
        
        override fun onNoDoubleClick(v: View?) {
            // The AppInfo is rebuilt at click time so the status reflects downloads and installs
            // since the row was bound.
            val info = AppDownloadUtils.buildAppInfoWithSpeed(downloadInfo)
            GetAppListUtils.updateAppStatus(
                adapter.context,
                info,
                AbiUtils.isInstalledInSandbox(info.apppackagename)
            )
            // When status is 2 but the package is neither installed on the device nor in the
            // sandbox, the user is told, the status is reset to 0 and an AppInfoEvent is posted
            // for listeners to repaint. No download starts.
            if (info.appstatus == 2) {
                val isApkHave = AppInstallUtils.isInstalled(adapter.context, info.apppackagename)
                val isSandboxApk = AbiUtils.isInstalledInSandbox(info.apppackagename)
                if (!isApkHave && !isSandboxApk) {
                    ToastUtils.show(adapter.context, "发现您已经卸载该应用，请重新安装")
                    info.appstatus = 0
                    EventBus.getDefault().post(AppInfoEvent(info))
                    return
                }
            }
            adapter.startDownload(entity,info,button)
        }
    }

    private fun startDownload(data: AppInfoEntity,info: AppInfo, button:BmDetailProgressNewButton) {
        // The event name comes from a string template, so a null tdTitle gives a "null" prefix.
        TrackUtils.onEvent(context, "$tdTitle" + "_点击下载", data.app?.name ?: "")
        AppDownloadUtils.startDownloadTask(context, info, button, data.jumpUrl)
    }

    /**
     * 下载其他类型点击点击
     */
    private fun bindH5Download(rl_right: LinearLayout,  btn_down: BmDetailProgressNewButton,data: AppInfoEntity) {
        rl_right.visibility = View.VISIBLE
        val info = AppInfo()
        info.appid = data.app?.id?.toLong() ?: 0
        info.appstatus = 4
        btn_down.updateStatus(info)
        btn_down.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The app id falls back to 0 when it is missing.
                PageJumpUtil.openWebViewPlaying(context, data.appPackageH5?.playSwitchDownloadUrl, data.app?.id?.toLong() ?: 0, "")
            }
        })
    }
    
    fun refreshProgress(d: AppInfo?) {
        // Only ids recorded by a full bind are refreshed. Passing d as payload routes to the
        // payload convert, which updates just the button.
        if (d != null && downloadMap.containsKey(d.appid.toLong())) {
            val position = downloadMap[d.appid.toLong()]
            notifyItemChanged(position ?: 0, d)
        }
    }
    
    fun updateItemState(d: AppInfo?) {
        if (d != null && downloadMap.containsKey(d.appid.toLong())) {
            val position = downloadMap[d.appid.toLong()]
            // State -1 or status 2 rebinds every row without a payload, which reruns the full
            // convert and its listener setup. Other states repaint one row.
            if (d.state == -1 || d.appstatus == 2) {
                notifyDataSetChanged()
            } else {
                notifyItemChanged(position ?: 0, d)
            }
        }
    }
}
