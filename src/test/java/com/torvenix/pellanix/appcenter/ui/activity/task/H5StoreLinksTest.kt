package com.torvenix.pellanix.appcenter.ui.activity.task

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.PostCommentActivity
import com.torvenix.pellanix.webmodule.utils.JavaScriptCallback
import com.torvenix.pellanix.webmodule.utils.WebPageHost
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.LinkedBlockingQueue

/**
 * The store pages an H5 page opens through the bridge: 领券 opens the game's exclusive vouchers, where 领取 on a
 * row claims that voucher; 写评论 opens the comment form for the game.
 */
@RunWith(RobolectricTestRunner::class)
class H5StoreLinksTest {

    private val server = MockWebServer()
    private val screens = mutableListOf<ActivityController<*>>()
    private val requests = LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        SystemUserCache.setLoginStatus(true)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val path = request.path ?: ""
                return MockResponse().setBody(when {
                    path.startsWith("/api/app-new/v1/app/getById") -> """{"code":200,"data":{"app":{"id":5,"name":"星海"}}}"""
                    path.startsWith("/api/taurus/v6/voucher/app/exclusive-list") ->
                        """{"code":200,"data":{"vouchers":[{"id":9,"name":"满30减5","validityStr":"领取后7天有效","suitScopeStr":"星海可用","receiveStatus":0}]}}"""
                    path.startsWith("/api/taurus/v3/voucher/app/receive") -> """{"code":200,"data":"ok"}"""
                    else -> """{"code":200,"data":null}"""
                })
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        SystemUserCache.setLoginStatus(false)
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun <V : View> find(view: View, type: Class<V>): V? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    private fun request(prefix: String): RecordedRequest {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val request = requests.poll(50, java.util.concurrent.TimeUnit.MILLISECONDS) ?: continue
            if (request.path!!.startsWith(prefix)) return request
        }
        throw AssertionError("no request to $prefix")
    }

    /** An H5 page's screen and its JavaScript bridge. */
    private fun webPage(): Pair<BmWebViewActivity, JavaScriptCallback> {
        val web = Robolectric.buildActivity(BmWebViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BmWebViewActivity::class.java).putExtra("url", server.url("/page.html").toString()))
            .also { screens.add(it) }.setup().get()
        return web to shadowOf(find(web.window.decorView, WebView::class.java)).getJavascriptInterface(WebPageHost.JS_NAME) as JavaScriptCallback
    }

    @Test(timeout = 30000)
    fun theVoucherLinkListsTheGamesVouchersAndClaimsOne() {
        val (web, bridge) = webPage()
        bridge.goToBmVoucherAcquisitionActivity("5", "77")
        val intent = shadowOf(web).nextStartedActivity
        assertEquals(VoucherAcquisitionActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(VoucherAcquisitionActivity::class.java, intent).also { screens.add(it) }.setup().get()
        assertEquals("77", request("/api/taurus/v6/voucher/app/exclusive-list").requestUrl?.queryParameter("gameId"))
        var row: TextView? = null
        var name: TextView? = null
        val end = System.currentTimeMillis() + 10000
        while ((row == null || name == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            row = findText(screen.window.decorView, "满30减5")
            name = findText(screen.window.decorView, "星海")
        }
        assertNotNull(row)
        assertNotNull(name)

        (row!!.parent.parent as View).findViewById<View>(R.id.btn_receive).performClick()
        val claim = request("/api/taurus/v3/voucher/app/receive")
        assertTrue(claim.body.readUtf8().split("&").contains("id=9"))
        request("/api/taurus/v6/voucher/app/exclusive-list")
    }

    @Test(timeout = 30000)
    fun theCommentLinkOpensTheGamesCommentForm() {
        val (web, bridge) = webPage()
        bridge.goPostCommentActivity(5)
        val intent = shadowOf(web).nextStartedActivity
        assertEquals(PostCommentActivity::class.java.name, intent.component?.className)
        assertEquals(5, intent.getIntExtra("appId", 0))
        val form = Robolectric.buildActivity(PostCommentActivity::class.java, intent).also { screens.add(it) }.setup().get()
        assertTrue(!form.isFinishing)
    }
}
