package com.torvenix.pellanix.download.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.weight.BaseProgressButton
import download.DownloadButtonView

/**
 * 下载按钮：进度条上显示下载状态，由下载引擎 (AppDownloadUtils) 按 AppInfo 刷新
 */
class BmProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseProgressButton(context, attrs, defStyleAttr), DownloadButtonView {

    override fun setOnButtonListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    override fun setProgressBarVisibility(show: Int) {
        progressBar.visibility = show
    }

    override fun bindAppInfo(appInfo: AppInfo?) {
        updateStatus(appInfo)
    }
}
