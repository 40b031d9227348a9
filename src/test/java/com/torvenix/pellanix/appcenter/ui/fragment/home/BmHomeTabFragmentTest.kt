package com.torvenix.pellanix.appcenter.ui.fragment.home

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
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The home tab's pages load their templates from the layout server and show them as rows: the
 * boutique page first, the collection page once its title is picked; the new-games page asks for
 * its online-games list.
 */
@RunWith(RobolectricTestRunner::class)
class BmHomeTabFragmentTest {

    private val server = MockWebServer()
    private val newTourRequests = LinkedBlockingQueue<String>()

    private fun page(title: String) =
        """{"code":200,"msg":"ok","data":{"pageSize":10,"templates":[{"code":"title","orderStyle":13,"dataId":3,"data":[{"leftTitle":"$title"}]}]}}"""

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/api/layout/pages/boutique") -> MockResponse().setBody(page("精品推荐"))
                request.path!!.startsWith("/api/layout/pages/discoveryPage") -> MockResponse().setBody(page("今日合集"))
                request.path!!.startsWith("/api/layout/pages/onlineNewGame") -> {
                    newTourRequests.add(request.path!!)
                    MockResponse().setBody(page("本周网游新品"))
                }
                else -> MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")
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
    fun pagesShowTheServersRows() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, BmHomeTabFragment()).commitNow()
        assertNotNull(await(activity, "精品推荐"))
        await(activity, "新游")!!.performClick()
        assertNotNull(await(activity, "BT网游新品"))
        assertNotNull(newTourRequests.poll(10, TimeUnit.SECONDS))
        await(activity, "合集")!!.performClick()
        assertNotNull(await(activity, "今日合集"))
        // the pages listen to the download engine's events until they are destroyed
        controller.pause().stop().destroy()
    }
}
