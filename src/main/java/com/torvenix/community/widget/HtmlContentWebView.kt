package com.torvenix.community.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 帖子、回帖正文：服务端下发的 HTML 片段放进一个适配屏宽的页面里显示。
 */
class HtmlContentWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    /** The last HTML fragment shown. */
    var html: String? = null
        private set

    /**
     * Shows [content] (null shows an empty page); images are kept within the view's width.
     */
    fun setTextHtml(content: String?) {
        html = content
        val page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">" +
            "<style>body{margin:0;color:#323232;font-size:15px;word-wrap:break-word}img,video{max-width:100%;height:auto}</style>" +
            "</head><body>${content ?: ""}</body></html>"
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null)
    }
}
