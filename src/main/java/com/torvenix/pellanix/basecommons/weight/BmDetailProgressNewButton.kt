package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.torvenix.downframework.data.entity.AppInfo
import download.DownloadButtonView

/**
 * The download button of a game row or detail page (label table in BaseProgressButton). The
 * callers bind an AppInfo under several names; all of them run updateStatus.
 */
class BmDetailProgressNewButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseProgressButton(context, attrs, defStyleAttr), DownloadButtonView {

    override fun setOnButtonListener(listener: View.OnClickListener?) {
        if (listener != null) setOnClickListener(listener)
    }

    /** "blue" gives the blue progress colour; any other type keeps the theme green. */
    fun setType(type: String?) {
        val color = if (type == "blue") "#2d8cf0" else "#00b88d"
        progressBar.progressTintList = ColorStateList.valueOf(Color.parseColor(color))
    }

    fun setProgressText(progress: Int) {
        updateProgress(progress)
        textView.text = "$progress%"
    }

    fun setAppInfo(info: AppInfo?) = updateStatus(info)

    override fun bindAppInfo(info: AppInfo?) = updateStatus(info)

    override fun setProgressBarVisibility(show: Int) {
        progressBar.visibility = show
    }

    fun bindInfo(info: AppInfo?) = updateStatus(info)

    fun updateAppInfo(info: AppInfo?) = updateStatus(info)
}
