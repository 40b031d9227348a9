package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.config.AppConfig
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeBoutiqueFragment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.adv.GameBidEntity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import java.util.concurrent.TimeUnit

/**
 * The boutique page puts the server's bid games in a row once its templates arrive; a tap on a
 * game opens GameAdvDetailActivity with the game as "gameInfo", and that page shows it.
 */
@RunWith(RobolectricTestRunner::class)
class GameAdvDetailActivityTest {

    private val server = MockWebServer()

    private val rows = (1..4).joinToString(",") { """{"code":"title","orderStyle":13,"dataId":$it,"data":[{"leftTitle":"栏目$it"}]}""" }

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // The home list has one page: a later page ends its paging, so no request outlives the test.
                request.path!!.startsWith("/api/layout/pages/boutique") && request.requestUrl!!.queryParameter("pageNum") != "1" ->
                    MockResponse().setBody("""{"code":200,"msg":"ok","data":{"pageSize":10,"templates":[]}}""")
                request.path!!.startsWith("/api/layout/pages/boutique") ->
                    MockResponse().setBody("""{"code":200,"msg":"ok","data":{"pageSize":10,"templates":[$rows]}}""")
                request.path!!.contains("bid/fetch") -> MockResponse().setBody(
                    """{"ads":[{"ad_id":"a1","icon":"","app_info":{"name":"竞价小游戏","package_name":"com.example.bid",
                       "version":"版本：1.2","apk_size":2048,"category_name":"休闲","privacy":"http://bid.example/privacy"}}]}""")
                else -> MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        // the server's switch for the bid row (nothing in the tree sets it)
        AppConfig.isWebViewReady = true
    }

    @After
    fun tearDown() {
        AppConfig.isWebViewReady = false
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun await(activity: FragmentActivity, text: String): TextView? {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            findText(activity.window.decorView, text)?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test(timeout = 40000)
    fun aBidGameOfTheHomeListOpensItsDetail() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val home = controller.get()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeBoutiqueFragment()).commitNow()
        var item: View = await(home, "竞价小游戏")!!
        var bid: RecordedRequest? = null
        while (bid == null) bid = server.takeRequest(10, TimeUnit.SECONDS)!!.takeIf { it.path!!.contains("bid/fetch") }
        assertEquals(10, org.json.JSONObject(bid.body.readUtf8()).getInt("count"))
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(GameAdvDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("a1", (intent.getSerializableExtra("gameInfo") as GameBidEntity).ad_id)

        val detail = Robolectric.buildActivity(GameAdvDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("竞价小游戏", detail.binding!!.nameText.text.toString())
        assertEquals("休闲", detail.binding!!.categoryText.text.toString())
        // The game's privacy link shows its word and opens the policy page.
        val privacy = detail.binding!!.privacyText
        assertTrue(privacy.isShown && privacy.text.toString() == "隐私政策")
        Thread.sleep(450) // past the app-wide 400 ms click debounce
        privacy.performClick()
        val page = shadowOf(detail).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.torvenix.pellanix.ui.activity.NativeWebViewActivity", page.component!!.className)
        assertEquals("http://bid.example/privacy", page.getStringExtra("url"))
        controller.pause().stop().destroy()
    }

    @Test(timeout = 40000)
    fun aGameOfTheDetailsPromotedRowOpensItsDetail() {
        val game = GameBidEntity().apply { ad_id = "a0" }
        val intent = Intent(RuntimeEnvironment.getApplication(), GameAdvDetailActivity::class.java).putExtra("gameInfo", game)
        val controller = Robolectric.buildActivity(GameAdvDetailActivity::class.java, intent).setup()
        val detail = controller.get()
        var item: View = await(detail, "竞价小游戏")!!
        while (!item.hasOnClickListeners()) item = item.parent as View
        Thread.sleep(450) // past the app-wide 400 ms click debounce
        item.performClick()
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(GameAdvDetailActivity::class.java.name, next.component!!.className)
        assertEquals("a1", (next.getSerializableExtra("gameInfo") as GameBidEntity).ad_id)
        controller.pause().stop().destroy()
    }
}
