package com.torvenix.pellanix.appcenter.ui.activity.homepage

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.basecommons.base.BaseApplication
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

/** The recommendation wall: the layout page's posts, and a post opened from its card. */
@RunWith(RobolectricTestRunner::class)
class HomeAmwayWallActivityTest {

    private val server = MockWebServer()
    private var screen: ActivityController<HomeAmwayWallActivity>? = null
    private val paths = LinkedBlockingQueue<String>()
    private var posts = """{"posts":{"title":"这游戏真好玩","appName":"星海","jumpUrl":"bm://post.details?id=9"}},
                           {"posts":{"title":"第二篇","jumpUrl":"bm://post.details?id=10"}}"""

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths.add(request.path ?: "")
                return MockResponse().setBody(
                    if (request.path!!.startsWith("/api/layout/pages/amway"))
                        """{"code":200,"data":{"templates":[{"data":[$posts]}]}}"""
                    else """{"code":200,"data":null}""")
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Opens the wall of page "amway" and waits up to 10 s for a shown text; null if it never shows. */
    private fun openWallAndFind(text: String): TextView? {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeAmwayWallActivity::class.java).putExtra("pageCode", "amway")
        screen = Robolectric.buildActivity(HomeAmwayWallActivity::class.java, intent).setup()
        val activity = screen!!.get()
        var title: TextView? = null
        val end = System.currentTimeMillis() + 10000
        while (title == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            title = findText(activity.window.decorView, text)
            Thread.sleep(20)
        }
        return title
    }

    @Test(timeout = 30000)
    fun theWallShowsThePagesPostsAndOpensOne() {
        val title = openWallAndFind("这游戏真好玩")
        val path = paths.take()
        assertTrue(path, path.startsWith("/api/layout/pages/amway") && path.contains("pageNum=1"))
        var card: View = title!!
        while (card.parent !is RecyclerView) card = card.parent as View
        card.performClick()
        val post = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.pellanix.forum.ui.TopicActivity", post.component?.className)
    }

    @Test(timeout = 30000)
    fun theWallAsksForPagesOfTen() {
        openWallAndFind("这游戏真好玩")
        val path = paths.take()
        assertTrue(path, path.startsWith("/api/layout/pages/amway") && path.contains("pageSize=10"))
    }

    @Test(timeout = 30000)
    fun aWallOfOnePostShowsIt() {
        posts = """{"posts":{"title":"唯一一篇","jumpUrl":"bm://post.details?id=11"}}"""
        val title = openWallAndFind("唯一一篇")
        assertNotNull(title)
    }
}
