package com.torvenix.pellanix.appcenter.ui.activity

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.homepage.ThreeLevelClassificationActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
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
import java.util.concurrent.TimeUnit

/** The store screens that a page jump opens by route: topics, my gifts, an H5 game, a third-level category. */
@RunWith(RobolectricTestRunner::class)
class StoreRouteScreensTest {

    private val server = MockWebServer()
    private val screens = mutableListOf<ActivityController<*>>()
    private val paths = LinkedBlockingQueue<String>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                paths.add(path)
                return MockResponse().setBody(when {
                    path.startsWith("/api/layout/pages/topics?") ->
                        """{"code":200,"data":{"templates":[{"data":[{"name":"夏日专题","describe":"清凉一夏","subList":[{"app":{"id":42,"name":"星海"}}]}]}]}}"""
                    path.startsWith("/api/app-surround/v6/gift-bag/user-cdk-list") ->
                        """{"code":200,"data":{"content":[{"appInfo":{"name":"星海","icon":""},"userGiftBags":[{"giftBagName":"新手礼包","cdk":"ABC-1"}]}]}}"""
                    path.startsWith("/api/app-new/v1/app/getById") ->
                        """{"code":200,"data":{"app":{"id":5,"name":"消消乐"},"appDetail":{"features":"三消闯关","h5PlayUrl":"https://h5.example/play"}}}"""
                    path.startsWith("/api/layout/pages/cat") ->
                        """{"code":200,"data":{"templates":[{"data":[{"name":"角色扮演","dataId":30,"subTab":[{"name":"最热","dataId":31},{"name":"最新","dataId":32}]}]}]}}"""
                    path.startsWith("/api/app-new/v1/app-data/list?") ->
                        """{"code":200,"data":[{"app":{"id":42,"name":"星海","masterName":"星海传说"}}]}"""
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
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Follows [jumpUrl], checks that [screen] starts and waits until it shows [text]. */
    private fun <T : Activity> open(jumpUrl: String, screen: Class<T>, text: String): T {
        val app = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, jumpUrl, Bundle())
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        val activity = Robolectric.buildActivity(screen, intent).also { screens.add(it) }.setup().get()
        var shown: TextView? = null
        val end = System.currentTimeMillis() + 10000
        while (shown == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = findText(activity.window.decorView, text)
            Thread.sleep(20)
        }
        assertNotNull(text, shown)
        return activity
    }

    private fun request(prefix: String): String {
        while (true) {
            val path = paths.poll(10, TimeUnit.SECONDS)!!
            if (path.startsWith(prefix)) return path
        }
    }

    @Test(timeout = 30000)
    fun allTopicsListTheTopicsAndTheirGames() {
        val activity = open("bm://page.special.list?pageCode=topics", AllTopicsActivity::class.java, "夏日专题")
        assertNotNull(findText(activity.window.decorView, "星海"))
        assertTrue(request("/api/layout/pages/topics").contains("pageNum=1"))
    }

    @Test(timeout = 30000)
    fun myGiftsListTheReceivedCodes() {
        val activity = open("bm://page.user.gift", MyGiftActivity::class.java, "新手礼包")
        assertNotNull(findText(activity.window.decorView, "礼包号：ABC-1"))
        assertTrue(request("/api/app-surround/v6/gift-bag/user-cdk-list").contains("pageNum=1"))
    }

    @Test(timeout = 30000)
    fun anH5GamesPagePlaysTheGame() {
        val activity = open("bm://page.appH5gameHome?appId=5", H5GameHomePageActivity::class.java, "三消闯关")
        assertTrue(request("/api/app-new/v1/app/getById").contains("appId=5"))
        activity.findViewById<View>(R.id.tv_h5_game_play).performClick()
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(web.extras!!.getString("url")!!.startsWith("https://h5.example/play"))
    }

    @Test(timeout = 30000)
    fun aThirdLevelCategoryListsItsFirstTabsGames() {
        open("bm://page.newTab?title=角色扮演&code=cat&id=30", ThreeLevelClassificationActivity::class.java, "星海传说")
        val list = request("/api/app-new/v1/app-data/list?")
        assertTrue(list, list.contains("dataId=31") && list.contains("pageNum=1"))
    }

    @Test(timeout = 30000)
    fun aThirdLevelCategoryIsRebuiltAfterARotation() {
        open("bm://page.newTab?title=角色扮演&code=cat&id=30", ThreeLevelClassificationActivity::class.java, "星海传说")
        // the system brings the tabs' pages back from the saved state
        val activity = screens.last().recreate().get() as Activity
        var shown: TextView? = null
        val end = System.currentTimeMillis() + 10000
        while (shown == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = findText(activity.window.decorView, "星海传说")
            Thread.sleep(20)
        }
        assertNotNull(shown)
    }
}
