package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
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

/** The H5 games' list: the layout page's category tabs, the first tab's games, another tab's games on a tap. */
@RunWith(RobolectricTestRunner::class)
class PlayOnlineListFragmentTest {

    private val server = MockWebServer()
    private var host: ActivityController<FragmentActivity>? = null
    private val paths = LinkedBlockingQueue<String>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                paths.add(path)
                return MockResponse().setBody(when {
                    path.startsWith("/api/layout/pages/appH5gameTop") ->
                        """{"code":200,"data":{"templates":[{"code":"h5","data":[{"name":"休闲","dataId":61},{"name":"益智","dataId":62}]}]}}"""
                    path.contains("dataId=61") -> """{"code":200,"data":[{"app":{"id":1,"name":"跳一跳"}}]}"""
                    path.contains("dataId=62") -> """{"code":200,"data":[{"app":{"id":2,"name":"数独"}}]}"""
                    else -> """{"code":200,"data":null}"""
                })
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        host?.pause()?.stop()?.destroy()
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun waitFor(root: View, text: String): TextView {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            findText(root, text)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not shown: $text")
    }

    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test(timeout = 30000)
    fun theTabsAndEachTabsGamesAreShown() {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = host!!.get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PlayOnlineListFragment.newInstance()).commitNow()
        val root = activity.window.decorView
        waitFor(root, "跳一跳")
        // Another page's late call can reach this server first: look for the layout page's request among them.
        assertTrue(generateSequence { paths.poll(5, TimeUnit.SECONDS) }.any { it.startsWith("/api/layout/pages/appH5gameTop") })
        waitFor(root, "益智").performClick()
        waitFor(root, "数独")
    }
}
