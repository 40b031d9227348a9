/*
 * Shows an app's version history rows, each with a version line, HTML update notes and a download
 * button backed by the download framework. convert records each row's adapter position in
 * downloadMap by app id. notifyProgressChanged and onAppStatusChanged use that map to refresh only
 * the matching row, passing an AppInfo payload. The payload overload of convert then updates just
 * the button instead of rebinding the whole row. Button clicks go through DownloadClickListener,
 * which either resets the status of an app no longer on the device or starts the download.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.appdetails.AppCurrencyVersionRecordsEntity
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.downframework.data.entity.AppInfo
import android.view.View
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import event.AppInfoEvent
import listener.NoDoubleClickListener
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap

/**
 * @usage app详情模块 最新更新
 */
class RecentUpdatesAdapter( data: MutableList<AppCurrencyVersionRecordsEntity>?)
    : BaseQuickAdapter<AppCurrencyVersionRecordsEntity, BaseViewHolder>(R.layout.item_recent_update, data) {

    /**
     * Maps app id to adapter position (data index plus header count); it is filled during binding,
     * and each lookup below checks the stored position against the current data before using it.
     */
    private val downloadMap = ConcurrentHashMap<Long, Int>()

    override fun convert(holder: BaseViewHolder, item: AppCurrencyVersionRecordsEntity) {
        val position = this.data.indexOf(item)
        if (position < this.data.size){
            val data = this.data[position]
            if (data.getAndroidPackage() != null) {
                this.downloadMap[data.getId()] = position+headerLayoutCount
            }
        }
        // The time part keeps only the text before the first space; for example, publishTime "a b"
        // shows "a". The state text is appended after three spaces only when it is non-empty.
        if (!TextUtils.isEmpty(item?.publishTime)){
            holder?.run {
                setText(R.id.tv_versionCode, "版本" + item?.androidPackage?.getVersion()+ "   " +(item.publishTime?.split(" ")?.toTypedArray()?.get(0) ?: "")+ if(!TextUtils.isEmpty(item.stateStr)) "   "+item?.stateStr else "")
            }
        }else{
            holder?.run {
                setText(R.id.tv_versionCode, "版本" + item?.androidPackage?.getVersion()+ if(!TextUtils.isEmpty(item.stateStr)) "   "+item?.stateStr else "")
            }
        }
        if (!TextUtils.isEmpty(item?.updateContent)){
            holder?.run{
                setText(R.id.tv_content, CommonUtils.htmlToSpanned(item?.updateContent) )
            }
        }else{
            holder?.run{
                setText(R.id.tv_content, "")
            }
        }
        // The button is hidden when there is no package or the download URL is empty, but it is
        // still bound below in every case.
        if (null!==item?.androidPackage){
            if(!TextUtils.isEmpty(item?.androidPackage?.getDownloadUrl())){
                holder?.run {
                    setGone(R.id.id_apk_down, false)
                }
            }else{
                holder?.run {
                    setGone(R.id.id_apk_down, true)
                }
            }
        }else{
            holder?.run {
                setGone(R.id.id_apk_down, true)
            }
        }
        holder?.getView<BmDetailProgressNewButton>(R.id.id_apk_down)?.let { bindDownloadButton(it,item) }
    }

    override fun convert(holder: BaseViewHolder, item: AppCurrencyVersionRecordsEntity, payloads: List<Any>) {
        // Payloads come from notifyItemChanged(position, info) below. Only the last one is used,
        // and an AppInfo payload updates the button's progress and state without touching the rest
        // of the row.
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            val any = payloads.last()
            if (any is AppInfo) {
                val btn = holder.getView<BmDetailProgressNewButton>(R.id.id_apk_down)
                btn.setProgress(any.progress)
                btn.bindInfo(any)

            } else {
                super.convert(holder, item, payloads)
            }
        }
    }
    /**
     * Builds a DownloadInfo from the row and turns it into the framework's AppInfo.
     * GetAppListUtils then updates that AppInfo using the sandbox install check, after which the
     * button shows its progress and gets the click listener.
     */
    private fun bindDownloadButton(button: BmDetailProgressNewButton,
                                   entity: AppCurrencyVersionRecordsEntity){
        val downloadInfo = com.torvenix.pellanix.download.bean.DownloadInfo()
        downloadInfo.setListInfo(entity.androidPackage)
        downloadInfo.setAppName(entity.name)
        downloadInfo.setIcon(entity.icon)
        downloadInfo.setStartMode(entity.startMode)
        downloadInfo.setAppId(entity.id)

        val info = AppDownloadUtils.buildAppInfoFromDownload(downloadInfo)
        GetAppListUtils.updateAppStatus(this.context, info, MODInstalledAppUtils.isAppInstalled(info.apppackagename))
        button.setProgress(info.progress)
        button.bindInfo(info)
        button.setOnButtonListener(DownloadClickListener(info,this, button, entity))
    }

    fun notifyProgressChanged(info: AppInfo?) {
        if (info != null && this.downloadMap.containsKey(info.appid)) {
            val position = this.downloadMap[info.appid] ?: 0
            // Example: with one header, stored position 3 maps to data index 2. The row is
            // refreshed only if that index is in range and still holds the same app id, which
            // skips positions left stale by list changes.
            val index = position - headerLayoutCount
            if (index in 0 until this.data.size && info.appid == this.data[index].id) {
                this.notifyItemChanged(position.toInt(), info)
            }
        }
    }

    fun onAppStatusChanged(info: AppInfo?) {
        if (info != null && this.downloadMap.containsKey(info.appid)) {
            val position = this.downloadMap[info.appid] ?: 0
            // A state of -1 or an appstatus of 2 rebinds the whole list instead of a single row.
            if (info.state == -1 || info.appstatus == 2) {
                this.notifyDataSetChanged()
                return
            }
            val index = position - headerLayoutCount
            if (index in 0 until this.data.size && info.appid == this.data[index].id) {
                this.notifyItemChanged(position.toInt(), info)
            }
        }
    }

    /**
     * A row's download button (moved here from DownloadClickListener.2.kt, a second class of that
     * name): an installed game that is no longer on the device is reset, else the download starts
     * with the row's jump URL.
     */
    class DownloadClickListener(private val info: AppInfo,
                                private val adapter: RecentUpdatesAdapter,
                                private val button: BmDetailProgressNewButton,
                                private val entity: AppCurrencyVersionRecordsEntity
    ) : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View) {
            if (info.appstatus == 2) {
                val isInstalled = AppInstallUtils.isInstalled(adapter.context, info.apppackagename)
                val isXapkInstalled = MODInstalledAppUtils.isAppInstalled(info.apppackagename)
                // When appstatus is 2 but neither the system check nor the sandbox check finds the
                // package, a toast is shown, appstatus is reset to 0 and the change is posted on
                // the default EventBus. No download starts on that click.
                if (!(isInstalled || isXapkInstalled)){
                    ToastUtils.show(adapter.context,"发现您已经卸载该应用，请重新安装")
                    info.appstatus = 0
                    EventBus.getDefault().post(AppInfoEvent(info))
                    return
                }
            }
            AppDownloadUtils.startDownloadTask(adapter.context,info,button,entity.jumpUrl)
        }
    }
}
