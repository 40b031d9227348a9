/*
 * Lists a user's shared resources, each row showing an icon, name, version, size, share state and
 * a download button. convert stores each item's adapter position in downloadMap, keyed by source
 * app id. updateItemProgress and onAppStatusChanged later find a row by an AppInfo's appid and
 * notify it with that AppInfo as payload. onBindViewHolder then applies the payload to the
 * download button alone, without a full rebind. Download clicks go through DownloadClickListener,
 * which checks the app's status again before handing off to AppDownloadUtils.
 */
package com.torvenix.community.ui.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.bean.up.UpUserResInfoBean
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.DensityUtils.dpToPx
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.community.R
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.GetAppListUtils
import config.Constant
import org.greenrobot.eventbus.EventBus
import event.AppInfoEvent
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import listener.NoDoubleClickListener
import java.util.concurrent.ConcurrentHashMap
import com.chad.library.adapter.base.module.LoadMoreModule

class UpUserResourceAdapter : BaseQuickAdapter<UpUserResInfoBean, BaseViewHolder>(R.layout.item_community_resource),
    LoadMoreModule {
    /**
     * Maps sourceAppId to the adapter position last bound for it, with headers counted. Only
     * convert fills it, so a row gets progress updates only after it has been bound at least once.
     */
    private val downloadMap = ConcurrentHashMap<Long, Int>()

    override fun convert(holder: BaseViewHolder, item: UpUserResInfoBean) {
        // indexOf finds the first equal item in data. Adding headerLayoutCount gives the position
        // notifyItemChanged expects: index 3 with one header becomes position 4. If two items
        // share a sourceAppId, the one bound last wins.
        var realIndex = this@UpUserResourceAdapter.data.indexOf(item)
        if (realIndex < data.size) {
            downloadMap[item.sourceAppId] = realIndex + this@UpUserResourceAdapter.headerLayoutCount
        }

        if (TextUtils.isEmpty(item.shareUrl)) {
            holder.setGone(R.id.copy_url, true)
        } else {
            holder.setGone(R.id.copy_url, false)
        }
        // A recycled holder keeps the visibility left by its last item, so these views are reset
        // to gone on every bind, and the branches below only turn them back on.
        holder.setGone(R.id.ll_command_info, true)
        holder.setGone(R.id.tv_quote_to_community, true)
        holder.setGone(R.id.tv_app_share, true)

        // appShare first points at the state label. In the transfer branches it is reassigned to
        // the tv_app_share button, so the later styling calls act on that button instead.
        var appShare: AppCompatTextView? = holder.getView(R.id.tv_app_share_state)

        // There are four cases, set by transfer status and authStatus. A word command counts only
        // when sourceAppId is above INVALID_ID and wordCommand is not empty.
        if(item.status==Constant.STATUS_TRANSFER || item.status==9){//转存
            appShare?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_personal_center_webdisk_unloading, 0, 0, 0)
            appShare?.compoundDrawablePadding = dpToPx(3)
            appShare?.text = "转存"

            // With sharing enabled, the share button reads "分享中". The community button appears
            // only when a word command exists, and the command line stays hidden.
            if(item.authStatus==Constant.FLAG_ENABLED){
                //判断是否支持口令分享
                if(item.sourceAppId>Constant.INVALID_ID && !TextUtils.isEmpty(item.wordCommand)){
                    //支持口令分享 显示发布到社区按钮
                    holder.setVisible(R.id.tv_quote_to_community, true)
                }
                appShare = holder.getViewOrNull(R.id.tv_app_share)
                if(appShare!=null){
                    appShare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_personal_center_webdisk_share,
                        0,
                        0,
                        0)
                    appShare.compoundDrawablePadding = dpToPx(3)
                    appShare.text = "分享中"
                }
                holder.setVisible(R.id.tv_app_share, true)

            }else{
                // With sharing disabled, the share button and the command line appear only when a
                // word command exists; otherwise both stay gone from the reset above.
                if(item.sourceAppId>Constant.INVALID_ID && !TextUtils.isEmpty(item.wordCommand)){
                    appShare = holder.getViewOrNull(R.id.tv_app_share)
                    if(appShare!=null){
                        appShare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_personal_center_webdisk_share,
                            0,0,0)
                        appShare.compoundDrawablePadding = dpToPx(3)
                        appShare.text = "口令分享"
                    }
                    holder.setVisible(R.id.tv_app_share, true)
                    holder.setText(R.id.tv_command_info, "口令：" + item.wordCommand)
                    holder.setVisible(R.id.ll_command_info, true)
                }
            }
        }else{
            // Rows that are not transfers style the state label itself, and the separate
            // tv_app_share button stays gone.
            if(item.authStatus==Constant.FLAG_ENABLED){
                appShare?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_personal_center_webdisk_share, 0, 0, 0)
                appShare?.compoundDrawablePadding = dpToPx(3)
                appShare?.text = "分享中"
                //判断是否支持口令分享
                if(item.sourceAppId>Constant.INVALID_ID && !TextUtils.isEmpty(item.wordCommand)){
                    //支持口令分享 显示发布到社区按钮
                    holder.setVisible(R.id.tv_quote_to_community, true)
                }

            }else{
                // Disabled sharing with a command uses the lock icon and shows the command text;
                // only rows that have a command are restyled here.
                if(item.sourceAppId>Constant.INVALID_ID && !TextUtils.isEmpty(item.wordCommand)){
                    appShare?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_personal_center_webdisk_sharelock,
                        0,
                        0,
                        0)
                    appShare?.compoundDrawablePadding = dpToPx(3)
                    appShare?.text = "口令分享"
                    holder.setText(R.id.tv_command_info, "口令：" + item.wordCommand)
                    holder.setVisible(R.id.ll_command_info, true)
                }
            }
        }

        holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_app_icon)?.setIconImage(item.icon)
        holder.setText(R.id.tv_app_name, item.name)
        // A tap on the row opens the detail page. The download button gets its own listener in
        // bindDownloadButton.
        holder.itemView.setOnClickListener {
            openResourceDetails(item)
        }
        val androidPackage = item.androidPackage
        // Version and size need androidPackage, and bindDownloadButton returns early in the same
        // null case.
        if(androidPackage!=null){
            holder.setText(R.id.tv_app_version, "版本：${androidPackage.version}")
            holder.setText(R.id.tv_app_size, "${androidPackage.sizeStr}")
        }
        holder.getViewOrNull<BmDetailProgressNewButton>(R.id.common_item_down)?.let {
            bindDownloadButton(it, item)
        }
    }

    /**
     * Builds a DownloadInfo from the bean, turns it into an AppInfo, updates its status against
     * install state, then pushes progress and status to the button before attaching the listener.
     * sourceAppId is written into androidPackage.appId on every bind, and toInt() keeps only the
     * low 32 bits of ids beyond the Int range.
     */
    private fun bindDownloadButton(button: BmDetailProgressNewButton, bean: UpUserResInfoBean) {
        if (bean.androidPackage == null) return
        bean.androidPackage?.appId = bean.sourceAppId.toInt()
        val downloadInfo = DownloadInfo().apply {
            listInfo = bean.androidPackage
            appName = bean.name
            icon = bean.icon
            // startMode passes through only when either Constant flag is on, otherwise 0. sign is
            // "4" when the bean's startMode equals FLAG_ENABLED, otherwise "0".
            startMode = if (Constant.REAL_START_MODE_DOWNLOAD_INTERCEPT || Constant.SPLIT_APK) {
                bean.startMode
            } else {
                0
            }
            sign = if (bean.startMode == Constant.FLAG_ENABLED) "4" else "0"
            secondPlay = bean.supportSecondPlay
            categoryId = bean.categoryId
        }
        val appInfo = AppDownloadUtils.buildAppInfoFromListInfo(downloadInfo)
        // The installed flag from MODInstalledAppUtils feeds updateAppStatus before the button
        // reads progress and status from appInfo.
        GetAppListUtils.updateAppStatus(context, appInfo, MODInstalledAppUtils.isAppInstalled(appInfo.apppackagename))
        button.updateProgress(appInfo.progress)
        button.updateAppInfo(appInfo)
        button.setOnButtonListener(DownloadClickListener(downloadInfo, this, bean, button))
    }

    /**
     * Rebuilds the AppInfo and its status on every click, not once at bind time, so the status
     * checked here reflects the moment of the tap. NoDoubleClickListener handles repeated taps.
     */
    private class DownloadClickListener(
        private val downloadInfo: DownloadInfo,
        private val adapter: UpUserResourceAdapter,
        private val bean: UpUserResInfoBean,
        private val button: BmDetailProgressNewButton
    ) : NoDoubleClickListener(){
        override fun onNoDoubleClick(v: View?) {
            val appInfo = AppDownloadUtils.buildAppInfoFromListInfo(downloadInfo)
            // The AppInfo handed to the download handler carries the source tag "upGameShare".
            appInfo.downLoadSourceFlag = "upGameShare"
            GetAppListUtils.updateAppStatus(
                adapter.context,
                appInfo,
                MODInstalledAppUtils.isAppInstalled(appInfo.apppackagename)
            )

            if (appInfo.appstatus == 2) { // 去启动的时候有可能是用户删除手机里面的apk
                // 但是下载列表仍然显示已下载
                val isInstalled =
                    AppInstallUtils.isInstalled(adapter.context, appInfo.apppackagename)
                val isDownloading =
                    MODInstalledAppUtils.isAppInstalled(appInfo.apppackagename)


                // At status 2, if neither AppInstallUtils nor MODInstalledAppUtils finds the
                // package, the user is told to reinstall, the status goes back to 0 and is posted
                // as an AppInfoEvent, and no download starts.
                if (!isInstalled && !isDownloading) {
                    ToastUtils.showToast(adapter.context, "发现您已经卸载该应用，请重新安装")
                    appInfo.appstatus = 0
                    EventBus.getDefault().post(AppInfoEvent(appInfo))
                    return
                }
            }
            // Any other status, or a status-2 app still found, logs a tracking event with the app
            // name and passes the click and button to AppDownloadUtils.
            TrackUtils.onEvent(adapter.context,"UP网盘全部应用_开始下载",bean.name)
            AppDownloadUtils.handleDownloadClick(adapter.context, appInfo, button)
        }

    }

    /**
     * Puts sourceAppId as a string under "appId" and navigates to the detail activity by class
     * name through ARouterUtils.
     */
    private fun openResourceDetails(bean: UpUserResInfoBean){
        val bundle = Bundle()
        bundle.putString("appId", bean.sourceAppId.toString())
        ARouterUtils.navigate(
            bundle,
            "com.torvenix.upcloud.ui.activity.UpResourceDetailsActivity",
            context
        )
    }

    /**
     * Ids missing from downloadMap are ignored. Otherwise the AppInfo becomes the payload that
     * onBindViewHolder applies to the button only: appid 42 stored at position 5 leads to
     * notifyItemChanged(5, appInfo).
     */
    fun updateItemProgress(appInfo: AppInfo?) {
        appInfo?.let { info ->
            if (downloadMap.containsKey(info.appid)) {
                downloadMap[info.appid]?.let { notifyItemChanged(it, appInfo) }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onAppStatusChanged(appInfo: AppInfo?) {
        appInfo?.let { info ->
            if (downloadMap.containsKey(info.appid)) {
                // State -1 or appstatus 2 rebinds every row through notifyDataSetChanged, running
                // the full convert again. Any other change updates only the matching row's button.
                if (info.state == -1 || info.appstatus == 2) {
                    notifyDataSetChanged()
                } else {
                    downloadMap[info.appid]?.let { notifyItemChanged(it, appInfo) }
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload the row gets a full bind via convert. Otherwise only the latest payload
        // is read, and anything other than an AppInfo leaves the row unchanged.
        if(payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads)
        }else{
            val payload = payloads.last()
            if(payload is AppInfo){
                // Only the download button changes here; the text and share views keep their last
                // full bind.
                holder.getViewOrNull<BmDetailProgressNewButton>(R.id.common_item_down)?.let {
                    it.updateProgress(payload.progress)
                    it.updateAppInfo(payload)
                }
            }
        }
    }
}
