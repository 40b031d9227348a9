/*
 * Binds game ad bids to list rows, optionally ranked, each row carrying a download button. convert
 * stores each ad id's adapter position and its report URLs. onAppInfoChanged and
 * updateDownloadProgress use that position to refresh a row with an AppInfo payload, and
 * onBindViewHolder applies that payload to the button alone. When an app reaches state 5 with
 * appstatus 0 or 2, the matching URL is reported once per ad id. A click rebuilds the app's status
 * and starts a download, unless an installed app turns out to be gone.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.bean.adv.GameBidEntity
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.downframework.utils.FileUtils
import abi.AbiUtils
import app.config.AppConfig
import event.AppInfoEvent
import org.greenrobot.eventbus.EventBus
import listener.NoDoubleClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

/**
 * Rows are keyed by ad id in every map below. A missing or non-numeric ad_id falls back to 0L, so all such rows
 * share one entry and the last one bound wins.
 */
class GameAdvListAdapter(val isRank: Boolean = false) :
    BaseQuickAdapter<GameBidEntity, BaseViewHolder>(R.layout.item_game_adv), LoadMoreModule {

    /**
     * Maps ad id to adapter position, header offset included, so notifyItemChanged targets the
     * right row; written only in convert, so unbound rows are never refreshed.
     */
    private val downloadMap = ConcurrentHashMap<Long, Int>()
    /**
     * Install URL per ad id, reported when state is 5 and appstatus is 2.
     */
    private val reportMap = ConcurrentHashMap<Long, String>()
    /**
     * Download URL per ad id, reported when state is 5 and appstatus is 0.
     */
    private val reportDownloadUrlMap = ConcurrentHashMap<Long, String>()
    /**
     * This flag and the next one are set after the first report and never cleared, so each URL is
     * reported at most once per ad id while this adapter lives.
     */
    private val reportRecordMap = ConcurrentHashMap<Long, Boolean>()
    private val reportDownloadUrlRecordMap = ConcurrentHashMap<Long, Boolean>()

    /**
     * Does nothing for null info or for an appid that no bound row has registered.
     */
    fun onAppInfoChanged(info: AppInfo?) {
        info?.let { appInfo ->
            if (downloadMap.containsKey(appInfo.appid)) {
                val position = downloadMap[appInfo.appid]
                // State -1 or appstatus 2 rebinds every row without a payload, so convert runs
                // again; any other change only updates the one row's button.
                if (appInfo.state == -1 || appInfo.appstatus == 2) {
                    notifyDataSetChanged()
                } else {
                    position?.let {
                        notifyItemChanged(it, appInfo)
                    }
                }
                // The report checks run after either refresh path, independent of which one was
                // taken.
                if (appInfo.state == 5 && appInfo.appstatus == 0) {
                    if (reportDownloadUrlRecordMap[appInfo.appid] != true) {
                        val downloadUrl = reportDownloadUrlMap[appInfo.appid]
                        // A missing URL is reported as an empty string, and the flag is still set,
                        // so no later report follows.
                        report(downloadUrl ?: "")
                        reportDownloadUrlRecordMap[appInfo.appid] = true
                    }
                }

                if (appInfo.state == 5 && appInfo.appstatus == 2) {
                    if (reportRecordMap[appInfo.appid] != true) {
                        val url = reportMap[appInfo.appid]
                        report(url ?: "")
                        reportRecordMap[appInfo.appid] = true
                    }
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: GameBidEntity) {
        // indexOf finds the first equal element, so equal items share one position; this position
        // also drives the rank label below.
        val position = data.indexOf(item)

        if (position < data.size) {
            val appInfo = data[position]
            // Only bids with app_info are registered. For example, with one header and data index
            // 0, the map stores 1.
            appInfo.app_info?.let {
                downloadMap[CommonUtils.parseLongOrDefault(appInfo.ad_id, 0L)] = position + headerLayoutCount
                reportMap[CommonUtils.parseLongOrDefault(appInfo.ad_id, 0L)] = item.install_url ?: ""
                reportDownloadUrlMap[CommonUtils.parseLongOrDefault(appInfo.ad_id, 0L)] = item.download_url ?: ""
            }
        }
        val textView = helper.getViewOrNull<TextView>(R.id.id_tv_item_rank)
        // The label shows position plus one, so index 0 reads "1"; indices 0 to 2 get 20sp text in
        // three distinct colors.
        if (isRank) {
            textView?.visibility = View.VISIBLE
            // 1. 处理第一、第二、第三名的特殊样式
            when (position) {
                0 -> { // 第一名
                    textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    textView?.setTextColor(ContextCompat.getColor(context, R.color.color_FF3B30))
                    textView?.text = (position + 1).toString()
                }

                1 -> { // 第二名
                    textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    textView?.setTextColor(ContextCompat.getColor(context, R.color.color_FF9800))
                    textView?.text = (position + 1).toString()
                }

                2 -> { // 第三名
                    textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    textView?.setTextColor(ContextCompat.getColor(context, R.color.color_00C17B))
                    textView?.text = (position + 1).toString()
                }

                else -> {
                    // Every rank after the third uses 14sp text and one shared color.
                    textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    textView?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                    textView?.text = (position + 1).toString()
                }
            }
        } else {
            // Non-ranked lists hide the label entirely.
            textView?.visibility = View.GONE
        }

        val ivAppIcon = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_app_icon)
        ivAppIcon?.setIconImage(item.icon)
        helper.setText(R.id.tv_app_name, item.app_info?.name)
        helper.setText(R.id.tv_app_category, item.app_info?.category_name)
        // Hides the category view when the name is null or empty, after setting it.
        helper.setGone(
            R.id.tv_app_category,
            TextUtils.isEmpty(item.app_info?.category_name)
        )
        // A missing size is formatted as 0.
        helper.setText(R.id.tv_app_size, FileUtils.formatSize(item.app_info?.apk_size ?: 0L))
        helper.setText(R.id.tv_app_title, item.title)
        val btnDownload =
            helper.getViewOrNull<BmDetailProgressNewButton>(R.id.common_item_down)
        bindDownloadButton(btnDownload, item)
    }

    /**
     * Builds a DownloadInfo from the bid, converts it to AppInfo and refreshes its status from the
     * device, sandbox install included. The button then shows that progress and state. appId is
     * parsed the same way as the map keys, so later events find this row.
     */
    private fun bindDownloadButton(
        button: BmDetailProgressNewButton?,
        appInfo: GameBidEntity,
    ) {
        val downloadInfo = DownloadInfo().apply {
            appId = CommonUtils.parseLongOrDefault(appInfo.ad_id, 0)
            icon = appInfo.icon
            appName = appInfo.app_info?.name
            packageName = appInfo.app_info?.package_name
            // The download source is apk_url; download_url is only used for reporting.
            downloadUrl = appInfo.apk_url
            versionStr = appInfo.app_info?.version
            versionCode = appInfo.app_info?.version_code?.toString()
            size = appInfo.app_info?.apk_size ?: 0
            sign = "0"
        }
        val app = AppDownloadUtils.buildAppInfoFromDownload(downloadInfo)
        // Same flag as in the click listener, so both paths build identical app records.
        app.downLoadSourceFlag = "gameAdvShare"
        GetAppListUtils.updateAppStatus(
            context,
            app,
            AbiUtils.isInstalledInSandbox(appInfo.app_info?.package_name)
        )
        button?.setProgress(app.progress)
        button?.setAppInfo(app)
        button?.setOnButtonListener(DownloadButtonClickListener(downloadInfo, this, button))
    }

    /**
     * Keeps the DownloadInfo rather than an AppInfo, so each click recomputes the current status
     * instead of reusing the one from bind time.
     */
    private class DownloadButtonClickListener(
        private val downloadInfo: DownloadInfo,
        private val adapter: GameAdvListAdapter,
        private val button: BmDetailProgressNewButton,
    ) : NoDoubleClickListener() {

        override fun onNoDoubleClick(view: View?) {
            val app = AppDownloadUtils.buildAppInfoFromDownload(downloadInfo)
            app.downLoadSourceFlag = "gameAdvShare"
            GetAppListUtils.updateAppStatus(
                adapter.context,
                app,
                AbiUtils.isInstalledInSandbox(app.apppackagename)
            )
            // For appstatus 2, if the package is installed neither normally nor in the sandbox,
            // this resets appstatus to 0 and posts an AppInfoEvent. It returns without
            // downloading.
            if (app.appstatus == 2) {
                val isInstalled =
                    AppInstallUtils.isInstalled(adapter.context, app.apppackagename)
                val isCompatible = AbiUtils.isInstalledInSandbox(app.apppackagename)
                if (!isInstalled && !isCompatible) {
                    ToastUtils.show(adapter.context, "发现您已经卸载该应用，请重新安装")
                    app.appstatus = 0
                    EventBus.getDefault().post(AppInfoEvent(app))
                    return
                }
            }
            app.let {
                // Otherwise the download task is handed the refreshed app and this row's button.
                AppDownloadUtils.startDownloadTask(adapter.context, it, button, null)
            }
        }
    }

    /**
     * Refreshes only the button through a payload; unlike onAppInfoChanged it never reports or
     * rebinds the whole list.
     */
    fun updateDownloadProgress(key: AppInfo?) {
        if (key != null && downloadMap.containsKey(key.appid)) {
            val position = downloadMap[key.appid]

            position?.let {
                notifyItemChanged(it, key)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // No payload means a full bind through convert, which also re-registers the row in the
        // maps.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the last payload is used, since several notifyItemChanged calls can arrive
            // together; an AppInfo updates just the button and skips convert.
            val data = payloads.last()
            if (data is AppInfo) {
                val button =
                    holder.getViewOrNull<BmDetailProgressNewButton>(R.id.common_item_down)
                button?.setProgress(data.progress)
                button?.setAppInfo(data)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * Created on the first report only.
     */
    private val appRepo by lazy { AppRepo() }

    private fun report(url: String) {
        // The stored URL is decoded as UTF-8 before it is sent.
        val jsonUrl = URLDecoder.decode(url, "UTF-8")
        // Runs in a new scope on the IO dispatcher, so callers do not wait. A failure is only
        // logged, and the record flag is already set, so that URL is not sent again.
        CoroutineScope(Dispatchers.IO).launch {
             appRepo.reportUrl(jsonUrl).catch { e ->
                    e.printStackTrace()
                    Log.i("Sample.Dev", "曝光失败~")
                }.collect {
                    Log.i("Sample.Dev", "曝光成功1~")
                }
        }
    }
}
