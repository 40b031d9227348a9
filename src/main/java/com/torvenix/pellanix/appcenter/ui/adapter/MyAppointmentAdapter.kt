/*
 * Shows the user's app appointments in a RecyclerView list and runs each row's reservation,
 * auto-download and download button. Full binds in convert record which adapter position each app
 * id sits at in downloadMap. refreshItem and refreshItemStatus use that map to send an AppInfo
 * payload, so the payload convert can update only the progress button. A full bind chooses between
 * a reservation-style button (bindPreDownload) and a real download button (downloadGame). The host
 * receives reservation and auto-download actions through the two callback properties.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import abi.AbiUtils
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.DownloadHelper
import app.config.AppConfig
import event.AppInfoEvent
import java.text.SimpleDateFormat
import java.util.concurrent.ConcurrentHashMap
import listener.NoDoubleClickListener
import org.greenrobot.eventbus.EventBus
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.torvenix.downframework.utils.GetAppListUtils

/**
 * Adds a load-more footer through LoadMoreModule, whose module is created by addLoadMoreModule.
 */
class MyAppointmentAdapter : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_my_appointment), LoadMoreModule {

    /**
     * Receives app id, app name, subscription, adapter position from getItemPosition, and a flag
     * that is true when appVo.state is 2.
     */
    var reserveCallBack: ((String, String?, NewAppSubscription?, Int, putAway: Boolean) -> Unit)? = null
    /**
     * Receives the app id and a flag that is true when the item's wifiAutoDownloadState currently
     * equals AppConfig.sortMode.
     */
    var downloadCallBack: ((appId: String, on: Boolean) -> Unit)? = null
    /**
     * Prefix for tracking event names, giving for example "我的预约_点击下载".
     */
    private var tdTitle: String? = "我的预约"

    // 应用id与列表位置的对应关系，用于刷新下载状态
    private val downloadMap = ConcurrentHashMap<Long, Int>()

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }

    /**
     * A payload is sent by refreshItem and refreshItemStatus. When the latest payload is an
     * AppInfo, only the progress button and the cancel label are updated, and the rest of the row
     * keeps its earlier binding.
     */
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty()) {
            // Several notifyItemChanged calls can be merged into one bind, so only the newest
            // AppInfo is applied and older progress values are dropped.
            val any = payloads.last()
            if (any is AppInfo) {
                val downButton = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.item_down)
                downButton?.setProgress(any.progress)
                downButton?.setAppInfo(any)

                val cancel = holder.getViewOrNull<AppCompatTextView>(R.id.item_cancel)
                // INVISIBLE rather than GONE keeps the label's space, so the row layout does not
                // shift as the state changes.
                if (any.state < 5) {
                    cancel?.visibility = View.VISIBLE
                } else {
                    cancel?.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        // 存储下载位置索引
        var index: Int = data.indexOf(item)
        if (index < data.size) {
            val info: AppInfoEntity = data[index]
            // headerLayoutCount is added so the stored value is an adapter position: with one
            // header, data index 3 is stored as 4. A later bind of the same app id overwrites the
            // entry.
            info.appVo?.let { downloadMap[it.id.toLong()] = index + headerLayoutCount }
        }

        val appVo: AppEntity? = item.appVo

        val appIcon: BmRoundCardImageView? = holder.getViewOrNull<BmRoundCardImageView>(R.id.item_app_icon)
        appIcon?.setIconImage(appVo?.icon)

        holder.setText(R.id.item_app_name, appVo?.masterName)
        holder.setText(R.id.item_app_label, appVo?.nameSuffix)

        val newSub = item.newAppSubscription
        if (newSub != null) {
            // The date is shown only when a subscription exists; formatDate returns an empty
            // string if parsing fails.
            holder.setText(R.id.item_uptime, "上线时间：" + formatDate(newSub.subscriptionEndTime))
        }

        val downButton= holder.getViewOrNull<BmDetailProgressNewButton>(R.id.item_down)
        val itemDownloadLayout= holder.getViewOrNull<LinearLayout>(R.id.item_download_layout)

        bindDownloadState(holder, downButton, item, itemDownloadLayout)

        val rootContainer = holder.getViewOrNull<ConstraintLayout>(R.id.root_container)
        // Row taps open the detail page; taps inside the download area are held back by
        // bindDownloadState.
        rootContainer?.setOnClickListener {
            gotoDetailActivity(item)
        }
    }

    private fun bindDownloadState(
        holder: BaseViewHolder?,
        button: BmDetailProgressNewButton?,
        item: AppInfoEntity,
        downloadLayout: LinearLayout?
    ) {
        val cancelView = holder?.getViewOrNull<AppCompatTextView>(R.id.item_cancel)
        // The three flags pick the binding: the real download path when
        // newSubscriptionDownloadStatus is 3 or appVo.state is 2, otherwise the reservation
        // button.
        val isOffline = item.appVo?.state == 2
        val isOnline = item.kaifuState == 1
        val isUpcoming = item.newSubscriptionDownloadStatus == 3

        if (isUpcoming || isOffline) {
            if (isUpcoming) {
                button?.setDownString(context.getString(R.string.pre_download))
            }
            downloadGame(item, button, holder, cancelView, isOnline, isUpcoming)
        } else {
            bindPreDownload(button, item, holder, cancelView)
        }

        // A clickable child consumes the touch, so taps that miss the button do not fall through
        // to the row's detail click.
        downloadLayout?.setOnClickListener {} // 拦截下载区域的点击
    }

    fun bindPreDownload(
        button: BmDetailProgressNewButton?,
        item: AppInfoEntity,
        holder: BaseViewHolder?,
        cancelTv: AppCompatTextView?
    ) {
        // A placeholder AppInfo with appstatus 6 gives the button its reservation look; the appid
        // falls back to 0 when there is no appVo.
        val appInfo = AppInfo()
        appInfo.appid = item.appVo?.id?.toLong() ?: 0L
        appInfo.appstatus = 6
        button?.setAppInfo(appInfo)
        button?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                reserveCallBack?.invoke(appInfo.appid.toString(), item.appVo?.name, item.newAppSubscription, getItemPosition(item), item.appVo?.state == 2)
            }
        })

        // The label chosen below depends on whether wifiAutoDownloadState equals
        // AppConfig.layoutStyle or AppConfig.sortMode.
        cancelTv?.setVisibility(View.VISIBLE)
        if (item.wifiAutoDownloadState == AppConfig.layoutStyle) {
            cancelTv?.setText("已开启自动下载")
        } else if (item.wifiAutoDownloadState == AppConfig.sortMode) {
            cancelTv?.setText("开启自动下载")
        }
        cancelTv?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // The flag sent is true when the state equals sortMode, so the host is told which
                // way to switch auto download.
                downloadCallBack?.invoke(item.appVo?.id?.toString() ?: "0", item.wifiAutoDownloadState == AppConfig.sortMode)
            }
        })
    }

    fun downloadGame(
        item: AppInfoEntity,
        button: BmDetailProgressNewButton?,
        holder: BaseViewHolder?,
        cancelTv: AppCompatTextView?,
        online: Boolean,
        preDownload: Boolean
    ) {
        val singleTaskEntity = DownloadInfo()
        // Fills the task description from the item. Absent numeric fields default to 0, so the
        // download code always gets a value.
        singleTaskEntity.listInfo = item.androidPackage
        singleTaskEntity.appName = item.appVo?.name
        singleTaskEntity.masterName = item.appVo?.masterName
        singleTaskEntity.nameSuffix = item.appVo?.nameSuffix
        singleTaskEntity.icon = item.appVo?.icon
        singleTaskEntity.gameCornerMarkers =
            item.appCornerMarks?.joinToString(",") { it.cornerMarkUrl }
        singleTaskEntity.startMode =
            if (AppConfig.isSplashShown || AppConfig.isModIconEnabled) item.appVo?.startMode ?: 0 else 0
        singleTaskEntity.categoryId = item.appVo?.categoryId ?: 0
        singleTaskEntity.antiAddictionGameFlag = item.appVo?.antiAddictionGameFlag ?: 0
        // sign becomes "4" when speedMode or startMode equals AppConfig.layoutStyle, otherwise
        // "0".
        singleTaskEntity.sign =
            if (item.appVo?.speedMode == AppConfig.layoutStyle ||
                item.appVo?.startMode == AppConfig.layoutStyle
            ) "4" else "0"
        singleTaskEntity.secondPlay = item.appVo?.supportSecondPlay ?: 0
        singleTaskEntity.frameworkSign = item.appDetail?.frameworkSign ?: 0
        singleTaskEntity.gameAgeAppropriate = item.app?.ageRating ?: 0
        singleTaskEntity.sandboxLocalImport = item.appDetail?.sandboxLocalImport ?: 0
        singleTaskEntity.openFloatBall = item.appDetail?.openFloatBall ?: 0

        val info = AppDownloadUtils.buildAppInfoWithSpeed(singleTaskEntity).apply {
            if (AppConfig.isSplashShown) {
                downLoadSourceFlag = "gameListPage"
            }
        }

        // Refreshes appstatus and state from the device and the sandbox before the button is
        // drawn, so the row reflects the actual install state.
        GetAppListUtils.updateAppStatus(context, info, AbiUtils.isInstalledInSandbox(info.apppackagename))

        // Installed means appstatus 2 with state -1 or 5, or appstatus 0 with state 5. For
        // example, appstatus 0 with state 5 counts as installed.
        val isInstalled = info.appstatus == 2 && (info.state == -1 || info.state == 5) ||
                (info.appstatus == 0 && info.state == 5)

        button?.setProgress(info.progress)
        button?.setAppInfo(info)

        // Without a holder the button still shows progress, but it gets no click listener and the
        // cancel label is left as it was.
        if (holder == null) return

        if (button != null) {
            button.setOnButtonListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // The AppInfo is rebuilt at click time, so the status checks use the current
                    // install state and not the state from the last bind.
                    val data = AppDownloadUtils.buildAppInfoWithSpeed(singleTaskEntity).apply {
                        if (AppConfig.isSplashShown) {
                            downLoadSourceFlag = "gameListPage"
                        }
                    }
                    GetAppListUtils.updateAppStatus(context, data, AbiUtils.isInstalledInSandbox(data.apppackagename))

                    // If the app is marked installed but is neither on the device nor in the
                    // sandbox, the user is told. appstatus is reset to 0 and broadcast so other
                    // views update, and no download starts.
                    if (data.appstatus == 2) {
                        val appInstall =
                            AppInstallUtils.isInstalled(context, data.apppackagename)
                        val isSupport = AbiUtils.isInstalledInSandbox(data.apppackagename)
                        if (!appInstall && !isSupport) {
                            ToastUtils.show(context, "发现您已经卸载该应用，请重新安装")
                            data.appstatus = 0
                            EventBus.getDefault().post(AppInfoEvent(data))
                            return
                        }
                    }
                    startDownload(item, data, button)
                }
            })
        }

        // preDownload with the server not open and the app installed shows an unclickable "未开服".
        // Not preDownload, online and not installed shows a cancel-reservation action. Any other
        // combination hides the label.
        if (preDownload && !online && isInstalled) {
            cancelTv?.setText("未开服")
            cancelTv?.visibility = View.VISIBLE
            cancelTv?.setOnClickListener(null)
        } else if (!preDownload && online && !isInstalled) {
            cancelTv?.setText("取消预约")
            cancelTv?.visibility = View.VISIBLE
            cancelTv?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    reserveCallBack?.invoke(item.appVo?.id?.toString() ?: "0", item.appVo?.name, item.newAppSubscription, getItemPosition(item), item.appVo?.state == 2)
                }
            })
        } else {
            cancelTv?.visibility = View.INVISIBLE
        }
    }

    private fun startDownload(item: AppInfoEntity, info: AppInfo, button: BmDetailProgressNewButton) {
        // Logs the click under the tdTitle-prefixed event name, using an empty label when the app
        // has no name.
        TrackUtils.onEvent(context, "" + tdTitle + "_点击下载", item.appVo?.name ?: "")
        AppDownloadUtils.startDownloadWithMiniGame(
            context,
            info,
            item.appDetail?.appAllowlist,
            button,
            item.jumpUrl,
        )
    }

    /**
     * Sends the AppInfo as a payload so only the progress button and cancel label are rebound.
     * Apps that have not been bound yet have no map entry and are ignored.
     */
    fun refreshItem(appInfo: AppInfo?) {
        if (appInfo != null && downloadMap.containsKey(appInfo.appid)) {
            val position = downloadMap[appInfo.appid]
            notifyItemChanged(position ?: 0, appInfo)
        }
    }

    fun refreshItemStatus(appInfo: AppInfo?) {
        if (appInfo != null && downloadMap.containsKey(appInfo.appid)) {
            val position = downloadMap[appInfo.appid]
            // When state is -1 or appstatus is 2, the install-dependent labels must be recomputed,
            // so every row is rebound fully. Other changes use the cheap payload bind.
            if (appInfo.state == -1 || appInfo.appstatus == 2) {
                notifyDataSetChanged()
            } else {
                if (position != null) {
                    notifyItemChanged(position, appInfo)
                }
            }
        }
    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss" text to "MM月dd日 HH:mm" using the default locale and time
     * zone. Null or unparseable input yields an empty string.
     */
    fun formatDate(dateStr: String?) = try {
        val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val formatted = SimpleDateFormat("MM月dd日 HH:mm")
        formatted.format(parser.parse(dateStr))
    } catch (e: Exception) {
        ""
    }

    private fun gotoDetailActivity(item: AppInfoEntity?) {
        item?.appVo?.name?.let {
            TrackUtils.onEvent(context, "" + tdTitle + "_进应用详情", it)
        }
        val jumpUrl = item?.appVo?.jumpUrl
        // With no jumpUrl the built-in detail activity is opened directly; otherwise PageJumpUtil
        // routes the URL and receives the same appId and isShareApp values in a Bundle.
        if (TextUtils.isEmpty(jumpUrl)) {
            val detailIntent = Intent(context, BmAppDetailActivity::class.java)
            detailIntent.putExtra("appId", item?.appVo?.id.toString())
            if (ObjectUtils.isNotEmpty(item?.biuApp)) {
                detailIntent.putExtra("isShareApp", true)
            }
            context.startActivity(detailIntent)
        } else {
            val bundle = Bundle()
            bundle.putString("appId", item?.appVo?.id.toString())
            if (ObjectUtils.isNotEmpty(item?.biuApp)) {
                bundle.putBoolean("isShareApp", true)
            }
            PageJumpUtil.jump(context, item?.appVo?.jumpUrl, bundle)
        }
    }

}
