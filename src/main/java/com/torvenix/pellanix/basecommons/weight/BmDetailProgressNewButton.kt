package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torvenix.downframework.data.entity.AppInfo

/**
 * The download button of a game row or detail page: a progress bar under a label. The label follows
 * the app's download table: appstatus first (1 "打开", 2 "启动", 4 "开始玩"), otherwise the
 * download state (-1/8 "下载" or the text set by setDownString, 0 "等待", 1 "暂停", 2 the
 * progress as "42%", 3/6 "重试", 4 "继续", 5 "安装", 7 "更新"). An unlisted state keeps the text.
 */
class BmDetailProgressNewButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val textView = TextView(context)
    private var downString: String? = null

    init {
        progressBar.max = 100
        progressBar.progressTintList = ColorStateList.valueOf(Color.parseColor("#00b88d"))
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.WHITE)
        textView.textSize = 13f
        textView.text = DEFAULT_DOWN
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnButtonListener(listener: View.OnClickListener?) {
        if (listener != null) setOnClickListener(listener)
    }

    /** "blue" gives the blue progress colour; any other type keeps the theme green. */
    fun setType(type: String?) {
        val color = if (type == "blue") "#2d8cf0" else "#00b88d"
        progressBar.progressTintList = ColorStateList.valueOf(Color.parseColor(color))
    }

    /** The label of a game not downloaded yet (e.g. "预下载" for a pre-download). */
    fun setDownString(text: String?) {
        downString = text
        textView.text = text ?: DEFAULT_DOWN
    }

    fun updateProgress(progress: Int) {
        progressBar.progress = progress
    }

    fun setProgress(progress: Int) {
        updateProgress(progress)
    }

    fun setProgressText(progress: Int) {
        updateProgress(progress)
        textView.text = "$progress%"
    }

    fun updateStatus(info: AppInfo?) {
        if (info == null) return
        val label = when (info.appstatus) {
            1 -> "打开"
            2 -> "启动"
            4 -> "开始玩"
            else -> when (info.state) {
                -1, 8 -> downString ?: DEFAULT_DOWN
                0 -> "等待"
                1 -> "暂停"
                2 -> "${info.progress}%"
                3, 6 -> "重试"
                4 -> "继续"
                5 -> "安装"
                7 -> "更新"
                else -> null
            }
        }
        if (label != null) textView.text = label
        progressBar.progress = info.progress
    }

    fun setAppInfo(info: AppInfo?) = updateStatus(info)

    fun bindAppInfo(info: AppInfo?) = updateStatus(info)

    fun bindInfo(info: AppInfo?) = updateStatus(info)

    fun updateAppInfo(info: AppInfo?) = updateStatus(info)

    private companion object {
        const val DEFAULT_DOWN = "下载"
    }
}
