package com.torvenix.upcloud.ui.adapter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.upcloud.R
import listener.NoDoubleClickListener

/**
 * Other UP shares of the same app (the introduction tab's "recommended" list): icon, name, version
 * and size, and a download button that follows the download events; a row opens that share.
 */
class RecommendCommonAdapter : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_up_recommend_common) {

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        ImageLoader.loadImage(context, item.app?.icon, holder.getView<ImageView>(R.id.iv_app_icon))
        holder.setText(R.id.tv_app_name, item.app?.name)
        holder.setText(R.id.tv_app_size,
            listOfNotNull(item.androidPackage?.version?.let { "V$it" }, item.androidPackage?.sizeStr).joinToString(" | "))
        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("appId", item.app?.id.toString())
            ARouterUtils.navigate(bundle, "com.torvenix.upcloud.ui.activity.UpResourceDetailsActivity", context)
        }
        val button = holder.getView<BmDetailProgressNewButton>(R.id.common_item_down)
        val androidPackage = item.androidPackage
        if (androidPackage == null) {
            button.visibility = View.GONE
            return
        }
        button.visibility = View.VISIBLE
        val downloadInfo = DownloadInfo().apply {
            listInfo = androidPackage
            appName = item.app?.name
            icon = item.app?.icon
        }
        val appInfo = currentState(downloadInfo)
        button.updateProgress(appInfo.progress)
        button.updateAppInfo(appInfo)
        button.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The state is read again at click time, so a stale row acts on the current one.
                AppDownloadUtils.handleDownloadClick(context, currentState(downloadInfo), button)
            }
        })
    }

    private fun currentState(downloadInfo: DownloadInfo): AppInfo {
        val appInfo = AppDownloadUtils.buildAppInfoFromListInfo(downloadInfo)
        GetAppListUtils.updateAppStatus(context, appInfo, MODInstalledAppUtils.isAppInstalled(appInfo.apppackagename))
        return appInfo
    }

    /** A download's state changed (failed, paused, finished, deleted): its row's button follows. */
    fun updateDownloadStatus(appInfo: AppInfo?) = notifyDownload(appInfo)

    /** A download progressed: its row's button shows the progress. */
    fun updateDownloadProgress(appInfo: AppInfo?) = notifyDownload(appInfo)

    private fun notifyDownload(appInfo: AppInfo?) {
        appInfo ?: return
        val index = data.indexOfFirst { it.androidPackage?.appId?.toLong() == appInfo.appid }
        if (index >= 0) notifyItemChanged(index + headerLayoutCount, appInfo)
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity, payloads: List<Any>) {
        val appInfo = payloads.lastOrNull() as? AppInfo ?: return
        holder.getView<BmDetailProgressNewButton>(R.id.common_item_down).run {
            updateProgress(appInfo.progress)
            updateAppInfo(appInfo)
        }
    }
}
