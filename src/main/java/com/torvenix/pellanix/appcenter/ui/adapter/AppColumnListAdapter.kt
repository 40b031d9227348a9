package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import listener.NoDoubleClickListener

/**
 * A column of games (a game-push notice's games): each row is the game (icon, name, tags) with its
 * download button; a tap on the game opens its detail page. [statisticsTitle] names the page in
 * the click statistics.
 */
class AppColumnListAdapter(data: MutableList<AppInfoEntity>?, private val statisticsTitle: String?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_app_column_list, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        holder.getView<BmAppInfoItemView>(R.id.common_item_view).apply {
            bindData(item)
            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: android.view.View?) {
                    item.app?.name?.let { TrackUtils.onEvent(context, "${statisticsTitle}_进入应用详情", it) }
                    context.startActivity(
                        Intent(context, BmAppDetailActivity::class.java).putExtra("appId", item.app?.id.toString())
                    )
                }
            })
        }
        bindDownloadButton(holder.getView(R.id.common_item_down), item)
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity, payloads: List<Any>) {
        // A payload is the game's download record: only its button changes.
        (payloads.lastOrNull() as? AppInfo)?.let {
            val button = holder.getView<BmDetailProgressNewButton>(R.id.common_item_down)
            button.updateProgress(it.progress)
            button.updateStatus(it)
        }
    }

    private fun bindDownloadButton(button: BmDetailProgressNewButton, item: AppInfoEntity) {
        val app = item.app
        if (app == null || item.androidPackage == null) {
            button.visibility = android.view.View.INVISIBLE
            return
        }
        button.visibility = android.view.View.VISIBLE
        val downloadBean = DownloadInfo()
        downloadBean.listInfo = item.androidPackage
        downloadBean.appName = app.name
        downloadBean.masterName = app.masterName
        downloadBean.nameSuffix = app.nameSuffix
        downloadBean.icon = app.icon
        downloadBean.categoryId = app.categoryId
        downloadBean.antiAddictionGameFlag = app.antiAddictionGameFlag
        downloadBean.secondPlay = app.supportSecondPlay
        val info = AppDownloadUtils.buildAppInfoWithSpeed(downloadBean)
        GetAppListUtils.updateAppStatus(context, info, MODInstalledAppUtils.isAppInstalled(info.apppackagename))
        button.updateProgress(info.progress)
        button.updateStatus(info)
        button.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: android.view.View?) {
                app.name?.let { TrackUtils.onEvent(context, "${statisticsTitle}_点击下载", it) }
                AppDownloadUtils.startDownloadWithMiniGame(context, info, item.appDetail?.appAllowlist, button, item.jumpUrl)
            }
        })
    }

    /** The row of the game [info] is for shows its download progress. */
    fun updateProgress(info: AppInfo?) {
        rowOf(info)?.let { notifyItemChanged(it + headerLayoutCount, info) }
    }

    /** The row of the game [info] is for shows its new download state (paused, failed, deleted). */
    fun changeApp(info: AppInfo?) {
        rowOf(info)?.let { notifyItemChanged(it + headerLayoutCount, info) }
    }

    private fun rowOf(info: AppInfo?): Int? {
        info ?: return null
        return data.indexOfFirst { it.app?.id == info.appid }.takeIf { it >= 0 }
    }
}
