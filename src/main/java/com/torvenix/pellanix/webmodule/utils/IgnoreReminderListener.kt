package com.torvenix.pellanix.webmodule.utils

import android.app.Activity
import app.config.AppConfig
import com.tencent.smtt.sdk.WebView
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

/**
 * The "ignore this reminder" dialog of JavaScriptCallback.setActionBarRightTitleClickH5: the
 * confirm button (viewId 3) calls the page's JavaScript function [method] in the current page.
 */
internal class IgnoreReminderListener(
    private val callback: JavaScriptCallback,
    private val method: String,
    private val activity: Activity
) : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
        if (viewId == 3) {
            val webViews = callback.host.webViews
            if (webViews.size > 0 && !activity.isFinishing) {
                WebViewScriptHelper.loadJsFunction(webViews[webViews.size - AppConfig.layoutStyle] as WebView, method)
            }
        }
    }
}
