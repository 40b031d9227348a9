package com.torvenix.pellanix.appcenter.ui.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

/** A game-push notice (notice.details) opens GoodGamePushActivity: the notice's title, then the games of its data set. */
@RunWith(RobolectricTestRunner::class)
class GoodGamePushActivityTest {

    private val server = MockWebServer()
    private val listPaths = mutableListOf<String>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/api/new-message/v1/notice/details") && path.contains("id=5") -> MockResponse().setBody(
                        """{"code":200,"msg":"ok","data":{"dataId":9,"title":"本周好游","content":"<p>推荐</p>"}}""")
                    path.startsWith("/api/app-new/v1/app-data/list") -> {
                        synchronized(listPaths) { listPaths.add(path) }
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":[{"app":{"id":42,"name":"星海","masterName":"星海传说"}}]}""")
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test(timeout = 30000)
    fun noticeShowsItsGames() {
        val app = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, "bm://notice.details?id=5", null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(GoodGamePushActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(GoodGamePushActivity::class.java, intent).setup().get()
        var row: TextView? = null
        val end = System.currentTimeMillis() + 10000
        while (row == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            row = findText(activity.window.decorView, "星海传说")
            Thread.sleep(20)
        }
        assertNotNull(row)
        assertNotNull(findText(activity.window.decorView, "本周好游"))
        val path = synchronized(listPaths) { listPaths.first() }
        assertTrue(path, path.contains("dataId=9") && path.contains("pageNum=1"))
    }
}
