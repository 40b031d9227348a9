/*
 * Builds javascript: URLs from a function name and optional single-quoted string arguments and
 * runs them in a Tencent WebView. The loadJsFunction variants use loadUrl and report nothing back;
 * the evaluate variants use evaluateJavascript and run the caller's callback once the result
 * arrives, ignoring its value.
 */
package com.torvenix.pellanix.webmodule.utils

import com.tencent.smtt.sdk.WebView

/**
 * WebView 脚本执行助手
 * 负责在 WebView 中调用 JavaScript 函数
 */
object WebViewScriptHelper {

    /**
     * 执行JavaScript，完成后回调 - 带参数
     */
    fun evaluateJsWithCallback(
        webView: WebView,
        methodName: String,
        params: String,
        callback: () -> Unit
    ) {
        // For example, method foo with params abc yields javascript:foo('abc').
        val script = "javascript:$methodName('$params')"
        // This lambda runs when evaluation finishes, and the callback fires whatever the result,
        // including null.
        webView.evaluateJavascript(script) { result ->
            notifyJsEvalResultWithParams(callback, result)
        }
    }

    /**
     * 执行JavaScript，完成后回调 - 不带参数
     */
    fun evaluateJsNoArgsWithCallback(
        webView: WebView,
        methodName: String,
        callback: () -> Unit
    ) {
        val script = "javascript:$methodName()"
        webView.evaluateJavascript(script) { result ->
            notifyJsEvalResult(callback, result)
        }
    }

    /**
     * 执行JavaScript函数 - 无参数
     */
    fun loadJsFunction(webView: WebView, methodName: String) {
        // loadUrl gives no completion signal, unlike the evaluate methods.
        webView.loadUrl("javascript:$methodName()")
    }

    /**
     * 执行JavaScript函数 - 带一个参数
     */
    fun loadJsFunctionWithParam(webView: WebView, methodName: String, params: String) {
        webView.loadUrl("javascript:$methodName('$params')")
    }

    /**
     * 执行JavaScript函数 - 带两个参数
     */
    fun loadJsFunctionWithParams(
        webView: WebView,
        methodName: String,
        params: String,
        params2: String
    ) {
        // Two arguments become foo('a','b').
        webView.loadUrl("javascript:$methodName('$params','$params2')")
    }


    /**
     * JavaScript 执行完成后调用回调
     * @param callback 回调函数
     * @param result JavaScript执行结果（未使用）
     */
    private fun notifyJsEvalResult(callback: () -> Unit, result: String?) {
        callback()
    }

    /**
     * JavaScript 执行完成后调用回调
     * @param callback 回调函数
     * @param result JavaScript执行结果（未使用）
     */
    private fun notifyJsEvalResultWithParams(callback: () -> Unit, result: String?) {
        callback()
    }
}
