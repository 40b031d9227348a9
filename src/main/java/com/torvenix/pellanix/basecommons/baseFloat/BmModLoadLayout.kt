package com.torvenix.pellanix.basecommons.baseFloat

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.torvenix.downframework.data.entity.AppInfo
import java.lang.ref.WeakReference

/**
 * 启动 MOD 游戏时的加载遮罩：show() 盖在当前页面上，dismiss() 移除。
 * appId 是正在加载的游戏；按“后台加载”离开时 appInfo 记下该游戏，下载管理里删除该游戏时
 * removeByAppId 清掉这条记录并移除遮罩。
 */
class BmModLoadLayout private constructor() {

    var appId: Long = 0
    var appInfo: AppInfo? = null

    private var host: WeakReference<Activity>? = null
    private var overlay: FrameLayout? = null

    fun show() {
        val activity = host?.get() ?: return
        if (activity.isFinishing) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (overlay?.parent != content) dismiss()
        val view = overlay?.takeIf { it.parent == content } ?: FrameLayout(activity).apply {
            setBackgroundColor(Color.parseColor("#80000000"))
            isClickable = true
            addView(ProgressBar(activity), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        if (view.parent == null) {
            content.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        }
        overlay = view
    }

    fun dismiss() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }

    fun removeByAppId(appId: Long) {
        if (this.appId == appId || appInfo?.appid == appId) {
            this.appId = 0
            appInfo = null
            dismiss()
        }
    }

    companion object {
        private val instance = BmModLoadLayout()

        /** The one overlay; an activity passed here becomes the page that show() covers. */
        @JvmStatic
        fun getInstance(context: Context?): BmModLoadLayout {
            if (context is Activity) instance.host = WeakReference(context)
            return instance
        }
    }
}
