/*
 * Builds javascript: snippets that call a named page function with zero, one or two string
 * arguments. These run either through loadUrl or through evaluateJavascript with a completion
 * callback. Every string argument goes through escapeJs so that it stays inside its single quotes.
 * The method name is inserted as is.
 */
package com.torvenix.community.utils

import com.tencent.smtt.sdk.WebView

class WebJsInvoker {

    // 调用js方法：无参数无返回值
    fun callJsNoParams(webView: WebView, methodName : String) {
        webView.loadUrl("javascript:$methodName()")
    }

    // 调用js方法：有一个参数
    fun callJsWithParams(webView: WebView, methodName : String, params : String) {
        webView.loadUrl("javascript:$methodName('${escapeJs(params)}')")
    }

    // 调用js方法：有两个参数
    fun callJsWithTwoParams(webView: WebView, methodName : String, params : String, params2 : String) {
        webView.loadUrl("javascript:$methodName('${escapeJs(params)}','${escapeJs(params2)}')")
    }

    // 调用js方法：有一个参数且有一个java回调函数
    fun callJsWithParamsAndCallback(
        webView: WebView,
        methodName: String,
        params: String,
        callback: () -> Unit
    ) {
        webView.evaluateJavascript("javascript:$methodName('${escapeJs(params)}')") {
            // The value the script returns is discarded, and the callback only signals that
            // evaluation finished.
            callback()
        }
    }

    // 调用js方法：有一回调函数
    fun callJsWithCallback(
        webView: WebView,
        methodName: String,
        callback: () -> Unit
    ) {
        webView.evaluateJavascript("javascript:$methodName()") {
            callback()
        }
    }

    // 转义参数，避免破坏js中的单引号字符串
    private fun escapeJs(value: String): String =
        value.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
}
