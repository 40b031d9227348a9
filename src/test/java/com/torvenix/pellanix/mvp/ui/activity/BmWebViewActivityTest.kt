package com.torvenix.pellanix.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.UpgradeVipDialog
import com.torvenix.pellanix.basecommons.weight.AgreementClickableSpan
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.webmodule.utils.JavaScriptCallback
import com.torvenix.pellanix.webmodule.utils.WebPageHost
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.torvenix.pellanix.download.utils.CacheUtils as DiskCache

/**
 * The H5 screen: the user agreement link opens it on the agreement page; a page that passes its
 * exam through the JavaScript bridge leaves the flag that the game pages read; a third-party game
 * link is turned into the game's address by the server and opened; a reward video asked for on the
 * bridge's thread titles the page and loads the next one on the main thread; the page's mall button opens the mall;
 * ignoring the page's reminder calls its function and closes the page; the page's upgrade notice
 * shows the upgrade dialog, whose recharge button opens recharge with the growth value; the page closing itself
 * through the bridge (on the bridge's thread) closes the screen; the user info handed to the page is signed and
 * holds no secret; the page's status bar colour, set on the bridge's thread, colours the bar.
 */
@RunWith(RobolectricTestRunner::class)
class BmWebViewActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.SYVIMEX_H5_DOMAIN", server.url("/").toString())
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.SYVIMEX_H5_DOMAIN")
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    @Test
    fun agreementLinkLoadsItsPageInTheWebView() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AgreementClickableSpan(0, host).onClick(View(host))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(BmWebViewActivity::class.java, intent).setup().get()
        val url = shadowOf(find(screen.window.decorView, WebView::class.java)).lastLoadedUrl
        assertTrue(url, url.startsWith(server.url("/help/yonghu.html").toString()))
        assertEquals(intent.getStringExtra("title"), screen.page.getBinding().actionBar.middleTitle.text.toString())
    }

    @Test
    fun examPassedInThePageIsStoredForTheUser() {
        CacheUtils.putLong(SystemUserCache.KEY_ID, 42L)
        val exams = DiskCache.getInstance(RuntimeEnvironment.getApplication())
        assertNull(exams.getString("is_exam42"))
        val intent = Intent(RuntimeEnvironment.getApplication(), BmWebViewActivity::class.java)
            .putExtra("url", server.url("/exam.html").toString())
        val screen = Robolectric.buildActivity(BmWebViewActivity::class.java, intent).setup().get()

        val bridge = shadowOf(find(screen.window.decorView, WebView::class.java)).getJavascriptInterface(WebPageHost.JS_NAME)
        (bridge as JavaScriptCallback).examPass()

        assertEquals("1", exams.getString("is_exam42"))
        assertNull(exams.getString("vow_is_exam42"))
    }

    @Test
    fun thirdPartyGameLinkOpensTheAddressTheServerGives() {
        val game = server.url("/h5/game.html").toString()
        server.enqueue(MockResponse().setBody("""{"code":200,"data":{"url":"$game"}}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), BmWebViewActivity::class.java)
            .putExtra("userId_url", "https://games.example/play").putExtra("out_id", 42L).putExtra("username", "u42")
        val screen = Robolectric.buildActivity(BmWebViewActivity::class.java, intent).setup().get()

        val end = System.currentTimeMillis() + 10000
        while (screen.page.getWebViews().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val request = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!
        assertTrue(request.path, request.path!!.startsWith("/api/platform/v1/h5-game/url?"))
        assertEquals("https://games.example/play", request.requestUrl?.queryParameter("urlPrefix"))
        assertEquals("42", request.requestUrl?.queryParameter("outId"))
        assertEquals(game, shadowOf(find(screen.window.decorView, WebView::class.java)).lastLoadedUrl)
    }

    @Test
    fun rewardVideoCalledFromThePageTitlesAndLoadsOnTheMainThread() {
        com.torvenix.pellanix.basecommons.utils.ConfigManager.put("activity_reward_video", "{\"spaceId\":\"9\"}")
        val intent = Intent(RuntimeEnvironment.getApplication(), BmWebViewActivity::class.java)
            .putExtra("url", server.url("/task.html").toString())
        val screen = Robolectric.buildActivity(BmWebViewActivity::class.java, intent).setup().get()
        val webView = find(screen.window.decorView, WebView::class.java)
        val bridge = shadowOf(webView).getJavascriptInterface(WebPageHost.JS_NAME) as JavaScriptCallback
        val next = server.url("/task-done.html").toString()

        var failure: Throwable? = null
        val bridgeThread = Thread { runCatching { bridge.loadRewardVideo(next) }.onFailure { failure = it } }
        bridgeThread.start()
        bridgeThread.join(10000)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(failure)
        assertEquals(screen.getString(com.torvenix.pellanix.webmodule.R.string.loading),
            screen.page.getBinding().actionBar.middleTitle.text.toString())
        assertEquals(next, shadowOf(webView).lastLoadedUrl)
        com.torvenix.pellanix.basecommons.utils.ConfigManager.put("activity_reward_video", null)
    }

    @Test
    fun mallAskedForByThePageOpensTheMall() {
        val mall = app.config.AppConfig.bmallUrl
        app.config.AppConfig.bmallUrl = server.url("/syvimex-h5/bmbmall/").toString()
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), BmWebViewActivity::class.java)
                .putExtra("url", server.url("/task.html").toString())
            val screen = Robolectric.buildActivity(BmWebViewActivity::class.java, intent).setup().get()
            val bridge = shadowOf(find(screen.window.decorView, WebView::class.java)).getJavascriptInterface(WebPageHost.JS_NAME)
            (bridge as JavaScriptCallback).goToBmShoppingActivity()

            val opened = shadowOf(screen).nextStartedActivity
            val shop = Robolectric.buildActivity(BmWebViewActivity::class.java, opened).setup().get()
            assertEquals(app.config.AppConfig.bmallUrl, shadowOf(find(shop.window.decorView, WebView::class.java)).lastLoadedUrl)
        } finally {
            app.config.AppConfig.bmallUrl = mall
        }
    }

    @Test
    fun ignoringTheReminderCallsThePageAndClosesIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BmWebViewActivity::class.java)
            .putExtra("url", server.url("/notice.html").toString())
        val screen = Robolectric.buildActivity(BmWebViewActivity::class.java, intent).setup().get()
        val webView = find(screen.window.decorView, WebView::class.java)
        val bridge = shadowOf(webView).getJavascriptInterface(WebPageHost.JS_NAME) as JavaScriptCallback
        bridge.setActionBarRightTitleClickH5("忽略", "ignoreNotice")
        shadowOf(Looper.getMainLooper()).idle()

        screen.page.getBinding().actionBar.rightTitle.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        dialog.findViewById<View>(com.torvenix.pellanix.basecommons.R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("javascript:ignoreNotice()", shadowOf(webView).lastLoadedUrl)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun upgradeAskedForByThePageShowsTheUpgradeDialogWhoseRechargeOpensRecharge() {
        SystemUserCache.setToken("tk-vip")
        SystemUserCache.setLoginStatus(true)
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), BmWebViewActivity::class.java)
                .putExtra("url", server.url("/vip.html").toString())
            val screen = Robolectric.buildActivity(BmWebViewActivity::class.java, intent).setup().get()
            val bridge = shadowOf(find(screen.window.decorView, WebView::class.java)).getJavascriptInterface(WebPageHost.JS_NAME)
            (bridge as JavaScriptCallback).showUpgradeVip("本周", "30", "50", "再充20元升级")
            shadowOf(Looper.getMainLooper()).idle()

            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog is UpgradeVipDialog && dialog.isShowing)
            val text = dialog.findViewById<TextView>(com.torvenix.pellanix.basecommons.R.id.tv_cumulative_recharge).text.toString()
            assertEquals("本周 累计充值 30", text)
            dialog.findViewById<View>(com.torvenix.pellanix.basecommons.R.id.tv_recharge).performClick()
            val opened = shadowOf(screen).nextStartedActivity
            assertEquals("com.torvenix.pellanix.usercenter.ui.activity.BmRechargeActivity", opened.component?.className)
            assertEquals("50", opened.getStringExtra("growthValue"))
            assertTrue(!dialog.isShowing)
        } finally {
            SystemUserCache.setLoginStatus(false)
            SystemUserCache.setToken("")
        }
    }

    @Test
    fun pageClosingItselfClosesTheScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BmWebViewActivity::class.java)
            .putExtra("url", server.url("/event.html").toString())
        val controller = Robolectric.buildActivity(BmWebViewActivity::class.java, intent).setup()
        val screen = controller.get()
        val bridge = shadowOf(find(screen.window.decorView, WebView::class.java))
            .getJavascriptInterface(WebPageHost.JS_NAME) as JavaScriptCallback

        val bridgeThread = Thread { bridge.closeBmWebViewActivity() }
        bridgeThread.start()
        bridgeThread.join(10000)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.isFinishing)
        assertTrue(screen.page.getWebViews().isEmpty())
        controller.destroy()
    }

    @Test
    fun theUserInfoHandedToThePageCarriesTheSignButNotTheSecret() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BmWebViewActivity::class.java)
            .putExtra("url", server.url("/event.html").toString())
        val controller = Robolectric.buildActivity(BmWebViewActivity::class.java, intent).setup()
        val bridge = shadowOf(find(controller.get().window.decorView, WebView::class.java))
            .getJavascriptInterface(WebPageHost.JS_NAME) as JavaScriptCallback

        val info = org.json.JSONObject(bridge.getUserInfo("order=5")!!)
        assertTrue(info.toString(), info.getString("AccessSign").isNotEmpty())
        assertTrue(info.toString(), !info.has("AccessSecret"))
        controller.destroy()
    }

    @Test
    fun statusBarColourSetOnTheBridgesThreadColoursTheBar() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BmWebViewActivity::class.java)
            .putExtra("url", server.url("/event.html").toString())
        val controller = Robolectric.buildActivity(BmWebViewActivity::class.java, intent).setup()
        val screen = controller.get()
        val bridge = shadowOf(find(screen.window.decorView, WebView::class.java))
            .getJavascriptInterface(WebPageHost.JS_NAME) as JavaScriptCallback

        var failure: Throwable? = null
        val bridgeThread = Thread { runCatching { bridge.setStatusBarBackgroundColor("#FF0000") }.onFailure { failure = it } }
        bridgeThread.start()
        bridgeThread.join(10000)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(failure)
        assertEquals(android.graphics.Color.RED, screen.window.statusBarColor)
        controller.destroy()
    }

    private fun <T : View> find(view: View, type: Class<T>): T {
        if (type.isInstance(view)) return type.cast(view)!!
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            runCatching { return find(view.getChildAt(i), type) }
        }
        throw NoSuchElementException(type.name)
    }
}
