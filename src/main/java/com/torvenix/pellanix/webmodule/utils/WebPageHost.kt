package com.torvenix.pellanix.webmodule.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.kingja.loadsir.core.LoadService
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.torvenix.pellanix.basecommons.utils.CalendarHelper
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.pellanix.data.model.appinfo.SuspensionBallInfo
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.webmodule.R
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import com.torvenix.pellanix.webmodule.databinding.WebviewMultWindowBinding

/**
 * The pages of the H5 screen: each page is a web view in a pull-to-refresh layout, stacked in the
 * binding's container (a page may open another over itself, JavaScriptCallback.isAddWebView, and
 * goBackCount takes them off again). Every page answers the H5 calls through one
 * [JavaScriptCallback] under the name [JS_NAME]; the title bar, progress, loading page, share and
 * cookie state are kept here for the bridge. The bridge calls come on the web view's own thread:
 * what they do to the views runs on the main thread ([onMain]).
 */
class WebPageHost(private val binding: WebviewMultWindowBinding) : WebPageView {

    companion object {
        /** The name under which the pages reach the bridge (window.obj.examPass() ...). */
        const val JS_NAME = "obj"
    }

    val callback = JavaScriptCallback(this)
    private val mainHandler = Handler(Looper.getMainLooper())

    private var activity: Activity? = null
    private val webViews = ArrayList<WebView>()
    private val refreshLayouts = ArrayList<SmartRefreshLayout>()
    private var refreshLayout: SmartRefreshLayout? = null
    private var loadService: LoadService<*>? = null
    private var url: String? = null
    private var type: String? = null
    private var referer: String? = null
    private var shareInfo: ActivityShareInfo? = null
    private var suspensionBallInfo: SuspensionBallInfo? = null
    private var defaultTitle: String = ""
    private var progress = 0
    private var error = false
    private var refreshEnabled = true
    private var loadMoreEnabled = false

    override fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    override fun getActivity(): Activity? = activity

    override fun getBinding(): WebviewMultWindowBinding = binding

    override fun getContainer(): ViewGroup = binding.container

    override fun getActionBar(): SyvimexActionBar = binding.actionBar

    /** Loads [url] in the top page (a first page is made when there is none). */
    override fun loadUrl(url: String?, isShowLoading: Boolean) {
        if (url.isNullOrEmpty()) return
        this.url = url
        error = false
        onMain {
            if (isShowLoading) showLoading()
            (webViews.lastOrNull() ?: addPage(false)).loadUrl(url)
        }
    }

    /** Opens [state] (a link) in a new page over the current one; [isMargin] leaves room for the title bar. */
    override fun setPageState(state: String, isMargin: Boolean) = onMain {
        addPage(isMargin)
        loadUrl(state, false)
    }

    /** Runs [block] at once on the main thread, else posts it there. */
    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun addPage(isMargin: Boolean): WebView {
        val context = activity ?: binding.root.context
        val webView = NestedScrollWebView(context)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(callback, JS_NAME)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                hideLoading()
                if (!error) loadService?.showSuccess()
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                error = true
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                setProgress(newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                setTitle(title)
            }
        }
        val refresh = SmartRefreshLayout(context)
        refresh.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        refresh.setEnableRefresh(refreshEnabled)
        refresh.setEnableLoadMore(loadMoreEnabled)
        refresh.setOnRefreshListener { reloadPage() }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (isMargin) params.topMargin = binding.titleBar.height
        binding.container.addView(refresh, params)
        webViews.add(webView)
        refreshLayouts.add(refresh)
        refreshLayout = refresh
        return webView
    }

    override fun reloadPage() {
        error = false
        onMain {
            webViews.lastOrNull()?.reload()
            refreshLayout?.finishRefresh()
        }
    }

    override fun hasError(): Boolean = error

    override fun canGoBack(): Boolean = webViews.lastOrNull()?.canGoBack() == true

    override fun goBack() = onMain {
        val top = webViews.lastOrNull()
        if (top != null && top.canGoBack()) top.goBack() else activity?.finish()
    }

    /** Takes every page off and closes the screen (the bridge's closeBmWebViewActivity, giveUp); on the main thread. */
    override fun clearWebView() = onMain {
        for (webView in webViews) {
            webView.removeJavascriptInterface(JS_NAME)
            webView.destroy()
        }
        webViews.clear()
        refreshLayouts.clear()
        refreshLayout = null
        binding.container.removeAllViews()
        activity?.takeUnless { it.isDestroyed }?.finish()
    }

    override fun setTitle(title: String?) = onMain {
        binding.actionBar.setMiddleTitle(if (title.isNullOrEmpty()) defaultTitle else title)
    }

    override fun setDefaultTitle(defaultTitle: String) {
        this.defaultTitle = defaultTitle
        onMain { binding.actionBar.setMiddleTitle(defaultTitle) }
    }

    override fun setHeaderTitle(headerTitle: String) = onMain {
        binding.actionBar.setMiddleTitle(headerTitle)
    }

    override fun getSubtitle(): String? = binding.actionBar.rightTitle.text?.toString()

    override fun isTitleVisible(): Boolean = binding.titleBar.visibility == View.VISIBLE

    override fun setFullScreen(isFullScreen: Boolean) = onMain {
        binding.titleBar.visibility = if (isFullScreen) View.GONE else View.VISIBLE
    }

    override fun setSwipeRefreshEnabled(isEnabled: Boolean) = setRefreshEnabled(isEnabled)

    override fun setRefreshEnabled(isEnabled: Boolean) {
        refreshEnabled = isEnabled
        onMain { refreshLayouts.forEach { it.setEnableRefresh(isEnabled) } }
    }

    override fun setLoadMoreEnabled(isEnabled: Boolean) {
        loadMoreEnabled = isEnabled
        onMain { refreshLayouts.forEach { it.setEnableLoadMore(isEnabled) } }
    }

    override fun isRefreshing(): Boolean = refreshLayout?.state == RefreshState.Refreshing

    override fun setProgress(progress: Int) {
        this.progress = progress
        onMain {
            binding.progressBar.progress = progress
            binding.progressBar.visibility = if (progress in 1..99) View.VISIBLE else View.GONE
        }
    }

    override fun getProgress(): Int = progress

    override fun showLoading() = onMain {
        loadService?.showCallback(LoadingCallback::class.java)
    }

    override fun hideLoading() = onMain {
        binding.progressBar.visibility = View.GONE
    }

    override fun dismissProgressDialog() = hideLoading()

    override fun setLoadingVisible(visible: Boolean) = onMain {
        if (visible) showLoading() else loadService?.showSuccess()
    }

    override fun setCookie(url: String?, value: String?) {
        if (url.isNullOrEmpty() || value.isNullOrEmpty()) return
        val cookies = com.tencent.smtt.sdk.CookieManager.getInstance()
        cookies.setAcceptCookie(true)
        cookies.setCookie(url, value)
        cookies.flush()
    }

    override fun setShareContent(tile: String?, description: String?, link: String?) {
        shareInfo = ActivityShareInfo(tile, description, link, shareInfo?.shareIco)
    }

    override fun setShareInfo(shareInfo: ActivityShareInfo?) {
        this.shareInfo = shareInfo
    }

    override fun getShareInfo(): ActivityShareInfo? = shareInfo

    /**
     * Keeps what the page shares and shows the share button in the action bar; the button offers
     * it through the system's share sheet.
     */
    override fun shareContent(activityShareInfo: ActivityShareInfo) {
        shareInfo = activityShareInfo
        val context = activity ?: return
        context.runOnUiThread {
            binding.actionBar.setShareResource(ContextCompat.getDrawable(context, R.drawable.fenxiang_bai))
            binding.actionBar.frameLayout.setOnClickListener {
                val info = shareInfo ?: return@setOnClickListener
                val text = listOfNotNull(info.title, info.content, info.shareUrl).joinToString("\n")
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                context.startActivity(Intent.createChooser(send, info.title))
            }
        }
    }

    override fun setSuspensionBallInfo(suspensionBallInfo: SuspensionBallInfo?) {
        this.suspensionBallInfo = suspensionBallInfo
    }

    override fun getSuspensionBallInfo(): SuspensionBallInfo? = suspensionBallInfo

    override fun addCalendarAlarm(title: String?, startTime: String?, endTime: String?) {
        CalendarHelper.addReminder(activity, title, title, startTime, 0)
    }

    override fun cancelCalendarAlarm(id: String?, alarmTime: String?) {
        CalendarHelper.removeEventIfPermitted(activity, id, alarmTime ?: "")
    }

    override fun setType(type: String?) {
        this.type = type
    }

    override fun getType(): String? = type

    override fun setUrl(url: String?) {
        this.url = url
    }

    override fun getUrl(): String? = url

    override fun setReferer(referer: String?) {
        this.referer = referer
    }

    override fun getReferer(): String? = referer

    override fun setWebView(webView: WebView) {
        if (!webViews.contains(webView)) webViews.add(webView)
    }

    override fun getWebViews(): MutableList<WebView> = webViews

    override fun getRefreshLayouts(): MutableList<SmartRefreshLayout> = refreshLayouts

    override fun getRefreshLayout(): SmartRefreshLayout? = refreshLayout

    override fun setRefreshLayout(refreshLayout: SmartRefreshLayout?) {
        this.refreshLayout = refreshLayout
    }

    override fun setLoadService(loadService: LoadService<*>?) {
        this.loadService = loadService
    }

    override fun getLoadService(): LoadService<*>? = loadService
}
