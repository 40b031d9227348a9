package com.torvenix.pellanix.appcenter.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torvenix.pellanix.appcenter.ui.activity.openService.OpenServiceActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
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
import java.util.concurrent.TimeUnit

/** The store's list pages that the home's jumps open: rankings, open servers and new games. */
@RunWith(RobolectricTestRunner::class)
class AppListPagesTest {

    private val server = MockWebServer()
    private val screens = mutableListOf<ActivityController<*>>()
    private var rankTabsServed = true
    private val game = """{"code":200,"msg":"ok","data":[{"app":{"id":42,"name":"星海","masterName":"星海传说"},"androidPackage":{"downloadUrl":"http://localhost/a.apk","sizeStr":"12M"},
        "kaifu":{"areaName":"双线1服","startTime":"2026-12-16 10:00:00"},"openServiceStatus":2}]}"""

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                return when {
                    path.startsWith("/api/layout/pages/top") && rankTabsServed -> MockResponse().setBody(
                        """{"code":200,"msg":"ok","data":{"templates":[{"code":"tabTop","data":[{"name":"热游榜","dataId":7},{"name":"新游榜","dataId":8}]}]}}""")
                    path.startsWith("/api/layout/pages/classify") -> MockResponse().setBody(
                        """{"code":200,"msg":"ok","data":{"templates":[{"data":[{"name":"角色扮演","subTab":[{"name":"全部","dataId":30},{"name":"仙侠","dataId":31}]}]}]}}""")
                    path.startsWith("/api/app-surround/v1/kaifu/date-tab") ->
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":[{"openServiceDate":"12-16"}]}""")
                    path.startsWith("/api/app-surround/v1/kaifu/list?") || path.startsWith("/api/app-new/v1/app-data/list?")
                        || path.startsWith("/api/app-new/v1/app-data/list-new-game") -> MockResponse().setBody(game)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Gone screens leave the event bus, so later tests' download events don't reach them.
        screens.forEach { it.pause().stop().destroy() }
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Starts [screen] from [intent] and waits for a view showing [text]. */
    private fun <T : Activity> showRow(intent: Intent, screen: Class<T>, text: String): TextView {
        assertEquals(screen.name, intent.component?.className)
        val activity = Robolectric.buildActivity(screen, intent).also { screens.add(it) }.setup().get()
        var row: TextView? = null
        val end = System.currentTimeMillis() + 10000
        while (row == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            row = findText(activity.window.decorView, text)
            Thread.sleep(20)
        }
        assertNotNull(text, row)
        return row!!
    }

    /** Follows [jumpUrl] to [screen], waits for the row [text] and returns the path of the request [prefix]. */
    private fun <T : Activity> open(jumpUrl: String, screen: Class<T>, text: String, prefix: String): String {
        val app = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, jumpUrl, Bundle())
        showRow(shadowOf(app).nextStartedActivity, screen, text)
        return requestOf(prefix)
    }

    private fun requestOf(prefix: String): String {
        while (true) {
            val path = server.takeRequest(10, TimeUnit.SECONDS)!!.path!!
            if (path.startsWith(prefix)) return path
        }
    }

    @Test(timeout = 30000)
    fun rankingsShowTheirTabsAndTheFirstTabsGames() {
        val path = open("bm://page.tab?title=榜单", GameRankActivity::class.java, "星海传说", "/api/app-new/v1/app-data/list?")
        assertTrue(path, path.contains("dataId=7"))
        // the game's row holds one download button
        assertEquals(1, buttonsShown(screens.last().get().window.decorView))
    }

    private fun buttonsShown(view: View): Int =
        if (view is BmDetailProgressNewButton) (if (view.isShown) 1 else 0)
        else if (view is ViewGroup) (0 until view.childCount).sumOf { buttonsShown(view.getChildAt(it)) }
        else 0

    /** Without the server's tabs the rankings show their nine default tabs in three rows, the first one chosen. */
    @Test(timeout = 30000)
    fun rankingsFallBackToTheirDefaultTabs() {
        rankTabsServed = false
        val app = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, "bm://page.tab?title=榜单", Bundle())
        val last = showRow(shadowOf(app).nextStartedActivity, GameRankActivity::class.java, "总榜")
        assertTrue(last.isShown)
        assertTrue((findText(screens.last().get().window.decorView, "BT榜") as android.widget.RadioButton).isChecked)
    }

    /** A link whose query ends in "&" still opens its page. */
    @Test(timeout = 30000)
    fun linkWithTrailingAmpersandOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, "bm://page.tab?title=榜单&", Bundle())
        assertEquals(GameRankActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test(timeout = 30000)
    fun openServersListTheUpcomingServersOfTheFirstDate() {
        val path = open("bm://page.openService", OpenServiceActivity::class.java, "双线1服", "/api/app-surround/v1/kaifu/list?")
        assertTrue(path, path.contains("type=2") && path.contains("date=12-16") && path.contains("pageNum=1"))
    }

    @Test(timeout = 30000)
    fun newGamesListTheNewGames() {
        val path = open("bm://page.newGamePublish", NewGameActivity::class.java, "星海传说", "/api/app-new/v1/app-data/list-new-game")
        assertTrue(path, path.contains("pageNum=1") && path.contains("pageSize=10"))
    }

    /** A category's sub-tag (past the removed 全部) opens the tabbed list at that tag's games. */
    @Test(timeout = 30000)
    fun categoryTagOpensItsGames() {
        val app = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, "bm://page.tab?title=游戏分类&pageCode=classify", Bundle())
        showRow(shadowOf(app).nextStartedActivity, GameClassifyActivity::class.java, "仙侠").performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(1, intent.getIntExtra("code", -1))
        showRow(intent, AppCommonIndicatorActivity::class.java, "星海传说")
        assertTrue(requestOf("/api/app-new/v1/app-data/list?").contains("dataId=31"))
    }
}
