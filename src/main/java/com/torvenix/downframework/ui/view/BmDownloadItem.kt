package com.torvenix.downframework.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppStatusUtils
import com.torvenix.downframework.utils.FileUtils
import com.torvenix.downloadframework.R
import com.torvenix.pellanix.basecommons.utils.ImageLoader

/**
 * One row of the download manager: icon, name, progress and size or state, the action button
 * (download, pause, continue, install, open, update) and the row's redownload, uninstall and delete
 * buttons; a clean button above the row and a spacer below the last row when asked.
 */
class BmDownloadItem @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val iconView: ImageView
    private val titleView: TextView
    private val rateView: TextView
    private val progressBar: ProgressBar
    private val actionButton: Button
    private val cleanView: TextView
    val viewHeight: View?

    init {
        orientation = VERTICAL
        inflate(context, R.layout.item_download_manager_row, this)
        iconView = findViewById(R.id.item_download_list_icon)
        titleView = findViewById(R.id.item_download_list_title)
        rateView = findViewById(R.id.item_download_list_rate)
        progressBar = findViewById(R.id.item_download_list_progressbar)
        actionButton = findViewById(R.id.item_download_list_action)
        cleanView = findViewById(R.id.item_download_clean)
        viewHeight = findViewById(R.id.item_download_bottom_space)
    }

    fun setIcon(url: String?) {
        ImageLoader.loadImage(context, url, iconView)
    }

    fun setTitle(text: String?) {
        titleView.text = text
    }

    /** Size downloaded of the whole while a task exists, otherwise the state. */
    fun setRate(info: AppInfo) {
        rateView.text = when (info.state) {
            0 -> "等待下载"
            1, 2, 4 -> "${FileUtils.formatSize(info.fakeDownload)}/${FileUtils.formatSize(info.gameSize)}"
            3 -> "下载失败"
            5 -> if (info.appstatus == 2) "已安装" else "下载完成"
            else -> FileUtils.formatSize(info.gameSize)
        }
    }

    fun setProgressBar(progress: Int) {
        progressBar.progress = progress
    }

    fun showCleanButton(text: String, listener: View.OnClickListener) {
        cleanView.text = text
        cleanView.visibility = View.VISIBLE
        cleanView.setOnClickListener(listener)
    }

    /** The action button follows the state; a tap goes through the app's download button path. */
    fun setButtonListener(info: AppInfo?) {
        if (info == null) return
        actionButton.text = actionText(info)
        actionButton.setOnClickListener {
            AppStatusUtils.toTappedState(info)
            AppDownloadUtils.handleDownloadClick(context, info, null)
        }
    }

    private fun actionText(info: AppInfo): String = when (info.state) {
        0 -> "等待"
        1, 2 -> "暂停"
        3 -> "重试"
        4 -> "继续"
        5 -> if (info.appstatus == 2) "打开" else "安装"
        7 -> "更新"
        8 -> "重新下载"
        else -> "下载"
    }

    fun setButtonDeleteListener(listener: View.OnClickListener) {
        findViewById<View>(R.id.item_download_delete).setOnClickListener(listener)
    }

    fun setIconListener(listener: View.OnClickListener) {
        iconView.setOnClickListener(listener)
    }

    fun setRedownloadListener(listener: View.OnClickListener) {
        findViewById<View>(R.id.item_download_redownload).setOnClickListener(listener)
    }

    fun setUninstallListener(listener: View.OnClickListener) {
        findViewById<View>(R.id.item_download_uninstall).setOnClickListener(listener)
    }

    fun updateProgress(info: AppInfo) {
        setProgressBar(info.progress)
        setRate(info)
        actionButton.text = actionText(info)
    }

    fun showException(info: AppInfo) {
        setProgressBar(info.progress)
        actionButton.text = actionText(info)
        rateView.text = info.exceptionMessage
    }
}
