package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torvenix.downframework.data.entity.AppInfo

/**
 * A download button: a progress bar under a label. updateStatus writes the label from the app's
 * download table: appstatus first (1 "打开", 2 "启动", 4 "开始玩"), otherwise the download state
 * (-1/8 "下载" or the text set by setDownString, 0 "等待", 1 "暂停", 2 the progress as "42%",
 * 3/6 "重试", 4 "继续", 5 "安装", 7 "更新"). An unlisted state keeps the label.
 */
open class BaseProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    protected val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    protected val textView = TextView(context)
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

    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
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

    fun setProgress(progress: Int, max: Int) {
        progressBar.max = max
        progressBar.progress = progress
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

    private companion object {
        const val DEFAULT_DOWN = "下载"
    }
}
