/*
 * Binds ModCanSpeedBean rows into a list, each with an icon, name, size and a progress download
 * button. convert records each app's adapter position in downloadMap, builds a DownloadInfo from
 * the bean and derives an AppInfo whose status GetAppListUtils updates. It then attaches a
 * DownloadClickListener that calls back into startDownload. refreshItemProgress and
 * onAppInfoChanged look up the app ID in downloadMap and post the AppInfo as a payload, which
 * onBindViewHolder turns into a redraw of only the button and labels. Apps whose rows were never
 * bound are ignored.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader2
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.forum.bean.ModCanSpeedBean
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.GetAppListUtils

import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils

import java.util.concurrent.ConcurrentHashMap

import com.chad.library.adapter.base.module.LoadMoreModule
class LocalSpeedAdapter(data: MutableList<ModCanSpeedBean>?) :
    BaseQuickAdapter<ModCanSpeedBean, BaseViewHolder>(R.layout.item_speed_home_adapter, data),
    LoadMoreModule {

    // 应用ID与列表位置的映射
    private val downloadMap: MutableMap<Long, Int> = ConcurrentHashMap()

    override fun convert(holder: BaseViewHolder, item: ModCanSpeedBean) {
        // Example: the third bean in data with one header gives index 2 and stores position 3,
        // which is the position notifyItemChanged needs, because adapter positions count headers.
        val position = data.indexOf(item)
        val totalCount = data.size
        if (position < totalCount){
            downloadMap[item.appId] = position + headerLayoutCount
        }

        ImageLoader.loadImage(context,item.icon,holder.getView<ImageView>(R.id.iv_app_icon),12)
        holder.setText(R.id.tv_app_name,item.appName)
        holder.setText(R.id.tv_app_size,ImageLoader2.formatSize(item.size))

        bindDownloadState(
            holder,
            holder.getViewOrNull(R.id.common_item_down),
            item,
            holder.getViewOrNull(R.id.common_download_layout)
        )


    }

    /**
     * The same DownloadInfo goes to the click listener, which builds its own AppInfo from it when
     * clicked.
     */
    private fun bindDownloadState(
        holder: BaseViewHolder,
        downloadButton: BmDetailProgressNewButton?,
        item: ModCanSpeedBean,
        downloadLayout: LinearLayout?
    ) {
        downloadLayout?.visibility = View.VISIBLE
        val downloadInfo = DownloadInfo()
        val appPackage = AppPackageEntity().apply {
            // appId is a Long, and toInt keeps only its low 32 bits, so IDs above Int.MAX_VALUE
            // change value here.
            this.appId = item.appId.toInt()
            this.downloadUrl = item.downloadUrl
            this.size = item.size
            this.packageName = item.appPackageName
        }
        downloadInfo.apply {
            this.listInfo = appPackage
            this.appName = item.appName
            this.icon = item.icon
            this.startMode = 0
            this.antiAddictionGameFlag = 0
            this.sign = "0"
            this.secondPlay = 0
            this.needNetwork = 0
            this.overseasGame = 0
            this.frameworkSign = 0
            this.gameAgeAppropriate = 0
        }
        var download = AppDownloadUtils.buildAppInfoFromDownload(downloadInfo)
        // The sandbox install result is passed as the third argument, so the status update also
        // counts apps installed there.
        GetAppListUtils.updateAppStatus(
            context,
            download,
            MODInstalledAppUtils.isAppInstalled(download.apppackagename)
        )
        // Example: state -1 with appstatus 0 or 2 becomes state 7 with appstatus 3 before the
        // button draws it. Any other combination is left as updateAppStatus set it.
        if (download.state == -1
            && (download.appstatus == 2
                    || download.appstatus == 0)
        ) {
            download.state = 7
            download.appstatus = 3
        }

        // State 2 shows tv_desc and hides size and version, and every other state does the
        // reverse. onBindViewHolder repeats this rule for payload redraws, so both places must
        // change together.
        if (download.state == 2) {
            holder.setGone(R.id.tv_desc, false)
            holder.setGone(R.id.tv_app_size, true)
            holder.setGone(R.id.tv_app_version, true)
        } else {
            holder.setGone(R.id.tv_desc, true)
            holder.setGone(R.id.tv_app_size, false)
            holder.setGone(R.id.tv_app_version, false)
        }
        downloadButton?.updateProgress(download.progress)
        downloadButton?.updateStatus(download)
        // A new listener is set on every bind, replacing the one left by the holder's previous
        // item when views are recycled.
        downloadButton?.setOnButtonListener(
            DownloadClickListener(
                downloadInfo,
                this@LocalSpeedAdapter,
                item,
                downloadButton
            )
        )
    }

    /**
     * An empty payload list means a full bind through convert. A last payload that is not an
     * AppInfo also falls back to the full bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads)
        }else{
            // Only the latest payload is examined. An AppInfo payload redraws just the button and
            // labels, leaving the icon and name as they are.
            val payload = payloads.last()
            if (payload is AppInfo) {
                val downloadButton = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.common_item_down)
                downloadButton?.updateProgress(payload.progress)
                downloadButton?.updateStatus(payload)
                if (payload.state == 2) {
                    holder.setGone(R.id.tv_desc, false)
                    holder.setGone(R.id.tv_app_size, true)
                    holder.setGone(R.id.tv_app_version, true)
                } else {
                    holder.setGone(R.id.tv_desc, true)
                    holder.setGone(R.id.tv_app_size, false)
                    holder.setGone(R.id.tv_app_version, false)
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }


    /**
     * 刷新列表Item的下载状态
     */
    fun refreshItemProgress(downInfo: AppInfo?) {
        // Null and unbound apps are skipped. The AppInfo itself becomes the payload that
        // onBindViewHolder reads.
        if (downInfo != null && downloadMap.containsKey(downInfo.appid)) {
            val position = downloadMap[downInfo.appid]
            position?.let {
                notifyItemChanged(it,downInfo)
            }
        }
    }

    // 启动下载
    internal fun startDownload(item: ModCanSpeedBean, downloadInfo: AppInfo, downloadButton: BmDetailProgressNewButton?) {
        // 打点: 本地游戏支持变速_点击下载
        TrackUtils.onEvent(context, "本地游戏支持变速_点击下载", item.appName)
        // Tracking runs before the task starts, so the click is recorded whatever happens in
        // startDownloadTask.
        AppDownloadUtils.startDownloadTask(context, downloadInfo, downloadButton, null)

    }

    /**
     * Uses the same lookup as refreshItemProgress. State -1 or appstatus 2 redraws the whole list,
     * and any other change goes out as a payload for one row.
     */
    fun onAppInfoChanged(downloadInfo: AppInfo?) {
        if (downloadInfo != null && downloadMap.contains(downloadInfo.appid)) {
            val position = downloadMap[downloadInfo.appid]
            if (downloadInfo.state == -1
                || downloadInfo.appstatus == 2
            ) {
                // notifyDataSetChanged carries no payload, so every visible row goes back through
                // convert and recomputes its status from scratch.
                notifyDataSetChanged()
            } else {
                position?.let {
                    notifyItemChanged(it,downloadInfo)
                }
            }
        }
    }
}
