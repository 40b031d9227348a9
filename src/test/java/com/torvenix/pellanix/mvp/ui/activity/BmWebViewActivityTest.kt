package com.torvenix.pellanix.mvp.ui.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.weight.AgreementClickableSpan
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The user agreement link opens the H5 screen, whose WebView loads the agreement page. */
@RunWith(RobolectricTestRunner::class)
class BmWebViewActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.SYVIMEX_H5_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.SYVIMEX_H5_DOMAIN")
        server.shutdown()
    }

    @Test
    fun agreementLinkLoadsItsPageInTheWebView() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AgreementClickableSpan(0, host).onClick(View(host))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(BmWebViewActivity::class.java, intent).setup().get()
        val webView = find(screen.window.decorView, WebView::class.java)
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.startsWith(server.url("/help/yonghu.html").toString()))
        assertEquals(intent.getStringExtra("title"), find(screen.window.decorView, TextView::class.java).text.toString())
    }

    private fun <T : View> find(view: View, type: Class<T>): T {
        if (type.isInstance(view)) return type.cast(view)!!
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            runCatching { return find(view.getChildAt(i), type) }
        }
        throw NoSuchElementException(type.name)
    }
}
