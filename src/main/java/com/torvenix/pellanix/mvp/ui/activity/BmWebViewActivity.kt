package com.torvenix.pellanix.mvp.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.kingja.loadsir.core.LoadSir
import com.torvenix.pellanix.webmodule.databinding.WebviewMultWindowBinding
import com.torvenix.pellanix.webmodule.utils.WebPageHost
import com.torvenix.pellanix.webmodule.vm.WebViewVM

/**
 * The H5 page screen (route "/webModule/WebViewActivity"). Extras: "url" (or "webUrl") the page, "title" the
 * title shown until the page gives its own, "type" the page's kind (JavaScriptCallback reads it).
 * Without "url", PageJumpUtil.openWebView's "userId_url", "out_id" and "username" ask the server
 * for the page's address (WebViewVM.getH5Url) and open the answer. The pages call the app through
 * JavaScriptCallback ([WebPageHost]); back goes back in the page history first, then closes a page
 * opened over another, then the screen.
 */
class BmWebViewActivity : AppCompatActivity() {

    lateinit var page: WebPageHost
        private set

    private val viewModel: WebViewVM by lazy { ViewModelProvider(this)[WebViewVM::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WebviewMultWindowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        page = WebPageHost(binding)
        page.setActivity(this)
        page.setLoadService(LoadSir.getDefault().register(binding.container) { page.reloadPage() })
        page.setType(intent.getStringExtra("type"))
        page.setDefaultTitle(intent.getStringExtra("title").orEmpty())
        binding.actionBar.backBtn.setOnClickListener { onBackPressed() }

        // The H5 bridge's goToBmShoppingActivity names the page "webUrl".
        val url = intent.getStringExtra("url") ?: intent.getStringExtra("webUrl")
        val h5Link = intent.getStringExtra("userId_url")
        if (!url.isNullOrEmpty()) {
            page.loadUrl(url, false)
        } else if (!h5Link.isNullOrEmpty()) {
            viewModel.h5UrlInfo.observe(this) { page.loadUrl(it?.url, false) }
            viewModel.getH5Url(h5Link, intent.getLongExtra("out_id", 0L).toString(), intent.getStringExtra("username").orEmpty())
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val webViews = page.getWebViews()
        when {
            page.canGoBack() -> page.goBack()
            webViews.size > 1 -> page.callback.goBackCount(1)
            else -> super.onBackPressed()
        }
    }

    override fun onDestroy() {
        page.clearWebView()
        super.onDestroy()
    }
}
