/*
 * Handles a dialog click by running the named JavaScript function in the newest WebView of the
 * callback's host, then finishing the activity.
 */
package com.torvenix.pellanix.webmodule.utils

import android.app.Activity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.tencent.smtt.sdk.WebView

/**
 * @param callback JavaScriptCallback
 * @param url 要调用的 JavaScript 函数名
 * @param activity Activity
 */
class LastWebViewBackListener(
    private val callback: JavaScriptCallback,
    private val url: String,
    private val activity: Activity
) : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
        // Only view id 3 acts; any other click does nothing.
        if (viewId == 3) {
            // 2.确定加载
            val mWebViewCount = callback.host.webViews.size
            // With no WebViews in the host, no script runs and the activity stays open.
            if (mWebViewCount > 0) {
                // 得到可以加载的webView
                val webView = callback.host.webViews[mWebViewCount - 1]
                // The cast assumes the last entry is a Tencent WebView.
                WebViewScriptHelper.loadJsFunction((webView as WebView), url)
                activity.finish()
            }
        }
    }
}
