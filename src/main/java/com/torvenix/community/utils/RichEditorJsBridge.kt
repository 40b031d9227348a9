/*
 * Exposes methods that JavaScript in a web page can call, turning string ids into longs and
 * passing delete and restart events to an optional listener. The log and load-finished calls only
 * write to the log.
 */
package com.torvenix.community.utils

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import com.torvenix.pellanix.download.utils.CommonUtils
import jp.wasabeef.richeditor.RichEditor

class RichEditorJsBridge(context: Context) {

    /**
     * Stays null until a caller sets it, and while it is null the delete and restart events are
     * dropped.
     */
    var listener: RichEditor.JsClickChagesListener? = null

    @JavascriptInterface
    fun log(tag: String, src: String) {
        Log.w("lxy", "JavascriptInterface = $src")
    }

    @JavascriptInterface
    fun deleteInfo(id: String, type: Int) {
        Log.w("lxy", "id:" + id + " , type:" + type)
        val articleId = CommonUtils.parseLongOrDefault(id, 0)
        // Passing true marks this delete, while noticeDeleteInfo sends the same event with false.
        listener?.delete(type, articleId, true)
    }


    @JavascriptInterface
    fun jsFinishLoad() {
        Log.w("lxy", "JavascriptInterface = jsFinishLoad")
    }

    /**
     * 重新修改
     */
    @JavascriptInterface
    fun videoOrImgRestart(type: Int, id: String) {
        val articleId = CommonUtils.parseLongOrDefault(id, 0)
        listener?.restart(type, articleId)
    }


    @JavascriptInterface
    fun noticeDeleteInfo(id: String, type: Int) {
        val articleId = CommonUtils.parseLongOrDefault(id, 0)
        listener?.delete(type, articleId, false)
    }

}
