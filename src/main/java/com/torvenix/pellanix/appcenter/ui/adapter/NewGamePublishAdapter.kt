/*
 * Drives a RecyclerView list that mixes section headings with new-game rows. Each row shows an
 * icon, a name, an update badge and a download progress button, and tapping it opens a detail
 * page. While a row binds, its app id is stored in downloadMap with its adapter position.
 * notifyDownloadChanged and refreshDownloadItem use that map to redraw only the affected row,
 * passing the AppInfo as a payload. The payload convert overload then updates just the button.
 * showDownloadBtn gates the button, the payload redraws and both refresh methods.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import abi.AbiUtils
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.NewGamePublishData
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.DownloadHelper
import event.AppInfoEvent
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap
import listener.NoDoubleClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import recycler.AdapterAttachHelper

/**
 * menuTdTitle is used as an extra tracking event name, logged only when it is non-empty.
 */
class NewGamePublishAdapter(private var menuTdTitle: String) :
    BaseMultiItemQuickAdapter<NewGamePublishData, BaseViewHolder>(null), LoadMoreModule {

    /**
     * Maps app id to adapter position, headers included. It is filled during binding, and a later
     * bind of the same id overwrites the earlier entry.
     */
    private val downloadMap = ConcurrentHashMap<Long, Int>()
    var showDownloadBtn = true

    init {
        // The itemType of each NewGamePublishData picks which of these two layouts is inflated.
        addItemType(TYPE_ITEM, R.layout.item_new_game_publish)
        addItemType(TYPE_HEAD, R.layout.item_new_game_publish_head)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        AdapterAttachHelper.onAttachedToRecyclerView(recyclerView, this, 1)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        AdapterAttachHelper.onViewAttachedToWindow(holder, this, 1)
    }

    override fun convert(holder: BaseViewHolder, item: NewGamePublishData) {
        val type = item.itemType
        when (type) {
            TYPE_ITEM -> {
                // indexOf finds the first element equal to the item. Adding headerLayoutCount
                // turns the data index into an adapter position: for example, data index 3 with
                // one header is stored as 4.
                val position = data.indexOf(item)
                if (position < data.size) {
                    val adapterInfo = data[position]
                    if (adapterInfo.appInfoEntity?.app != null) {
                        // The key is the app id as a Long so that it matches the AppInfo.appid
                        // lookups in the refresh methods.
                        downloadMap[adapterInfo.appInfoEntity?.app!!.id.toLong()] =
                            position + headerLayoutCount
                    }
                }
                bindAppItem(holder, item.appInfoEntity)
            }

            TYPE_HEAD -> {
                holder.setText(R.id.title, item.title)
            }
        }
    }

    /**
     * Reached through notifyItemChanged(position, info). Only the last payload is read, and when
     * it is an AppInfo the progress is set before the status.
     */
    override fun convert(holder: BaseViewHolder, item: NewGamePublishData, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (!showDownloadBtn) return
        val payload = payloads.last()
        if (payload is AppInfo) {
            val button = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.bt_item_app_download)
            if (button != null) {
                button.updateProgress(
                    payload.getProgress()
                )
            }
            if (button != null) {
                button.updateStatus(payload)
            }
        }
    }

    /**
     * Every view is written in both branches, so a recycled row never keeps the previous game's
     * badge, name or icon.
     */
    fun bindAppItem(holder: BaseViewHolder, entity: AppInfoEntity?) {
        val iconImg = holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)
        iconImg?.setTagImage(entity?.appCornerMarks)
        //是否显示在更新中更新中的游戏
        val updateContent = entity?.updateText
        // The update badge appears only for a non-null, non-empty updateText.
        if (updateContent != null && updateContent.isNotEmpty()) {
            holder.setVisible(R.id.update_image,true)
        } else {
            holder.setGone(R.id.update_image,true)
        }

        if (entity != null && entity.app != null) {
            holder.setText(R.id.tv_item_app_name, entity.app?.masterName)
            iconImg?.setIconImage(entity.app?.icon)
        } else {
            // A null entity or app clears the name and icon to empty values.
            holder.setText(R.id.tv_item_app_name, "")
            iconImg?.setIconImage("")
        }

        if (showDownloadBtn) {
            holder.setVisible(R.id.bt_item_app_download, true)
            setDownloadButton(holder.getViewOrNull<BmDetailProgressNewButton>(R.id.bt_item_app_download), entity)
        } else {
            holder.setGone(R.id.bt_item_app_download, true)
        }
        // The listener is replaced on each bind so that it captures the entity now shown;
        // NoDoubleClickListener filters out repeated taps.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                gotoDetailActivity(entity)
            }
        })
    }

    private fun gotoDetailActivity(entity: AppInfoEntity?) {
        // Tracking needs both the app and its name. The second event, keyed by menuTdTitle, fires
        // only when that title is set.
        entity?.app?.let { app ->
            app.name?.let { name ->
                TrackUtils.onEvent(context, "单机新品页_进游戏详情", name)
                if (menuTdTitle.isNotEmpty()) {
                    TrackUtils.onEvent(context, menuTdTitle, name)
                }
            }
        }

        val linkUrl = entity?.app?.jumpUrl
        // An empty or null jumpUrl opens BmAppDetailActivity directly; otherwise PageJumpUtil
        // routes the URL. Both paths pass appId as a string, which becomes "null" if the entity or
        // app is missing.
        if (TextUtils.isEmpty(linkUrl)) {
            val intent = Intent(context, BmAppDetailActivity::class.java)
            intent.putExtra("appId", "${entity?.app?.id}")
            context.startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putString("appId", "${entity?.app?.id}")
            PageJumpUtil.jump(context, entity?.app?.jumpUrl, bundle)
        }
    }

    /**
     * The button's state comes from an AppInfo built in steps. The entity is copied into a
     * DownloadInfo, which is converted by buildAppInfoWithSpeed. The result's status is then
     * refreshed against the installed state before the button is painted.
     */
    fun setDownloadButton(button: BmDetailProgressNewButton?, appInfoEntity: AppInfoEntity?) {
        if (appInfoEntity == null
            || appInfoEntity.app == null
            || appInfoEntity.androidPackage == null
        ) {
            // INVISIBLE keeps the button's layout space, so rows stay aligned when there is no
            // package data.
            button?.visibility = View.INVISIBLE
            return
        }

        button?.visibility = View.VISIBLE
        var downloadInfo: AppInfo? = null
        appInfoEntity.app?.let { app ->
            app.startMode
            val downloadBean = DownloadInfo()
            val androidPackage = appInfoEntity.androidPackage
            downloadBean.setListInfo(androidPackage)
            downloadBean.setAppName(appInfoEntity.app?.name)
            // Corner mark URLs are joined with commas; the value is null when the entity has no
            // marks.
            downloadBean.setGameCornerMarkers(appInfoEntity.appCornerMarks?.joinToString(",") {
                it.cornerMarkUrl
            })
            downloadBean.setMasterName(appInfoEntity.app?.masterName)
            downloadBean.setNameSuffix(appInfoEntity.app?.nameSuffix)

            downloadBean.setIcon(appInfoEntity.app?.icon)
            // startMode is kept only when AppConfig.isSplashShown or AppConfig.isModIconEnabled is
            // true; otherwise 0 is stored.
            downloadBean.setStartMode((if ((AppConfig.isSplashShown || AppConfig.isModIconEnabled) && app != null) app.startMode else 0))
            downloadBean.setCategoryId(app.categoryId)
            downloadBean.setAntiAddictionGameFlag(app.antiAddictionGameFlag)
            downloadBean.setSecondPlay(app.supportSecondPlay)

            // Each appDetail flag falls back to 0 when appDetail is missing.
            downloadBean.setNeedNetwork(appInfoEntity.appDetail?.outageNetworkStart ?: 0)
            downloadBean.setOverseasGame(appInfoEntity.appDetail?.needGoogleFramework ?: 0)
            downloadBean.setFrameworkSign(appInfoEntity.appDetail?.frameworkSign ?: 0)
            downloadBean.setGameAgeAppropriate(app.ageRating)
            downloadBean.setSandboxLocalImport(appInfoEntity.appDetail?.sandboxLocalImport ?: 0)
            downloadBean.setOpenFloatBall(appInfoEntity.appDetail?.openFloatBall ?: 0)
            downloadInfo = AppDownloadUtils.buildAppInfoWithSpeed(downloadBean)
        }
        // The source flag is set only when isSplashShown is true, so in other cases it keeps
        // whatever buildAppInfoWithSpeed gave it.
        if (AppConfig.isSplashShown){
            downloadInfo?.downLoadSourceFlag = "gameListPage"
        }
        // The status must be updated before updateProgress and updateStatus below read it. The
        // install check here uses only MODInstalledAppUtils.
        GetAppListUtils.updateAppStatus(
            context,
            downloadInfo,
            MODInstalledAppUtils.isAppInstalled(downloadInfo?.getApppackagename())
        )

        if (downloadInfo != null) {
            button?.updateProgress(downloadInfo!!.getProgress())
        }
        button?.updateStatus(downloadInfo)
        // The click handler reads the downloadInfo captured at bind time, so a status change made
        // in the handler stays visible to later taps on the same bind.
        button?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val info = downloadInfo
                // If appstatus is 2 but the package is found neither by the system check nor by
                // MODInstalledAppUtils, a toast asks the user to reinstall. The status is then
                // reset to 0 and an AppInfoEvent is posted so that other listeners refresh, and no
                // download starts.
                if (info != null && info.appstatus == 2) {
                    val hasInstalled = AppInstallUtils.isInstalled(
                        context,
                        info.apppackagename
                    )
                    val isAvailable = MODInstalledAppUtils.isAppInstalled(info.apppackagename)
                    if (!hasInstalled && !isAvailable) {
                        ToastUtils.show(context, "发现您已经卸载该应用，请重新安装")
                        info.appstatus = 0
                        EventBus.getDefault().post(AppInfoEvent(info))
                        return
                    }
                }

                appInfoEntity.app?.name?.let { name ->
                    TrackUtils.onEvent(context, "单机新品页_点击下载", name)
                }

                // The button is passed in so that startDownloadWithMiniGame can act on it
                // directly, along with the allowlist and jumpUrl.
                AppDownloadUtils.startDownloadWithMiniGame(context, downloadInfo, appInfoEntity.appDetail?.appAllowlist, button,appInfoEntity.jumpUrl)
            }
        })

    }

    /**
     * Only ids bound before can be refreshed. The info is sent as a payload, so just the payload
     * convert runs, and a missing position falls back to 0.
     */
    fun notifyDownloadChanged(info: AppInfo?) {
        if (info != null && showDownloadBtn && downloadMap.containsKey(info.appid)) {
            val positions = downloadMap[info.appid]
            notifyItemChanged(positions ?: 0, info)
        }
    }

    fun refreshDownloadItem(info: AppInfo?) {
        if (info != null && showDownloadBtn && downloadMap.containsKey(info.appid)) {
            val positions = downloadMap[info.appid]
            val index = positions ?: 0
            // A state of -1 or an appstatus of 2 redraws the whole list; any other change redraws
            // only that row with the payload.
            if (info.state == -1
                || info.appstatus == 2
            ) {
                notifyDataSetChanged()
            } else {
                notifyItemChanged(index, info)
            }
        }
    }

    companion object {
        /**
         * These values are matched against NewGamePublishData.itemType in convert.
         */
        const val TYPE_ITEM = 0
        const val TYPE_HEAD = 1
    }
}
