package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.config.AppConfig
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import listener.NoDoubleClickListener

/**
 * 单机新品 as one column (the list mode of NewGamePublishFragment): one row per game with its icon,
 * name, update badge and download button; the date groups come from the list's sticky decoration.
 * title is the page's statistics name, menuTdTitle the menu's (logged when not empty).
 */
class NewGamePublishColumnAdapter(
    data: MutableList<AppInfoEntity>?,
    private val title: String,
    private val menuTdTitle: String
) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_new_game_publish, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        val iconImg = holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)
        iconImg?.setTagImage(item.appCornerMarks)
        iconImg?.setIconImage(item.app?.icon ?: "")
        holder.setText(R.id.tv_item_app_name, item.app?.masterName ?: "")
        holder.setGone(R.id.update_image, item.updateText.isNullOrEmpty())
        holder.setGone(R.id.title, true)
        setDownloadButton(holder.getViewOrNull<BmDetailProgressNewButton>(R.id.bt_item_app_download), item)
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                openGame(item)
            }
        })
    }

    /** Only the row's button is redrawn for a progress payload. */
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity, payloads: List<Any>) {
        val payload = payloads.lastOrNull() as? AppInfo ?: return
        val button = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.bt_item_app_download) ?: return
        button.updateProgress(payload.getProgress())
        button.updateStatus(payload)
    }

    /** As in the grid's rows: the package's state on the button, a tap starts or continues it. */
    private fun setDownloadButton(button: BmDetailProgressNewButton?, item: AppInfoEntity) {
        val app = item.app
        val androidPackage = item.androidPackage
        if (button == null || app == null || androidPackage == null) {
            button?.visibility = View.INVISIBLE
            return
        }
        button.visibility = View.VISIBLE
        val downloadBean = DownloadInfo()
        downloadBean.setListInfo(androidPackage)
        downloadBean.setAppName(app.name)
        downloadBean.setGameCornerMarkers(item.appCornerMarks?.joinToString(",") { it.cornerMarkUrl })
        downloadBean.setMasterName(app.masterName)
        downloadBean.setNameSuffix(app.nameSuffix)
        downloadBean.setIcon(app.icon)
        downloadBean.setStartMode(if (AppConfig.isSplashShown || AppConfig.isModIconEnabled) app.startMode else 0)
        downloadBean.setCategoryId(app.categoryId)
        downloadBean.setAntiAddictionGameFlag(app.antiAddictionGameFlag)
        downloadBean.setSecondPlay(app.supportSecondPlay)
        downloadBean.setNeedNetwork(item.appDetail?.outageNetworkStart ?: 0)
        val downloadInfo = AppDownloadUtils.buildAppInfoWithSpeed(downloadBean)
        GetAppListUtils.updateAppStatus(context, downloadInfo, MODInstalledAppUtils.isAppInstalled(downloadInfo?.apppackagename))
        downloadInfo?.let { button.updateProgress(it.getProgress()) }
        button.updateStatus(downloadInfo)
        button.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                app.name?.let { TrackUtils.onEvent(context, "${title}_点击下载", it) }
                AppDownloadUtils.startDownloadWithMiniGame(context, downloadInfo, item.appDetail?.appAllowlist, button, item.jumpUrl)
            }
        })
    }

    private fun openGame(item: AppInfoEntity) {
        item.app?.name?.let { name ->
            TrackUtils.onEvent(context, "${title}_进游戏详情", name)
            if (menuTdTitle.isNotEmpty()) {
                TrackUtils.onEvent(context, menuTdTitle, name)
            }
        }
        if (TextUtils.isEmpty(item.app?.jumpUrl)) {
            context.startActivity(Intent(context, BmAppDetailActivity::class.java).putExtra("appId", "${item.app?.id}"))
        } else {
            val bundle = Bundle()
            bundle.putString("appId", "${item.app?.id}")
            PageJumpUtil.jump(context, item.app?.jumpUrl, bundle)
        }
    }

    private fun positionOf(info: AppInfo): Int =
        data.indexOfFirst { it.app?.id?.toLong() == info.appid }.let { if (it < 0) it else it + headerLayoutCount }

    /** Redraws the button of the game's row. */
    fun notifyDownloadChanged(info: AppInfo?) {
        val position = info?.let { positionOf(it) } ?: return
        if (position >= 0) notifyItemChanged(position, info)
    }

    /** A finished or removed download (state -1, status 2) redraws the list; other changes the row. */
    fun refreshDownloadItem(info: AppInfo?) {
        val position = info?.let { positionOf(it) } ?: return
        if (position < 0) return
        if (info.state == -1 || info.appstatus == 2) {
            notifyDataSetChanged()
        } else {
            notifyItemChanged(position, info)
        }
    }
}
