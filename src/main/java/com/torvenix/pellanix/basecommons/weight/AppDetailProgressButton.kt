package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.torvenix.downframework.data.entity.AppInfo
import download.DownloadButtonView

/** The start / download button of the game dialogs and the detail page (label table in BaseProgressButton). */
class AppDetailProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseProgressButton(context, attrs, defStyleAttr), DownloadButtonView {

    fun setBtnStatus(info: AppInfo?) = updateStatus(info)

    fun setText(info: AppInfo?) = updateStatus(info)

    /** The download engine shows the state of the download that the button started. */
    override fun bindAppInfo(info: AppInfo?) = updateStatus(info)

    override fun setOnButtonListener(listener: View.OnClickListener?) = setOnClickListener(listener)

    override fun setProgressBarVisibility(show: Int) {
        progressBar.visibility = show
    }
}
